/*
 * Runs as the app's process-wide Android service that holds the shared state of a
 * regularity-timing app: GPS, wheel-sensor distance, the list of stopwatch timers, speech and beep
 * output, and the preferences. onCreate builds the process BA object once, loads the event subs
 * and raises service_create, which initializes GPS, preferences, media players and the 10 ms timer
 * that service_start then enables. Distance arrives either from GPS fixes (_gps1_locationchanged)
 * or as one sensor step per call (_setdistancetraveled). Both credit it to every running clstimer
 * in _timerlist and then run _checkautosplit, which can stop the current timer and start the next
 * one. All state sits in static fields that other modules read and write, so service_create has to
 * run before any other sub touches the lists, players or preferences.
 */
package fg.MasterOfRegolarity;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.GpsSatellite;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.audio.Beeper;
import anywheresoftware.b4a.gps.GPS;
import anywheresoftware.b4a.gps.GpsSatelliteWrapper;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.obejcts.TTS;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.MapFragmentWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import fg.PreferenceMenu.clspreferencemanager;
import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

import java.lang.reflect.Method;

public class starter extends Service
{

	/**
	 * Set to the newest service instance in onCreate; subs reach other modules through its fields
	 * when naming targets for CallSubNew.
	 */
	static starter mostCurrent;
	/**
	 * Created only when null in onCreate, so the event context survives a re-created service
	 * within the same process.
	 */
	public static BA processBA;
	public static String _texta = "";
	public static String _textb = "";
	public static String _textc = "";
	public static String _textd = "";
	public static String _basedir = "";
	/**
	 * Initialized with the event prefix "GPS1", which routes status and location events to
	 * _gps1_gpsstatus and _gps1_locationchanged.
	 */
	public static GPS _gps = null;
	/**
	 * Minimum time between updates, passed to _gps.Start together with _gpsmindistance (5.0 by
	 * default).
	 */
	public static long _gpsmintime = 0L;
	public static double _gpsmindistance = 0.0;
	/**
	 * The anchor fix that GPS distances are measured from; an accuracy of 0 means no usable fix
	 * has been stored yet.
	 */
	public static LocationWrapper _lastlocation = null;
	public static boolean _gps_on = false;
	/**
	 * Satellites used in the fix as of the last status event; _gps1_locationchanged takes over the
	 * GPS clock only when this is at least 7.
	 */
	public static int _satellitecount = 0;
	public static long _lastfixtime = 0L;
	/**
	 * Sector length in metres (race km times 1000), set when a race starts and compared with a
	 * timer's distance in _checkautosplit.
	 */
	public static double _tracklength = 0.0;
	public static double _lastdistance = 0.0;
	/**
	 * Keyed by race number; GPS steps are subtracted here only when the map already holds entries.
	 */
	public static Map _remainingbyrace = null;
	public static Map _travelledbyrace = null;
	/**
	 * Sum of the steps credited while at least one timer ran; reset to 0 on the first start of a
	 * session in _startcronothread.
	 */
	public static double _accumulateddistance = 0.0;
	public static boolean _usespeedfactor = false;
	/**
	 * Device clock minus GPS time in ms; subtracting it from DateTime.Now gives a GPS-aligned time
	 * for the tick and for split start times.
	 */
	public static long _gpstimeoffset = 0L;
	/**
	 * Multiplier applied to each GPS step only while _usespeedfactor is true; 1.0 by default.
	 */
	public static double _speedfactor = 0.0;
	public static double _lastsegmentdistance = 0.0;
	/**
	 * Fires cTimerLoop every 10 ms; enabled by _service_start and _startgpsandtimer and disabled
	 * by _stopgpsandtimer.
	 */
	public static Timer _ctimer = null;
	public static int _pendingcount = 0;
	/**
	 * In _start_speech, true makes every number up to 10 spoken; false speaks only the number that
	 * matches the own start number.
	 */
	public static boolean _speechmode = false;
	public static int _lastspokenminute = 0;
	public static clspreferencemanager _prefs = null;
	public static clsspeedunits _speedunits = null;
	public static clsreset _resethelper = null;
	public static String _keytext = "";
	public static int _countera = 0;
	public static int _speeddecimals = 0;
	public static int _counterc = 0;
	public static int _counterd = 0;
	public static clsinappbilling _billing = null;
	public static String _billingparameter = "";
	public static callsubutils _callsub = null;
	public static String _languagetag = "";
	public static clslanguage _language = null;
	public static long _lastspokentime = 0L;
	public static List _pendingspeech = null;
	public static Map _settingsmap = null;
	public static boolean _speechpending = false;
	public static boolean _beeppending = false;
	public static int _beepcount = 0;
	/**
	 * All timers in display order; a timer's successor is the next index, and several subs scan
	 * the whole list for running timers.
	 */
	public static List _timerlist = null;
	public static List _timerrunlist = null;
	public static List _finishedtimers = null;
	public static boolean _autostartwaiting = false;
	public static int _raceindex = 0;
	public static int _dipoffset = 0;
	public static long _firststarttime = 0L;
	public static long _racestarttime = 0L;
	public static long _segmentstarttime = 0L;
	/**
	 * Index of the current timer in _timerlist; _advancetonexttimer acts only while it lies
	 * between 0 and size-2.
	 */
	public static int _currenttimerindex = 0;
	public static double _sectordistance = 0.0;
	public static double _sectoraverage = 0.0;
	public static boolean _firstsectordone = false;
	public static int _lapsizea = 0;
	public static int _lapsizeb = 0;
	public static boolean _isrunning = false;
	public static double _speedaccumulator = 0.0;
	/**
	 * Metres credited per sensor step; the default 1.8 equals the default circumference 1800 mm /
	 * 1000 / 1 sensor, and _setstepdistance recomputes it.
	 */
	public static double _stepdistance = 0.0;
	/**
	 * Added to the GPS-aligned current time before each tick hands the value to the running
	 * timers.
	 */
	public static long _elapsedbase = 0L;
	public static double _lastsectorspeed = 0.0;
	public static double _sectorspeed = 0.0;
	public static int _countdown = 0;
	/**
	 * These five hold mode codes 0 to 4, assigned in _process_globals and compared with the race
	 * data's Autostart and Autosplit values.
	 */
	public static int _automode = 0;
	public static int _pausemode = 0;
	public static int _retriggermode = 0;
	public static int _manualmode = 0;
	public static int _splittrigger = 0;
	public static boolean _autosplitselected = false;
	public static boolean _autospliton = false;
	public static boolean _saved = false;
	public static boolean _isa = false;
	/**
	 * GPS-aligned timestamp that becomes the race start in _startcronothread and the next timer's
	 * start in _splittonexttimer.
	 */
	public static long _pendingstarttime = 0L;
	public static boolean _blureceiver = false;
	public static boolean _alarmstopwatch = false;
	public static int _minute = 0;
	/**
	 * Race number of the started timer; only timers of this race are armed or started as
	 * successors.
	 */
	public static int _currentracenumber = 0;
	public static int _idxc = 0;
	public static boolean _bleremote = false;
	public static boolean _syncinprogress = false;
	public static String _emaillogfile = "";
	public static boolean _splittimepaused = false;
	public static boolean _useonlycountdownpart = false;
	public static String _txtfelblegpstimer = "";
	public static long _offsetseconds = 0L;
	public static Object _lockobject = null;
	public static String _err = "";
	public static String _tr = "";
	public static String _tg = "";
	public static boolean _usbpermission = false;
	public static Object _syncobject = null;
	public static String _emailtext = "";
	public static boolean _reseted = false;
	public static String _infotext = "";
	public static Object _imggpsstatus = null;
	public static double _tempdistance = 0.0;
	public static double _usegpsvalue = 0.0;
	public static Beeper _beep200 = null;
	public static Beeper _beep500 = null;
	/**
	 * One player per spoken number 0 to 10; _start_speech indexes it directly by the number.
	 */
	public static MediaPlayerWrapper[] _mediaplayers = null;
	/**
	 * Holds the last minute announcement so it can be released before the next one is loaded.
	 */
	public static MediaPlayerWrapper _minuteplayer = null;
	public static boolean _usetts = false;
	public static TTS _tts = null;
	/**
	 * True only after _tts1_ready succeeded in setting the language; otherwise speech falls back
	 * to the media players.
	 */
	public static boolean _ttsready = false;
	public static clsbleorbt _btorusb = null;
	public static clsfelusb _felusb = null;
	/**
	 * Set by _applypreferences from the measurement preference; selects GPS distance instead of
	 * sensor steps.
	 */
	public static boolean _usegpsmeasurement = false;
	public static boolean _felusbflag = false;
	public static double[] _gpssamples = null;
	public static double _delayaverage = 0.0;
	public static boolean _ismapready = false;
	/**
	 * Track points appended by _addlocation, each with latitude, longitude and a speed or delay
	 * value.
	 */
	public static List _locationlist = null;
	public static MapFragmentWrapper.GoogleMapWrapper _googlemapwrapper = null;
	public static RuntimePermissions _permissions = null;
	public static CanvasWrapper.BitmapWrapper _stat_sys_gps_off = null;
	public static CanvasWrapper.BitmapWrapper _stat_sys_gps_on_50 = null;
	public static CanvasWrapper.BitmapWrapper _stat_sys_gps_on_100 = null;
	public static CanvasWrapper.BitmapWrapper _atomzeit_on_50 = null;
	public static CanvasWrapper.BitmapWrapper _atomzeit_on_100 = null;
	public static CanvasWrapper.BitmapWrapper _atomzeit_off = null;
	public static JavaObject _jo = null;
	public static boolean _forcebackdoor = false;
	public static String _filename = "";
	public static String _logdir = "";
	public static String _scontent = "";
	public static int _currentspeedkmhindex = 0;
	public static int _stopwatchhandler = 0;
	public static int _racedatasready = 0;
	public static int _addtimerres = 0;
	public static String _texte = "";
	public static boolean _usemetric = false;
	public static List _racelist = null;
	public static boolean _raceselected = false;
	public static String _importbasename = "";
	public static String _foldername = "";
	public static String _bluetoothname = "";
	public static int _labelsize = 0;
	public static int _rowheight = 0;
	private ServiceHelper _service;
	public mallgemein _mallgemein = null;
	public testactivity _testactivity = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public minputtimer _minputtimer = null;
	public mshowstoredresults _mshowstoredresults = null;
	public mallg _mallg = null;
	public mshowsavedrace _mshowsavedrace = null;
	public mgooglemape _mgooglemape = null;
	public mtraningtable _mtraningtable = null;
	public mbbl _mbbl = null;
	public metallonage _metallonage = null;
	public mpreferencemenu _mpreferencemenu = null;
	public msincronize _msincronize = null;
	public smatomtime _smatomtime = null;
	public smmaster _smmaster = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;

