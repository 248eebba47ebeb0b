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
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import b4a.example3.customlistview;

/**
 * The settings screen: its menu (frmMenu) lists in a search template the settings that the
 * starter stores, each with its value.
 */
public class mpreferencemenu extends Activity {
    public static mpreferencemenu mostCurrent;
    public static BA processBA;
    static boolean afterFirstLayout;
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

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "fg.MasterOfRegolarity", "fg.MasterOfRegolarity.mpreferencemenu");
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
            activityBA = new BA(this, layout, processBA, "fg.MasterOfRegolarity", "fg.MasterOfRegolarity.mpreferencemenu");
            processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<>(activityBA);
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            main.initializeProcessGlobals();
            BA.LogInfo("** Activity (mpreferencemenu) Create, isFirst = " + isFirst + " **");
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
mostCurrent._screen.LoadLayout("frmMenu",mostCurrent.activityBA);
mostCurrent._lblmenutitel.setText(BA.ObjectToCharSequence(starter._language._translate("Settings")));
mostCurrent._pnlsearch.LoadLayout("searchtemplate",mostCurrent.activityBA);
_fillsettings();
return "";
}
/**
 * One row per stored setting, in the order of their names; a list setting shows its chosen
 * option.
 */
public static String  _fillsettings() throws Exception{
java.util.TreeMap<String,?> _all = new java.util.TreeMap<>(starter._prefs._store.getAll());
String _value = "";
for (String _key : _all.keySet()) {
if (_key.startsWith("__") || _key.endsWith(".options")) {
continue;
};
if (_all.containsKey(_key+".options")) {
_value = starter._prefs.GetString(_key);
}else {
_value = BA.ObjectToString(_all.get(_key));
};
mostCurrent._clvsearch._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_createrow(_key,_value,mostCurrent._clvsearch._asview().getWidth()).getObject()),(Object)(_key));
}
return "";
}
public static PanelWrapper  _createrow(String _key,String _value,int _width) throws Exception{
PanelWrapper _p = new PanelWrapper();
LabelWrapper _lblkey = mbbl.createLabel(mostCurrent.activityBA,_key,Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT),16);
LabelWrapper _lblvalue = mbbl.createLabel(mostCurrent.activityBA,_value,Bit.Or(Gravity.CENTER_VERTICAL,Gravity.RIGHT),16);
_p.Initialize(mostCurrent.activityBA,"");
_p.SetLayout(0,0,_width,Common.DipToCurrent(40));
_p.AddView(_lblkey.getObject(),Common.DipToCurrent(10),0,_width/2,Common.DipToCurrent(40));
_p.AddView(_lblvalue.getObject(),_width/2,0,_width/2-Common.DipToCurrent(10),Common.DipToCurrent(40));
return _p;
}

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
