package fg.MasterOfRegolarity;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import b4a.example3.customlistview;

/**
 * The race input screen: one item (layItemCountdown) per race of the race file that the
 * saved-races screen loaded, and the keyboard (frmKeyboard) that a value button of an item opens.
 * _fileloaded is set when the saved-races screen has loaded a race file.
 */
public class minputtimer extends Activity {
    public static minputtimer mostCurrent;
    public static BA processBA;
    static boolean afterFirstLayout;
    static boolean isFirst = true;
    public static boolean _fileloaded = false;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    public Common __c = null;
    public clstoolbar _toolbar1 = null;
    public customlistview _clvraces = null;
    public PanelWrapper _pnlkeyboard = null;
    public PanelWrapper _pnlfortime = null;
    public PanelWrapper _pnlforkm = null;
    public PanelWrapper _pnlforkmh = null;
    public LabelWrapper _lblnumber = null;
    public EditTextWrapper _txtracename = null;
    public ButtonWrapper _btnstarttime = null;
    public ButtonWrapper _btntime = null;
    public ButtonWrapper _btnkm = null;
    public ButtonWrapper _btnkmh = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "fg.MasterOfRegolarity", "fg.MasterOfRegolarity.minputtimer");
            processBA.loadHtSubs(getClass());
        }
        processBA.setActivityPaused(true);
        getWindow().requestFeature(1);
        getWindow().setFlags(1024, 1024);
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "fg.MasterOfRegolarity", "fg.MasterOfRegolarity.minputtimer");
            processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<>(activityBA);
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            main.initializeProcessGlobals();
            BA.LogInfo("** Activity (minputtimer) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            isFirst = false;
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (minputtimer) Resume **");
                processBA.raiseEvent(null, "activity_resume");
            }
        }
    }

    public static Class<?> getObject() {
        return minputtimer.class;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (_activity != null && this == mostCurrent) {
            BA.LogInfo("** Activity (minputtimer) Pause, UserClosed = " + isFinishing() + " **");
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        if (activityBA != null) {
            BA.handler.post(() -> {
                if (mostCurrent == this) {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Activity (minputtimer) Resume **");
                    processBA.raiseEvent(_activity, "activity_resume");
                }
            });
        }
    }

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("frmInputTimer",mostCurrent.activityBA);
mostCurrent._toolbar1._settitle(starter._language._translate("RaceInput"));
mostCurrent._activity.LoadLayout("frmKeyboard",mostCurrent.activityBA);
return "";
}
/**
 * Shows the races of the race file that the saved-races screen loaded.
 */
public static String  _activity_resume() throws Exception{
int _i = 0;
mbbl._raceproperty _race = null;
PanelWrapper _p = null;
if (_fileloaded) {
mostCurrent._clvraces._clear();
for (_i = 0; _i <= starter._racelist.getSize()-1; _i++) {
_race = (mbbl._raceproperty) starter._racelist.Get(_i);
_p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.SetLayout(0,0,mostCurrent._activity.getWidth(),Common.DipToCurrent(110));
_p.LoadLayout("layItemCountdown",mostCurrent.activityBA);
mostCurrent._lblnumber.setText(BA.ObjectToCharSequence(_race.RaceNumber));
mostCurrent._txtracename.setText(BA.ObjectToCharSequence(_race.RaceName));
mostCurrent._btnstarttime.setText(BA.ObjectToCharSequence(mbbl._getconverttickto_hhmmss(mostCurrent.activityBA,_race.Starttime)));
mostCurrent._btntime.setText(BA.ObjectToCharSequence(mbbl._getconverttickto_hhmmss(mostCurrent.activityBA,_race.Timefield)));
mostCurrent._btnkm.setText(BA.ObjectToCharSequence(Common.NumberFormat(_race.km,1,3)));
mostCurrent._btnkmh.setText(BA.ObjectToCharSequence(Common.NumberFormat(_race.kmh,1,2)));
mostCurrent._clvraces._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_p.getObject()),(Object)(_race));
}
};
return "";
}
/**
 * Opens the keyboard with the part for the kind of value: a time, km or km/h.
 */
public static String  _showkeyboard(PanelWrapper _part) throws Exception{
mostCurrent._pnlfortime.setVisible(_part.getObject()==mostCurrent._pnlfortime.getObject());
mostCurrent._pnlforkm.setVisible(_part.getObject()==mostCurrent._pnlforkm.getObject());
mostCurrent._pnlforkmh.setVisible(_part.getObject()==mostCurrent._pnlforkmh.getObject());
mostCurrent._pnlkeyboard.setVisible(Common.True);
mostCurrent._pnlkeyboard.BringToFront();
return "";
}
public static String  _btnstarttime_click() throws Exception{
return _showkeyboard(mostCurrent._pnlfortime);
}
public static String  _btntime_click() throws Exception{
return _showkeyboard(mostCurrent._pnlfortime);
}
public static String  _btnkm_click() throws Exception{
return _showkeyboard(mostCurrent._pnlforkm);
}
public static String  _btnkmh_click() throws Exception{
return _showkeyboard(mostCurrent._pnlforkmh);
}
public static String  _btnok_click() throws Exception{
mostCurrent._pnlkeyboard.setVisible(Common.False);
return "";
}
public static String  _btncancel_click() throws Exception{
mostCurrent._pnlkeyboard.setVisible(Common.False);
return "";
}

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (!minputtimer.afterFirstLayout && minputtimer.mostCurrent != null) {
                if (minputtimer.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    minputtimer.mostCurrent.layout.getLayoutParams().height = minputtimer.mostCurrent.layout.getHeight();
                    minputtimer.mostCurrent.layout.getLayoutParams().width = minputtimer.mostCurrent.layout.getWidth();
                    minputtimer.afterFirstLayout = true;
                    minputtimer.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