	/**
	 * Returns the class used to name this service in StopService and when initializing billing.
	 */
	public static Class<?> getObject() {
		return starter.class;
	}

	/**
	 * Receiver that forwards the intent it received, as the extra "b4a_internal_intent", to a
	 * start of this service.
	 */
	public static class starter_BR extends BroadcastReceiver 
	{
	    @Override
	    public void onReceive(Context context, Intent intent)
		{
	        BA.LogInfo("** Receiver (starter) OnReceive **");
	        Intent serviceIntent = new Intent(context, starter.class);
	        // A null intent is simply not attached; the service still starts.
	        if (intent != null)
			{
	            serviceIntent.putExtra("b4a_internal_intent", intent);
	        }
	        ServiceHelper.StarterHelper.startServiceFromReceiver(context, serviceIntent, true, BA.class);
	    }
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
        // Only the first creation in a process builds the BA, runs the global initializers and
        // loads the subs; later creations reuse them.
        if (processBA == null) {
			processBA = new BA(this, null, null, "fg.MasterOfRegolarity", "fg.MasterOfRegolarity.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Runs the app's process-global initialization by reflection; any failure is
                // rethrown and aborts creation of the service.
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
                c.getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Builds the method table that raiseEvent and handleStart use to find subs such as
            // service_create and service_start by name.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
		// A new helper for every created instance, handed to handleStartIntent when the start sub
		// takes an intent.
		_service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA))
			processBA.raiseEvent2(null, true, "CREATE", true, "fg.MasterOfRegolarity.starter",
                processBA, _service, Common.Density);
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        // Runs _service_create, which must finish before the first start reaches _service_start.
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
		ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		// When the helper cannot run the start at once, the start is queued; the queued runnable
		// raises service_create again, then handles the start and removes itself from the wait
		// list.
		if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
                handleStart(intent);
            }
        }))
         {
           ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
			public void run() {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Service (starter) Create **");
                processBA.raiseEvent(null, "service_create");
                handleStart(intent);
                ServiceHelper.StarterHelper.removeWaitForLayout();
            }
        });
    }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Tells Android not to re-create the service after it is killed unless a new start intent
		// arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
		processBA.raiseEvent(null, "service_taskremoved");
    }
    /**
     * Calls service_start only if such a sub was loaded; the intent is wrapped only when the sub
     * declares a parameter, which _service_start does.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {       
    			processBA.raiseEvent(null, "service_start");
    			
    		}
    	}
    }

	@Override
	public void onDestroy() {
        super.onDestroy();
        // Only logs; _service_destroy is not raised from here.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

    @Override
	public IBinder onBind(android.content.Intent intent) {
		// Returning null means clients cannot bind to this service.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Appends one track point; the speed field gets whatever the caller passes, which is the GPS speed
 * in GPS mode and the link delay in Bluetooth/USB mode.
 */
