/*
 * Shows the saved race files (names ending in the ".cmm" extension) from one of two storage
 * places, chosen by the IsDirDefaultExternal preference, and lets the user open, share, delete
 * one, delete all, or import a file. Startup runs onCreate, then WaitForLayout, then
 * afterFirstLayout, which runs _globals, then _activity_create, then activity_resume, and that
 * last step fills the list through _loadfilelist. The dialog and file-chooser flows are resumable
 * subs: switch-based state machines that the BA object resumes when msgbox_result or cc_result
 * arrives. Static members (processBA, mostCurrent, _cmmextension) and the starter and main module
 * statics are the state shared between the lifecycle code and the static event subs.
 */
package fg.MasterOfRegolarity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one instance is meant to be live at a time, and the static event subs reach its views
 * through mostCurrent, so they act only while an instance is current.
 */
public class mshowsavedrace extends Activity implements B4AActivity {
    /**
     * Set by WaitForLayout once the root layout has a nonzero width, and reset in every onCreate
     * so that each new instance waits for its own layout.
     */
    static boolean afterFirstLayout;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent pointing at it.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = false;
    /**
     * The instance that the static subs act on. It is set in onCreate and onResume, and cleared in
     * onPause unless dontPause is set.
     */
    public static mshowsavedrace mostCurrent;
    /**
     * Holds an instance that was paused without finishing. A later onCreate finishes it if it is
     * still reachable, so an older copy does not linger beside a new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Built on the first onCreate in the process and reused by later instances. Named subs are
     * looked up and raised through it.
     */
    public static BA processBA;
    /**
     * True until the first activity_create in this process has run; its value is passed to that
     * sub as firstTime.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    /**
     * Row index of the most recently pressed share button in the list; _globals resets it to 0.
     */
    public static int _sentindex = 0;
    /**
     * Suffix that marks saved race files. _globals clears it and _activity_create sets it to
     * ".cmm", so it is empty only between those two steps.
     */
    public static String _cmmextension = "";
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Lazy caches of whether activity_keypress and activity_keyup exist. Null means the sub table
     * has not been asked yet, so each lookup happens once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    /**
     * These view wrappers are recreated in _globals and then bound to real views by the layout
     * loaded in _activity_create; they are unusable before that load.
     */
    public clstoolbar _toolbar1 = null;
    public customlistview _clvstoredrace = null;
    public ButtonWrapper _btnback = null;
    public ButtonWrapper _btndeletall = null;
    public ButtonWrapper _btnimport = null;
    public clsclvaddon _addon = null;
    public clssharefile _sharefile = null;
    public mallgemein _mallgemein = null;
    public testactivity _testactivity = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public minputtimer _minputtimer = null;
    public starter _starter = null;
    public mshowstoredresults _mshowstoredresults = null;
    public mallg _mallg = null;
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

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Becomes current first so that WaitForLayout and afterFirstLayout, which both test
        // mostCurrent, act on this instance.
        mostCurrent = this;
        // The first instance in the process creates processBA, loads its sub table and records the
        // display density for scaling layout values.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "fg.MasterOfRegolarity",
                    "fg.MasterOfRegolarity.mshowsavedrace");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity activity = previousOne.get();
            if (activity != null && activity != this) {
                BA.LogInfo("Killing previous instance (mshowsavedrace).");
                activity.finish();
            }
        }
        // Stays marked paused until afterFirstLayout or ResumeMessage marks it running.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The no-title feature and the fullscreen flag match includeTitle = false and
        // fullScreen = true. The feature must be requested before
        // setContentView, because the platform rejects it afterwards.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Clears the published activity BA; afterFirstLayout publishes a new one once the views
        // can be measured.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        // Reset so that WaitForLayout polls again for this instance instead of treating the layout
        // as already done.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // When the helper returns true, the layout wait is posted from here after 5 ms; otherwise
        // the helper, which received the same runnable, is left to start it.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Runs once the root layout has a size. It builds the activity-level BA, runs the globals and
     * activity_create subs, then raises activity_resume. The mostCurrent check skips all of this
     * when a newer instance replaced this one during the wait.
     */
    private void afterFirstLayout() {
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "fg.MasterOfRegolarity",
                    "fg.MasterOfRegolarity.mshowsavedrace");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            // Restarts view id numbering before the layout file creates its views.
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            // Only in the runtime's shell mode: SHELL is raised once per process, CREATE carries
            // the objects the shell needs, and the activity wrapper is then rebound.
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "fg.MasterOfRegolarity.mshowsavedrace", processBA,
                        activityBA, _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            // The order matters. Process globals come first, then instance globals, which recreate
            // the view wrappers. activity_create then loads the layout into those new wrappers.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (mshowsavedrace) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            // Cleared after the first create, so later instances in the same process receive
            // firstTime as false.
            isFirst = false;
            // Checked again because the current instance may have changed while activity_create
            // ran; only the instance that is still current is resumed.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (mshowsavedrace) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // invalidateOptionsMenu exists from API 11 on. It is called by reflection and any
                // failure is only printed, so menu items added during activity_create still reach
                // onCreateOptionsMenu.
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created on first use. Items only become real menu entries when
        // onCreateOptionsMenu runs.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = false;
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when activity_actionbarhomeclick exists.
            // Reflection is used, and a missing ActionBar or method is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that handles the menu takes precedence; otherwise the items from addMenuItem are
        // added. With neither, the method returns false and no menu is shown.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            result = true;
        } else if (menuItems != null) {
            for (B4AMenuItem item : menuItems) {
                MenuItem menuItem = menu.add(item.title);
                if (item.drawable != null) {
                    menuItem.setIcon(item.drawable);
                }
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        // A value of 1 is SHOW_AS_ACTION_IF_ROOM, so items marked addToBar move to
                        // the action bar when there is space.
                        if (item.addToBar) {
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The event name is lowercased with the runtime culture to match the lowercase sub
                // names; a click raises the name followed by _click.
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            result = true;
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The home button raises activity_actionbarhomeclick. Other items fall through to the
        // platform, because each added item already has its own click listener.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Always returns true so the menu is shown; the hook can change it first.
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Raised only when the sub exists, which avoids an event lookup on every focus change.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return mshowsavedrace.class;
    }

    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        // Starts as true so that a key handled by the hook or by the sub is reported as consumed.
        boolean handled = true;
        if (!processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
            if (onKeySubExist == null) {
                onKeySubExist = processBA.subExists("activity_keypress");
            }
            if (onKeySubExist) {
                // From API 18, Back is handled in a later message rather than
                // inside onKeyDown, and it is reported as handled at once.
                if (kc == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                    HandleKeyDelayed delayed = new HandleKeyDelayed();
                    delayed.kc = kc;
                    BA.handler.post(delayed);
                    return handled;
                }
                // Keys other than the delayed Back go through activity_keypress now. If the sub
                // leaves a key unhandled, the platform default below runs.
                if (new HandleKeyDelayed().runDirectly(kc)) {
                    return handled;
                }
            }
            // Reached when no keypress sub exists, or when the sub returned false for a key other
            // than Back.
            handled = super.onKeyDown(kc, event);
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            handled = true;
        } else {
            if (onKeyUpSubExist == null) {
                onKeyUpSubExist = processBA.subExists("activity_keyup");
            }
            if (onKeyUpSubExist) {
                Boolean consumed = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
                // A null result counts as consumed, the same as true; only an explicit false
                // passes the key to the platform.
                if (consumed == null || consumed) {
                    return true;
                }
            }
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls return the newest intent rather than the one that
        // created the activity.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing happens before afterFirstLayout has built _activity, or for an instance that is
        // no longer current.
        if (_activity != null && this == mostCurrent) {
            // Closes any open message box. isDismissing is cleared again at the end of the pause.
            Msgbox.dismiss(true);
            if (!dontPause) {
                BA.LogInfo("** Activity (mshowsavedrace) Pause, UserClosed = " + activityBA.activity.isFinishing()
                        + " **");
            } else {
                BA.LogInfo("** Activity (mshowsavedrace) Pause event (activity is not paused). **");
            }
            if (mostCurrent != null) {
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            }
            // Unless dontPause is set, the activity is marked paused and stops being current, so
            // ResumeMessage and the static subs no longer target it.
            if (!dontPause) {
                processBA.setActivityPaused(true);
                mostCurrent = null;
            }
            // Kept weakly only when the pause is not a finish; the next onCreate closes it if it
            // is still alive.
            if (!activityBA.activity.isFinishing()) {
                previousOne = new WeakReference<>(this);
            }
            Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference keeps a later onCreate from trying to finish an instance that is
        // already destroyed.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Becomes current again before the resume message is queued, because ResumeMessage
        // compares against mostCurrent.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is still null on the first resume. That resume is raised by afterFirstLayout
        // instead, so activity_resume does not fire twice.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // processBA receives the result first so that any waiting callback gets it. The hook then
        // receives only the two codes, not the intent.
        processBA.onActivityResult(requestCode, resultCode, intent);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Runs the globals sub, which recreates the view wrappers on mostCurrent and resets the
        // static values.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One activity_permissionresult event is raised per permission, on a different thread
        // path. grantResults is read at the same index, and 0 is PERMISSION_GRANTED, which is
        // passed as true.
        for (int i = 0; i < permissions.length; i++) {
            Object[] args = {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Locates the main class from the package name and calls its static
            // initializeProcessGlobals. Any reflection failure is rethrown unchecked, which stops
            // the create.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Loads the layout that binds the toolbar, list and buttons, then sets their texts through the
     * translator. The addon must be initialized with the list before its padding and elevation are
     * set. _cmmextension is set here because _globals cleared it, and the first _loadfilelist
     * (from activity_resume) depends on it.
     */
    public static String _activity_create(boolean firstTime) throws Exception {
        mostCurrent._activity.LoadLayout("frmShowSavedRace", mostCurrent.activityBA);
        mostCurrent._toolbar1._settitle(starter._language._translate("SavedRace"));
        mostCurrent._toolbar1._setsubtitle("");
        mostCurrent._sharefile._initialize(processBA);
        mostCurrent._addon._initialize(mostCurrent.activityBA, mostCurrent._clvstoredrace);
        mostCurrent._addon._setpadding(Common.DipToCurrent(5));
        mostCurrent._addon._setelevation(Common.DipToCurrent(3));
        mostCurrent._btnback.setText(BA.ObjectToCharSequence(starter._language._translate("strBack")));
        mostCurrent._btnimport.setText(BA.ObjectToCharSequence("Import"));
        mostCurrent._btndeletall.setText(BA.ObjectToCharSequence(starter._language._translate("DeletAll")));
        _cmmextension = ".cmm";
        mbbl.scaleActivityFonts(mostCurrent.activityBA, mostCurrent._activity);
        return "";
    }

    public static String _activity_pause(boolean userClosed) throws Exception {
        return "";
    }

    /**
     * The list is rebuilt every time the activity resumes, so it always shows the current storage
     * contents, including results of imports and deletes.
     */
    public static String _activity_resume() throws Exception {
        _loadfilelist();
        return "";
    }

    public static String _btnback_click() throws Exception {
        // Closes the screen; the same happens from the toolbar navigation item.
        mostCurrent._activity.Finish();
        return "";
    }

    public static void _btndel_click() throws Exception {
        // Starts the single-row delete flow. That sub reads the pressed row from Sender before its
        // first wait.
        new ResumableSub_btnDel_Click(null).resume(processBA, null);
    }

    /**
     * The body is empty: the dialog result is delivered to the resumable sub that is waiting for
     * msgbox_result.
     */
    public static void _msgbox_result(int result) throws Exception {}

    public static void _btndeletall_click() throws Exception {
        // Starts the delete-all flow, which asks for confirmation first.
        new ResumableSub_btnDeletAll_Click(null).resume(processBA, null);
    }

    public static void _btnimport_click() throws Exception {
        // Starts the import flow, which begins by opening the content chooser.
        new ResumableSub_btnImport_Click(null).resume(processBA, null);
    }

    /**
     * The body is empty: the chooser result goes to the import sub that waits for cc_result.
     */
    public static void _cc_result(boolean success, String dir, String fileName) throws Exception {}

    public static String _btnsent_click() throws Exception {
        // Finds the row from the button that raised the click. The row value is a file name in
        // default-external mode and an externalfile record otherwise, as stored by _loadfilelist,
        // and the branches below cast it to match.
        _sentindex = mostCurrent._clvstoredrace._getitemfromview((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                Common.Sender(mostCurrent.activityBA)));
        Object value = mostCurrent._clvstoredrace._getvalue(_sentindex);
        if (starter._prefs.GetBoolean("IsDirDefaultExternal")) {
            // In default-external mode the file is shared straight from the default external
            // folder, under its stored name.
            mostCurrent._sharefile._copyandsharefile(File.getDirDefaultExternal(), "",
                    starter._language._translate("EMailText"), BA.ObjectToString(value));
        } else {
            externalstorage._externalfile ef = (externalstorage._externalfile) value;
            // The file is copied to the internal folder so that it can be shared from there
            main._externalstorage._copytointernal(ef);
            mostCurrent._sharefile._copyandsharefile(File.getDirInternal(), "",
                    starter._language._translate("EMailText"), ef.Name);
        }
        return "";
    }

    public static void _clvstoredrace_itemclick(int index, Object value) throws Exception {
        // Starts the open flow with the clicked row's index and its stored value.
        new ResumableSub_clvStoredRace_ItemClick(null, index, value).resume(processBA, null);
    }

    /**
     * Builds one list row: a name label on the left, then a send button and a delete button. With
     * a dip scale of 1, width 400 and height 50, the label spans 5 to 265, send spans 265 to 335
     * and delete spans 340 to 385. The send and delete clicks are handled by _btnsent_click and
     * ResumableSub_btnDel_Click, and both locate the row through Sender.
     */
    public static PanelWrapper _createrow(String text, int width, int height) throws Exception {
        PanelWrapper result = new PanelWrapper();
        LabelWrapper lblName = new LabelWrapper();
        ButtonWrapper btnSent = new ButtonWrapper();
        ButtonWrapper btnDel = new ButtonWrapper();
        result.Initialize(mostCurrent.activityBA, "");
        // The panel takes the list view's current width, while the child positions below use the
        // width argument.
        result.SetLayoutAnimated(0, 0, 0, mostCurrent._clvstoredrace._asview().getWidth(), height);
        // Both icon buttons use icon-font glyphs at size 20, and each carries its own event name.
        btnSent = mbbl.createButton(mostCurrent.activityBA, BA.ObjectToString(Common.Chr(57699)), 20,
                (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getMATERIALICONS()),
                "btnSent");
        btnDel = mbbl.createButton(mostCurrent.activityBA, BA.ObjectToString(Common.Chr(61460)), 20,
                (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getFONTAWESOME()),
                "btnDel");
        lblName.Initialize(mostCurrent.activityBA, "");
        lblName.setTypeface(mbbl._sans_serif_normal.getObject());
        lblName.setGravity(Bit.Or(Gravity.CENTER_VERTICAL, Gravity.LEFT));
        lblName.setText(BA.ObjectToCharSequence(text));
        lblName.setTextSize(16.0F);
        lblName.setTextColor(Colors.Black);
        // The label's width shrinks by 90 dip plus the row height to leave room for the two
        // buttons; its height is inset by 2 dip at top and bottom.
        result.AddView(lblName.getObject(), Common.DipToCurrent(5), Common.DipToCurrent(2),
                width - (Common.DipToCurrent(90) + height), height - Common.DipToCurrent(4));
        // The send button is a fixed 70 dip wide and ends 15 dip before the delete button's
        // reserved area; it is inset by 5 dip vertically.
        result.AddView(btnSent.getObject(), width - (Common.DipToCurrent(85) + height), Common.DipToCurrent(5),
                Common.DipToCurrent(70), height - Common.DipToCurrent(10));
        // The delete button is square-ish: height minus 5 dip wide and height minus 10 dip tall,
        // placed 10 dip plus the height from the right edge.
        result.AddView(btnDel.getObject(), width - (Common.DipToCurrent(10) + height), Common.DipToCurrent(5),
                height - Common.DipToCurrent(5), height - Common.DipToCurrent(10));
        result.setColor(Colors.White);
        return result;
    }

    // Reads the value of the given column (e.g. "_display_name", "document_id") for a content URI
    public static String _querycolumnfromuri(String columnName, String uriString) throws Exception {
        // Returns an empty string when the query gives no rows or no column has the requested
        // name.
        String result = "";
        SQL.CursorWrapper cursor = new SQL.CursorWrapper();
        ContentResolverWrapper.UriWrapper uri = new ContentResolverWrapper.UriWrapper();
        ContentResolverWrapper resolver = new ContentResolverWrapper();
        resolver.Initialize("");
        if (uriString.startsWith("content://media/")) {
            String id = uriString.substring(uriString.lastIndexOf("/") + 1);
            uri.Parse(uriString);
            cursor = resolver.Query(uri, (String[]) Common.Null, "_id = ?", new String[]{id},
                    BA.ObjectToString(Common.Null));
            // Only the first row is read.
            cursor.setPosition(0);
            if (cursor.getRowCount() != 0) {
                final int lastColumn = cursor.getColumnCount() - 1;
                for (int i = 0; i <= lastColumn; i++) {
                    // Compares column names exactly and stops at the first match.
                    if (cursor.GetColumnName(i) != null && cursor.GetColumnName(i).equals(columnName)) {
                        result = cursor.GetString2(i);
                        break;
                    }
                }
            }
        } else {
            // Any other URI, such as a document URI, is queried with no selection, and again only
            // the first row is read.
            uri.Parse(uriString);
            cursor = resolver.Query(uri, (String[]) Common.Null, BA.ObjectToString(Common.Null),
                    (String[]) Common.Null, BA.ObjectToString(Common.Null));
            cursor.setPosition(0);
            if (cursor.getRowCount() != 0) {
                final int lastColumn = cursor.getColumnCount() - 1;
                for (int i = 0; i <= lastColumn; i++) {
                    if (cursor.GetColumnName(i) != null && cursor.GetColumnName(i).equals(columnName)) {
                        result = cursor.GetString2(i);
                        break;
                    }
                }
            }
        }
        // Closed on both paths after the lookup.
        cursor.Close();
        return result;
    }

    /**
     * Runs through the "globals" event before activity_create. It recreates the view wrappers and
     * resets _sentindex and _cmmextension for each new instance.
     */
    public static String _globals() throws Exception {
        mostCurrent._toolbar1 = new clstoolbar();
        mostCurrent._clvstoredrace = new customlistview();
        mostCurrent._btnback = new ButtonWrapper();
        mostCurrent._btndeletall = new ButtonWrapper();
        _sentindex = 0;
        mostCurrent._btnimport = new ButtonWrapper();
        _cmmextension = "";
        mostCurrent._addon = new clsclvaddon();
        mostCurrent._sharefile = new clssharefile();
        return "";
    }

    public static String _loadfilelist() throws Exception {
        // This empty list is replaced by whichever listing the preference selects.
        List lst = new List();
        lst.Initialize();
        // Default external: plain file names from the default external folder. Otherwise:
        // externalfile records from the external storage root.
        if (starter._prefs.GetBoolean("IsDirDefaultExternal")) {
            lst = File.ListFiles(File.getDirDefaultExternal());
        } else {
            lst = main._externalstorage._listfiles(main._externalstorage._rootdir);
        }
        // Cleared first so that a reload does not duplicate rows.
        mostCurrent._clvstoredrace._clear();
        // The toast appears only when the folder has no files at all. If there are files but none
        // ends in the extension, the list just stays empty.
        if (lst.getSize() > 0) {
            if (starter._prefs.GetBoolean("IsDirDefaultExternal")) {
                // Names are sorted in ascending order; records are sorted by their Name field
                // instead.
                lst.Sort(true);
                final int last = lst.getSize() - 1;
                for (int i = 0; i <= last; i++) {
                    String fileName = BA.ObjectToString(lst.Get(i));
                    // Only names ending in _cmmextension are listed. The row shows the name
                    // without the extension, so Race1.cmm shows Race1, while the item value keeps
                    // the full name that the later handlers use.
                    if (fileName.endsWith(_cmmextension)) {
                        // replace removes every occurrence of the extension, not only the trailing
                        // one.
                        String name = fileName.replace(_cmmextension, "");
                        mostCurrent._clvstoredrace._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _createrow(name, mostCurrent._clvstoredrace._getbase().getWidth(),
                                        Common.DipToCurrent(50)).getObject()), lst.Get(i));
                    }
                }
            } else {
                lst.SortType("Name", true);
                final int last = lst.getSize() - 1;
                for (int i = 0; i <= last; i++) {
                    externalstorage._externalfile ef = (externalstorage._externalfile) lst.Get(i);
                    if (ef.Name.endsWith(_cmmextension)) {
                        // In external mode the item value is the whole record, which the share,
                        // open and delete handlers cast back to externalfile.
                        mostCurrent._clvstoredrace._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _createrow(ef.Name.replace(_cmmextension, ""), mostCurrent._clvstoredrace._getbase().getWidth(),
                                        Common.DipToCurrent(50)).getObject()), lst.Get(i));
                    }
                }
            }
            // Styles are applied once, after all rows have been added.
            mostCurrent._addon._applyitemstyles();
        } else {
            Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language._translate("NoLapSaved")), true);
        }
        return "";
    }

    /**
     * Copies the picked document into storage under cmmFile, then shows a toast and reloads the
     * list. In default-external mode it writes straight to that folder, replacing any existing
     * file because append is false. Otherwise it stages the copy in the internal folder, moves it
     * to the external root, and deletes the internal copy.
     */
    public static String _copyimportedfile(String dir, String uriFileName, String cmmFile) throws Exception {
        if (starter._prefs.GetBoolean("IsDirDefaultExternal")) {
            File.OutputStreamWrapper output = File.OpenOutput(File.getDirDefaultExternal(), cmmFile, false);
            File.InputStreamWrapper input = File.OpenInput(dir, uriFileName);
            File.Copy2(input.getObject(), output.getObject());
            output.Close();
        } else {
            File.OutputStreamWrapper output = File.OpenOutput(File.getDirInternal(), cmmFile, false);
            File.InputStreamWrapper input = File.OpenInput(dir, uriFileName);
            File.Copy2(input.getObject(), output.getObject());
            output.Close();
            // The external target can only be reached through main._externalstorage, so the
            // internal folder acts as a staging area and is cleaned up right after.
            main._externalstorage._movetoexternal(File.getDirInternal(), cmmFile, main._externalstorage._rootdir);
            File.Delete(File.getDirInternal(), cmmFile);
        }
        Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language._translate("strImportOK")), false);
        _loadfilelist();
        return "";
    }

    public static void _importtodefaultexternal(String dir, String uriFileName, String cmmFile) throws Exception {
        // Runs as its own resumable sub; the caller does not wait for it to finish.
        new ResumableSub_ImportToDefaultExternal(null, dir, uriFileName, cmmFile).resume(processBA, null);
    }

    public static void _importtoexternalfolder(String dir, String uriFileName, String cmmFile) throws Exception {
        // Runs as its own resumable sub; the caller does not wait for it to finish.
        new ResumableSub_ImportToExternalFolder(null, dir, uriFileName, cmmFile).resume(processBA, null);
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    public static String _toolbar1_navigationitemclick() throws Exception {
        // Same effect as the back button.
        mostCurrent._activity.Finish();
        return "";
    }

    /**
     * Imports into the external storage root. If the target file is absent it is copied. If it is
     * present and the picked document's id contains the root folder's name, a toast refuses the
     * import. Otherwise the user is asked whether to replace it, and on Yes the old file is
     * deleted before the copy.
     */
    public static class ResumableSub_ImportToExternalFolder extends BA.ResumableSub {
        /**
         * Holds the dialog button code taken from the resume arguments.
         */
        int _result = 0;
        mshowsavedrace parent;
        String _dir;
        String _urifilename;
        String _cmmfile;

        public ResumableSub_ImportToExternalFolder(mshowsavedrace parent, String dir, String uriFileName, String cmmFile) {
            this.parent = parent;
            _dir = dir;
            _urifilename = uriFileName;
            _cmmfile = cmmFile;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each pass handles one state. continue moves on at once; break followed by return
            // leaves resume until the awaited event calls it again.
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        {
                            state = 12;
                            // When the file is absent, it is copied immediately with no further
                            // checks.
                            if (Common.Not(main._externalstorage._fileexists(main._externalstorage._rootdir, _cmmfile))) {
                                state = 3;
                                continue;
                            }
                            String documentId = _querycolumnfromuri("document_id", _urifilename);
                            // A document id containing the root folder's name means the source
                            // sits under the target root; the toast text has its # replaced by
                            // starter._foldername.
                            if (documentId.contains(main._externalstorage._rootdir.Name)) {
                                state = 5;
                                continue;
                            }
                            state = 7;
                            continue;
                        }
                    case 3:
                        {
                            state = 12;
                            _copyimportedfile(_dir, _urifilename, _cmmfile);
                            continue;
                        }
                    case 5:
                        {
                            state = 12;
                            String message = starter._language._translate("WrongImportDirectory");
                            Common.ToastMessageShow(BA.ObjectToCharSequence(message.replace("#", starter._foldername)), true);
                            continue;
                        }
                    case 7:
                        {
                            state = 8;
                            // The file already exists: ask whether it should be replaced
                            Common.Msgbox2Async(
                                    BA.ObjectToCharSequence("'" + _cmmfile + "' " + starter._language._translate("strFileExist")),
                                    BA.ObjectToCharSequence(starter._language._translate("FileImport")),
                                    starter._language._translate("strJa"),
                                    starter._language._translate("strNein"), "",
                                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                    (Bitmap) mbbl.createIconBitmap(mostCurrent.activityBA, BA.ObjectToString(Common.Chr(57346)), true, 26.0F,
                                            Colors.DarkGray).getObject()), processBA, false);
                            // WaitFor registers this sub for msgbox_result. The next resume starts
                            // in state 13, which stores the button code and moves to state 8.
                            Common.WaitFor("msgbox_result", processBA, this, null);
                            state = 13;
                            break;
                        }
                    case 8:
                        {
                            state = 11;
                            // Only Yes (POSITIVE) replaces the file. Any other answer ends the sub
                            // and keeps the old file.
                            if (_result == DialogResponse.POSITIVE) {
                                state = 10;
                            }
                            continue;
                        }
                    case 10:
                        {
                            state = 11;
                            // The existing file is deleted first because the external copy goes
                            // through a move into the root.
                            main._externalstorage._deletefile(main._externalstorage._rootdir, _cmmfile);
                            _copyimportedfile(_dir, _urifilename, _cmmfile);
                            continue;
                        }
                    case 11:
                        state = 12;
                        continue;
                    case 12:
                        state = -1;
                        continue;
                    case 13:
                        state = 8;
                        // result[0] holds the dialog's button code.
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * The same flow for the default external folder. The existence check uses File.Exists there,
     * and the refusal test looks for the package name followed by "/files" in the document id.
     */
    public static class ResumableSub_ImportToDefaultExternal extends BA.ResumableSub {
        int _result = 0;
        mshowsavedrace parent;
        String _dir;
        String _urifilename;
        String _cmmfile;

        public ResumableSub_ImportToDefaultExternal(mshowsavedrace parent, String dir, String uriFileName, String cmmFile) {
            this.parent = parent;
            _dir = dir;
            _urifilename = uriFileName;
            _cmmfile = cmmFile;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        {
                            state = 12;
                            if (Common.Not(File.Exists(File.getDirDefaultExternal(), _cmmfile))) {
                                state = 3;
                                continue;
                            }
                            String documentId = _querycolumnfromuri("document_id", _urifilename);
                            // For example, with package com.x, a document id containing
                            // com.x/files counts as coming from the app's own folder, and the
                            // import is refused with a toast.
                            if (documentId.contains(B4AApplication.getPackageName() + "/files")) {
                                state = 5;
                                continue;
                            }
                            state = 7;
                            continue;
                        }
                    case 3:
                        {
                            state = 12;
                            _copyimportedfile(_dir, _urifilename, _cmmfile);
                            continue;
                        }
                    case 5:
                        {
                            state = 12;
                            String message = starter._language._translate("WrongImportDirectory");
                            Common.ToastMessageShow(BA.ObjectToCharSequence(message.replace("#", starter._foldername)), true);
                            continue;
                        }
                    case 7:
                        {
                            state = 8;
                            // The file already exists: ask whether it should be replaced
                            Common.Msgbox2Async(
                                    BA.ObjectToCharSequence("'" + _cmmfile + "' " + starter._language._translate("strFileExist")),
                                    BA.ObjectToCharSequence(starter._language._translate("FileImport")),
                                    starter._language._translate("strJa"),
                                    starter._language._translate("strNein"), "",
                                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                    (Bitmap) mbbl.createIconBitmap(mostCurrent.activityBA, BA.ObjectToString(Common.Chr(57346)), true, 26.0F,
                                            Colors.DarkGray).getObject()), processBA, false);
                            // Resumes in state 13, which records the button code before state 8
                            // decides.
                            Common.WaitFor("msgbox_result", processBA, this, null);
                            state = 13;
                            break;
                        }
                    case 8:
                        {
                            state = 11;
                            // Only Yes replaces the file; any other answer ends the sub.
                            if (_result == DialogResponse.POSITIVE) {
                                state = 10;
                            }
                            continue;
                        }
                    case 10:
                        {
                            state = 11;
                            // The old file is deleted before the copy, although _copyimportedfile
                            // also opens the output without append.
                            File.Delete(File.getDirDefaultExternal(), _cmmfile);
                            _copyimportedfile(_dir, _urifilename, _cmmfile);
                            continue;
                        }
                    case 11:
                        state = 12;
                        continue;
                    case 12:
                        state = -1;
                        continue;
                    case 13:
                        state = 8;
                        // result[0] holds the dialog's button code.
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Opens a saved race. It reads the lines of the row's file and refuses an empty file with a
     * message; otherwise it parses the lines into starter._racelist, fills starter._importbasename
     * if it is empty, sets the loaded and selected flags, and finishes the screen.
     */
    public static class ResumableSub_clvStoredRace_ItemClick extends BA.ResumableSub {
        List _lst = null;
        String _filename = "";
        externalstorage._externalfile _ef = null;
        int _result = 0;
        mshowsavedrace parent;
        int _index;
        Object _value;

        public ResumableSub_clvStoredRace_ItemClick(mshowsavedrace parent, int index, Object value) {
            this.parent = parent;
            _index = index;
            _value = value;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        // Defaults, so that every later state finds initialized values whichever
                        // storage branch runs.
                        _lst = new List();
                        _filename = "";
                        _ef = new externalstorage._externalfile();
                        continue;
                    case 1:
                        {
                            state = 6;
                            if (starter._prefs.GetBoolean("IsDirDefaultExternal")) {
                                state = 3;
                                continue;
                            }
                            state = 5;
                            continue;
                        }
                    case 3:
                        {
                            state = 6;
                            // In default-external mode the row value is the file name, which is
                            // read from the default external folder.
                            _filename = BA.ObjectToString(_value);
                            _lst = File.ReadList(File.getDirDefaultExternal(), _filename);
                            continue;
                        }
                    case 5:
                        {
                            state = 6;
                            // In external mode the row value is the record, which is read through
                            // main._externalstorage.
                            _ef = (externalstorage._externalfile) _value;
                            _lst = main._externalstorage._readlist(_ef);
                            _filename = _ef.Name;
                            continue;
                        }
                    case 6:
                        state = 9;
                        // An empty list leads to the message box; any other size goes straight to
                        // parsing.
                        if (_lst.getSize() == 0) {
                            state = 8;
                        }
                        continue;
                    case 8:
                        {
                            state = 9;
                            Common.MsgboxAsync(BA.ObjectToCharSequence(starter._language._translate("FileIsEmpty")),
                                    BA.ObjectToCharSequence(starter._language._translate("ImportNotAllowed")),
                                    processBA);
                            Common.WaitFor("msgbox_result", processBA, this, null);
                            state = 14;
                            break;
                        }
                    case 9:
                        {
                            state = 10;
                            // The parsed list replaces starter._racelist entirely.
                            starter._racelist = mbbl.parseRaceList(mostCurrent.activityBA, _lst);
                            continue;
                        }
                    case 10:
                        {
                            state = 13;
                            // An existing base name is kept; only an empty one is filled in from
                            // this file's name.
                            if (starter._importbasename.equals("")) {
                                state = 12;
                            }
                            continue;
                        }
                    case 12:
                        {
                            state = 13;
                            // Takes the name without its last extension: Race1.cmm gives Race1,
                            // and a.b.cmm gives a.b.
                            starter._importbasename = _filename.substring(0, _filename.lastIndexOf("."));
                            continue;
                        }
                    case 13:
                        {
                            state = -1;
                            // The flags are set in minputtimer and starter before the screen
                            // closes, recording that a file was loaded and a race selected.
                            minputtimer._fileloaded = true;
                            starter._raceselected = true;
                            mostCurrent._activity.Finish();
                            continue;
                        }
                    case 14:
                        // An empty file ends the sub once the message box is closed
                        state = 9;
                        _result = (Integer) result[0];
                        break;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Opens the system content chooser for any file type. On success it takes the file name from
     * the document's display name and, if that name ends with _cmmextension, hands off to the
     * import sub for the current storage mode. A cancelled choice shows a toast; a name without
     * the extension ends the flow silently.
     */
    public static class ResumableSub_btnImport_Click extends BA.ResumableSub {
        Phone.ContentChooser _cc = null;
        boolean _success = false;
        String _dir = "";
        String _urifilename = "";
        String _cmmfile = "";
        mshowsavedrace parent;

        public ResumableSub_btnImport_Click(mshowsavedrace parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        {
                            state = 1;
                            _cc = new Phone.ContentChooser();
                            _cc.Initialize("cc");
                            // The chooser accepts any MIME type, so the extension check further
                            // down is the only filter.
                            _cc.Show(processBA, "*/*", starter._language._translate("strOpen"));
                            Common.WaitFor("cc_result", processBA, this, null);
                            // Resumes in state 17 with the chooser's result.
                            state = 17;
                            break;
                        }
                    case 1:
                        state = 16;
                        if (_success) {
                            state = 3;
                            continue;
                        }
                        state = 15;
                        continue;
                    case 3:
                        state = 4;
                        // The display name is read from the content provider because the URI
                        // itself may not contain a usable file name.
                        _cmmfile = _querycolumnfromuri("_display_name", _urifilename);
                        // Keeps only the part after the last forward or back slash: docs/race.cmm
                        // gives race.cmm. With no slash, both lookups return -1, so the whole name
                        // is kept.
                        _cmmfile = _cmmfile.substring(Math.max(_cmmfile.lastIndexOf('/'), _cmmfile.lastIndexOf('\\')) + 1);
                        continue;
                    case 4:
                        {
                            state = 13;
                            // Files without the extension are ignored with no message.
                            if (_cmmfile.endsWith(_cmmextension)) {
                                state = 6;
                            }
                            continue;
                        }
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        {
                            state = 12;
                            if (starter._prefs.GetBoolean("IsDirDefaultExternal")) {
                                state = 9;
                                continue;
                            }
                            state = 11;
                            continue;
                        }
                    case 9:
                        state = 12;
                        // Started as a separate resumable sub, so this sub ends without waiting
                        // for the import to finish.
                        _importtodefaultexternal(_dir, _urifilename, _cmmfile);
                        continue;
                    case 11:
                        state = 12;
                        _importtoexternalfolder(_dir, _urifilename, _cmmfile);
                        continue;
                    case 12:
                        state = 13;
                        continue;
                    case 13:
                        state = 16;
                        continue;
                    case 15:
                        {
                            state = 16;
                            Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language._translate("strNoFileSelected")),
                                    false);
                            continue;
                        }
                    case 16:
                        state = -1;
                        continue;
                    case 17:
                        state = 1;
                        // The chooser reports success, a folder, and a file name. The file name
                        // also serves as the URI string queried in _querycolumnfromuri.
                        _success = (Boolean) result[0];
                        _dir = (String) result[1];
                        _urifilename = (String) result[2];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Asks once, then walks the list from the last row to the first. Each row's file is deleted,
     * and the row is removed only if that delete succeeds, so rows whose files could not be
     * deleted stay visible.
     */
    public static class ResumableSub_btnDeletAll_Click extends BA.ResumableSub {
        /**
         * Loop bounds kept as fields, since the loop spans several states.
         */
        int limit5;
        int step5;
        Object _strname = null;
        int _result = 0;
        int _i = 0;
        mshowsavedrace parent;

        public ResumableSub_btnDeletAll_Click(mshowsavedrace parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        {
                            state = 1;
                            _strname = new Object();
                            // The whole deletion waits on this one confirmation; state 23 stores
                            // the answer.
                            Common.Msgbox2Async(BA.ObjectToCharSequence(starter._language._translate("DeletAllAsk")),
                                    BA.ObjectToCharSequence(starter._language._translate("DeletAll")),
                                    starter._language._translate("strJa"),
                                    starter._language._translate("strNein"), "",
                                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                    (Bitmap) mbbl.createIconBitmap(mostCurrent.activityBA, BA.ObjectToString(Common.Chr(57346)), true, 26.0F,
                                            Colors.Red).getObject()), processBA, false);
                            Common.WaitFor("msgbox_result", processBA, this, null);
                            state = 23;
                            break;
                        }
                    case 1:
                        {
                            state = 22;
                            // Only Yes starts the loop; any other answer ends the sub with nothing
                            // deleted.
                            if (_result == DialogResponse.POSITIVE) {
                                state = 3;
                            }
                            continue;
                        }
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        {
                            // Walk the list backwards so that removing items keeps the remaining indices valid
                            state = 21;
                            step5 = -1;
                            limit5 = 0;
                            // With 3 rows, _i takes the values 2, 1 and 0; at -1 the test in state
                            // 24 fails and the sub ends.
                            _i = mostCurrent._clvstoredrace._getsize() - 1;
                            state = 24;
                            continue;
                        }
                    case 6:
                        {
                            state = 7;
                            // The value is a file name or an externalfile record, depending on the
                            // storage mode, as stored by _loadfilelist.
                            _strname = mostCurrent._clvstoredrace._getvalue(_i);
                            continue;
                        }
                    case 7:
                        {
                            state = 20;
                            if (starter._prefs.GetBoolean("IsDirDefaultExternal")) {
                                state = 9;
                                continue;
                            }
                            state = 15;
                            continue;
                        }
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        {
                            state = 13;
                            // The row is removed only when File.Delete reports success.
                            if (File.Delete(File.getDirDefaultExternal(), BA.ObjectToString(_strname))) {
                                state = 12;
                            }
                            continue;
                        }
                    case 12:
                        {
                            state = 13;
                            mostCurrent._clvstoredrace._removeat(_i);
                            continue;
                        }
                    case 13:
                        state = 20;
                        continue;
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        {
                            state = 19;
                            // The same rule in external mode: the row goes only if the record's
                            // file was deleted.
                            if (main._externalstorage._deleteexternalfile((externalstorage._externalfile) _strname)) {
                                state = 18;
                            }
                            continue;
                        }
                    case 18:
                        {
                            state = 19;
                            mostCurrent._clvstoredrace._removeat(_i);
                            continue;
                        }
                    case 19:
                        state = 20;
                        continue;
                    case 20:
                        state = 25;
                        continue;
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        state = -1;
                        continue;
                    case 23:
                        state = 1;
                        _result = (Integer) result[0];
                        continue;
                    case 24:
                        state = 21;
                        // A general test that works for either step sign; with step -1 it
                        // continues while _i is at least 0.
                        if (step5 > 0 && _i <= limit5 || step5 < 0 && _i >= limit5) {
                            state = 6;
                        }
                        continue;
                    case 25:
                        state = 24;
                        // Moves by the step and returns to state 24 for the next bound test.
                        _i = _i + 0 + step5;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Deletes the single row whose delete button was pressed, after a confirmation. The row index
     * and value are captured before the dialog, so they belong to the pressed button even though
     * the wait is asynchronous.
     */
    public static class ResumableSub_btnDel_Click extends BA.ResumableSub {
        int _index = 0;
        Object _strname = null;
        int _result = 0;
        externalstorage._externalfile _ef = null;
        mshowsavedrace parent;

        public ResumableSub_btnDel_Click(mshowsavedrace parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        {
                            state = 1;
                            _index = 0;
                            _strname = new Object();
                            // Sender is the pressed delete button, and the list maps it back to
                            // its row index.
                            _index = mostCurrent._clvstoredrace._getitemfromview((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    Common.Sender(mostCurrent.activityBA)));
                            _strname = mostCurrent._clvstoredrace._getvalue(_index);
                            Common.Msgbox2Async(BA.ObjectToCharSequence(starter._language._translate("msgSicher")),
                                    BA.ObjectToCharSequence(starter._language._translate("Filewilldeleted")),
                                    starter._language._translate("strJa"),
                                    starter._language._translate("strNein"), "",
                                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                    (Bitmap) mbbl.createIconBitmap(mostCurrent.activityBA, BA.ObjectToString(Common.Chr(57346)), true, 26.0F,
                                            Colors.Red).getObject()), processBA, false);
                            Common.WaitFor("msgbox_result", processBA, this, null);
                            state = 11;
                            break;
                        }
                    case 1:
                        {
                            state = 10;
                            // Only Yes deletes; any other answer ends the sub with the row and
                            // file kept.
                            if (_result == DialogResponse.POSITIVE) {
                                state = 3;
                            }
                            continue;
                        }
                    case 3:
                        {
                            state = 4;
                            // The row is removed from the list before the file is deleted, and
                            // this does not depend on the delete's result.
                            mostCurrent._clvstoredrace._removeat(_index);
                            continue;
                        }
                    case 4:
                        {
                            state = 9;
                            if (starter._prefs.GetBoolean("IsDirDefaultExternal")) {
                                state = 6;
                                continue;
                            }
                            state = 8;
                            continue;
                        }
                    case 6:
                        {
                            state = 9;
                            // In default-external mode the value is the file name within the
                            // default external folder.
                            File.Delete(File.getDirDefaultExternal(), BA.ObjectToString(_strname));
                            continue;
                        }
                    case 8:
                        {
                            state = 9;
                            // In external mode the value is the record, which is passed to
                            // main._externalstorage for deletion.
                            _ef = (externalstorage._externalfile) _strname;
                            main._externalstorage._deleteexternalfile(_ef);
                            continue;
                        }
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        state = -1;
                        continue;
                    case 11:
                        state = 1;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Posted by onResume so that activity_resume is raised on a later message. It is dropped if
     * another instance has become current or this one has been collected; the weak reference keeps
     * a queued message from holding the activity.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            mshowsavedrace current = mshowsavedrace.mostCurrent;
            if (current != null && current == activity.get()) {
                mshowsavedrace.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (mshowsavedrace) Resume **");
                if (current == mshowsavedrace.mostCurrent) {
                    mshowsavedrace.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
                }
            }
        }
    }

    /**
     * Raises activity_keypress, either inline from onKeyDown or later from the handler, which is
     * how Back is handled from API 18 on.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * A true or null result from the sub means handled. A false result for Back finishes the
         * activity and counts as handled. A false result for any other key returns false, so
         * onKeyDown falls back to the platform.
         */
        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            Boolean consumed = (Boolean) mshowsavedrace.processBA.raiseEvent2(mshowsavedrace.this._activity, false,
                    "activity_keypress", false, keyCode);
            if (consumed != null && !consumed) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mshowsavedrace.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Bound to one menu item. A click raises the item's event name followed by _click, with the
     * item title as sender, and always reports the click as handled.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            mshowsavedrace.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the root layout has a nonzero width, then copies the measured size
     * into its layout params and runs afterFirstLayout once. It stops without acting if the flag
     * is already set or no instance is current.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (!mshowsavedrace.afterFirstLayout && mshowsavedrace.mostCurrent != null) {
                if (mshowsavedrace.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    // The measured height and width are written into the layout params before
                    // afterFirstLayout creates any views.
                    mshowsavedrace.mostCurrent.layout.getLayoutParams().height = mshowsavedrace.mostCurrent.layout.getHeight();
                    mshowsavedrace.mostCurrent.layout.getLayoutParams().width = mshowsavedrace.mostCurrent.layout.getWidth();
                    mshowsavedrace.afterFirstLayout = true;
                    mshowsavedrace.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
