/*
 * Lists the app's stored settings and edits one when it is tapped. Creating the screen loads three
 * nested layouts and fills the search list from starter._prefs, sorted by key, and typing in the
 * search field refills it. A tap starts a resumable routine that picks an editor from the stored
 * value's type and waits for the dialog's result event. It then stores the change, calls
 * starter._applypreferences and refills the list so the rows show the new values.
 */
package fg.MasterOfRegolarity;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import b4a.example.fgcustomdialog;
import b4a.example3.customlistview;

/**
 * The settings screen: its menu (frmMenu) lists in a search template the settings that the
 * starter stores, each with its value; a tap on a row changes the setting.
 */
public class mpreferencemenu extends Activity {
    /**
     * The instance now shown; the static handlers and the resumable routine reach the views
     * through it.
     */
    public static mpreferencemenu mostCurrent;
    public static BA processBA;
    static boolean afterFirstLayout;
    /**
     * True only for the first activity_create of the process.
     */
    static boolean isFirst = true;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    public Common __c = null;
    public clstoolbar _toolbar1 = null;
    public PanelWrapper _screen = null;
    public LabelWrapper _lblmenutitel = null;
    public PanelWrapper _pnlsearch = null;
    public customlistview _clvsearch = null;
    public EditTextWrapper _txtsearch = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        // Created once per process, so a recreated screen reuses the handlers loaded here.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "fg.MasterOfRegolarity", "fg.MasterOfRegolarity.mpreferencemenu");
            processBA.loadHtSubs(getClass());
        }
        processBA.setActivityPaused(true);
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.layout = new BALayout(this);
        setContentView(this.layout);
        // Reset for each new instance so that its own layout wait runs.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "fg.MasterOfRegolarity", "fg.MasterOfRegolarity.mpreferencemenu");
            processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<>(activityBA);
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            main.initializeProcessGlobals();
            BA.LogInfo("** Activity (mpreferencemenu) Create, isFirst = " + isFirst + " **");
            // Create is raised before the first resume, from here and not from onResume, since
            // activityBA is built only now.
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            isFirst = false;
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (mpreferencemenu) Resume **");
                processBA.raiseEvent(null, "activity_resume");
            }
        }
    }

    public static Class<?> getObject() {
        return mpreferencemenu.class;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the current instance that completed its first layout releases mostCurrent.
        if (_activity != null && this == mostCurrent) {
            BA.LogInfo("** Activity (mpreferencemenu) Pause, UserClosed = " + isFinishing() + " **");
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        // The first resume after creation comes from afterFirstLayout. This path serves later
        // resumes and is posted, so a newer instance can take over first.
        if (activityBA != null) {
            BA.handler.post(() -> {
                if (mostCurrent == this) {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Activity (mpreferencemenu) Resume **");
                    processBA.raiseEvent(_activity, "activity_resume");
                }
            });
        }
    }

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("frmPreferenceMenu",mostCurrent.activityBA);
mostCurrent._toolbar1._settitle(starter._language._translate("Settings"));
// frmMenu goes into the _screen panel and the search template into _pnlsearch, so _clvsearch and
// _txtsearch exist only after these loads; _fillsettings must come after them.
mostCurrent._screen.LoadLayout("frmMenu",mostCurrent.activityBA);
mostCurrent._lblmenutitel.setText(BA.ObjectToCharSequence(starter._language._translate("Settings")));
mostCurrent._pnlsearch.LoadLayout("searchtemplate",mostCurrent.activityBA);
_fillsettings();
return "";
}
/**
 * One row per stored setting whose name holds the search text, in the order of their names; a
 * list setting shows its chosen option.
 */
public static String  _fillsettings() throws Exception{
// Copying into a TreeMap orders the rows by key; getAll also returns the helper keys, which the
// loop skips.
java.util.TreeMap<String,?> _all = new java.util.TreeMap<>(starter._prefs._store.getAll());
String _value = "";
mostCurrent._clvsearch._clear();
for (String _key : _all.keySet()) {
// Keys starting with "__" and the ".options" companions are hidden. The search is a
// case-insensitive substring match, so an empty search field shows every other key.
if (_key.startsWith("__") || _key.endsWith(".options") || !_key.toLowerCase(BA.cul).contains(mostCurrent._txtsearch.getText().toLowerCase(BA.cul))) {
continue;
};
// A key with an ".options" companion is a list setting; GetString gives its chosen option instead
// of the raw stored value.
if (_all.containsKey(_key+".options")) {
_value = starter._prefs.GetString(_key);
}else {
_value = BA.ObjectToString(_all.get(_key));
};
// The key is kept as the item's value, which the tap handler receives.
mostCurrent._clvsearch._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_createrow(_key,_value,mostCurrent._clvsearch._asview().getWidth()).getObject()),(Object)(_key));
}
return "";
}
public static PanelWrapper  _createrow(String _key,String _value,int _width) throws Exception{
PanelWrapper _p = new PanelWrapper();
// The key is left-aligned and the value right-aligned, both at text size 16 and centred
// vertically.
LabelWrapper _lblkey = mbbl.createLabel(mostCurrent.activityBA,_key,Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT),16);
LabelWrapper _lblvalue = mbbl.createLabel(mostCurrent.activityBA,_value,Bit.Or(Gravity.CENTER_VERTICAL,Gravity.RIGHT),16);
_p.Initialize(mostCurrent.activityBA,"");
_p.SetLayout(0,0,_width,Common.DipToCurrent(40));
// The key label starts 10 dip from the left and is half the width wide; the value label starts at
// half the width and is 10 dip narrower, so it ends 10 dip before the right edge.
_p.AddView(_lblkey.getObject(),Common.DipToCurrent(10),0,_width/2,Common.DipToCurrent(40));
_p.AddView(_lblvalue.getObject(),_width/2,0,_width/2-Common.DipToCurrent(10),Common.DipToCurrent(40));
return _p;
}
public static String  _txtsearch_textchanged(String _old,String _new) throws Exception{
// Every keystroke rebuilds the whole list.
_fillsettings();
return "";
}
public static String  _toolbar1_navigationitemclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Changes the tapped setting as its stored value's kind implies: a true/false setting flips, a list
 * setting offers its options, any other opens a field holding its value. The starter then follows
 * the change and the rows show it.
 */