public static String  _addlocation(anywheresoftware.b4a.gps.LocationWrapper _location,double _speed) throws Exception{
fg.MasterOfRegolarity.starter._mylocation _m = null;
_m = new fg.MasterOfRegolarity.starter._mylocation();
_m.Initialize();
_m.Latitude = _location.getLatitude();
_m.Longitude = _location.getLongitude();
_m.speed = _speed;
_locationlist.Add((Object)(_m));
return "";
}
/**
 * Returns true for every error without using either argument.
 */
public static boolean  _application_error(B4AException _e,String _dev) throws Exception{
return true;
}
public static String  _beep_ended(boolean _error,String _msg) throws Exception{
if (!_msg.equals("")) { 
}
return "";
}
/**
 * Runs every 10 ms: the GPS-aligned now plus _elapsedbase goes to each running timer. Example: now
 * 1,000,500 ms with an offset of 500 gives 1,000,000, plus a base of 0.
 */
public static String  _ctimerloop_tick() throws Exception{
int _ii = 0;
fg.MasterOfRegolarity.clstimer _t = null;
long _currenttime = 0L;
long _elapsedms = 0L;
_currenttime = DateTime.getNow()-_gpstimeoffset;
_elapsedms = (long) (_elapsedbase+_currenttime);
{
final int step5 = 1;
final int limit5 = (int) (_timerlist.getSize()-1);
for (_ii = (int) (0) ; (step5 > 0 && _ii <= limit5) || (step5 < 0 && _ii >= limit5); _ii = ((int)(0 + _ii + step5)) ) {
_t = (fg.MasterOfRegolarity.clstimer) (_timerlist.Get(_ii));
if (_t.isRunning()) { 
_t.updateElapsed(_elapsedms);};
 }
};
// The secret timer on the main screen is refreshed on each tick only while its start time is above
// 0.
if (main._secretstarttime>0) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"ShowSecretTimer");};
return "";
}
/**
 * Hands control from the current timer to its successor: returns when the index is out of range or
 * the current button is disabled, then finishes the current timer and arms the next.
 */
public static String  _advancetonexttimer(boolean _armtimer) throws Exception{
fg.MasterOfRegolarity.clstimer _curr = null;
fg.MasterOfRegolarity.clstimer _nxt = null;
// With 3 timers, index 2 returns here because 2 >= 3-1; index 1 continues and uses timer 2 as the
// next.
if (_currenttimerindex<=-1 || _currenttimerindex>=_timerlist.getSize()-1) { 
if (true) return "";
 };
_curr = (fg.MasterOfRegolarity.clstimer) (_timerlist.Get(_currenttimerindex));
if (anywheresoftware.b4a.keywords.Common.Not(_curr._tbtn.getEnabled())) { 
if (true) return "";};
// A current timer that has not run gets its button checked, and the next one is then only armed,
// not checked; a running one is disarmed and stopped through StopCrono.
if (anywheresoftware.b4a.keywords.Common.Not(_curr.isRunning())) { 
if (anywheresoftware.b4a.keywords.Common.Not(_curr._tbtn.getChecked())) { 
_curr._tbtn.setChecked(anywheresoftware.b4a.keywords.Common.True);
_armtimer = anywheresoftware.b4a.keywords.Common.False;};
 }else {
_curr.setArmed(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._main.getObject()),"StopCrono",(Object)(_curr));
 };
_nxt = (fg.MasterOfRegolarity.clstimer) (_timerlist.Get(_currenttimerindex+1));
// The successor is armed only when it belongs to the current race and has neither finished nor
// started.
if (_currentracenumber==_nxt._racedata.RaceNumber && anywheresoftware.b4a.keywords.Common.Not(_nxt.isFinished()) && anywheresoftware.b4a.keywords.Common.Not(_nxt.isRunning())) { 
_nxt.setArmed(anywheresoftware.b4a.keywords.Common.True);
if (_armtimer) { 
_nxt._tbtn.setChecked(_armtimer);};
 };
return "";
}
// Uses the altitude difference as well when both fixes carry a valid altitude.
public static double  _distance3d(LocationWrapper _from,LocationWrapper _to) throws Exception{
double _flat = _from.DistanceTo(_to.getObject());
double _altitudediff = _from.getAltitude()-_to.getAltitude();
// Example: a flat distance of 30 m and an altitude difference of 40 m give sqrt(900+1600) = 50 m.
return _from.getAltitudeValid() && _to.getAltitudeValid()
		? Common.Sqrt(Common.Power(_flat,2.0)+Common.Power(_altitudediff,2.0)) : _flat;
}
/**
 * Counts the satellites used in the fix, only in GPS clock-sync mode, and shows the count on the
 * main screen while it is not paused.
 */
public static String  _gps1_gpsstatus(anywheresoftware.b4a.objects.collections.List _gpsstatuslist) throws Exception{
int _count = 0;
int _ii = 0;
GpsSatelliteWrapper _sat = null;
if ((_prefs.GetString("rbtClockSynchModus")).equals("GPS")) {
_count = (int) (0);
{
final int step3 = 1;
final int limit3 = (int) (_gpsstatuslist.getSize()-1);
for (_ii = (int) (0) ; (step3 > 0 && _ii <= limit3) || (step3 < 0 && _ii >= limit3); _ii = ((int)(0 + _ii + step3)) ) {
_sat = new GpsSatelliteWrapper();
// Each entry of the status list is wrapped so that getUsedInFix can be read.
_sat = (GpsSatelliteWrapper) AbsObjectWrapper.ConvertToWrapper(new GpsSatelliteWrapper(), (GpsSatellite)(_gpsstatuslist.Get(_ii)));
if (_sat.getUsedInFix()) { 
_count = (int) (_count+1);};
 }
};
_satellitecount = _count;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._main.getObject())))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._main.getObject()),"ShowGpsStatus",(Object)(_count));};
 };
return "";
}
/**
 * Handles one GPS fix: it may take over the GPS clock, records track points in Bluetooth/USB mode,
 * and in GPS measurement mode credits movement to the running timers.
 */
public static String  _gps1_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
fg.MasterOfRegolarity.starter._mylocation _m = null;
double _dist = 0;
int _rnum = 0;
boolean _found = false;
int _ii = 0;
fg.MasterOfRegolarity.clstimer _t = null;
// The GPS clock offset is only taken over with enough satellites and while no timer runs.
if ((_prefs.GetString("rbtClockSynchModus")).equals("GPS") && _location1.getTime()>0 && _satellitecount>=7 && anywheresoftware.b4a.keywords.Common.Not(_isoncronorunning())) { 
// Example: device clock 10,000 ms and GPS time 9,200 ms give an offset of 800, so Now minus 800
// matches GPS time.
_gpstimeoffset = DateTime.getNow()-_location1.getTime();
 };
