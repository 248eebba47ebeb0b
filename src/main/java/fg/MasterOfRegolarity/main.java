/*
 * Runs the main race screen and the subs that the other modules call. onCreate waits for the first
 * layout; afterFirstLayout then creates the activity BA, runs every module's process globals and
 * raises globals, activity_create and activity_resume in that order. The static subs work on
 * mostCurrent's views and on starter's shared lists: _showtimers clears those lists and builds one
 * clstimer per sector, the clock and autostart ticks refresh times and countdowns, _stopcrono
 * moves a timer into starter._finishedtimers, and _writeracelog reads the timers back from there.
 * Because the subs go through mostCurrent, they need an activity that has not been paused.
 */
package fg.MasterOfRegolarity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;

import java.util.ArrayList;

/**
 * The launcher activity. It starts after the starter service and runs every module's process
 * globals once per process.
 */
public class main extends Activity implements B4AActivity {
    /**
     * The activity instance in front. onPause sets it to null, so static subs that reach it
     * between a pause and the next resume find no activity.
     */
    public static main mostCurrent;
    /**
     * One per process: the first onCreate creates it and loads its sub map, and later instances
     * reuse both.
     */
    public static BA processBA;
    /**
     * Cleared by each onCreate and set by WaitForLayout, so afterFirstLayout runs once for each
     * activity instance.
     */
    static boolean afterFirstLayout;
    /**
     * True only until the first activity_create of the process has been raised.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    public static externalstorage _externalstorage = null;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    public Common __c = null;
    public clstoolbar _toolbar1 = null;
    public PanelWrapper _pnlsecrettimer = null;
    public PanelWrapper _pnlprivacypolicy = null;
    public CompoundButtonWrapper.CheckBoxWrapper _cbxprivacypolicy = null;
    public WebViewWrapper _wbvprivacypolicy = null;
    public PanelWrapper _pnlwebview = null;
    public WebViewWrapper _webview1 = null;
    public ButtonWrapper _btnback = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "fg.MasterOfRegolarity", "fg.MasterOfRegolarity.main");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        // The activity counts as paused until afterFirstLayout marks it resumed.
        processBA.setActivityPaused(true);
        // no title and full screen, as the other screens
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // When the helper returns true, the layout wait is posted here after 5 ms; the same
        // runnable is also handed to the helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // An activity replaced before its layout finished does nothing here.
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "fg.MasterOfRegolarity", "fg.MasterOfRegolarity.main");
            // The process BA keeps this activity's BA only through a weak reference.
            processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<>(activityBA);
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            // The process globals must run before globals and activity_create, which use starter's
            // state and the modules' state.
            initializeProcessGlobals();
            processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
            BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            isFirst = false;
            // Checked again because activity_create may have run long enough for another instance
            // to take over.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // Rebuilds the options menu so that onCreateOptionsMenu sees the items
                // activity_create added.
                invalidateOptionsMenu();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // With no items added, false is returned and no menu is shown.
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem item : menuItems) {
            MenuItem menuItem = menu.add(item.title);
            // The lower-cased name makes "mnuSavedRace" raise "mnusavedrace_click", the name of
            // the static handler below.
            final String eventName = item.eventName.toLowerCase(BA.cul);
            menuItem.setOnMenuItemClickListener(mi -> {
                processBA.raiseEventFromUI(mi.getTitle(), eventName + "_click");
                return true;
            });
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.subExists("activity_keypress")) {
            Boolean consumed = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true answer from activity_keypress consumes the key; only false passes it
            // on to the default handling.
            if (consumed == null || consumed) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the current activity, and only once it has an ActivityWrapper, raises the pause.
        // UserClosed is true when the activity is finishing.
        if (_activity != null && this == mostCurrent) {
            Msgbox.dismiss(true);
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + isFinishing() + " **");
            processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        if (activityBA != null) {
            // The resume is posted and raised only if this instance is still in front when it
            // runs. On the first start, activityBA is still null, and afterFirstLayout raises the
            // resume instead.
            BA.handler.post(() -> {
                if (mostCurrent == this) {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Activity (main) Resume **");
                    processBA.raiseEvent(_activity, "activity_resume");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        processBA.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Runs the process globals of every module once per process. The starter calls it before
     * main exists.
     */
    public static void initializeProcessGlobals() {
        // The flag makes a second call, from starter or from another activity instance, do
        // nothing.
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                main._process_globals();
                starter._process_globals();
                mshowstoredresults._process_globals();
                mallg._process_globals();
                mshowsavedrace._process_globals();
                mbbl._process_globals();
                // The external storage is tied to the starter's BA when the starter exists,
                // otherwise to this activity's process BA.
                _externalstorage._initialize(starter.processBA != null ? starter.processBA : processBA, null, "");
            } catch (Exception e) {
                // Any failure is rethrown unchecked, and the flag is already set, so the globals
                // are not tried again.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Gives back the bytes of a string that the code hides, as they are: nothing is decoded.
     */
    public static String decodeString(byte[] data, int key) {
        return new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }

    public static String _process_globals() throws Exception {
        _externalstorage = new externalstorage();
        return "";
    }

    public static String _globals() throws Exception {
        // Runs for each new activity: a fresh toolbar object, and the secret timer stopped, since
        // a start time of 0 means not running.
        mostCurrent._toolbar1 = new clstoolbar();
        _secretstarttime = 0L;
        return "";
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        // The layout goes first because it sets the view fields used below, among them the toolbar
        // and the clock label.
        mostCurrent._activity.LoadLayout("frmMain", mostCurrent.activityBA);
        mostCurrent._toolbar1._settitle(BA.ObjectToString(mostCurrent.getTitle()));
        _showlizenzinfo();
        // The clock ticks every 1000 ms. It is also called once at once, so the time shows before
        // the first tick.
        _tmrclock.Initialize(processBA, "tmrClock", 1000L);
        _tmrclock.setEnabled(Common.True);
        _tmrclock_tick();
        mostCurrent._activity.AddMenuItem(starter._language._translate("SavedRace"), "mnuSavedRace");
        mostCurrent._activity.AddMenuItem(starter._language._translate("Savedlaps"), "mnuStoredResults");
        mostCurrent._activity.AddMenuItem(starter._language._translate("RaceInput"), "mnuInputTimer");
        mostCurrent._activity.AddMenuItem(starter._language._translate("SecretTimer"), "mnuSecretTimer");
        mostCurrent._activity.AddMenuItem(starter._language._translate("Calibration"), "mnuEtallonage");
        mostCurrent._activity.AddMenuItem(starter._language._translate("ClockSync"), "mnuSincronize");
        mostCurrent._activity.AddMenuItem(starter._language._translate("Settings"), "mnuPreferenceMenu");
        mostCurrent._activity.AddMenuItem(starter._language._translate("PrivacyPolicy"), "mnuPrivacyPolicy");
        // Runs last, so that the privacy panel, when needed, lies over everything else.
        _checkprivacypolicy();
        return "";
    }

    public static String _mnusavedrace_click() throws Exception {
        Common.StartActivity(processBA, mshowsavedrace.getObject());
        return "";
    }

    public static String _mnuinputtimer_click() throws Exception {
        Common.StartActivity(processBA, minputtimer.getObject());
        return "";
    }

    public static String _mnuetallonage_click() throws Exception {
        Common.StartActivity(processBA, metallonage.getObject());
        return "";
    }

    public static String _mnusincronize_click() throws Exception {
        Common.StartActivity(processBA, msincronize.getObject());
        return "";
    }

    public static String _mnupreferencemenu_click() throws Exception {
        Common.StartActivity(processBA, mpreferencemenu.getObject());
        return "";
    }

    /** Shows or hides the secret timer in place of the timer list; its layout loads the first time. */
    public static String _mnusecrettimer_click() throws Exception {
        // The layout loads only while the panel is empty, which means the first time; after that,
        // each click flips the panel's visibility.
        if (mostCurrent._pnlsecrettimer.getNumberOfViews() == 0) {
            mostCurrent._pnlsecrettimer.LoadLayout("frmSecretTimer", mostCurrent.activityBA);
        }
        mostCurrent._pnlsecrettimer.setVisible(Common.Not(mostCurrent._pnlsecrettimer.getVisible()));
        return "";
    }

    // ---- Secret timer: no sector, in no list, lap or log; the timer loop shows it and starter hands it the distance ----
    public anywheresoftware.b4a.objects.LabelWrapper _lblsecrettimer = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbldistance = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lblavaragespeed = null;
    /**
     * 0 means the secret timer is stopped. _addsecretdistance counts nothing then, and _globals
     * restores it for each new activity.
     */
    public static long _secretstarttime = 0L;
    public static double _secretdistance = 0.0;

    /** START starts the secret timer from zero, and GPS with it; STOP shows its last values and stops it. */
    public static String _tbtnstartbutton_checkedchange(boolean _checked) throws Exception {
        if (_checked) {
            // The start is taken on the app clock, the device time minus the GPS offset, as the
            // race timers do.
            _secretstarttime = anywheresoftware.b4a.keywords.DateTime.getNow() - starter._gpstimeoffset;
            _secretdistance = 0.0;
            starter._startgpsandtimer();
        } else {
            // The final values are shown before the start time is cleared, because
            // _showsecrettimer measures from it.
            _showsecrettimer();
            _secretstarttime = 0L;
        }
        return "";
    }

    public static String _showsecrettimer() throws Exception {
        // For example, a start at 100000 and an app-clock time of 190000 give 90000 ticks, or 90
        // s. With 1500 m, that shows 1.500 km and 60.00 km/h.
        long _ticks = anywheresoftware.b4a.keywords.DateTime.getNow() - starter._gpstimeoffset - _secretstarttime;
        mostCurrent._lblsecrettimer.setText(BA.ObjectToCharSequence(mbbl._getconverttickto_hhmmsszs(mostCurrent.activityBA, _ticks)));
        mostCurrent._lbldistance.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_secretdistance / 1000.0, 1, 3, 3, false)));
        mostCurrent._lblavaragespeed.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_secretdistance / (_ticks / 1000.0) * 3.6, 1, 2, 2, false)));
        return "";
    }

    /** A GPS movement or wheel step, as the running race timers get it. */
    public static String _addsecretdistance(double _dist) throws Exception {
        // Distance only counts while the secret timer runs, that is, while its start time is above
        // 0.
        if (_secretstarttime > 0) {
            _secretdistance = _secretdistance + _dist;
        }
        return "";
    }

    public static String _lblresetdistance_click() throws Exception {
        // Only the distance restarts; the start time and the time shown keep running.
        _secretdistance = 0.0;
        mostCurrent._lbldistance.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_secretdistance / 1000.0, 1, 3, 3, false)));
        return "";
    }

    /** The privacy policy as a page over the screen, until its back button is pressed. */
    public static String _mnuprivacypolicy_click() throws Exception {
        // A page whose panel already has a parent is on screen, so nothing is loaded twice. Once
        // _btnback_click has removed the page, the next click loads it again.
        if (mostCurrent._pnlwebview != null && mostCurrent._pnlwebview.getObject().getParent() != null) {
            return "";
        }
        // The frmWebView layout sets _pnlwebview, _webview1 and _btnback, which the next lines
        // fill.
        mostCurrent._activity.LoadLayout("frmWebView", mostCurrent.activityBA);
        mostCurrent._webview1.LoadHtml(starter._language._translate("PrivacyPolicyText"));
        mostCurrent._btnback.setText(BA.ObjectToCharSequence(starter._language._translate("strBack")));
        return "";
    }

    public static String _btnback_click() throws Exception {
        mostCurrent._pnlwebview.RemoveView();
        return "";
    }

    /** Until the privacy policy is accepted, it covers the screen with the box that accepts it. */
    public static String _checkprivacypolicy() throws Exception {
        // The policy is shown only while the stored flag is not true.
        if (Common.Not(starter._prefs.GetBoolean("IsPrivacyPolicyAllowed"))) {
            mostCurrent._activity.LoadLayout("frmPrivacyPolicy", mostCurrent.activityBA);
            mostCurrent._wbvprivacypolicy.LoadHtml(starter._language._translate("PrivacyPolicyText"));
            mostCurrent._cbxprivacypolicy.setText(BA.ObjectToCharSequence(starter._language._translate("PrivacyPolicyAccept")));
        }
        return "";
    }

    public static String _cbxprivacypolicy_checkedchange(boolean _checked) throws Exception {
        // Only checking the box counts: the acceptance is stored and the panel is hidden.
        // Unchecking does nothing.
        if (_checked) {
            starter._prefs.SetBoolean("IsPrivacyPolicyAllowed", Common.True);
            mostCurrent._pnlprivacypolicy.setVisible(Common.False);
        }
        return "";
    }

    public static String _mnustoredresults_click() throws Exception {
        Common.StartActivity(processBA, mshowstoredresults.getObject());
        return "";
    }

    // ---- Race timing: the timers of the selected race, their start and stop, GPS status, countdown, race log ----
    public anywheresoftware.b4a.objects.ScrollViewWrapper _scvtimer = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _imggpsstatus = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lblspeedstatus = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lblstatusleiste = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btnreset = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnlautostart = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbltime = null;
    public static anywheresoftware.b4a.objects.Timer _tmrautostart = new anywheresoftware.b4a.objects.Timer();
    public static clstimer _autostarttimer = null;
    /**
     * The app-clock time at which the waiting timer starts; _waitingforautostart sets it.
     */
    public static long _autostarttime = 0L;
    /**
     * The seconds last announced while waiting. Starting at 0 makes the first tick announce.
     */
    public static int _autostartseconds = 0;
    /**
     * The start time of a Training session: 0 until the first start in that modality, and reset by
     * _showtimers.
     */
    public static long _trainingstime = 0L;

    public static String _activity_resume() throws Exception {
        // the orientation and brightness (in %) of the settings, at the start and after the settings screen
        mbbl.applyScreenOrientation(mostCurrent.activityBA);
        mbbl.setScreenBrightness(mostCurrent.activityBA, (float) (BA.ObjectToNumber(starter._prefs.GetString("sbBrightness")) / 100.0));
        ((android.widget.TextView) mostCurrent._b4xplusminus1.GetView(0)).setText(starter._prefs.GetString("intDistanceRegulator") + " m");
        // The flag is taken only once, so the timers are rebuilt only after a new race was
        // selected, not on every return to the screen.
        if (starter._raceselected) {
            starter._raceselected = Common.False;
            _showtimers();
        }
        return "";
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        // GPS and the timer loop stop only when the user closes the screen. Other pauses, such as
        // opening another screen, leave them running.
        if (_userclosed) {
            starter._stopgpsandtimer();
        }
        return "";
    }

    /** One clstimer a sector of the selected race, in order, in scvTimer; then GPS runs. */
    public static String _showtimers() throws Exception {
        anywheresoftware.b4a.objects.PanelWrapper _pnl = mostCurrent._scvtimer.getPanel();
        // Each timer gets a third of the visible height. For example, 900 px gives rows of 300, so
        // five sectors sit at 0, 300, … 1200 in a panel 1500 px high.
        int _height = (int) (mostCurrent._scvtimer.getHeight() / 3.0);
        clstimer _t = null;
        mbbl._raceproperty _race = null;
        _pnl.RemoveAllViews();
        // All run state of a former race is cleared first, so the lists hold only the new race's
        // timers.
        starter._timerlist.Clear();
        starter._timerrunlist.Clear();
        starter._finishedtimers.Clear();
        starter._locationlist.Clear();
        starter._currenttimerindex = 0;
        starter._firststarttime = 0L;
        _trainingstime = 0L;
        for (int _i = 0; _i <= starter._racelist.getSize() - 1; _i++) {
            _race = (mbbl._raceproperty) starter._racelist.Get(_i);
            _t = new clstimer();
            _t._initialize(mostCurrent.activityBA, _race, _i);
            _t._loadpanel(_pnl, _i * _height, mostCurrent._scvtimer.getWidth(), _height);
            starter._timerlist.Add((Object) (_t));
            // Every sector writes the total metres of its whole race under its race number.
            // Sectors of the same race give the same value, so the last write is the same as the
            // first.
            starter._remainingbyrace.Put((Object) (_race.RaceNumber), (Object) (mbbl.sumKmForRace(mostCurrent.activityBA, starter._racelist, _race.RaceNumber) * 1000.0));
            starter._travelledbyrace.Put((Object) (_race.RaceNumber), (Object) (0.0));
        }
        _pnl.setHeight(starter._racelist.getSize() * _height);
        _showgpsstatus(0);
        // Without GPS measurement, the USB wheel sensor is set up before the timer loop starts.
        if (Common.Not(starter._usegpsmeasurement)) {
            starter._initfelusb(Common.True);
        }
        starter._startgpsandtimer();
        return "";
    }

    public static String _imgbluetoothbutton_click() throws Exception {
        starter._initbluetooth();
        return "";
    }

    public static String _addtimertorunlist(clstimer _t) throws Exception {
        starter._timerrunlist.Add((Object) (_t));
        // The timer that last entered the run list becomes the current index.
        starter._currenttimerindex = _t.getIndex();
        return "";
    }

    public static String _scrolltoitem(int _index) throws Exception {
        // Scrolls the timer list so that the row of the timer at that position comes to the top.
        mostCurrent._scvtimer.setScrollPosition(((clstimer) starter._timerlist.Get(_index))._pnltimer.getTop());
        return "";
    }

    public static String _resetbutton(boolean _enabled) throws Exception {
        mostCurrent._btnreset.setText(BA.ObjectToCharSequence(starter._resethelper._getcurrentbutton()));
        mostCurrent._btnreset.setEnabled(_enabled);
        return "";
    }

    /** In the Training modality the first start of the timers is the training's start time. */
    public static String _settraningstime() throws Exception {
        // The modality is stored as translated text, so it is compared with the translation of
        // "Training". The time is set only while it is 0, so it keeps the first start.
        if (starter._prefs.GetString("rbtAppModality").equals(starter._language._translate("Training")) && _trainingstime == 0) {
            _trainingstime = anywheresoftware.b4a.keywords.DateTime.getNow() - starter._gpstimeoffset;
        }
        return "";
    }

    public static String _showgpsstatus(int _count) throws Exception {
        // 0 satellites show the GPS-off icon, counts up to 6 the half icon, and 7 or more the full
        // icon. A negative count also falls into the half branch.
        if (_count == 0) {
            mostCurrent._imggpsstatus.setBitmap(starter._stat_sys_gps_off.getObject());
        } else if (_count < 7) {
            mostCurrent._imggpsstatus.setBitmap(starter._stat_sys_gps_on_50.getObject());
        } else {
            mostCurrent._imggpsstatus.setBitmap(starter._stat_sys_gps_on_100.getObject());
        }
        return "";
    }

    public static String _showsatellitspeed(String _speed) throws Exception {
        mostCurrent._lblspeedstatus.setText(BA.ObjectToCharSequence(_speed));
        return "";
    }

    /** A second of a timer's countdown: the minutes, the last seconds spoken or beeped, a long beep at the start. */
    public static String _showcountdown(int _seconds) throws Exception {
        starter._speechmode = starter._prefs.GetBoolean("cbxSpeechOrBeep");
        // For example, with a countdown count of 10 and five entries in strMinutes: 0 gives the
        // long beep, 7 is spoken or beeped, 180 says three minutes, and 360 says nothing, since
        // six minutes exceed the five entries.
        if (_seconds == 0) {
            starter._start_beep500();
        } else if (_seconds <= (int) (BA.ObjectToNumber(starter._prefs.GetString("lstCountdownCount")))) {
            starter._start_speech(_seconds, (int) (BA.ObjectToNumber(starter._prefs.GetString("lstBeepCount"))));
        } else if (_seconds % 60 == 0 && _seconds / 60 <= anywheresoftware.b4a.keywords.Regex.Split(";", starter._language._translate("strMinutes")).length) {
            starter._start_speechminute(_seconds / 60);
        }
        return "";
    }

    /** A retriggered first sector starts at its start time, or else at the next full minute. */
    public static String _waitingforautostart(clstimer _t) throws Exception {
        long _now = anywheresoftware.b4a.keywords.DateTime.getNow() - starter._gpstimeoffset;
        _autostarttimer = _t;
        // The next full minute is worked out on the app clock. For example, 12:34:20.500 leaves
        // 20500 ms past the minute, which gives 12:35:00.000. A time exactly on a minute still
        // waits the whole next minute.
        _autostarttime = _t._starttime > _now ? _t._starttime : _now - _now % 60000L + 60000L;
        starter._autostartwaiting = Common.True;
        _autostartseconds = 0;
        mostCurrent._pnlautostart.setVisible(Common.True);
        // Ticks every 100 ms, so the seconds and the start come at most a tenth of a second late.
        _tmrautostart.Initialize(processBA, "tmrAutostart", 100L);
        _tmrautostart.setEnabled(Common.True);
        return "";
    }

    public static String _tmrautostart_tick() throws Exception {
        long _left = _autostarttime - (anywheresoftware.b4a.keywords.DateTime.getNow() - starter._gpstimeoffset);
        if (_left > 0) {
            mostCurrent._lbltime.setText(BA.ObjectToCharSequence(mbbl._getconverttickto_hhmmss(mostCurrent.activityBA, _left)));
            // The seconds left are rounded up, so 2300 ms announces 3. Each value is announced
            // once, when it first appears.
            if (Math.ceil(_left / 1000.0) != _autostartseconds) {
                _autostartseconds = (int) Math.ceil(_left / 1000.0);
                _showcountdown(_autostartseconds);
            }
        } else {
            _showcountdown(0);
            _endautostartwait();
            // The timer gets the planned start time itself, not the moment of the tick, so that
            // delay does not count.
            _autostarttimer.setStartTime(_autostarttime);
            starter._pendingstarttime = _autostarttime;
            starter._startcronothread(_autostarttimer);
        }
        return "";
    }

    public static String _btncancel_click() throws Exception {
        _endautostartwait();
        // Unchecking the toggle sets the waiting timer's toggle back to off.
        _autostarttimer._tbtn.setChecked(Common.False);
        return "";
    }

    public static String _endautostartwait() throws Exception {
        // Shared by both endings: the start reached and the cancel button.
        _tmrautostart.setEnabled(Common.False);
        mostCurrent._pnlautostart.setVisible(Common.False);
        starter._autostartwaiting = Common.False;
        return "";
    }

    // ---- main's own controls ----
    public anywheresoftware.b4a.objects.LabelWrapper _dclock = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbltotaldistance = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbltotalavaragespeed = null;
    public anywheresoftware.b4a.objects.PanelWrapper _b4xplusminus1 = null;
    public static anywheresoftware.b4a.objects.Timer _tmrclock = new anywheresoftware.b4a.objects.Timer();

    /** Each second: the app's time, the total distance and its average speed since the first start. */
    public static String _tmrclock_tick() throws Exception {
        // The app clock, the device time minus the GPS offset, as all race times use it.
        long _now = anywheresoftware.b4a.keywords.DateTime.getNow() - starter._gpstimeoffset;
        mostCurrent._dclock.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.DateTime.Time(_now)));
        mostCurrent._lbltotaldistance.setText(BA.ObjectToCharSequence(Common.NumberFormat2(starter._accumulateddistance / 1000.0, 1, 3, 3, false)));
        // The speed is shown only when time has passed since the first start. The distance in
        // metres over seconds, times 3.6, gives km/h.
        if (_now > starter._firststarttime) {
            mostCurrent._lbltotalavaragespeed.setText(BA.ObjectToCharSequence(Common.NumberFormat2(starter._accumulateddistance / ((_now - starter._firststarttime) / 1000.0) * 3.6, 1, 2, 2, false)));
        }
        return "";
    }

    public static String _btnstopall_click() throws Exception {
        for (int _i = 0; _i <= starter._timerlist.getSize() - 1; _i++) {
            // _stopcrono skips timers that are not running, so only running ones are stopped and
            // logged.
            _stopcrono((clstimer) starter._timerlist.Get(_i));
        }
        return "";
    }

    public static String _btnstopall2_click() throws Exception {
        return _btnstopall_click();
    }

    /** The reset helper's next mode (initial 0, first 1, second 2, initial) and its label. */
    public static String _btnreset_click() throws Exception {
        // The mode steps from 2 back to 0 through the remainder of 3.
        starter._resethelper._setmode((starter._resethelper._getmode() + 1) % 3);
        mostCurrent._btnreset.setText(BA.ObjectToCharSequence(starter._resethelper._getcurrentbutton()));
        return "";
    }

    public static String _btnreset2_click() throws Exception {
        return _btnreset_click();
    }

    public static String _btnminusmeter_click() throws Exception {
        return _adddistanceregulator(-1);
    }

    public static String _btnplusmeter_click() throws Exception {
        return _adddistanceregulator(1);
    }

    /** Adds the regulator's metres times the sign to each running timer's distance. */
    public static String _adddistanceregulator(int _sign) throws Exception {
        // For example, a regulator of "10" and a sign of -1 take 10 m off every running timer;
        // stopped timers keep their distance.
        double _meters = _sign * BA.ObjectToNumber(starter._prefs.GetString("intDistanceRegulator"));
        for (int _i = 0; _i <= starter._timerlist.getSize() - 1; _i++) {
            clstimer _t = (clstimer) starter._timerlist.Get(_i);
            if (_t.isRunning()) {
                _t.addDistance(_meters);
            }
        }
        return "";
    }

    /** Stops and finishes the timer, logs and shows its lap; the race's last timer writes the race log. */
    public static String _stopcrono(clstimer _t) throws Exception {
        // A timer that is not running is left alone, so a second stop does not log the lap twice.
        if (Common.Not(_t.isRunning())) {
            return "";
        }
        // The final elapsed time is set before Stop, on starter's elapsed base plus the app clock.
        _t.updateElapsed(starter._elapsedbase + anywheresoftware.b4a.keywords.DateTime.getNow() - starter._gpstimeoffset);
        _t.Stop();
        _t._tbtn.setChecked(Common.False);
        // The toggle is unchecked and disabled, so a finished sector cannot be started again.
        _t._tbtn.setEnabled(Common.False);
        if (starter._timerrunlist.IndexOf(_t) > -1) {
            starter._timerrunlist.RemoveAt(starter._timerrunlist.IndexOf(_t));
        }
        starter._finishedtimers.Add((Object) (_t));
        // The logged entry fills _t._logtimer, which the status line reads next.
        mbbl.logTimerEntry(mostCurrent.activityBA, _t);
        mostCurrent._lblstatusleiste.setText(BA.ObjectToCharSequence(_t._logtimer.StopUhr + "   " + _t._logtimer.Distance + " km   " + _t._logtimer.AvarageSpeed + " km/h"));
        // The race ends at the last timer in the list or where the next timer has another race
        // number. For example, with race numbers [1, 1, 2], stopping index 1 logs race 1 and
        // stopping index 2 logs race 2. The log is written only when the setting allows it.
        if ((_t.getIndex() == starter._timerlist.getSize() - 1 || ((clstimer) starter._timerlist.Get(_t.getIndex() + 1))._racedata.RaceNumber != _t._racedata.RaceNumber) && starter._prefs.GetBoolean("cbxSaveLogfile")) {
            _writeracelog(_t._racedata.RaceNumber);
        }
        return "";
    }

    /**
     * Writes the race's log under starter._logdir: a Training log of ";" lines in the Training
     * modality, else the _logfiles object of the stored-results screen (12 header lines, then one
     * line a lap; gmap is the race's track).
     */
    public static String _writeracelog(int _racenumber) throws Exception {
        long _now = anywheresoftware.b4a.keywords.DateTime.getNow();
        // The slashes of the date and the colons of the time become dashes in the file name.
        String _name = starter._importbasename + "-" + BA.NumberToString(_racenumber) + " " + anywheresoftware.b4a.keywords.DateTime.Date(_now).replace("/", "-") + " " + anywheresoftware.b4a.keywords.DateTime.Time(_now).replace(":", "-");
        anywheresoftware.b4a.objects.collections.List _laps = new anywheresoftware.b4a.objects.collections.List();
        anywheresoftware.b4a.objects.collections.List _lines = new anywheresoftware.b4a.objects.collections.List();
        clstimer _t = null;
        double _km = 0.0;
        long _ticks = 0L;
        _laps.Initialize();
        _lines.Initialize();
        // The laps are the finished timers of this race, in the order they finished, with their
        // distances and times summed.
        for (int _i = 0; _i <= starter._finishedtimers.getSize() - 1; _i++) {
            _t = (clstimer) starter._finishedtimers.Get(_i);
            if (_t._racedata.RaceNumber == _racenumber) {
                _laps.Add((Object) (_t));
                _km = _km + _t._getdistance() / 1000.0;
                _ticks = _ticks + _t._getelapsedticks();
            }
        }
        // Called from _stopcrono right after the stopped timer was added to the finished list, so
        // at least one lap exists.
        _t = (clstimer) _laps.Get(0);
        anywheresoftware.b4a.objects.streams.File.MakeDir(starter._basedir, "logs");
        if (starter._prefs.GetString("rbtAppModality").equals(starter._language._translate("Training"))) {
            _lines.Add((Object) (_t._racedata.RaceName + ";" + anywheresoftware.b4a.keywords.DateTime.Time(_trainingstime) + ";" + starter._prefs.GetString("rbtTrainingsmode")));
            _lines.Add((Object) ("N.;Sector;km;km/h;Target;Time;Difference"));
            for (int _i = 0; _i <= _laps.getSize() - 1; _i++) {
                _t = (clstimer) _laps.Get(_i);
                // The last column is the elapsed time minus the target, negative when the sector
                // was faster than its target.
                _lines.Add((Object) (BA.NumberToString(_t.getIndex() + 1) + ";" + _t._racedata.RaceName + ";" + Common.NumberFormat2(_t._racedata.km, 1, 3, 3, false) + ";" + Common.NumberFormat2(_t._racedata.kmh, 1, 2, 0, false) + ";" + mbbl._getconverttickto_hhmmsszs(mostCurrent.activityBA, _t._racedata.Timefield) + ";" + mbbl._getconverttickto_hhmmsszs(mostCurrent.activityBA, _t._getelapsedticks()) + ";" + mbbl._getconverttickto_hhmmsszs(mostCurrent.activityBA, _t._getelapsedticks() - _t._racedata.Timefield)));
            }
            anywheresoftware.b4a.objects.streams.File.WriteList(starter._logdir, "Training " + _name + ".log", _lines);
        } else {
            mshowstoredresults._logfiles _lf = new mshowstoredresults._logfiles();
            _lf.Initialize();
            _lf.csv = _lines;
            _lf.gmap = starter._locationlist;
            // Twelve header lines, from the name to the column titles, come before the laps.
            _lines.Add((Object) ("Name," + starter._prefs.GetString("txtName")));
            _lines.Add((Object) ("Race," + starter._prefs.GetString("txtRace")));
            _lines.Add((Object) ("Date," + anywheresoftware.b4a.keywords.DateTime.Date(_now)));
            _lines.Add((Object) ("Start," + anywheresoftware.b4a.keywords.DateTime.Time(_t._starttime)));
            _lines.Add((Object) (_t._racedata.RaceName + "," + BA.NumberToString(_racenumber)));
            _lines.Add((Object) ("Sectors," + BA.NumberToString(_laps.getSize())));
            _lines.Add((Object) ("km," + Common.NumberFormat2(mbbl.sumKmForRace(mostCurrent.activityBA, starter._racelist, _racenumber), 1, 3, 3, false)));
            _lines.Add((Object) ("Distance," + Common.NumberFormat2(_km, 1, 3, 3, false)));
            _lines.Add((Object) ("Time," + mbbl._getconverttickto_hhmmsszs(mostCurrent.activityBA, _ticks)));
            _lines.Add((Object) ("Measurement," + starter._prefs.GetString("rbtMeasurement")));
            _lines.Add((Object) ("Units," + starter._prefs.GetString("strSpeedUnits")));
            _lines.Add((Object) ("N.,Time,Km,Speed"));
            for (int _i = 0; _i <= _laps.getSize() - 1; _i++) {
                _t = (clstimer) _laps.Get(_i);
                // The lap number is the stored Info plus one, so the first lap shows 1.
                _lines.Add((Object) (BA.NumberToString(_t._logtimer.Info + 1) + "," + _t._logtimer.StopUhr + "," + _t._logtimer.Distance + "," + _t._logtimer.AvarageSpeed));
            }
            anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
            // The log is opened for writing and the whole object is stored at the current
            // position.
            _rf.Initialize2(starter._logdir, _name + ".log", Common.False, Common.True);
            _rf.WriteB4XObject((Object) (_lf), _rf.CurrentPosition);
            _rf.Close();
        }
        // The track is cleared after each race log, so the next race starts with an empty one.
        starter._locationlist.Clear();
        return "";
    }


    // ---- licence and new version: clsinappbilling and clschecknewversion call these subs by name ----
    public static String _showlizenzinfo() throws Exception {
        // A licensed app shows its expiry date under the title, an unlicensed one the lite-version
        // text.
        if (starter._billing._licensed) {
            mostCurrent._toolbar1._setsubtitle(starter._language._translate("strLicensedUntil") + " " + starter._billing._expirydate);
        } else {
            mostCurrent._toolbar1._setsubtitle(starter._language._translate("strLiteVersion"));
        }
        return "";
    }

    public static void _showliteversioninfo() throws Exception {
        // The resumable sub has no parent, since everything it uses is static.
        ResumableSub_ShowLiteVersionInfo rsub = new ResumableSub_ShowLiteVersionInfo(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_ShowLiteVersionInfo extends BA.ResumableSub {
        public ResumableSub_ShowLiteVersionInfo(fg.MasterOfRegolarity.main parent) {
            this.parent = parent;
        }
        fg.MasterOfRegolarity.main parent;
        Object _sf = null;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                // State 0 shows the question and waits; state 3 takes the answer; state 1 acts on
                // it and ends with -1.
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _sf = Common.Msgbox2Async(BA.ObjectToCharSequence(starter._language._translate("strLiteVersionInfo")), BA.ObjectToCharSequence(starter._language._translate("strLiteVersion")), starter._language._translate("strLicences"), "", starter._language._translate("strNein"), null, mostCurrent.activityBA, true);
                        Common.WaitFor("msgbox_result", processBA, this, _sf);
                        // Set before returning, so the next resume with the dialog's result
                        // continues at state 3.
                        this.state = 3;
                        return;
                    case 3:
                        this.state = 1;
                        // The first result value is the button that was pressed.
                        _result = (Integer) result[0];
                        break;

                    case 1:
                        this.state = -1;
                        // the licences are offered with their prices from the store
                        if (_result == Common.DialogResponse.POSITIVE) {
                            starter._billing._requestproductsinformation(Common.ArrayToList(new String[]{starter._billing._product_1month, starter._billing._product_6month, starter._billing._product_1year}));
                        }
                        break;
                }
            }
        }
    }

    public static String _showmessagelizenzexpired(String _message, String _title) throws Exception {
        Common.MsgboxAsync(BA.ObjectToCharSequence(_message), BA.ObjectToCharSequence(_title), mostCurrent.activityBA);
        return "";
    }

    public static String _showbillingprogressdialog() throws Exception {
        Common.ProgressDialogShow(mostCurrent.activityBA, BA.ObjectToCharSequence(starter._language._translate("strConnectingStore")));
        return "";
    }

    public static String _hidebillingprogressdialog() throws Exception {
        Common.ProgressDialogHide();
        return "";
    }

    public static String _showinappbilling(anywheresoftware.b4a.objects.collections.Map _products) throws Exception {
        String _text = "";
        for (int _i = 0; _i < _products.getSize(); _i++) {
            // Each product becomes one line: the translated key, a colon and its value.
            _text = _text + starter._language._translate(BA.ObjectToString(_products.GetKeyAt(_i))) + ": " + BA.ObjectToString(_products.GetValueAt(_i)) + "\n";
        }
        Common.MsgboxAsync(BA.ObjectToCharSequence(_text), BA.ObjectToCharSequence(starter._language._translate("strLicences")), mostCurrent.activityBA);
        return "";
    }

    public static String _showmessagenewversion() throws Exception {
        Common.MsgboxAsync(BA.ObjectToCharSequence(starter._language._translate("strNewVersionInfo")), BA.ObjectToCharSequence(starter._language._translate("strNewVersion")), mostCurrent.activityBA);
        return "";
    }

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (!main.afterFirstLayout && main.mostCurrent != null) {
                // While the layout has no width yet, the check is posted again every 5 ms. Once it
                // has one, its size is fixed in the layout params and afterFirstLayout runs once.
                // When mostCurrent is null, for example after a pause, the polling stops.
                if (main.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    main.mostCurrent.layout.getLayoutParams().height = main.mostCurrent.layout.getHeight();
                    main.mostCurrent.layout.getLayoutParams().width = main.mostCurrent.layout.getWidth();
                    main.afterFirstLayout = true;
                    main.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
