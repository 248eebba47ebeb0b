/*
 * An Android activity that shows a stored log's track on a map. Its lifecycle matches the other
 * screens: onCreate waits for the first layout, and afterFirstLayout then raises "globals",
 * activity_create and activity_resume in that order. activity_create loads the layout, takes the
 * map from the fragment and calls _showtrack. _showtrack reads the log either from the default
 * external folder or from a copy of an external-storage file, using the static _logfilename or
 * _externalfile that the caller must set before starting the activity. It then draws all gmap
 * points as one blue line.
 */
package fg.MasterOfRegolarity;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

/**
 * The map screen of a stored race log: _logfilename names it in the default external folder,
 * _externalfile in the external-storage folder. The log's gmap track is drawn as one line on the
 * map, and the camera looks at its first point.
 */
public class mgooglemape extends Activity implements B4AActivity{
	public static mgooglemape mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * onCreate reads these constants to hide the title bar and go full screen.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;

public anywheresoftware.b4a.keywords.Common __c = null;
public static String _logfilename = "";
public static externalstorage._externalfile _externalfile = null;
public clstoolbar _toolbar1 = null;
public anywheresoftware.b4a.objects.MapFragmentWrapper _mapfragment1 = null;
public anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper _gmap = null;
public main _main = null;
public starter _starter = null;

	/**
	 * Calls main.initializeProcessGlobals by reflection, and any failure is rethrown unchecked.
	 */
	public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
    /**
     * The list is created lazily on the first item.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new java.util.ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "fg.MasterOfRegolarity", "fg.MasterOfRegolarity.mgooglemape");
			processBA.loadHtSubs(this.getClass());
	        // The display density is passed to BALayout once per process, together with creating
	        // processBA.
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
        // The shared reference is cleared until afterFirstLayout sets the new one.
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
			// Once the first layout has run, or no instance is current, the poll ends.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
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
        // An instance that is no longer current skips the create sequence.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "fg.MasterOfRegolarity", "fg.MasterOfRegolarity.mgooglemape");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();
        // "globals" runs _globals, which gives the view fields fresh wrappers before
        // activity_create loads the layout.
        initializeGlobals();
        BA.LogInfo("** Activity (mgooglemape) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have changed the current instance, so this is checked again before
		// resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mgooglemape) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
    public static Class<?> getObject() {
		return mgooglemape.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        // A pause before the first layout, or of an instance that is not current, raises nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before activity_pause is raised with whether the
		// activity is finishing.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (mgooglemape) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        if (activityBA != null) {
        	// The resume is posted to the handler and skipped if another instance has become
        	// current by then.
        	BA.handler.post(new Runnable() {
        		public void run() {
        			if (mostCurrent != mgooglemape.this)
        				return;
        			processBA.setActivityPaused(false);
        			BA.LogInfo("** Activity (mgooglemape) Resume **");
        			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
        		}
        	});
        }
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("frmGoogleMape",mostCurrent.activityBA);
// The map is taken only after LoadLayout has bound _mapfragment1.
mostCurrent._gmap = mostCurrent._mapfragment1.GetMap();
_showtrack();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._toolbar1 = new clstoolbar();
mostCurrent._mapfragment1 = new anywheresoftware.b4a.objects.MapFragmentWrapper();
mostCurrent._gmap = new anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper();
return "";
}
/**
 * Reads the log as the stored results screen does and draws its gmap points as one line.
 */
public static String  _showtrack() throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rf = null;
mshowstoredresults._logfiles _lf = null;
String _name = "";
anywheresoftware.b4a.objects.collections.List _points = null;
fg.MasterOfRegolarity.starter._mylocation _m = null;
anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper _ll = null;
anywheresoftware.b4a.objects.MapFragmentWrapper.PolylineWrapper _pl = null;
anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper _cp = null;
int _i = 0;
_rf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
// The preference decides the source: the log under "logs/" in the default external folder, or an
// external-storage file copied to the internal folder and read there under the same name.
if (mostCurrent._starter._prefs.GetBoolean("IsDirDefaultExternal")) { 
_name = _logfilename;
_rf.Initialize2(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"logs/"+_name,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
 }else {
_name = _externalfile.Name;
mostCurrent._main._externalstorage._copytointernal(_externalfile);
_rf.Initialize2(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_name,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
 };
// Right after Initialize2 the position is 0, so the whole file is read as one
// mshowstoredresults._logfiles object.
_lf = (mshowstoredresults._logfiles)(_rf.ReadB4XObject(_rf.CurrentPosition));
_rf.Close();
// Every ".log" in the name is removed, so "race.log" gives the title "race".
mostCurrent._toolbar1._settitle(_name.replace(".log",""));
mostCurrent._toolbar1._setsubtitle("");
_points = new anywheresoftware.b4a.objects.collections.List();
_points.Initialize();
{
final int step1 = 1;
// With an empty gmap list the limit is -1 and the loop body never runs.
final int limit1 = (int) (_lf.gmap.getSize()-1);
for (_i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1))) {
// Each entry must be a starter._mylocation; only its latitude and longitude are used.
_m = (fg.MasterOfRegolarity.starter._mylocation)(_lf.gmap.Get(_i));
_ll = new anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper();
_ll.Initialize(_m.Latitude,_m.Longitude);
_points.Add((Object)(_ll.getObject()));
 }
};
// The line and camera are set only when there are points, which also keeps Get(0) from running on
// an empty list.
if (_points.getSize()>0) { 
_pl = mostCurrent._gmap.AddPolyline();
_pl.setPoints(_points);
_pl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_pl.setWidth((float) (5));
_m = (fg.MasterOfRegolarity.starter._mylocation)(_lf.gmap.Get((int) (0)));
_cp = new anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper();
// The camera centres on the first recorded point at zoom 15.
_cp.Initialize(_m.Latitude,_m.Longitude,(float) (15));
mostCurrent._gmap.MoveCamera((anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPosition)(_cp.getObject()));
 };
return "";
}
public static String  _toolbar1_navigationitemclick() throws Exception{
// The back button closes the map screen.
mostCurrent._activity.Finish();
return "";
}
}