// With a connected Bluetooth/USB device and sensor measurement, fixes only move the anchor and,
// while a timer runs, add a track point; no distance is credited.
if (_btorusb.isConnected() && anywheresoftware.b4a.keywords.Common.Not(_usegpsmeasurement)) {
_lastlocation = _location1;
if (_isoncronorunning()) { 
_addlocation(_location1,_btorusb.getDelay());};
 }else if (_usegpsmeasurement && _location1.getAccuracy()>0 && _location1.getAccuracy()<20) {
if (_lastlocation.getAccuracy()>0) {
_dist = _distance3d(_lastlocation,_location1);
// Movements within the accuracy of the last fix (both in metres) are ignored.
if (_dist>_lastlocation.getAccuracy()) {
// The step is converted with _frombaseunits before display speed, factor and sign are applied.
_dist = _speedunits._frombaseunits(_dist);
// The fix speed is converted to a per-hour value in the selected units and shown with
// _speeddecimals decimals.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._main.getObject()),"ShowSatellitSpeed",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(_speedunits._tospeedperhour(_location1.getSpeed()),1,_speeddecimals,_speeddecimals,anywheresoftware.b4a.keywords.Common.False)));
_lastfixtime = DateTime.getNow();
// Kept before the speed factor and the sign are applied.
_lastsegmentdistance = _dist;
if (_usespeedfactor) { 
_dist = _speedfactor*_dist;};
// In the reset helper's second mode distances count down, so the step becomes negative.
if (_resethelper._getmode()==_resethelper._getsecondmode()) { 
_dist = _dist*-1;};
_m = new fg.MasterOfRegolarity.starter._mylocation();
_m.Initialize();
_m.Latitude = _location1.getLatitude();
_m.Longitude = _location1.getLongitude();
{
final int step22 = 1;
final int limit22 = (int) (_timerlist.getSize()-1);
// Every running timer receives the step and this point; _rnum ends as the race number of the last
// running timer in the list.
for (_ii = (int) (0) ; (step22 > 0 && _ii <= limit22) || (step22 < 0 && _ii >= limit22); _ii = ((int)(0 + _ii + step22)) ) {
_t = (fg.MasterOfRegolarity.clstimer) (_timerlist.Get(_ii));
if (_t.isRunning()) { 
_t.addDistance(_dist);
_t.setLastLocation(_m);
_rnum = _t._racedata.RaceNumber;
_found = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
// The secret distance is credited even when no timer runs.
main._addsecretdistance(_dist);
if (_found) {
_accumulateddistance = _accumulateddistance+_dist;
// Both per-race maps are updated under the race number of the last running timer found.
if (_remainingbyrace.getSize()>0) {
_remainingbyrace.Put((Object)(_rnum),(Object)(BA.ObjectToNumber(_remainingbyrace.Get((Object)(_rnum)))-_dist));
 };
if (_travelledbyrace.getSize()>0) {
_travelledbyrace.Put((Object)(_rnum),(Object)(BA.ObjectToNumber(_travelledbyrace.Get((Object)(_rnum)))+_dist));
 };
_addlocation(_location1,_location1.getSpeed());
_checkautosplit();
 };
// The anchor moves only on an accepted step, so slow movement below the accuracy adds up against
// the old anchor until it is counted.
_lastlocation = _location1;
 };
 };
// Seeds the anchor with the first accurate fix, since the initial LocationWrapper carries an
// accuracy of 0.
if (_lastlocation.getAccuracy()==(double) (0)) { 
_lastlocation = _location1;};
 };
return "";
}
/**
 * Sets up the Bluetooth/BLE link and, if the USB device object is ready, connects it and clears
 * the USB flag.
 */
public static String  _initbluetooth() throws Exception{
_btorusb.setup();
if (_felusb.IsInitialized()) {
_felusb.connect();
_felusbflag = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Stores the USB flag, sets up the USB device and connects the Bluetooth/BLE object if it is
 * ready.
 */
public static String  _initfelusb(boolean _val) throws Exception{
_felusbflag = _val;
_felusb.setup();
if (_btorusb.IsInitialized()) {
_btorusb.connect();
 };
return "";
}
/**
 * True as soon as one timer in _timerlist runs; false for an empty list.
 */
public static boolean  _isoncronorunning() throws Exception{
fg.MasterOfRegolarity.clstimer _t = null;
int _ii = 0;
{
final int step2 = 1;
final int limit2 = (int) (_timerlist.getSize()-1);
for (_ii = (int) (0) ; (step2 > 0 && _ii <= limit2) || (step2 < 0 && _ii >= limit2); _ii = ((int)(0 + _ii + step2)) ) {
_t = (fg.MasterOfRegolarity.clstimer) (_timerlist.Get(_ii));
if (_t.isRunning()) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Gives every static its starting value; most objects created here are only initialized later in
 * _service_create.
 */
public static String  _process_globals() throws Exception{
_texta = main.decodeString(new byte[]{}, 443817);
_textb = main.decodeString(new byte[]{}, 7595);
_textc = main.decodeString(new byte[]{}, 827036);
_textd = main.decodeString(new byte[]{}, 13542);
_basedir = "";
_gps = new anywheresoftware.b4a.gps.GPS();
_gpsmintime = (long) (0);
_gpsmindistance = 5.0;
_lastlocation = new anywheresoftware.b4a.gps.LocationWrapper();
_gps_on = anywheresoftware.b4a.keywords.Common.False;
_satellitecount = (int) (0);
_lastfixtime = (long) (0);
_tracklength = 0.0;
_lastdistance = 0.0;
_remainingbyrace = new anywheresoftware.b4a.objects.collections.Map();
_travelledbyrace = new anywheresoftware.b4a.objects.collections.Map();
_accumulateddistance = 0.0;
_usespeedfactor = anywheresoftware.b4a.keywords.Common.False;
_gpstimeoffset = (long) (0);
_speedfactor = 1.0;
_lastsegmentdistance = 0.0;
_ctimer = new anywheresoftware.b4a.objects.Timer();
_pendingcount = (int) (0);
_speechmode = anywheresoftware.b4a.keywords.Common.False;
_lastspokenminute = 0;
_prefs = new clspreferencemanager();
_speedunits = new fg.MasterOfRegolarity.clsspeedunits();
_resethelper = new fg.MasterOfRegolarity.clsreset();
_keytext = "";
_countera = (int) (0);
_speeddecimals = (int) (0);
_counterc = (int) (0);
_counterd = (int) (0);
_billing = new fg.MasterOfRegolarity.clsinappbilling();
_billingparameter = main.decodeString(new byte[]{}, 395006);
_callsub = new fg.MasterOfRegolarity.callsubutils();
_languagetag = "";
_language = new fg.MasterOfRegolarity.clslanguage();
_lastspokentime = (long) (0);
_pendingspeech = new anywheresoftware.b4a.objects.collections.List();
_settingsmap = new anywheresoftware.b4a.objects.collections.Map();
_speechpending = anywheresoftware.b4a.keywords.Common.False;
_beeppending = anywheresoftware.b4a.keywords.Common.False;
_beepcount = (int) (0);
_timerlist = new anywheresoftware.b4a.objects.collections.List();
_timerrunlist = new anywheresoftware.b4a.objects.collections.List();
_finishedtimers = new anywheresoftware.b4a.objects.collections.List();
_autostartwaiting = anywheresoftware.b4a.keywords.Common.False;
_raceindex = (int) (0);
// Six density-independent pixels converted to pixels for the current screen.
_dipoffset = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6));
_firststarttime = (long) (0);
_racestarttime = (long) (0);
_segmentstarttime = (long) (0);
_currenttimerindex = (int) (0);
_sectordistance = 0.0;
_sectoraverage = 0.0;
_firstsectordone = anywheresoftware.b4a.keywords.Common.False;
_lapsizea = (int) (10);
_lapsizeb = (int) (0);
_isrunning = anywheresoftware.b4a.keywords.Common.False;
_speedaccumulator = 0.0;
_stepdistance = 1.8;
_elapsedbase = (long) (0);
_lastsectorspeed = 0.0;
_sectorspeed = 0.0;
_countdown = (int) (0);
_automode = (int) (0);
_pausemode = (int) (0);
_retriggermode = (int) (0);
_manualmode = (int) (0);
// These assignments replace the zeros just above; the mode codes become 0 to 4 in this order.
_splittrigger = (int) (0);
_automode = (int) (0);
_pausemode = (int) (1);
_retriggermode = (int) (2);
_manualmode = (int) (3);
_splittrigger = (int) (4);
_autosplitselected = anywheresoftware.b4a.keywords.Common.False;
_autospliton = anywheresoftware.b4a.keywords.Common.False;
_saved = anywheresoftware.b4a.keywords.Common.False;
_isa = anywheresoftware.b4a.keywords.Common.False;
_pendingstarttime = (long) (0);
_blureceiver = anywheresoftware.b4a.keywords.Common.False;
_alarmstopwatch = anywheresoftware.b4a.keywords.Common.False;
_minute = (int) (0);
_currentracenumber = (int) (0);
_idxc = (int) (0);
_bleremote = anywheresoftware.b4a.keywords.Common.False;
_syncinprogress = anywheresoftware.b4a.keywords.Common.False;
_emaillogfile = "";
_splittimepaused = anywheresoftware.b4a.keywords.Common.False;
_useonlycountdownpart = anywheresoftware.b4a.keywords.Common.False;
_txtfelblegpstimer = "";
_offsetseconds = (long) (0);
_lockobject = new Object();
_err = "";
_tr = "";
_tg = "";
_usbpermission = anywheresoftware.b4a.keywords.Common.False;
_syncobject = new Object();
_emailtext = "";
_reseted = anywheresoftware.b4a.keywords.Common.False;
_infotext = "";
_imggpsstatus = new Object();
_tempdistance = 0.0;
_usegpsvalue = 0.0;
_beep200 = new anywheresoftware.b4a.audio.Beeper();
_beep500 = new anywheresoftware.b4a.audio.Beeper();
// Eleven players, one for each spoken number from 0 to 10; each slot gets its own wrapper below.
_mediaplayers = new anywheresoftware.b4a.objects.MediaPlayerWrapper[(int) (11)];
_minuteplayer = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
{
int d0 = _mediaplayers.length;
for (int i0 = 0;i0 < d0;i0++) {
_mediaplayers[i0] = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
}
}
;
_usetts = anywheresoftware.b4a.keywords.Common.False;
_tts = new anywheresoftware.b4a.obejcts.TTS();
_ttsready = anywheresoftware.b4a.keywords.Common.False;
_btorusb = new fg.MasterOfRegolarity.clsbleorbt();
_felusb = new fg.MasterOfRegolarity.clsfelusb();
_usegpsmeasurement = anywheresoftware.b4a.keywords.Common.False;
_felusbflag = anywheresoftware.b4a.keywords.Common.False;
_gpssamples = new double[3];
_delayaverage = 0.0;
_ismapready = anywheresoftware.b4a.keywords.Common.False;
_locationlist = new anywheresoftware.b4a.objects.collections.List();
_googlemapwrapper = new anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper();
_permissions = new anywheresoftware.b4a.objects.RuntimePermissions();
_stat_sys_gps_off = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_stat_sys_gps_on_50 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_stat_sys_gps_on_100 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_atomzeit_on_50 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_atomzeit_on_100 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_atomzeit_off = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_jo = new JavaObject();
_forcebackdoor = anywheresoftware.b4a.keywords.Common.False;
_filename = "";
_logdir = "";
_scontent = "";
_currentspeedkmhindex = (int) (0);
_stopwatchhandler = (int) (0);
_racedatasready = (int) (0);
_addtimerres = (int) (0);
_texte = main.decodeString(new byte[]{}, 411839);
_usemetric = anywheresoftware.b4a.keywords.Common.False;
_racelist = new anywheresoftware.b4a.objects.collections.List();
// The race list is initialized here, unlike the lists that _service_create initializes.
_racelist.Initialize();
_raceselected = anywheresoftware.b4a.keywords.Common.False;
_importbasename = "";
_foldername = "RaceFiles";
_bluetoothname = "";
_labelsize = (int) (14);
// Thirty density-independent pixels converted to pixels.
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
return "";
}
/**
 * Initializes services in dependency order: language and speed units come before the preference
 * defaults, which translate texts and read unit names, and the preferences are read last by
 * _applypreferences.
 */
public static String  _service_create() throws Exception{
String _slang = "";
int _i = 0;
_callsub._initialize(processBA);
_gps.Initialize("GPS1");
_lastlocation.Initialize();
// The 10 ms loop is created disabled; _service_start or _startgpsandtimer turns it on.
_ctimer.Initialize(processBA,"cTimerLoop",(long) (10));
_speedunits._initialize(processBA);
_language._initialize(processBA);
_prefs._initialize(processBA);
_initpreferencedefaults();
_resethelper._initialize(processBA);
_pendingspeech.Initialize();
_settingsmap.Initialize();
_timerlist.Initialize();
_timerrunlist.Initialize();
_finishedtimers.Initialize();
_imggpsstatus = anywheresoftware.b4a.keywords.Common.Null;
_stat_sys_gps_off = anywheresoftware.b4a.keywords.Common.LoadBitmap(File.getDirAssets(),"stat_sys_gps_off.png");
_stat_sys_gps_on_50 = anywheresoftware.b4a.keywords.Common.LoadBitmap(File.getDirAssets(),"stat_sys_gps_on_50.png");
_stat_sys_gps_on_100 = anywheresoftware.b4a.keywords.Common.LoadBitmap(File.getDirAssets(),"stat_sys_gps_on_100.png");
_remainingbyrace.Initialize();
_travelledbyrace.Initialize();
_locationlist.Initialize();
// Both beeps sound at 2000 Hz, the short one for 50 ms and the long one for 300 ms.
_beep200.Initialize((int) (50),(int) (2000));
_beep500.Initialize((int) (300),(int) (2000));
_tts.Initialize(processBA,"TTS1");
_btorusb._initialize(processBA);
_felusb._initialize(processBA);
// The first three characters of the selected language column are the prefix of the number assets,
// e.g. the prefix followed by "7" for the number 7.
_slang = _language._getselectedcolumn().substring((int) (0),(int) (3));
// Loads the spoken numbers; one asset that fails to load is skipped.
{
final int step69 = 1;
final int limit69 = (int) (10);
for (_i = (int) (0) ; (step69 > 0 && _i <= limit69) || (step69 < 0 && _i >= limit69); _i = ((int)(0 + _i + step69)) ) {
try { 
_mediaplayers[_i].Initialize();
_mediaplayers[_i].Load(File.getDirAssets(),_slang+BA.NumberToString(_i)+"");
 } 
       catch (Exception e79) {
			processBA.setLastException(e79);
anywheresoftware.b4a.keywords.Common.LogImpl("",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
if (true) continue;
 };
 }
};
// Billing events go to subs with the prefix "billmanager" in this service.
_billing._initialize(processBA,starter.getObject(),"billmanager",_billingparameter);
_applypreferences();
// The update check runs only when its preference is enabled, which is the default.
if (_prefs.GetBoolean("cbxCheckUpdate")) {
new fg.MasterOfRegolarity.clschecknewversion()._initialize(processBA);
 };
return "";
}
/**
 * The settings that the service keeps: at its start and after the settings screen changed one.
 */
public static String  _applypreferences() throws Exception{
// The stored value is compared with the translated word, so it matches only while it was saved in
// the current language.
if ((_prefs.GetString("rbtMeasurement")).equals(_language._translate("GPS"))) {
_usegpsmeasurement = anywheresoftware.b4a.keywords.Common.True;
 }else {
_usegpsmeasurement = anywheresoftware.b4a.keywords.Common.False;
 };
// the folder whose "logs" the stored-results screen lists
if (_prefs.GetBoolean("IsDirDefaultExternal")) {
_basedir = File.getDirDefaultExternal();
 }else {
_basedir = main._externalstorage._rootdir.Path;
 };
// Log files live in the "logs" folder below the chosen base directory.
_logdir = _basedir+"/logs";
// The step length is recomputed so that a changed circumference or sensor count takes effect.
_setstepdistance();
return "";
}
/**
 * Releases all eleven number players.
 */
public static String  _service_destroy() throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (10);
for (_i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1)) ) {
_mediaplayers[_i].Release();
}
};
return "";
}
/**
 * Each start of the service enables the 10 ms loop; the intent is not read.
 */
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
_ctimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Stops this service through its class reference.
 */
public static String  _service_stop() throws Exception{
anywheresoftware.b4a.keywords.Common.StopService(processBA,starter.getObject());
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
/**
 * Writes a default only for a key that is missing, so values the user already set are kept.
 */
public static String  _initpreferencedefaults() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("cbxAlarm"))) { 
_prefs.SetBoolean("cbxAlarm",anywheresoftware.b4a.keywords.Common.True);};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("lstBeepCount"))) { 
_prefs.SetString("lstBeepCount",BA.NumberToString((int) (10)));};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("lstCountdownCount"))) { 
_prefs.SetString("lstCountdownCount",BA.NumberToString((int) (10)));};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("cbxAlarmStopwatch"))) { 
_prefs.SetBoolean("cbxAlarmStopwatch",anywheresoftware.b4a.keywords.Common.False);};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("cbxStartOption"))) { 
_prefs.SetBoolean("cbxStartOption",anywheresoftware.b4a.keywords.Common.True);};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("cbxNightMode"))) { 
_prefs.SetBoolean("cbxNightMode",anywheresoftware.b4a.keywords.Common.False);};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("lstTimeServer"))) { 
_prefs.SetString("lstTimeServer","Germany \u2014 de.pool.ntp.org");};
// The three list preferences are also rewritten when the preference manager reports an update,
// which rebuilds their entries with current translations and selects index 0.
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("rbtClockSynchModus")) || _prefs.NeedsUpdate()) { 
_prefs.SetList("rbtClockSynchModus",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"GPS",_language._translate("Atomtime"),_language._translate("Manuell")}),(int) (0));};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("cbxSpeechOrBeep"))) { 
_prefs.SetBoolean("cbxSpeechOrBeep",anywheresoftware.b4a.keywords.Common.False);};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("sbAlarmVolume"))) { 
_prefs.SetString("sbAlarmVolume",BA.NumberToString((int) (5)));};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("sbBrightness"))) { 
_prefs.SetString("sbBrightness",BA.NumberToString((int) (50)));};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("txtName"))) { 
_prefs.SetString("txtName","");};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("txtRace"))) { 
_prefs.SetString("txtRace","");};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("txtAbrollumfang"))) { 
_prefs.SetString("txtAbrollumfang",BA.NumberToString((int) (1800)));};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("intDistanceRegulator"))) { 
_prefs.SetString("intDistanceRegulator",BA.NumberToString((int) (5)));};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("strSpeedUnits"))) { 
_prefs.SetString("strSpeedUnits",BA.ObjectToString(_speedunits._distancenames.Get((int) (0))));};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("rbtMeasurement"))) { 
_prefs.SetString("rbtMeasurement",_language._translate("GPS"));};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("cbxExpertMode"))) { 
_prefs.SetBoolean("cbxExpertMode",anywheresoftware.b4a.keywords.Common.False);};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("txtGpsFactor"))) { 
_prefs.SetString("txtGpsFactor",BA.NumberToString((int) (1000)));};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("strSecGpsToFunk"))) { 
_prefs.SetString("strSecGpsToFunk",BA.NumberToString((int) (0)));};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("beepOffset"))) { 
_prefs.SetString("beepOffset",BA.NumberToString((int) (0)));};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("BtMacAddress"))) { 
_prefs.SetString("BtMacAddress","");};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("delaytime"))) { 
_prefs.SetString("delaytime",BA.NumberToString((int) (0)));};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("cbxBeepForEachStart"))) { 
_prefs.SetBoolean("cbxBeepForEachStart",anywheresoftware.b4a.keywords.Common.False);};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("rbtOrientationModus"))) { 
_prefs.SetString("rbtOrientationModus",_language._translate("Landscape"));};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("rbtDecimalDeviationSpeed"))) { 
_prefs.SetString("rbtDecimalDeviationSpeed",BA.NumberToString((int) (0)));};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("rbtDecimalSpeed"))) { 
_prefs.SetString("rbtDecimalSpeed",BA.NumberToString((int) (0)));};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("txtSensorQuantity"))) { 
_prefs.SetString("txtSensorQuantity",BA.NumberToString((int) (1)));};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("rbtDecimalAvarageSpeed"))) { 
_prefs.SetString("rbtDecimalAvarageSpeed",BA.NumberToString((int) (2)));};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("IsDiplayRotated"))) { 
_prefs.SetBoolean("IsDiplayRotated",anywheresoftware.b4a.keywords.Common.False);};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("cbxSaveLogfile"))) { 
_prefs.SetBoolean("cbxSaveLogfile",anywheresoftware.b4a.keywords.Common.True);};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("rbtSpeechAllNumbers"))) { 
_prefs.SetString("rbtSpeechAllNumbers",_language._translate("strJa"));};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("IsPrivacyPolicyAllowed"))) { 
_prefs.SetBoolean("IsPrivacyPolicyAllowed",anywheresoftware.b4a.keywords.Common.False);};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("cbxCheckUpdate"))) { 
_prefs.SetBoolean("cbxCheckUpdate",anywheresoftware.b4a.keywords.Common.True);};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("cbxStartToFullMinute"))) { 
_prefs.SetBoolean("cbxStartToFullMinute",anywheresoftware.b4a.keywords.Common.False);};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("rbtAppModality")) || _prefs.NeedsUpdate()) { 
_prefs.SetList("rbtAppModality",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_language._translate("Normal"),_language._translate("Training")}),(int) (0));};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("rbtTrainingsmode")) || _prefs.NeedsUpdate()) { 
_prefs.SetList("rbtTrainingsmode",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_language._translate("StartTimeMeasurement"),_language._translate("StopTimeMeasurement")}),(int) (0));};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("intAppStartCounter"))) { 
_prefs.SetString("intAppStartCounter",BA.NumberToString((int) (0)));};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("IsAlreadyRated"))) { 
_prefs.SetBoolean("IsAlreadyRated",anywheresoftware.b4a.keywords.Common.False);};
if (anywheresoftware.b4a.keywords.Common.Not(_prefs.ContainsKey("IsDirDefaultExternal"))) { 
_prefs.SetBoolean("IsDirDefaultExternal",anywheresoftware.b4a.keywords.Common.False);};
return "";
}
// One pulse of the wheel sensor: the wheel circumference (txtAbrollumfang, mm) by the pulses a turn.
public static String  _setstepdistance() throws Exception{
// Example: 2000 mm with 2 sensors gives 2000 / 1000 / 2 = 1.0 m per step.
_stepdistance = BA.ObjectToNumber(_prefs.GetString("txtAbrollumfang"))/(double)1000/BA.ObjectToNumber(_prefs.GetString("txtSensorQuantity"));
return "";
}
/**
 * Credits one sensor step to every running timer when GPS measurement is off, then checks auto
 * split; the distance screen is notified in either mode while it is not paused.
 */
