/*
 * Holds the widgets and running figures for a chronolog display as an B4A class instance. Calling
 * _initialize first builds the per-instance BA, which runs _class_globals to create fresh label
 * and panel wrappers and zero the distance, speed and start-time fields, and then sets the
 * background panel up in white. The module reference fields are declared but never assigned here,
 * so they stay null.
 */
package fg.MasterOfRegolarity;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clscronolog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates this instance's BA only on the first call. The static sub table is filled by
	 * reflection once per class and then reused by later instances.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.MasterOfRegolarity.clscronolog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Runs _class_globals, through reflection when BA.isShellModeRuntimeCheck is true and
        // otherwise as the class_globals event, so every widget field is a new wrapper before
        // _initialize uses it.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", fg.MasterOfRegolarity.clscronolog.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltime = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinfo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldistance = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblavaragespeed = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblelapsed = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltotal = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbackground = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllocation = null;
/**
 * Last recorded distance and speed. _class_globals resets both to 0.
 */
public double _lastdistance = 0;
public double _lastspeed = 0;
/**
 * Start time as a long, reset to 0 by _class_globals.
 */
public long _starttime = 0L;
public fg.PreferenceMenu.mallgemein _mallgemein = null;
public fg.PreferenceMenu.testactivity _testactivity = null;
public b4a.example.dateutils _dateutils = null;
public fg.MasterOfRegolarity.main _main = null;
public fg.MasterOfRegolarity.minputtimer _minputtimer = null;
public fg.MasterOfRegolarity.starter _starter = null;
public fg.MasterOfRegolarity.mshowstoredresults _mshowstoredresults = null;
public fg.MasterOfRegolarity.mallg _mallg = null;
public fg.MasterOfRegolarity.mshowsavedrace _mshowsavedrace = null;
public fg.MasterOfRegolarity.mgooglemape _mgooglemape = null;
public fg.MasterOfRegolarity.mtraningtable _mtraningtable = null;
public fg.MasterOfRegolarity.mbbl _mbbl = null;
public fg.MasterOfRegolarity.metallonage _metallonage = null;
public fg.MasterOfRegolarity.mpreferencemenu _mpreferencemenu = null;
public fg.MasterOfRegolarity.msincronize _msincronize = null;
public fg.MasterOfRegolarity.smatomtime _smatomtime = null;
public fg.MasterOfRegolarity.smmaster _smmaster = null;
public fg.MasterOfRegolarity.httputils2service _httputils2service = null;
public fg.MasterOfRegolarity.xuiviewsutils _xuiviewsutils = null;
public String  _class_globals() throws Exception{
_lbltime = new anywheresoftware.b4a.objects.LabelWrapper();
_lblinfo = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldistance = new anywheresoftware.b4a.objects.LabelWrapper();
_lblavaragespeed = new anywheresoftware.b4a.objects.LabelWrapper();
_lblelapsed = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltotal = new anywheresoftware.b4a.objects.LabelWrapper();
_pnlbackground = new anywheresoftware.b4a.objects.PanelWrapper();
_lbldate = new anywheresoftware.b4a.objects.LabelWrapper();
_lbllocation = new anywheresoftware.b4a.objects.LabelWrapper();
_lastdistance = 0;
_lastspeed = 0;
_starttime = 0L;
return "";
}
/**
 * innerInitialize must come first: until _class_globals has run, _pnlbackground is still null and
 * the two panel calls below would fail.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_pnlbackground.Initialize(ba,"");
_pnlbackground.setColor(__c.Colors.White);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