public static void  _clvsearch_itemclick(int _index,Object _value) throws Exception{
// The routine returns at its first wait and continues when the dialog's event arrives, so this
// handler returns before the change is stored.
ResumableSub_clvSearch_ItemClick rsub = new ResumableSub_clvSearch_ItemClick(null,BA.ObjectToString(_value));
rsub.resume(processBA, null);
}
/**
 * The state field picks the step. A step that waits sets the next state and returns, and the next
 * call to resume continues there with the event's values in result.
 */
public static class ResumableSub_clvSearch_ItemClick extends BA.ResumableSub {
public ResumableSub_clvSearch_ItemClick(mpreferencemenu parent,String _key) {
this.parent = parent;
this._key = _key;
}
mpreferencemenu parent;
String _key;
/**
 * These fields hold what must survive a wait: the options list and the dialog with its text field.
 */
anywheresoftware.b4a.objects.collections.List _options = null;
fgcustomdialog _dialog = null;
EditTextWrapper _txtvalue = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 9;
// The stored value's Java type decides the editor; a Boolean flips at once, with no dialog, and
// goes straight to state 9.
if (starter._prefs._store.getAll().get(_key) instanceof Boolean) {
starter._prefs.SetBoolean(_key,Common.Not(starter._prefs.GetBoolean(_key)));
}else if (starter._prefs.ContainsKey(_key+".options")) {
this.state = 3;
}else {
this.state = 6;
}if (true) break;

case 3:
// A list setting's options are read under the key itself, and the dialog preselects the index of
// the current option.
_options = starter._prefs.GetList(_key);
Common.InputListAsync(_options,BA.ObjectToCharSequence(_key),_options.IndexOf(starter._prefs.GetString(_key)),processBA,Common.True);
// Registers this routine for the inputlist_result event; resume is called again with the chosen
// index in result[0].
Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 4;
return;
case 4:
this.state = 9;
// Cancel leaves the setting unchanged; any other result is an index into _options.
if ((Integer) result[0] != Common.DialogResponse.CANCEL) {
starter._prefs.SetList(_key,_options,(Integer) result[0]);
}if (true) break;

case 6:
_dialog = new fgcustomdialog();
// Any other type is edited as text.
_dialog._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"fgCd");
_txtvalue = new EditTextWrapper();
_txtvalue.Initialize(mostCurrent.activityBA,"");
_txtvalue.setText(BA.ObjectToCharSequence(starter._prefs.GetString(_key)));
// The field is 80% of the screen width and 50 dip tall.
_dialog._addview((anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(),_txtvalue.getObject()),Common.PerXToCurrent(80,mostCurrent.activityBA),Common.DipToCurrent(50));
// The buttons are OK first and the translated back label second.
_dialog._show(_key,Common.ArrayToList(new String[]{"OK",starter._language._translate("strBack")}),new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper());
Common.WaitFor("fgcd_result", processBA, this, _dialog);
this.state = 7;
return;
case 7:
this.state = 9;
// Result 0 is the first button, OK; only then is the text stored, always as a string.
if ((Integer) result[0] == 0) {
starter._prefs.SetString(_key,_txtvalue.getText());
}if (true) break;

case 9:
this.state = -1;
// Runs after every path, cancelled ones included, so the starter applies the current settings and
// the rows show them.
starter._applypreferences();
_fillsettings();
if (true) break;
}
}
}
}

    /**
     * Waits in 5 ms steps for the root layout to get a width, fixes that size into its params,
     * then runs afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (!mpreferencemenu.afterFirstLayout && mpreferencemenu.mostCurrent != null) {
                if (mpreferencemenu.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    mpreferencemenu.mostCurrent.layout.getLayoutParams().height = mpreferencemenu.mostCurrent.layout.getHeight();
                    mpreferencemenu.mostCurrent.layout.getLayoutParams().width = mpreferencemenu.mostCurrent.layout.getWidth();
                    mpreferencemenu.afterFirstLayout = true;
                    mpreferencemenu.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