public static String  _setdistancetraveled() throws Exception{
boolean _atleastone = false;
int _ii = 0;
fg.MasterOfRegolarity.clstimer _t = null;
double _dist = 0;
_dist = _stepdistance;
if (anywheresoftware.b4a.keywords.Common.Not(_usegpsmeasurement)) { 
// In the reset helper's second mode the step counts down.
if (_resethelper._getmode()==_resethelper._getsecondmode()) { 
_dist = _dist*-1;};
_atleastone = anywheresoftware.b4a.keywords.Common.False;
{
final int step7 = 1;
final int limit7 = (int) (_timerlist.getSize()-1);
for (_ii = (int) (0) ; (step7 > 0 && _ii <= limit7) || (step7 < 0 && _ii >= limit7); _ii = ((int)(0 + _ii + step7)) ) {
_t = (fg.MasterOfRegolarity.clstimer) (_timerlist.Get(_ii));
if (_t.isRunning()) { 
_t.addDistance(_dist);
_atleastone = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
// The session total grows only when at least one timer took the step, while the secret distance
// below is credited regardless.
if (_atleastone) { 
_accumulateddistance = _accumulateddistance+_dist;};
main._addsecretdistance(_dist);
_checkautosplit();
 };
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._metallonage.getObject())))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._metallonage.getObject()),"DistanceTraveled");};
return "";
}
// With auto split, the running timer that reaches the sector's length splits to the next one now.
public static String  _checkautosplit() throws Exception{
fg.MasterOfRegolarity.clstimer _t = null;
if (_autosplitselected) {
// Checks only the timer at _currenttimerindex. Example: a 2000 m sector and a timer at 2001.8 m
// trigger the split.
_t = (fg.MasterOfRegolarity.clstimer) (_timerlist.Get(_currenttimerindex));
if (_t.isRunning() && _t._getdistance()>=_tracklength) {
// The split moment is taken now, on the GPS-aligned clock, so the next timer starts exactly when
// the sector ended.
_pendingstarttime = DateTime.getNow()-_gpstimeoffset;
_splittonexttimer(_t);
 };
 };
return "";
}
/**
 * Stops the given timer, then starts its successor at _pendingstarttime if it is armed, belongs to
 * the current race and is not running, and scrolls the list to it.
 */
