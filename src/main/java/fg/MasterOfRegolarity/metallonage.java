/*
 * An Android activity for the wheel calibration screen, whose work is done by static B4A subs
 * reached through mostCurrent. onCreate builds the process BA and polls with WaitForLayout. Once
 * the layout has a size, afterFirstLayout raises activity_create and then activity_resume. The
 * measured distance grows by the starter's step on each sensor pulse. OK turns the current
 * circumference, the reference distance and the measured distance into a new circumference, stores
 * it in the preferences and makes the starter recompute its step.
 */
package fg.MasterOfRegolarity;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;

/**
 * The wheel calibration screen: the wheel circumference that is set, and the distance that the
 * wheel sensor measures while the screen is open (DistanceTraveled, called by the starter at each
 * pulse).
 */
public class metallonage extends Activity {
    /**
     * This is set on create and resume and cleared on pause, and every static sub below reaches
     * the views through it.
     */
    public static metallonage mostCurrent;
    public static BA processBA;
    /**
     * This stays false until WaitForLayout has seen a non-zero width, which stops afterFirstLayout
     * from running twice.
     */
    static boolean afterFirstLayout;
    static boolean isFirst = true;
    /**
     * The value is static, so it outlives the activity instance, but activity_create and the reset
     * button set it back to 0.
     */
    public static double _measureddistance = 0;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    public Common __c = null;
    public clstoolbar _toolbar1 = null;
    public LabelWrapper _lblinitialcicumference = null;
    public LabelWrapper _lblmeasureddistance = null;
    public LabelWrapper _lblreferencecalibrationdistancetext = null;
    public LabelWrapper _lblwheelcircumferenceuponcalibration = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btnreferencecalibrationdistance = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txtreference = null;
    /**
     * This is an instance field in metres, so each new activity instance starts again at 1000.
     */
    public double _referencedistance = 1000;
    public WebViewWrapper _webview1 = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        // Only the first instance in the process creates processBA and loads the subs; later
        // instances reuse it.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "fg.MasterOfRegolarity", "fg.MasterOfRegolarity.metallonage");
            processBA.loadHtSubs(getClass());
        }
        // The activity counts as paused until afterFirstLayout has raised the create and resume
        // events.
        processBA.setActivityPaused(true);
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // Only when startFromActivity returns true is the layout poll posted from here, after 5
        // ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // Another instance may have become current while the layout was being awaited, so a stale
        // one does nothing.
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "fg.MasterOfRegolarity", "fg.MasterOfRegolarity.metallonage");
            processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<>(activityBA);
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            main.initializeProcessGlobals();
            BA.LogInfo("** Activity (metallonage) Create, isFirst = " + isFirst + " **");
            // activity_create receives isFirst, which is true only for the first instance in this
            // process.
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            isFirst = false;
            // activity_create may have let another instance take over, so this is checked again
            // before resuming.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (metallonage) Resume **");
                processBA.raiseEvent(null, "activity_resume");
            }
        }
    }

    public static Class<?> getObject() {
        return metallonage.class;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause that comes before the first layout, or from an instance that is not current,
        // changes nothing.
        if (_activity != null && this == mostCurrent) {
            BA.LogInfo("** Activity (metallonage) Pause, UserClosed = " + isFinishing() + " **");
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        // When activityBA is null the first layout has not happened yet, and afterFirstLayout will
        // raise the resume itself.
        if (activityBA != null) {
            BA.handler.post(() -> {
                if (mostCurrent == this) {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Activity (metallonage) Resume **");
                    processBA.raiseEvent(_activity, "activity_resume");
                }
            });
        }
    }

public static String  _activity_create(boolean _firsttime) throws Exception{
// Loading the layout fills the view fields used here and in the other subs.
mostCurrent._activity.LoadLayout("frmEtallonage",mostCurrent.activityBA);
mostCurrent._toolbar1._settitle(starter._language._translate("Calibration"));
mostCurrent._webview1.LoadHtml(starter._language._translate("CalibrationInfo"));
mostCurrent._lblinitialcicumference.setText(BA.ObjectToCharSequence(starter._prefs.GetString("txtAbrollumfang")+" mm"));
_measureddistance = 0;
return "";
}
/**
 * One pulse of the wheel sensor: one wheel circumference more.
 */
public static String  _distancetraveled() throws Exception{
// The distance is the pulse count times the step; with a step of 2.1, three pulses give 6.3.
// NumberFormat2 with 1,1,1 shows it as "6.3 m", and 0 shows as "0.0 m".
_measureddistance = _measureddistance+starter._stepdistance;
mostCurrent._lblmeasureddistance.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_measureddistance,1,1,1,Common.False)+" m"));
return "";
}
/**
 * The reference distance that the user drives, typed in m.
 */
