/*
 * Holds a run-mode value with four named states, off (0) and first to third (1 to 3), exposed
 * through constant getters so callers compare against them rather than literal numbers.
 * _initialize sets up the runtime context and leaves mode at off; _setmode and _getmode then write
 * and read the single mode field. No label list or other state is kept beside it.
 */
package fg.MasterOfRegolarity;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsrunmodus extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    //The mode selector has the following values: off mode = 0, first mode = 1, second mode = 2, third mode = 3
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public int mode = 0;
    public mallgemein allgemeinMenu = null;
    public testactivity testActivityRef = null;
    public dateutils dateUtilsRef = null;
    public main mainRef = null;
    public minputtimer inputTimerRef = null;
    public starter starterRef = null;
    public mshowstoredresults storedResultsRef = null;
    public mallg allgRef = null;
    public mshowsavedrace savedRaceRef = null;
    public mgooglemape googleMapRef = null;
    public mtraningtable trainingTableRef = null;
    public mbbl bblRef = null;
    public metallonage allonageRef = null;
    public mpreferencemenu preferenceMenuRef = null;
    public msincronize syncRef = null;
    public smatomtime atomTimeRef = null;
    public smmaster masterRef = null;
    public httputils2service httpServiceRef = null;
    public xuiviewsutils viewsUtilsRef=null;


    /**
     * Builds the runtime context only when none exists yet, then runs the globals setup that sets
     * mode to 0.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.MasterOfRegolarity.clsrunmodus");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", clsrunmodus.class).invoke(this, new Object[] {null});
        } else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public String  _class_globals() throws Exception{
mode = (int) (0);
return "";
}
public int  _getoffmode() throws Exception{
return (int) (0);
}
public int  _getthirdmode() throws Exception{
return (int) (3);
}
public int  _getmode() throws Exception{
return mode;
}
public int  _getfirstmode() throws Exception{
return (int) (1);
}
public int  _getsecondmode() throws Exception{
return (int) (2);
}
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
// Leaves a freshly initialized instance in off mode, the same value the globals step already set.
mode = (int) (0);
return "";
}
public String  _setmode(int _val) throws Exception{
// Stores any int without a check; only 0 to 3 correspond to a named mode getter.
mode = _val;
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Every sub name is answered as not found after the sender is recorded, so nothing is dispatched
// here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