public static String  _splittonexttimer(fg.MasterOfRegolarity.clstimer _currenttimer) throws Exception{
fg.MasterOfRegolarity.clstimer _nexttimer = null;
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._main.getObject()),"StopCrono",(Object)(_currenttimer));
if (_currenttimer.getIndex()<_timerlist.getSize()-1) { 
_nexttimer = (fg.MasterOfRegolarity.clstimer) (_timerlist.Get(_currenttimer.getIndex()+1));
if (_nexttimer.isArmed() && _currentracenumber==_nexttimer._racedata.RaceNumber && anywheresoftware.b4a.keywords.Common.Not(_nexttimer.isRunning())) { 
// The start time is set before the button is checked, so the next timer starts at the split moment
// and not when the button reacts.
_nexttimer.setStartTime(_pendingstarttime);
_nexttimer._tbtn.setChecked(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._main.getObject()),"ScrollToItem",(Object)(_nexttimer.getIndex()));
 };
 };
return "";
}
public static String  _start_beep200() throws Exception{
_beep200.Beep();
return "";
}
public static String  _start_beep500() throws Exception{
_beep500.Beep();
return "";
}
/**
 * Plays a countdown number. Example: own start number 15 becomes 10, so with _speechmode false
 * only 10 is spoken and every other number beeps.
 */
