/*
 * Tracks which of three reset modes is active and supplies the translated button label for it.
 * _initialize must run first: it sets up the runtime context, lets _class_globals create the label
 * list and reset mode to 0, then fills the list so that indexes 0, 1 and 2 line up with the values
 * returned by the initial, first and second mode getters. _getcurrentbutton reads the label at the
 * current mode index.
 */
package fg.MasterOfRegolarity;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsreset extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    //The mode selector has the following values: initial mode = 0, first mode = 1, second mode = 2
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public List buttons = null;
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
     * Creates the runtime context only once per instance, then runs the globals setup, which
     * replaces buttons with a new list and sets mode to 0.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.MasterOfRegolarity.clsreset");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", clsreset.class).invoke(this, new Object[] {null});
        } else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public String  _class_globals() throws Exception{
buttons = new List();
mode = (int) (0);
return "";
}
public int  _getinitialmode() throws Exception{
return (int) (0);
}
public int  _getmode() throws Exception{
return mode;
}
public String  _getcurrentbutton() throws Exception{
// mode is used directly as the list index, so it must be 0, 1 or 2; for example, after _setmode(2)
// this returns the label translated from key btnReset3.
return BA.ObjectToString(buttons.Get(mode));
}
public int  _getsecondmode() throws Exception{
return (int) (2);
}
public int  _getfirstmode() throws Exception{
return (int) (1);
}
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
// The list created in _class_globals has to be initialized before the three labels can be added to
// it.
buttons.Initialize();
// one entry per mode, looked up by key from the starter service
buttons.Add((Object)(starter._language._translate("btnReset1")));
buttons.Add((Object)(starter._language._translate("btnReset2")));
buttons.Add((Object)(starter._language._translate("btnReset3")));
mode = _getinitialmode();
return "";
}
public String  _setmode(int _val) throws Exception{
// Any int is stored as given, and only 0 to 2 match a label index for _getcurrentbutton.
mode = _val;
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender but reports every sub name as not found, so no call is dispatched through
// this delegate.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
