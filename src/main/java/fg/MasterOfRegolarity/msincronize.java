/*
 * Shows the app's clock, which is the device time minus starter._gpstimeoffset, and lets the user
 * shift it in steps of 10, 100 or 1000 ms before taking the shift into the offset. The lifecycle
 * methods set up one process-wide BA and wait in WaitForLayout until the root layout has a size.
 * They then raise activity_create and activity_resume, which reach the static underscore subs.
 * _activity_create loads the layout and starts a 100 ms timer whose tick redraws the label. Every
 * button goes through _move, which adds to the static _moved and redraws. OK folds _moved into the
 * offset, and OK, cancel and the toolbar's navigation all stop the timer and finish the screen.
 */
package fg.MasterOfRegolarity;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * The clock synchronisation screen: the app's clock (the device's time corrected by the offset
 * that the starter keeps) among the buttons for stepping it.
 */
public class msincronize extends Activity {
    /**
     * The instance in front. It is set in onCreate and onResume and cleared in onPause, and every
     * posted callback checks it so that a replaced or paused instance does nothing.
     */
    public static msincronize mostCurrent;
    public static BA processBA;
    static boolean afterFirstLayout;
    static boolean isFirst = true;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    public Common __c = null;
    public clstoolbar _toolbar1 = null;
    public LabelWrapper _lbltime = null;
    /**
     * Static, like _moved, so both outlive one instance; _activity_create initialises the timer
     * again and sets _moved back to 0 each time the screen is created.
     */
    public static anywheresoftware.b4a.objects.Timer _tmrclock = new anywheresoftware.b4a.objects.Timer();
    public static long _moved = 0L;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        // processBA is made once per process and kept by later instances; loadHtSubs reads this
        // class's methods so that events can be raised by name.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "fg.MasterOfRegolarity", "fg.MasterOfRegolarity.msincronize");
            processBA.loadHtSubs(getClass());
        }
        // Events stay paused until afterFirstLayout has built activityBA.
        processBA.setActivityPaused(true);
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // A call for an instance that another has replaced while the layout poll ran is dropped.
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "fg.MasterOfRegolarity", "fg.MasterOfRegolarity.msincronize");
            processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<>(activityBA);
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            main.initializeProcessGlobals();
            BA.LogInfo("** Activity (msincronize) Create, isFirst = " + isFirst + " **");
            // isFirst is true only for the first create in the process.
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            isFirst = false;
            // The create event may have finished or replaced this instance, so resume is raised
            // only if it is still in front.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (msincronize) Resume **");
                processBA.raiseEvent(null, "activity_resume");
            }
        }
    }

    public static Class<?> getObject() {
        return msincronize.class;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (_activity != null && this == mostCurrent) {
            BA.LogInfo("** Activity (msincronize) Pause, UserClosed = " + isFinishing() + " **");
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        // activityBA is still null on the first resume, whose resume event afterFirstLayout
        // raises. Later resumes post it and check mostCurrent again, because the instance may be
        // paused before the post runs.
        if (activityBA != null) {
            BA.handler.post(() -> {
                if (mostCurrent == this) {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Activity (msincronize) Resume **");
                    processBA.raiseEvent(_activity, "activity_resume");
                }
            });
        }
    }

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("frmSincronize",mostCurrent.activityBA);
mostCurrent._toolbar1._settitle(starter._language._translate("ClockSync"));
mostCurrent._lbltime.setText(BA.ObjectToCharSequence(DateTime.Time(DateTime.getNow()-starter._gpstimeoffset)));
// Every new screen starts with no shift.
_moved = 0L;
_tmrclock.Initialize(processBA,"tmrClock",(long) (100));
_tmrclock.setEnabled(Common.True);
return "";
}
/**
 * The app's clock, moved by the milliseconds of the +/- buttons.
 */
public static String  _tmrclock_tick() throws Exception{
// Recomputed from the current time on each tick, so the label keeps running between presses.
mostCurrent._lbltime.setText(BA.ObjectToCharSequence(DateTime.Time(DateTime.getNow()-starter._gpstimeoffset+_moved)));
return "";
}
public static String  _move(long _ms) throws Exception{
// Redraws at once instead of waiting up to 100 ms for the next tick.
_moved = _moved+_ms;
return _tmrclock_tick();
}
public static String  _btnplus10_click() throws Exception{
return _move(10L);
}
public static String  _btnplus100_click() throws Exception{
return _move(100L);
}
public static String  _btnplus1000_click() throws Exception{
return _move(1000L);
}
public static String  _btnminus10_click() throws Exception{
return _move(-10L);
}
public static String  _btnminus100_click() throws Exception{
return _move(-100L);
}
public static String  _btnminus1000_click() throws Exception{
return _move(-1000L);
}
public static String  _btnreset_click() throws Exception{
// Moving by -_moved brings the shift to 0, e.g. 300 + (-300).
return _move(-_moved);
}
public static String  _btnok_click() throws Exception{
// Subtracting the shift keeps the shown time. With offset 2000 and _moved 300 the new offset is
// 1700, and now - 1700 equals the now - 2000 + 300 that the label showed.
starter._gpstimeoffset = starter._gpstimeoffset-_moved;
return _btncancel_click();
}
public static String  _btncancel_click() throws Exception{
// Cancel leaves the offset as it is. The timer is stopped before finishing so its tick no longer
// writes to this screen.
_tmrclock.setEnabled(Common.False);
mostCurrent._activity.Finish();
return "";
}
public static String  _toolbar1_navigationitemclick() throws Exception{
return _btncancel_click();
}

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (!msincronize.afterFirstLayout && msincronize.mostCurrent != null) {
                // Polls every 5 ms until the layout has a width, then fixes the layout params to
                // the measured size.
                if (msincronize.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    msincronize.mostCurrent.layout.getLayoutParams().height = msincronize.mostCurrent.layout.getHeight();
                    msincronize.mostCurrent.layout.getLayoutParams().width = msincronize.mostCurrent.layout.getWidth();
                    msincronize.afterFirstLayout = true;
                    msincronize.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