public static String  _start_speech(int _number,int _ownstartnumber) throws Exception{
int _ownstart = 0;
_ownstart = (int) (anywheresoftware.b4a.keywords.Common.Min(10,_ownstartnumber));
if (_speechmode) {
if (_number<=10) {
// TTS is used when ready, otherwise the player for that number, which requires the number to be
// between 0 and 10.
if (_ttsready) {
_tts.Speak(BA.NumberToString(_number),anywheresoftware.b4a.keywords.Common.True);
 }else {
_mediaplayers[_number].Play();
 };
 }else {
_start_beep200();
 };
 }else {
if (_number==_ownstart) {
if (_ttsready) {
_tts.Speak(BA.NumberToString(_number),anywheresoftware.b4a.keywords.Common.True);
 }else {
_mediaplayers[_number].Play();
 };
 }else {
_start_beep200();
 };
 };
return "";
}
/**
 * Announces a minute count: TTS speaks entry number-1 of the ";"-separated translation, so 1 picks
 * the first entry; otherwise an asset named by language prefix and number is played.
 */
public static String  _start_speechminute(int _number) throws Exception{
anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
String _sl = "";
String[] _parts = null;
if (_ttsready) {
_parts = Regex.Split(";",_language._translate("strMinutes"));
_tts.Speak(_parts[(int) (_number-1)],anywheresoftware.b4a.keywords.Common.True);
 }else {
// the player of the last minute announcement is released before a new one is loaded
_minuteplayer.Release();
_mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_mp.Initialize();
_sl = _language._getselectedcolumn().substring((int) (0),(int) (3));
_mp.Load(File.getDirAssets(),_sl+BA.NumberToString(_number)+"");
_mp.Play();
_minuteplayer = _mp;
 };
return "";
}
/**
 * Starts a timer that is not yet running and records the race timing; SetTraningsTime on the main
 * screen is called in every case.
 */
