/*
 * Holds the pulse timing of the USB sensor: connect and setup set and clear the connected flag,
 * and _pulse stores the time of each pulse and the gap between the last two. The distance step
 * itself is left to starter._setdistancetraveled, which every pulse calls.
 */
package fg.MasterOfRegolarity;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * The wheel sensor reached over USB. Each pulse of the sensor is one step of the
 * wheel's circumference and runs the starter's distance code.
 */
public class clsfelusb extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.MasterOfRegolarity.clsfelusb");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public boolean _connected = false;
public long _lastpulse = 0L;
public double _delay = 0;
public String  _class_globals() throws Exception{
_connected = false;
_lastpulse = 0L;
_delay = 0;
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public void setup() throws Exception{
_connected = false;
_lastpulse = 0L;
_delay = 0;
}
public void connect() throws Exception{
_connected = true;
}
public boolean isConnected() throws Exception{
return _connected;
}
/**
 * Seconds between the last two pulses.
 */
public double getDelay() throws Exception{
return _delay;
}
/**
 * One pulse of the connected sensor.
 */
public void  _pulse() throws Exception{
long _now = anywheresoftware.b4a.keywords.DateTime.getNow();
// No gap exists before the second pulse: while _lastpulse is 0 only the time is stored. For
// example, pulses at 4000 and 5200 ms then give a delay of 1.2 seconds.
if (_lastpulse > 0) {
_delay = (_now - _lastpulse) / 1000.0;
}
_lastpulse = _now;
// Runs on every pulse, so each pulse counts as one step even before a gap is known.
starter._setdistancetraveled();
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
