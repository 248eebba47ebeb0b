/*
 * Converts and formats speeds and distances for one of two unit modes, kilometres (0) or miles
 * (1), chosen by the public unit mode field. Setup takes two steps. innerInitialize runs the class
 * globals, which create the lists and set the factors, and then _initialize fills the label lists.
 * So _initialize must run before any method that reads those labels. Each conversion method
 * switches on the same mode to pick a factor, and the formatting methods build on _tobaseunits.
 */
package fg.MasterOfRegolarity;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsspeedunits extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    /**
     * Static, so the sub lookup table is loaded by the first instance and reused by later ones.
     */
    private static HashMap<String, Method> htSubs;
	
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call builds the BA wrapper; later calls go straight on to rerunning the
        // class globals.
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "fg.MasterOfRegolarity.clsspeedunits");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals routine is invoked by reflection; otherwise it is raised as an
        // event through the wrapper.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", clsspeedunits.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Index into both label lists and selector for every switch below: 0 for kilometres, 1 for miles.
 */
public int _unitmode = 0;
public anywheresoftware.b4a.objects.collections.List _speedunits = null;
public anywheresoftware.b4a.objects.collections.List _distancenames = null;
public double _basefactor = 0;
public double _milesfactor = 0;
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

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender, then always reports the sub as not found, so no sub is dispatched here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public String  _class_globals() throws Exception{
_unitmode = 0;
_speedunits = new anywheresoftware.b4a.objects.collections.List();
_distancenames = new anywheresoftware.b4a.objects.collections.List();
_basefactor = 0;
_milesfactor = 0;
_basefactor = 1;
// kilometres to miles
_milesfactor = 0.621371;
return "";
}
public double  _tobaseunits(int _value) throws Exception{
double _result = 0;
_result = 0;
switch (_unitmode) {
case 0:
// The mode 0 factor is 1, so the value comes back unchanged; in mode 1, 1000 gives about 1609.34.
// Any other mode returns 0.
_result = _value/(double)_basefactor;
 break;
case 1:
_result = _value/(double)_milesfactor;
 break;
}
return _result;
}
public double  _frombaseunits(double _speedinms) throws Exception{
double _result = 0;
_result = 0;
switch (_unitmode) {
case 0:
// Multiplies instead of dividing, the inverse of _tobaseunits; in mode 1, 1000 becomes about
// 621.37.
_result = _speedinms*_basefactor;
 break;
case 1:
_result = _speedinms*_milesfactor;
 break;
}
return _result;
}
public double  _tospeedperhour(double _speedinms) throws Exception{
double _result = 0;
_result = 0;
// Example: 10 m/s gives 36 in mode 0 and about 22.37 in mode 1.
switch (_unitmode) {
case 0:
// m/s to km/h
_result = _speedinms*3.6*_basefactor;
 break;
case 1:
_result = _speedinms*3.6*_milesfactor;
 break;
default:
// an unknown unit mode fails with a NumberFormatException
_result = Double.parseDouble("");
 break;
}
return _result;
}
public String  _formatspeedvalue(int _distancemeters,long _speedperhour) throws Exception{
String _result = "";
double _distanceinunits = 0;
_result = "";
_distanceinunits = 0;
_distanceinunits = _tobaseunits(_distancemeters);
switch (_unitmode) {
case 0:
case 1:
// Converted distance divided by the long argument, times 3600, printed with at least two integer
// digits, exactly two decimals and no grouping. In mode 0, 1000 m with 3600 gives "1000.00". A
// zero second argument yields an infinite double, not an exception. Modes other than 0 or 1 return
// an empty string.
_result = __c.NumberFormat2((_distanceinunits/(double)_speedperhour)*3600,(int) (2),(int) (2),(int) (2),__c.False);
 break;
}
return _result;
}
public String  _formatspeedwithunit(int _distancemeters,long _speedperhour) throws Exception{
// Appends the label for the current mode, e.g. "1000.00 km/h".
return _formatspeedvalue(_distancemeters,_speedperhour)+" "+BA.ObjectToString(_speedunits.Get(_unitmode));
}
public String  _getunitname() throws Exception{
return BA.ObjectToString(_distancenames.Get(_unitmode));
}
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
_unitmode = (int) (0);
_speedunits.Initialize();
_distancenames.Initialize();
// The list order must match the mode numbers: index 0 holds the kilometre labels and index 1 the
// mile labels.
_speedunits.AddAll(__c.ArrayToList(new String[]{"km/h","mph"}));
_distancenames.AddAll(__c.ArrayToList(new String[]{"km","miles"}));
return "";
}
}
