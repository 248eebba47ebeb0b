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
    public static main mostCurrent;
    public static BA processBA;
    static boolean afterFirstLayout;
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
        processBA.setActivityPaused(true);
        // no title and full screen, as the other screens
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
            activityBA = new BA(this, layout, processBA, "fg.MasterOfRegolarity", "fg.MasterOfRegolarity.main");
            processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<>(activityBA);
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            initializeProcessGlobals();
            processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
            BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            isFirst = false;
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main) Resume **");
                processBA.raiseEvent(null, "activity_resume");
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
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem item : menuItems) {
            MenuItem menuItem = menu.add(item.title);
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
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                main._process_globals();
                starter._process_globals();
                mshowstoredresults._process_globals();
                mallg._process_globals();
                mshowsavedrace._process_globals();
                mbbl._process_globals();
                _externalstorage._initialize(starter.processBA != null ? starter.processBA : processBA, null, "");
            } catch (Exception e) {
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
        mostCurrent._toolbar1 = new clstoolbar();
        return "";
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.LoadLayout("frmMain", mostCurrent.activityBA);
        mostCurrent._toolbar1._settitle(BA.ObjectToString(mostCurrent.getTitle()));
        _showlizenzinfo();
        mostCurrent._activity.AddMenuItem(starter._language._translate("SavedRace"), "mnuSavedRace");
        mostCurrent._activity.AddMenuItem(starter._language._translate("Savedlaps"), "mnuStoredResults");
        mostCurrent._activity.AddMenuItem(starter._language._translate("RaceInput"), "mnuInputTimer");
        mostCurrent._activity.AddMenuItem(starter._language._translate("SecretTimer"), "mnuSecretTimer");
        mostCurrent._activity.AddMenuItem(starter._language._translate("Calibration"), "mnuEtallonage");
        mostCurrent._activity.AddMenuItem(starter._language._translate("ClockSync"), "mnuSincronize");
        mostCurrent._activity.AddMenuItem(starter._language._translate("Settings"), "mnuPreferenceMenu");
        mostCurrent._activity.AddMenuItem(starter._language._translate("PrivacyPolicy"), "mnuPrivacyPolicy");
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
        if (mostCurrent._pnlsecrettimer.getNumberOfViews() == 0) {
            mostCurrent._pnlsecrettimer.LoadLayout("frmSecretTimer", mostCurrent.activityBA);
        }
        mostCurrent._pnlsecrettimer.setVisible(Common.Not(mostCurrent._pnlsecrettimer.getVisible()));
        return "";
    }

    /** The privacy policy as a page over the screen, until its back button is pressed. */
    public static String _mnuprivacypolicy_click() throws Exception {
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
        if (Common.Not(starter._prefs.GetBoolean("IsPrivacyPolicyAllowed"))) {
            mostCurrent._activity.LoadLayout("frmPrivacyPolicy", mostCurrent.activityBA);
            mostCurrent._wbvprivacypolicy.LoadHtml(starter._language._translate("PrivacyPolicyText"));
            mostCurrent._cbxprivacypolicy.setText(BA.ObjectToCharSequence(starter._language._translate("PrivacyPolicyAccept")));
        }
        return "";
    }

    public static String _cbxprivacypolicy_checkedchange(boolean _checked) throws Exception {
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

    // ---- licence and new version: clsinappbilling and clschecknewversion call these subs by name ----
    public static String _showlizenzinfo() throws Exception {
        if (starter._billing._licensed) {
            mostCurrent._toolbar1._setsubtitle(starter._language._translate("strLicensedUntil") + " " + starter._billing._expirydate);
        } else {
            mostCurrent._toolbar1._setsubtitle(starter._language._translate("strLiteVersion"));
        }
        return "";
    }

    public static void _showliteversioninfo() throws Exception {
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
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _sf = Common.Msgbox2Async(BA.ObjectToCharSequence(starter._language._translate("strLiteVersionInfo")), BA.ObjectToCharSequence(starter._language._translate("strLiteVersion")), starter._language._translate("strLicences"), "", starter._language._translate("strNein"), null, mostCurrent.activityBA, true);
                        Common.WaitFor("msgbox_result", processBA, this, _sf);
                        this.state = 3;
                        return;
                    case 3:
                        this.state = 1;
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
