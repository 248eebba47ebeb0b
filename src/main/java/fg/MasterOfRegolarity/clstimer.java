/*
 * Holds one sector timer. _initialize takes the sector's race data, its index and its start time;
 * _loadpanel builds its row; Start and Stop drive the flags; updateElapsed and addDistance, which
 * are called from outside, refresh the labels. A change of the toggle goes to
 * starter._startorstoprace, which decides what happens to the timer. Times are on the app clock,
 * which is the device time minus starter._gpstimeoffset. After Start the timer is running and not
 * finished, after Stop the reverse, and Start also clears _armed.
 */
package fg.MasterOfRegolarity;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * One sector timer of a race: its race data, the toggle that starts and stops it, the elapsed
 * time and the distance travelled while it runs. Main shows it as a panel with the frmTimer layout.
 */
public class clstimer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.MasterOfRegolarity.clstimer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public fg.MasterOfRegolarity.mbbl._raceproperty _racedata = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _tbtn = null;
public fg.MasterOfRegolarity.mbbl._logtimer _logtimer = null;
public int _index = 0;
public boolean _running = false;
public boolean _finished = false;
public boolean _armed = false;
public long _starttime = 0L;
public long _elapsedticks = 0L;
public double _distance = 0;
public fg.MasterOfRegolarity.starter._mylocation _lastlocation = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltimer = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblkm = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblkmh = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltimer = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldistance = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblavaragespeed = null;
/**
 * The last whole second that updateElapsed saw; it starts at 0, the second of the start itself.
 */
public long _lastsecond = 0L;
public String  _class_globals() throws Exception{
_racedata = new fg.MasterOfRegolarity.mbbl._raceproperty();
_tbtn = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_logtimer = new fg.MasterOfRegolarity.mbbl._logtimer();
_index = 0;
_running = false;
_finished = false;
_armed = false;
_starttime = 0L;
_elapsedticks = 0L;
_distance = 0;
_lastlocation = new fg.MasterOfRegolarity.starter._mylocation();
_pnltimer = new anywheresoftware.b4a.objects.PanelWrapper();
_lblname = new anywheresoftware.b4a.objects.LabelWrapper();
_lblkm = new anywheresoftware.b4a.objects.LabelWrapper();
_lblkmh = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltimer = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldistance = new anywheresoftware.b4a.objects.LabelWrapper();
_lblavaragespeed = new anywheresoftware.b4a.objects.LabelWrapper();
_lastsecond = 0L;
return "";
}
public String  _initialize(BA _ba,fg.MasterOfRegolarity.mbbl._raceproperty _race,int _idx) throws Exception{
innerInitialize(_ba);
_racedata = _race;
_index = _idx;
// A Starttime of 0 means the sector has no start time of its own; Start and the toggle then take
// the moment they run.
_starttime = _race.Starttime;
// The event prefix "tbtn" routes the toggle's changes to _tbtn_checkedchange.
_tbtn.Initialize(ba,"tbtn");
return "";
}
/**
 * Adds the timer's panel to parent at top, loads frmTimer into it (the layout's tbtn replaces
 * the toggle) and fills the labels from the sector: name, km, km/h and start time.
 */
public String  _loadpanel(anywheresoftware.b4a.objects.PanelWrapper _parent,int _top,int _width,int _height) throws Exception{
_pnltimer.Initialize(ba,"");
_parent.AddView((android.view.View)(_pnltimer.getObject()),(int) (0),_top,_width,_height);
_pnltimer.LoadLayout("frmTimer",ba);
_lblname.setText(BA.ObjectToCharSequence(_racedata.RaceName));
// Three fixed decimals with no grouping, so 12.5 shows as "12.500 km". The speed below shows at
// most two decimals, so 45 stays "45 km/h".
_lblkm.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_racedata.km,1,3,3,false)+" km"));
_lblkmh.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_racedata.kmh,1,2,0,false)+" km/h"));
// Without a start time, the timer label keeps the text of the layout.
if (_starttime != 0) {
_lbltimer.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.DateTime.Time(_starttime)));
}
return "";
}
/**
 * Starts counting from the start time when one was set, else from now.
 */
public void Start() throws Exception{
if (_starttime == 0) {
// An earlier setStartTime or a race start time is kept as it is. Only 0 is replaced, by the
// present app-clock time.
_starttime = anywheresoftware.b4a.keywords.DateTime.getNow() - starter._gpstimeoffset;
}
_running = true;
_finished = false;
_armed = false;
}
public void Stop() throws Exception{
_running = false;
_finished = true;
}
public boolean isRunning() throws Exception{
return _running;
}
public boolean isFinished() throws Exception{
return _finished;
}
public boolean isArmed() throws Exception{
return _armed;
}
public void setArmed(boolean _value) throws Exception{
_armed = _value;
}
public int getIndex() throws Exception{
return _index;
}
public void setStartTime(long _time) throws Exception{
_starttime = _time;
}
/**
 * Shows the elapsed time and, once started, the average speed; before the start time it is
 * negative, and each new second of that countdown (down to the start, 0) is handed to main.
 */
public void updateElapsed(long _now) throws Exception{
// Elapsed ticks are negative before the start. The seconds are rounded down, so -2500 ms gives -3
// and announces 3, -500 gives -1 and announces 1, and 0 to 999 gives 0, the start. Each second is
// announced once, because it must differ from the one of the previous call. Since _lastsecond
// starts at 0, a first call already inside the start second announces nothing.
_elapsedticks = _now - _starttime;
_lbltimer.setText(BA.ObjectToCharSequence(fg.MasterOfRegolarity.mbbl._getconverttickto_hhmmsszs(ba,_elapsedticks)));
// The speed is shown only after the start, which keeps the divisor above zero. Metres per second
// times 3.6 gives km/h; for example, 1500 m in 120 s shows 45.00.
if (_elapsedticks > 0) {
_lblavaragespeed.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_distance / _getelapsedseconds() * 3.6,1,2,2,false)));
}
long _second = (long) Math.floor(_elapsedticks / 1000.0);
if (_second <= 0 && _second != _lastsecond) {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(main.getObject()),"ShowCountdown",(Object)((int) -_second));
}
_lastsecond = _second;
}
public void addDistance(double _meters) throws Exception{
_distance = _distance + _meters;
// Negative metres, such as those from the distance regulator, lower the total. The label shows
// kilometres with three decimals.
_lbldistance.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_distance / 1000.0,1,3,3,false)));
}
public void setLastLocation(fg.MasterOfRegolarity.starter._mylocation _location) throws Exception{
_lastlocation = _location;
}
public long  _getelapsedticks() throws Exception{
return _elapsedticks;
}
public double  _getelapsedseconds() throws Exception{
return _elapsedticks / 1000.0;
}
public double  _getdistance() throws Exception{
return _distance;
}
/**
 * The name that a logged lap begins with.
 */
public String  _gettimerlabel() throws Exception{
// An empty name gives an empty prefix. Otherwise a space is added, so the lap text can follow the
// name directly.
return _racedata.RaceName.equals("") ? "" : _racedata.RaceName + " ";
}
public void  _tbtn_checkedchange(boolean _checked) throws Exception{
if (_checked) {
// On checking, the pending start is the sector's own start time, or the present app-clock time
// when it has none; starter reads it in the call below. Unchecking passes false and leaves the
// pending start untouched.
starter._pendingstarttime = _starttime != 0 ? _starttime : anywheresoftware.b4a.keywords.DateTime.getNow() - starter._gpstimeoffset;
}
starter._startorstoprace(this, _checked);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