public static String  _btnreferencecalibrationdistance_click() throws Exception{
b4a.example.fgcustomdialog _dialog = new b4a.example.fgcustomdialog();
// A new text field is made on each click and kept in _txtreference, so that _reference_result can
// read what was typed.
mostCurrent._txtreference = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtreference.Initialize(mostCurrent.activityBA,"");
mostCurrent._txtreference.setInputType(mostCurrent._txtreference.INPUT_TYPE_DECIMAL_NUMBERS);
mostCurrent._txtreference.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._referencedistance)));
// The dialog gets the event name "Reference".
_dialog._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"Reference");
_dialog._addview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._txtreference.getObject()))),Common.DipToCurrent((int) (200)),Common.DipToCurrent((int) (50)));
// The title is the label's text plus " (m)", and the dialog has a single OK button and an empty
// bitmap.
_dialog._show(mostCurrent._lblreferencecalibrationdistancetext.getText()+" (m)",Common.ArrayToList(new String[]{"OK"}),new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper());
return "";
}
public static String  _reference_result(int _result) throws Exception{
// Text that is not a number leaves _referencedistance and the button text unchanged; the result
// code itself is never checked.
if (Common.Not(Common.IsNumber(mostCurrent._txtreference.getText()))) {
return "";}
mostCurrent._referencedistance = BA.ObjectToNumber(mostCurrent._txtreference.getText());
mostCurrent._btnreferencecalibrationdistance.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._referencedistance)+" m"));
return "";
}
public static String  _btnreset_click() throws Exception{
_measureddistance = 0;
mostCurrent._lblmeasureddistance.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_measureddistance,1,1,1,Common.False)+" m"));
return "";
}
/**
 * The calibrated circumference (the current one x reference / measured) is kept and the starter's
 * step follows it; with nothing measured nothing is kept.
 */
public static String  _btnok_click() throws Exception{
String _circumference = "";
// The distance must be above zero, which also prevents division by zero; otherwise the screen just
// closes.
if (_measureddistance>0) {
// For example, with 2000 mm stored, a 1000 m reference and 1010 measured: 2000*1000/1010 =
// 1980.198..., which is formatted with no decimals and no grouping as "1980".
_circumference = Common.NumberFormat2(BA.ObjectToNumber(starter._prefs.GetString("txtAbrollumfang"))*mostCurrent._referencedistance/_measureddistance,1,0,0,Common.False);
mostCurrent._lblwheelcircumferenceuponcalibration.setText(BA.ObjectToCharSequence(_circumference+" mm"));
starter._prefs.SetString("txtAbrollumfang",_circumference);
starter._setstepdistance();
};
// The screen closes whether or not a new value was stored.
mostCurrent._activity.Finish();
return "";
}
public static String  _btncancel_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _toolbar1_navigationitemclick() throws Exception{
// The toolbar back button behaves like Cancel and keeps nothing.
return _btncancel_click();
}

    /**
     * Re-posts itself every 5 ms until the layout has a width, then fixes the layout parameters to
     * the measured size and runs afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (!metallonage.afterFirstLayout && metallonage.mostCurrent != null) {
                if (metallonage.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    metallonage.mostCurrent.layout.getLayoutParams().height = metallonage.mostCurrent.layout.getHeight();
                    metallonage.mostCurrent.layout.getLayoutParams().width = metallonage.mostCurrent.layout.getWidth();
                    metallonage.afterFirstLayout = true;
                    metallonage.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