public static String  _startcronothread(fg.MasterOfRegolarity.clstimer _t) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_t.isRunning())) { 
// The race start is taken from the pending time only before the first sector and without auto
// split, so a split keeps the earlier race start.
if (anywheresoftware.b4a.keywords.Common.Not(_firstsectordone) && anywheresoftware.b4a.keywords.Common.Not(_autospliton)) { 
_racestarttime = _pendingstarttime;
 };
_segmentstarttime = _racestarttime;
// A first start time of 0 marks the first start of the session, which also resets the distance
// totals.
if (_firststarttime==0) { 
_firststarttime = _racestarttime;
_accumulateddistance = 0.0;
_sectordistance = 0.0;
 };
_lastfixtime = DateTime.getNow();
// With auto split the previous sector speed carries over; otherwise it restarts at 0 and an
// optional beep marks the start.
if (_autospliton) {
_lastsectorspeed = _sectorspeed;
 }else {
_lastsectorspeed = 0.0;
if (_prefs.GetBoolean("cbxBeepForEachStart")) {
_start_beep200();
 };
 };
_t.Start();
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._main.getObject()),"AddTimerToRunList",(Object)(_t));
 };
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"SetTraningsTime");
return "";
}
/**
 * Starts GPS updates and the loop only when GPS is off, so repeated calls do nothing.
 */
public static String  _startgpsandtimer() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_gps_on)) { 
_gps.Start(processBA,_gpsmintime,(float) (_gpsmindistance));
_gps_on = anywheresoftware.b4a.keywords.Common.True;
_ctimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * On start, loads the race context from the timer, resets the distance direction, arms the next
 * timer and either waits for auto start or starts at once; on stop it hands the timer to
 * StopCrono.
 */
public static String  _startorstoprace(fg.MasterOfRegolarity.clstimer _t,boolean _isstart) throws Exception{
if (_isstart) {
_currentracenumber = _t._racedata.RaceNumber;
// The race's speed and sector length are copied; km becomes metres for _checkautosplit.
_speedaccumulator = _t._racedata.kmh;
_tracklength = _t._racedata.km*1000.0;
_resethelper._setmode(_resethelper._getinitialmode());
// False arms the next timer without checking its button.
_advancetonexttimer(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._main.getObject()),"ResetButton",(Object)(anywheresoftware.b4a.keywords.Common.True));
_alarmstopwatch = _prefs.GetBoolean("cbxAlarmStopwatch");
_firstsectordone = anywheresoftware.b4a.keywords.Common.False;
// Auto split is active only when the race's Autosplit code equals _splittrigger (4).
if (_t._racedata.Autosplit==_splittrigger) {
_autosplitselected = anywheresoftware.b4a.keywords.Common.True;
 }else {
_autosplitselected = anywheresoftware.b4a.keywords.Common.False;
 };
// A first sector whose Autostart code equals _retriggermode (2) waits for the auto start on the
// main screen instead of starting now.
if ((_t._racedata.Autostart==_retriggermode && _t._racedata.IsFirstSektor) || (_t._racedata.Autostart==_retriggermode && _t._racedata.IsFirstSektor && _prefs.GetBoolean("cbxStartToFullMinute"))) {
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._main.getObject()),"WaitingForAutoStart",(Object)(_t));
 }else {
_startcronothread(_t);
 };
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._main.getObject()),"StopCrono",(Object)(_t));
 };
return "";
}
/**
 * Stops GPS and the loop only when GPS is on.
 */
public static String  _stopgpsandtimer() throws Exception{
if (_gps_on) {
_gps.Stop();
_gps_on = anywheresoftware.b4a.keywords.Common.False;
_ctimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * TTS counts as ready only if the engine started and accepted the language given by the first two
 * characters of the selected column.
 */
public static String  _tts1_ready(boolean _success) throws Exception{
_ttsready = anywheresoftware.b4a.keywords.Common.False;
if (_success) {
_ttsready = _tts.SetLanguage(_language._getselectedcolumn().substring((int) (0),(int) (2)),"");
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("","Error initializing TTS engine.",0);
 };
return "";
}
/**
 * One track point; Initialize marks it initialized and zeroes the position and speed.
 */
public static class _mylocation{
public boolean IsInitialized;
public double Latitude;
public double Longitude;
public double speed;
public void Initialize() {
IsInitialized = true;
Latitude = 0;
Longitude = 0;
speed = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
