/*
 * Shows a Training log as a table. The log is read as a list of lines, either from the logs folder
 * of the default external directory or through externalstorage, and each line is split at ';' into
 * a row of labels. The lifecycle code makes one process-wide BA and waits in WaitForLayout for the
 * root layout to get a size. It then runs initializeProcessGlobals, the globals event and
 * activity_create, in that order. _activity_create loads frmTraningTable, sets the toolbar title
 * and calls _showtable, which stacks a header panel and one panel per data row in _pnltableholder
 * and fills them through _filllabels.
 */
package fg.MasterOfRegolarity;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

/**
 * The training table screen; _logfile is the Training log that it shows (its name in
 * the default external logs folder, or its externalstorage._externalfile). The log's first line is
 * the head (table name;start time;training mode), its second line the column captions, every
 * further line one row of the table.
 */
public class mtraningtable extends Activity implements B4AActivity{
	public static mtraningtable mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * _showtable casts this by the IsDirDefaultExternal preference: a String file name when it is
 * true, an externalstorage._externalfile otherwise.
 */
public static Object _logfile = null;
public clstoolbar _toolbar1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltableholder = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltablenametext = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstarttimetext = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltrainingmodetext = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcol1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcol2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcol3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcol4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcol5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcol6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcol7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblitem1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblitem2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblitem3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblitem4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblitem5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblitem6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblitem7 = null;
public main _main = null;
public starter _starter = null;

	public static void initializeProcessGlobals() {
             try {
                // Calls initializeProcessGlobals of the package's main class by reflection; any
                // failure, such as a missing class or method, is rethrown unchecked.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
    public void addMenuItem(B4AMenuItem item) {
        // The list is created on the first item.
        if (menuItems == null)
            menuItems = new java.util.ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "fg.MasterOfRegolarity", "fg.MasterOfRegolarity.mtraningtable");
			processBA.loadHtSubs(this.getClass());
	        // The device density is set once per process, together with processBA.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
        processBA.setActivityPaused(true);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Drops the reference to an earlier activity's BA until afterFirstLayout stores the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		                BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// No width yet means the first layout pass has not run, so it polls again in 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A call for an instance that has been replaced since the poll began is dropped.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "fg.MasterOfRegolarity", "fg.MasterOfRegolarity.mtraningtable");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();
        // The globals event runs _globals before activity_create, so the toolbar and table holder
        // are new wrappers each time the screen is built.
        initializeGlobals();
        BA.LogInfo("** Activity (mtraningtable) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may finish or replace this instance, so resume is raised only while it
		// is still in front.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mtraningtable) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
    public static Class<?> getObject() {
		return mtraningtable.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is closed before the pause event. activity_pause gets isFinishing
		// as its UserClosed argument.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (mtraningtable) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // With mostCurrent null, resume callbacks posted by this instance do nothing.
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // The first resume is raised from afterFirstLayout, since activityBA is still null here.
        if (activityBA != null) {
        	BA.handler.post(new Runnable() {
        		public void run() {
        			if (mostCurrent != mtraningtable.this)
        				return;
        			processBA.setActivityPaused(false);
        			BA.LogInfo("** Activity (mtraningtable) Resume **");
        			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
        		}
        	});
        }
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("frmTraningTable",mostCurrent.activityBA);
mostCurrent._toolbar1._settitle(mostCurrent._starter._language._translate("Training"));
_showtable();
return "";
}
public static String  _globals() throws Exception{
// Only these two get new wrappers; the label fields are not created here, and _showtable uses them
// after loading the layouts.
mostCurrent._toolbar1 = new clstoolbar();
mostCurrent._pnltableholder = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Reads the log and builds the table: laytimetable holds the head and the column captions, each
 * further line gets its own laytimeitem row below.
 */
public static String  _showtable() throws Exception{
anywheresoftware.b4a.objects.collections.List _lines = null;
String _name = "";
externalstorage._externalfile _ef = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _rowheight = 0;
int _top = 0;
int _i = 0;
// The storage choice decides what _logfile holds: a file name under DirDefaultExternal/logs, or an
// _externalfile read through main's externalstorage.
if (mostCurrent._starter._prefs.GetBoolean("IsDirDefaultExternal")) { 
_name = BA.ObjectToString(_logfile);
_lines = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/logs",_name);
 }else {
_ef = (externalstorage._externalfile) (_logfile);
_name = _ef.Name;
_lines = mostCurrent._main._externalstorage._readlist(_ef);
 };
// replace drops every ".log" in the name, so "run.log" becomes "run".
mostCurrent._toolbar1._setsubtitle(_name.replace(".log",""));
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnltableholder.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),mostCurrent._pnltableholder.getWidth(),_rowheight*2);
_p.LoadLayout("laytimetable",mostCurrent.activityBA);
_top = _rowheight*2;
{
final int step1 = 1;
// An empty log gives limit -1 and no pass, which leaves only the header panel. A log of one line
// fills just the head labels.
final int limit1 = (int) (_lines.getSize()-1);
for (_i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1))) {
if (_i==0) { 
_filllabels(BA.ObjectToString(_lines.Get(_i)),new anywheresoftware.b4a.objects.LabelWrapper[]{mostCurrent._lbltablenametext,mostCurrent._lblstarttimetext,mostCurrent._lbltrainingmodetext});
 }else if(_i==1) { 
_filllabels(BA.ObjectToString(_lines.Get(_i)),new anywheresoftware.b4a.objects.LabelWrapper[]{mostCurrent._lblcol1,mostCurrent._lblcol2,mostCurrent._lblcol3,mostCurrent._lblcol4,mostCurrent._lblcol5,mostCurrent._lblcol6,mostCurrent._lblcol7});
 }else {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnltableholder.AddView((android.view.View)(_p.getObject()),(int) (0),_top,mostCurrent._pnltableholder.getWidth(),_rowheight);
// The row's layout is loaded before _filllabels, so the _lblitem fields it writes refer to this
// row's labels.
_p.LoadLayout("laytimeitem",mostCurrent.activityBA);
_filllabels(BA.ObjectToString(_lines.Get(_i)),new anywheresoftware.b4a.objects.LabelWrapper[]{mostCurrent._lblitem1,mostCurrent._lblitem2,mostCurrent._lblitem3,mostCurrent._lblitem4,mostCurrent._lblitem5,mostCurrent._lblitem6,mostCurrent._lblitem7});
_top = (int) (_top+_rowheight);
 };
 }
};
return "";
}
/**
 * Puts the ;-separated fields of the line into the labels, one field a label; fields beyond the
 * labels are left out.
 */
public static String  _filllabels(String _line,anywheresoftware.b4a.objects.LabelWrapper[] _labels) throws Exception{
String[] _fields = null;
int _j = 0;
// Regex.Split takes ";" as a regular expression, which matches the plain character.
_fields = anywheresoftware.b4a.keywords.Regex.Split(";",_line);
{
final int step2 = 1;
// Min returns a double, hence the cast. With the line "a;b" and seven labels the limit is 1, so
// labels 3 to 7 keep the text they already had.
final int limit2 = (int) (anywheresoftware.b4a.keywords.Common.Min(_fields.length,_labels.length)-1);
for (_j = (int) (0) ; (step2 > 0 && _j <= limit2) || (step2 < 0 && _j >= limit2); _j = ((int)(0 + _j + step2))) {
_labels[_j].setText(BA.ObjectToCharSequence(_fields[_j]));
 }
};
return "";
}
public static String  _toolbar1_navigationitemclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
}
