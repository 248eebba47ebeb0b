/*
 * Shows the saved lap logs as a scrollable list and lets the user open, share, map or delete each
 * one, or delete them all. The Activity lifecycle methods build a BA runtime context, wait for the
 * first layout pass, and then raise activity_create and activity_resume, which lead into the
 * static subs further down. _activity_resume calls _loadstoredresults, so the list is rebuilt on
 * every resume. Each list row carries one of two values, chosen by the IsDirDefaultExternal
 * preference: a file name under DirDefaultExternal/logs or an externalstorage._externalfile. The
 * send, map, delete and item-click handlers branch on that same preference, and the delete flows
 * are resumable subs that wait on msgbox_result.
 */
package fg.MasterOfRegolarity;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import b4a.example.dateutils;
import b4a.example.fgcustomdialog;
import b4a.example3.customlistview;

import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

import java.lang.ref.WeakReference;

/**
 * Static state is shared by all instances in the process. The static subs reach views and helper
 * objects only through mostCurrent, so they act on whichever instance the lifecycle callbacks last
 * made current.
 */
public class mshowstoredresults extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. WaitForLayout,
	 * ResumeMessage and every static sub read it, so they expect an instance to be current.
	 */
	public static mshowstoredresults mostCurrent;
	/**
	 * Reset to false in each onCreate and set to true by WaitForLayout once the root layout has a
	 * non-zero width. It stops the layout poll from running afterFirstLayout a second time.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised. It is passed to
	 * that event as the first-time flag and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once, on the first onCreate in the process. Later instances reuse it, so the subs
	 * and hooks looked up on it stay valid when the activity is recreated.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes that
     * instance if it is still alive and is not the new one. onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but does not mark the activity paused and
     * does not clear mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Index of the row whose send button was tapped most recently. It is written by _btnsent_click
     * and reset to 0 by _globals.
     */
    public static int _selectedindex = 0;

public anywheresoftware.b4a.keywords.Common __c = null;
public fgcustomdialog _customdialog = null;
public clstoolbar _toolbar1 = null;
public clsclvaddon _clvaddon = null;
/**
 * The main list, with one row per saved .log entry. The value of each row is the file name or the
 * externalfile that the handlers act on.
 */
public customlistview _clvstoredemail = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndeletall = null;
/**
 * Second list, which _createdetailpanel positions and fills with lap rows for the detail dialog.
 */
public customlistview _clv = null;
public clssharefile _sharefile = null;
public mallgemein _mallgemein = null;
public testactivity _testactivity = null;
public dateutils _dateutils = null;
public main _main = null;
public minputtimer _minputtimer = null;
public starter _starter = null;
public mallg _mallg = null;
public mshowsavedrace _mshowsavedrace = null;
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
/**
 * Record that each non-training log file holds and that is read back with ReadB4XObject. csv holds
 * the text lines shown in the detail table and written out when sharing; gmap is a second list.
 */
public static class _logfiles{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.collections.List csv;
public anywheresoftware.b4a.objects.collections.List gmap;
/**
 * Marks the record initialized and gives it two new, empty lists.
 */
public void Initialize() {
IsInitialized = true;
csv = new anywheresoftware.b4a.objects.collections.List();
gmap = new anywheresoftware.b4a.objects.collections.List();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

	/**
	 * Finds the main class by reflection, using the package name, and runs its process-globals
	 * initializer. Any reflection failure is rethrown as an unchecked exception, which aborts
	 * afterFirstLayout.
	 */
	public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
    /**
     * Creates the item list on first use. onCreateOptionsMenu later turns these items into real
     * menu entries, and a null list there means the activity has no menu.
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
		
		
		// Only the first instance in the process builds processBA and sets the device scale. In
		// every later onCreate, a previous instance that is still alive is finished instead.
		if (processBA == null) {
			// The context is built on the application context rather than on this activity, so it
			// can outlive any single instance.
			processBA = new BA(this.getApplicationContext(), null, null, "fg.MasterOfRegolarity", "fg.MasterOfRegolarity.mshowstoredresults");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mshowstoredresults).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout or ResumeMessage marks it running.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features have to be requested before setContentView below; Android rejects a
		// requestFeature call after content has been set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops the old activity context. afterFirstLayout installs the new one once the layout is
        // measured.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the layout poll is posted here after 5 ms. When it
        // returns false, this method posts nothing itself, and wl has only been passed to the
        // helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		                BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a real width. It then fixes the layout parameters
	 * to the measured size and runs afterFirstLayout once. It stops without doing anything if the
	 * layout was already handled or if no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout parameters, so the root keeps that
			// size for the views the subs add later.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity context on the laid-out root, raises globals and then activity_create,
	 * and after that marks the activity running and raises activity_resume. The second mostCurrent
	 * check skips the resume step if activity_create left a different instance current or cleared
	 * it.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "fg.MasterOfRegolarity", "fg.MasterOfRegolarity.mshowstoredresults");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, the create events go to the shell runtime together with the contexts it
        // needs, and the activity wrapper is rebuilt afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "fg.MasterOfRegolarity.mshowstoredresults", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are set up before this activity's globals, so activity_create finds both
        // ready.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (mshowstoredresults) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mshowstoredresults) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Refreshes the options menu through reflection on API 11 and later. A failure is only
        // printed and does not stop the resume.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
	        try {
	        	Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
	        } catch (Exception e) {
		        e.printStackTrace();
	        }
        }
    }
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This is the item id that the code treats as the action-bar home button. It raises
    // activity_actionbarhomeclick and consumes the selection; every other id goes to the default
    // handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Raises activity_windowfocuschanged with the new focus state, but only when that sub exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the stored click event with the item title as sender. It returns true on every path,
	 * so menu clicks never reach the default handling.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return mshowstoredresults.class;
	}
	/**
	 * Filled on the first key event, so subExists is asked only once per instance. Null means the
	 * lookup has not happened yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress. A true or null result consumes the key, and a false result for the
	 * back key finishes the activity. For example, before any detail dialog exists,
	 * _activity_keypress returns false, so back closes this screen.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (mshowstoredresults) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (mshowstoredresults) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        // Clears previousOne whichever instance is being destroyed.
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the resuming instance weakly. When it runs, it does nothing if that instance is no
     * longer current. Otherwise it marks the activity running and raises activity_resume, which
     * reloads the stored results list.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (mshowstoredresults) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * The runtime receives the full result first. The hook receives only the request and result
	 * codes, not the returned intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, which gives this instance new view and helper objects.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission, carrying the permission name and
     * true when its grant value is 0. Both arrays are read with the same index, so they are
     * expected to be of equal length.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Loads the frmShowStoredResults layout and then configures the toolbar, sharing helper, list
 * add-on and button captions. Every caption is looked up through the starter's translator.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// _clvaddon is set up after the layout load because it is handed _clvstoredemail.
mostCurrent._activity.LoadLayout("frmShowStoredResults",mostCurrent.activityBA);
mostCurrent._toolbar1._settitle(mostCurrent._starter._language._translate("Savedlaps"));
mostCurrent._toolbar1._setsubtitle("");
mostCurrent._sharefile._initialize(processBA);
mostCurrent._clvaddon._initialize(mostCurrent.activityBA,mostCurrent._clvstoredemail);
// The add-on gives the list items 5dip of padding and 3dip of elevation.
mostCurrent._clvaddon._setpadding(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._clvaddon._setelevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
mostCurrent._btnback.setText(BA.ObjectToCharSequence(mostCurrent._starter._language._translate("strBack")));
mostCurrent._btndeletall.setText(BA.ObjectToCharSequence(mostCurrent._starter._language._translate("DeletAll")));
mostCurrent._mbbl.scaleActivityFonts(mostCurrent.activityBA,mostCurrent._activity);
return "";
}
/**
 * Once the detail dialog has been initialized, every key goes to the dialog, and the dialog's
 * answer decides whether the key is consumed. Before that, the method returns false, so
 * HandleKeyDelayed finishes the activity on back.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (mostCurrent._customdialog.IsInitialized()) { 
if (true) return mostCurrent._customdialog._callfromkeypress(_keycode);
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Rebuilding on every resume makes files deleted or added while another screen was open appear
 * correctly when the user returns.
 */
public static String  _activity_resume() throws Exception{
_loadstoredresults();
return "";
}
/**
 * Splits one comma-separated lap line and appends a row, built on a clscronolog panel, to the
 * given list. A four-field row becomes a single line of lap number, time, distance and average
 * speed. Any other row is read with the date in field 1 and the lap values in fields 0, 2, 3 and
 * 4, and gets an extra top line for the location caption and the date.
 */
public static String  _adddetailrow(customlistview _list,String _rowtext,int _actuallistitemwidth) throws Exception{
clscronolog _cro = null;
String[] _fields = null;
int _rowoffset = 0;
_cro = new clscronolog();
_fields = anywheresoftware.b4a.keywords.Regex.Split(",",_rowtext);
_cro._initialize(mostCurrent.activityBA);
// rows with four fields have no date and no location line
if (_fields.length==4) { 
_cro._lblinfo = mostCurrent._mbbl.createLabel(mostCurrent.activityBA,_fields[(int) (0)],anywheresoftware.b4a.keywords.Common.Gravity.CENTER,mostCurrent._starter._labelsize);
_cro._lbltime = mostCurrent._mbbl.createLabel(mostCurrent.activityBA,_fields[(int) (1)],anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,mostCurrent._starter._labelsize);
_cro._lbldistance = mostCurrent._mbbl.createLabel(mostCurrent.activityBA,_fields[(int) (2)],anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,mostCurrent._starter._labelsize);
_cro._lblavaragespeed = mostCurrent._mbbl.createLabel(mostCurrent.activityBA,_fields[(int) (3)],anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,mostCurrent._starter._labelsize);
// Example with an item width of 1000: the info column starts at 10dip and is 100 wide, time starts
// at 100 and is 350 wide, distance starts at 450 and is 250 wide, and speed starts at 700 and is
// 250 minus 10dip wide.
_cro._pnlbackground.AddView((android.view.View)(_cro._lblinfo.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (_actuallistitemwidth*0.1),mostCurrent._starter._rowheight);
_cro._pnlbackground.AddView((android.view.View)(_cro._lbltime.getObject()),(int) (_actuallistitemwidth*0.1),(int) (0),(int) (_actuallistitemwidth*0.35),mostCurrent._starter._rowheight);
_cro._pnlbackground.AddView((android.view.View)(_cro._lbldistance.getObject()),(int) (_actuallistitemwidth*0.45),(int) (0),(int) (_actuallistitemwidth*0.25),mostCurrent._starter._rowheight);
_cro._pnlbackground.AddView((android.view.View)(_cro._lblavaragespeed.getObject()),(int) (_actuallistitemwidth*0.7),(int) (0),(int) (_actuallistitemwidth*0.25-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._starter._rowheight);
_rowoffset = 0;
 }else{
// The offset pushes the lap values down one row height, below the date line.
_rowoffset = mostCurrent._starter._rowheight;
_cro._lblinfo = mostCurrent._mbbl.createLabel(mostCurrent.activityBA,_fields[(int) (0)],anywheresoftware.b4a.keywords.Common.Gravity.CENTER,mostCurrent._starter._labelsize);
_cro._lbldate = mostCurrent._mbbl.createLabel(mostCurrent.activityBA,_fields[(int) (1)],anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,mostCurrent._starter._labelsize);
_cro._lbltime = mostCurrent._mbbl.createLabel(mostCurrent.activityBA,_fields[(int) (2)],anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,mostCurrent._starter._labelsize);
_cro._lbldistance = mostCurrent._mbbl.createLabel(mostCurrent.activityBA,_fields[(int) (3)],anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,mostCurrent._starter._labelsize);
_cro._lblavaragespeed = mostCurrent._mbbl.createLabel(mostCurrent.activityBA,_fields[(int) (4)],anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,mostCurrent._starter._labelsize);
_cro._lbllocation = mostCurrent._mbbl.createLabel(mostCurrent.activityBA,mostCurrent._starter._language._translate("strStandort")+":",anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,mostCurrent._starter._labelsize);
_cro._pnlbackground.AddView((android.view.View)(_cro._lblinfo.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_rowoffset,(int) (_actuallistitemwidth*0.1),mostCurrent._starter._rowheight);
_cro._pnlbackground.AddView((android.view.View)(_cro._lbltime.getObject()),(int) (_actuallistitemwidth*0.1),_rowoffset,(int) (_actuallistitemwidth*0.35),mostCurrent._starter._rowheight);
_cro._pnlbackground.AddView((android.view.View)(_cro._lbldistance.getObject()),(int) (_actuallistitemwidth*0.45),_rowoffset,(int) (_actuallistitemwidth*0.25),mostCurrent._starter._rowheight);
_cro._pnlbackground.AddView((android.view.View)(_cro._lblavaragespeed.getObject()),(int) (_actuallistitemwidth*0.7),_rowoffset,(int) (_actuallistitemwidth*0.25-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._starter._rowheight);
// The location caption starts at 5dip and is 25% of the width wide. The date starts at 25% and is
// 50% wide. Both sit on the top line at y 0.
_cro._pnlbackground.AddView((android.view.View)(_cro._lbllocation.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),(int) (_actuallistitemwidth*0.25),mostCurrent._starter._rowheight);
_cro._pnlbackground.AddView((android.view.View)(_cro._lbldate.getObject()),(int) (_actuallistitemwidth*0.25),(int) (0),(int) (_actuallistitemwidth*0.5),mostCurrent._starter._rowheight);
 };
// The panel height is one row height for four-field rows and two row heights otherwise, because
// _rowoffset is either 0 or one row height.
_cro._pnlbackground.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_actuallistitemwidth,mostCurrent._starter._rowheight+_rowoffset);
// Detail rows are added with an empty value, since nothing reads them back.
_list._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_cro._pnlbackground.getObject()))),(Object)(""));
return "";
}
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Starts the single-item delete as a resumable sub. The call returns once the confirmation box is
 * shown, and the sub continues when msgbox_result arrives.
 */
public static void  _btndel_click() throws Exception{
ResumableSub_btnDel_Click rsub = new ResumableSub_btnDel_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine for deleting one item. State 0 finds the tapped row and shows the confirmation.
 * State 13 stores the answer, and state 1 goes on only for POSITIVE. State 3 removes the row,
 * states 4 to 8 delete the file for the active storage mode, and state 12 ends the sub at -1.
 */
public static class ResumableSub_btnDel_Click extends BA.ResumableSub {
public ResumableSub_btnDel_Click(mshowstoredresults parent) {
this.parent = parent;
}
mshowstoredresults parent;
int _index = 0;
Object _strname = null;
int _result = 0;
externalstorage._externalfile _ef = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Sender is the delete button inside a row, and getitemfromview maps it back to that row's index.
_index = mostCurrent._clvstoredemail._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_strname = mostCurrent._clvstoredemail._getvalue(_index);
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._starter._language._translate("msgSicher")),BA.ObjectToCharSequence(mostCurrent._starter._language._translate("Filewilldeleted")),mostCurrent._starter._language._translate("strJa"),mostCurrent._starter._language._translate("strNein"),"",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(mostCurrent._mbbl.createIconBitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe002))),anywheresoftware.b4a.keywords.Common.True,(float) (26),anywheresoftware.b4a.keywords.Common.Colors.Red).getObject()))),processBA,anywheresoftware.b4a.keywords.Common.False);
// Suspends here. resume is called again with the dialog result in result[0] and continues in state
// 13.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 1;
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 12;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The row is removed first. The file is then deleted by path or through externalstorage, depending
// on the storage preference.
mostCurrent._clvstoredemail._removeat(_index);
if (true) break;

case 4:
this.state = 9;
if (mostCurrent._starter._prefs.GetBoolean("IsDirDefaultExternal")) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
// In this mode the row value is the bare file name, so the path is rebuilt under logs/ in
// DirDefaultExternal.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"logs/"+BA.ObjectToString(_strname));
 if (true) break;

case 8:
this.state = 9;
// In the other mode the row value is the externalfile object that _loadstoredresults stored.
_ef = (externalstorage._externalfile) (_strname);
mostCurrent._main._externalstorage._deleteexternalfile(_ef);
 if (true) break;

case 9:
this.state = 12;
;
 if (true) break;

case 12:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Empty target for the msgbox_result event. The delete flows receive that event through WaitFor
 * instead.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Starts the delete-all flow as a resumable sub, which pauses at the confirmation box.
 */
public static void  _btndeletall_click() throws Exception{
ResumableSub_btnDeletAll_Click rsub = new ResumableSub_btnDeletAll_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine for deleting every listed log after a single confirmation. State 0 shows the box,
 * state 23 stores the answer, and state 1 goes on only for POSITIVE. States 4, 24 and 25 run a
 * loop from the last index down to 0, states 6 to 20 handle one file, and states 21 and 22 end the
 * sub.
 */
public static class ResumableSub_btnDeletAll_Click extends BA.ResumableSub {
public ResumableSub_btnDeletAll_Click(mshowstoredresults parent) {
this.parent = parent;
}
mshowstoredresults parent;
Object _strname = null;
int _result = 0;
int _i = 0;
int step6;
int limit6;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_strname = new Object();
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._starter._language._translate("DeletAllAsk")),BA.ObjectToCharSequence(mostCurrent._starter._language._translate("DeletAll")),mostCurrent._starter._language._translate("strJa"),mostCurrent._starter._language._translate("strNein"),"",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(mostCurrent._mbbl.createIconBitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe002))),anywheresoftware.b4a.keywords.Common.True,(float) (26),anywheresoftware.b4a.keywords.Common.Colors.Red).getObject()))),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 23;
return;
case 23:
this.state = 1;
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 22;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
// walks the list backwards so removing items keeps the remaining indexes valid
this.state = 21;
// Example with three rows: _i starts at 2 and steps through 1 and 0. When it reaches -1, the test
// in state 24 fails and the loop leaves to state 21.
step6 = -1;
limit6 = (int) (0);
_i = (int) (mostCurrent._clvstoredemail._getsize()-1) ;
this.state = 24;
if (true) break;

case 24:
this.state = 21;
// Loop test: state 6 handles the next item, and state 21 ends the loop.
if ((step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6)) this.state = 6;
if (true) break;

case 25:
this.state = 24;
// Applies the step of -1 and returns to the test.
_i = ((int)(0 + _i + step6)) ;
if (true) break;

case 6:
this.state = 7;
_strname = mostCurrent._clvstoredemail._getvalue(_i);
if (true) break;

case 7:
this.state = 20;
if (mostCurrent._starter._prefs.GetBoolean("IsDirDefaultExternal")) { 
this.state = 9;
}else {
this.state = 15;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 13;
// In this mode a row is removed only when File.Delete reports success, so a file that cannot be
// deleted keeps its row.
if (anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"logs/"+BA.ObjectToString(_strname))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
mostCurrent._clvstoredemail._removeat(_i);
 if (true) break;

case 13:
this.state = 20;
;
 if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 19;
// In the other mode, the boolean returned by the externalstorage delete likewise decides whether
// the row is removed.
if (mostCurrent._main._externalstorage._deleteexternalfile((externalstorage._externalfile) (_strname))) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
mostCurrent._clvstoredemail._removeat(_i);
 if (true) break;

case 19:
this.state = 20;
;
 if (true) break;

case 20:
this.state = 25;
;
 if (true) break;

case 21:
this.state = 22;
;
 if (true) break;

case 22:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Hands the tapped row's log to the map activity, as a file name or as an externalfile depending
 * on the storage preference, and then starts that activity. Training rows hide this button.
 */
public static String  _btnmape_click() throws Exception{
int _index = 0;
Object _strlog = null;
_index = mostCurrent._clvstoredemail._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_strlog = mostCurrent._clvstoredemail._getvalue(_index);
if (mostCurrent._starter._prefs.GetBoolean("IsDirDefaultExternal")) { 
mostCurrent._mgooglemape._logfilename = BA.ObjectToString(_strlog);
 }else {
mostCurrent._mgooglemape._externalfile = (externalstorage._externalfile) (_strlog);
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._mgooglemape.getObject()));
return "";
}
/**
 * Shares the tapped log. A training log in default-external mode is shared from
 * DirDefaultExternal/logs together with its text as read by readFileAsText. In the other mode, a
 * training log is copied to internal storage and shared under its name. A non-training log is read
 * back as a _logfiles record, and its csv lines are written to internal storage under the name
 * with .log replaced by .csv; for example, Race1.log becomes Race1.csv, and that file is shared.
 */
public static String  _btnsent_click() throws Exception{
Object _strlog = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rf = null;
_logfiles _lf = null;
String _strfile = "";
externalstorage._externalfile _ef = null;
_selectedindex = mostCurrent._clvstoredemail._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_strlog = mostCurrent._clvstoredemail._getvalue(_selectedindex);
if (mostCurrent._starter._prefs.GetBoolean("IsDirDefaultExternal")) { 
if (BA.ObjectToString(_strlog).contains("Training")) { 
mostCurrent._sharefile._copyandsharefile(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/logs",mostCurrent._mbbl.readFileAsText(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/logs",BA.ObjectToString(_strlog),";"),mostCurrent._starter._language._translate("EMailText2"),BA.ObjectToString(_strlog));
 }else {
_rf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
// The file is opened with ReadOnly false and little-endian order. A fresh handle's CurrentPosition
// is 0, so the record at the start of the file is read.
_rf.Initialize2(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"logs/"+BA.ObjectToString(_strlog),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
_lf = (_logfiles)(_rf.ReadB4XObject(_rf.CurrentPosition));
_rf.Close();
_strfile = BA.ObjectToString(_strlog).replace(".log",".csv");
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_strfile,_lf.csv);
mostCurrent._sharefile._copyandsharefile(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._mbbl.listToText(mostCurrent.activityBA,_lf.csv),mostCurrent._starter._language._translate("EMailText"),_strfile);
 };
 }else {
_ef = (externalstorage._externalfile) (_strlog);
if (_ef.Name.contains("Training")) { 
// Copies the external file into internal storage first, so it can be shared or opened there by its
// name.
mostCurrent._main._externalstorage._copytointernal((externalstorage._externalfile) (_strlog));
mostCurrent._sharefile._copyandsharefile(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"",mostCurrent._starter._language._translate("EMailText"),_ef.Name);
 }else {
mostCurrent._main._externalstorage._copytointernal((externalstorage._externalfile) (_strlog));
_rf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rf.Initialize2(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_ef.Name,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
_lf = (_logfiles)(_rf.ReadB4XObject(_rf.CurrentPosition));
_rf.Close();
_strfile = _ef.Name.replace(".log",".csv");
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_strfile,_lf.csv);
mostCurrent._sharefile._copyandsharefile(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"",mostCurrent._starter._language._translate("EMailText"),_strfile);
 };
 };
return "";
}
/**
 * A row whose name contains Training opens the training table with the row value. Any other row
 * opens a custom dialog that holds the detail panel. The panel is built 82% of the screen width
 * wide, while the dialog view is sized 80% by 60%. The dialog title joins the translated caption
 * and the title stored in the panel's tag.
 */
public static String  _clvstoredemail_itemclick(int _index,Object _value) throws Exception{
boolean _istraining = false;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
String _title = "";
if (mostCurrent._starter._prefs.GetBoolean("IsDirDefaultExternal")) { 
_istraining = BA.ObjectToString(_value).contains("Training");
 }else {
_istraining = ((externalstorage._externalfile) _value).Name.contains("Training");
 };
if (_istraining) { 
mostCurrent._mtraningtable._logfile = _value;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._mtraningtable.getObject()));
 }else {
// From here on, _activity_keypress sends keys to this dialog instead of letting back close the
// screen.
mostCurrent._customdialog._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"fgCd");
_p = _createdetailpanel(getObject(),_value,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (82),mostCurrent.activityBA));
_title = BA.ObjectToString(_p.getTag());
mostCurrent._customdialog._addview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_p.getObject()))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA));
mostCurrent._customdialog._show(mostCurrent._starter._language._translate("Detailsoflap")+"\n"+_title,anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"OK"}),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(mostCurrent._mbbl.createIconBitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe88f))),anywheresoftware.b4a.keywords.Common.True,(float) (26),anywheresoftware.b4a.keywords.Common.Colors.Black).getObject()))));
 };
return "";
}
/**
 * Builds the white row for one log entry. It holds an icon label chosen by whether the name
 * contains Training, the name label, and the map, send and delete buttons, which raise btnMape,
 * btnSent and btnDel. The buttons are placed by measuring back from the right edge using the row
 * height.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistrow(String _rowtext,int _actuallistitemwidth,int _rowhight) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _lbinfo = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnsent = null;
anywheresoftware.b4a.objects.ButtonWrapper _btndel = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnmape = null;
String _str = "";
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_lbinfo = new anywheresoftware.b4a.objects.LabelWrapper();
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_btnsent = new anywheresoftware.b4a.objects.ButtonWrapper();
_btndel = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnmape = new anywheresoftware.b4a.objects.ButtonWrapper();
_str = "";
_p.Initialize(mostCurrent.activityBA,"");
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),mostCurrent._clvstoredemail._asview().getWidth(),_rowhight);
_btnsent = mostCurrent._mbbl.createButton(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe163))),(int) (20),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS())),"btnSent");
_btndel = mostCurrent._mbbl.createButton(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf014))),(int) (20),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME())),"btnDel");
_btnmape = mostCurrent._mbbl.createButton(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf278))),(int) (20),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME())),"btnMape");
if (_rowtext.contains("Training")) { 
_str = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf1c3)));
// training logs have no map
_btnmape.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_str = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0ce)));
 };
_lbinfo = mostCurrent._mbbl.createLabelWithFont(mostCurrent.activityBA,_str,(int) (26),anywheresoftware.b4a.keywords.Common.Colors.Black,(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME())),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lb.Initialize(mostCurrent.activityBA,"");
_lb.setTypeface((android.graphics.Typeface)(mostCurrent._mbbl._sans_serif_normal.getObject()));
_lb.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lb.setText(BA.ObjectToCharSequence(_rowtext));
_lb.setTextSize((float) (16));
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The icon width subtracts a plain 5 pixels, while its height subtracts 10dip.
_p.AddView((android.view.View)(_lbinfo.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_rowhight-(int) (5),_rowhight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// The name label starts 10dip to the right of the icon width. Its width is the item width minus
// 90dip and the row height; at density 1, a width of 1000 and a row height of 50 give 860.
_p.AddView((android.view.View)(_lb.getObject()),_lbinfo.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_actuallistitemwidth-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))+_rowhight),_rowhight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
// At density 1, with a width of 1000 and a row height of 50: map x is 1000 - (85 + 75 + 50) = 790,
// send x is 1000 - (85 + 50) = 865, both 70 wide, and delete x is 1000 - (10 + 50) = 940, 45 wide.
_p.AddView((android.view.View)(_btnmape.getObject()),_actuallistitemwidth-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))+_rowhight),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),_rowhight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_p.AddView((android.view.View)(_btnsent.getObject()),_actuallistitemwidth-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))+_rowhight),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),_rowhight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_p.AddView((android.view.View)(_btndel.getObject()),_actuallistitemwidth-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+_rowhight),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_rowhight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_rowhight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
return _p;
}
/**
 * New view and helper objects for each activity instance; _selectedindex is reset to 0.
 */
public static String  _globals() throws Exception{
mostCurrent._customdialog = new fgcustomdialog();
mostCurrent._toolbar1 = new clstoolbar();
mostCurrent._clvaddon = new clsclvaddon();
mostCurrent._clvstoredemail = new customlistview();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndeletall = new anywheresoftware.b4a.objects.ButtonWrapper();
_selectedindex = 0;
mostCurrent._clv = new customlistview();
mostCurrent._sharefile = new clssharefile();
return "";
}
/**
 * Rebuilds the list from the logs folder of the active storage. Default-external mode lists plain
 * names under DirDefaultExternal/logs, sorted ascending. The other mode creates logs under the
 * external root when needed and sorts the externalfile entries by Name. Only entries ending in
 * .log get a row, shown without the suffix, and the row value keeps the full entry. A toast
 * appears only when the folder has no entries at all.
 */
public static String  _loadstoredresults() throws Exception{
anywheresoftware.b4a.objects.collections.List _files = null;
int _i = 0;
String _str = "";
externalstorage._externalfile _ef = null;
_files = new anywheresoftware.b4a.objects.collections.List();
_files.Initialize();
if (mostCurrent._starter._prefs.GetBoolean("IsDirDefaultExternal")) { 
// If the folder does not exist, _files stays the empty list created above, which leads to the
// toast.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"logs")) { 
_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"logs"));
 };
 }else {
mostCurrent._main._externalstorage._createfolder(mostCurrent._main._externalstorage._rootdir,"logs");
_files = mostCurrent._main._externalstorage._listfiles(mostCurrent._main._externalstorage._findfile(mostCurrent._main._externalstorage._rootdir,"logs"));
 };
// Clearing first stops repeated resumes from duplicating rows.
mostCurrent._clvstoredemail._clear();
if (_files.getSize()>0) { 
if (mostCurrent._starter._prefs.GetBoolean("IsDirDefaultExternal")) { 
_files.Sort(anywheresoftware.b4a.keywords.Common.True);
{
final int step10 = 1;
final int limit10 = (int) (_files.getSize()-1);
for (_i = (int) (0) ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10))) {
_str = BA.ObjectToString(_files.Get(_i));
if (_str.endsWith(".log")) { 
_str = _str.replace(".log","");
// Row width comes from the list's base view, and row height is 50dip.
mostCurrent._clvstoredemail._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createlistrow(_str,mostCurrent._clvstoredemail._getbase().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))).getObject()))),_files.Get(_i));
 };
 }
};
 }else {
_files.SortType("Name",anywheresoftware.b4a.keywords.Common.True);
{
final int step33 = 1;
final int limit33 = (int) (_files.getSize()-1);
for (_i = (int) (0) ; (step33 > 0 && _i <= limit33) || (step33 < 0 && _i >= limit33); _i = ((int)(0 + _i + step33))) {
_ef = (externalstorage._externalfile) (_files.Get(_i));
if (_ef.Name.endsWith(".log")) { 
mostCurrent._clvstoredemail._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createlistrow(_ef.Name.replace(".log",""),mostCurrent._clvstoredemail._getbase().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))).getObject()))),_files.Get(_i));
 };
 }
};
 };
// Styles are applied once, after all rows have been added.
mostCurrent._clvaddon._applyitemstyles();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._starter._language._translate("NoLapSaved")),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Builds the gray 30dip header of the detail table. It uses the same column starts as
 * _adddetailrow, except that the first column starts at 5dip and the last column is 5dip narrower
 * instead of 10dip.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createtitlepanel(int _actuallistitemwidth) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper[] _lb = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_lb = new anywheresoftware.b4a.objects.LabelWrapper[(int) (4)];
{
int d0 = _lb.length;
for (int i0 = 0;i0 < d0;i0++) {
_lb[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_p.Initialize(mostCurrent.activityBA,"");
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_lb[(int) (0)] = mostCurrent._mbbl.createLabelWithFont(mostCurrent.activityBA,"N.",(int) (12),anywheresoftware.b4a.keywords.Common.Colors.Black,mostCurrent._mbbl._sans_serif_normal,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lb[(int) (1)] = mostCurrent._mbbl.createLabelWithFont(mostCurrent.activityBA,"Time",(int) (12),anywheresoftware.b4a.keywords.Common.Colors.Black,mostCurrent._mbbl._sans_serif_normal,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lb[(int) (2)] = mostCurrent._mbbl.createLabelWithFont(mostCurrent.activityBA,"Km",(int) (12),anywheresoftware.b4a.keywords.Common.Colors.Black,mostCurrent._mbbl._sans_serif_normal,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lb[(int) (3)] = mostCurrent._mbbl.createLabelWithFont(mostCurrent.activityBA,"\u00d8 Speed",(int) (12),anywheresoftware.b4a.keywords.Common.Colors.Black,mostCurrent._mbbl._sans_serif_normal,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_p.AddView((android.view.View)(_lb[(int) (0)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),(int) (_actuallistitemwidth*0.1),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_p.AddView((android.view.View)(_lb[(int) (1)].getObject()),(int) (_actuallistitemwidth*0.1),(int) (0),(int) (_actuallistitemwidth*0.35),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_p.AddView((android.view.View)(_lb[(int) (2)].getObject()),(int) (_actuallistitemwidth*0.45),(int) (0),(int) (_actuallistitemwidth*0.25),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_p.AddView((android.view.View)(_lb[(int) (3)].getObject()),(int) (_actuallistitemwidth*0.7),(int) (0),(int) (_actuallistitemwidth*0.25-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// fit the longest caption, then give the other captions the same size
mostCurrent._mbbl.fitTextToView(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lb[(int) (3)].getObject()))),_lb[(int) (3)].getText(),(float) (1),anywheresoftware.b4a.keywords.Common.True);
_lb[(int) (2)].setTextSize(_lb[(int) (3)].getTextSize());
_lb[(int) (1)].setTextSize(_lb[(int) (3)].getTextSize());
_lb[(int) (0)].setTextSize(_lb[(int) (3)].getTextSize());
return _p;
}
public static anywheresoftware.b4a.objects.PanelWrapper  _createdetailpanel(Object _caller,Object _value,int _actuallistitemwidth) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
String[] _titlefields = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rf = null;
int _i = 0;
String _str = "";
_logfiles _lf = null;
externalstorage._externalfile _ef = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_titlefields = new String[(int) (0)];
java.util.Arrays.fill(_titlefields,"");
_rf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
if (mostCurrent._starter._prefs.GetBoolean("IsDirDefaultExternal")) { 
_rf.Initialize2(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"logs/"+BA.ObjectToString(_value),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
 }else {
_ef = (externalstorage._externalfile) (_value);
mostCurrent._main._externalstorage._copytointernal(_ef);
_rf.Initialize2(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_ef.Name,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
 };
_lf = (_logfiles)(_rf.ReadB4XObject(_rf.CurrentPosition));
_rf.Close();
_p.Initialize(mostCurrent.activityBA,"");
// The panel starts 30dip down and is 60% of the screen height minus 30dip tall. This matches the
// 60% height the item-click handler gives the dialog view.
_p.SetLayoutAnimated((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),_actuallistitemwidth,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_p.LoadLayout("frmCustomListView",mostCurrent.activityBA);
_p.AddView((android.view.View)(_createtitlepanel(_actuallistitemwidth).getObject()),(int) (0),(int) (0),_actuallistitemwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._clv._asview().SetLayoutAnimated((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),_actuallistitemwidth,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_titlefields = anywheresoftware.b4a.keywords.Regex.Split(",",BA.ObjectToString(_lf.csv.Get((int) (4))));
// the lap rows start at line 12 of the log
{
final int step30 = 1;
final int limit30 = (int) (_lf.csv.getSize()-1);
// With 12 or fewer csv lines, limit30 is below 12, the body never runs, and the table shows only
// the header.
for (_i = (int) (12) ; (step30 > 0 && _i <= limit30) || (step30 < 0 && _i >= limit30); _i = ((int)(0 + _i + step30))) {
_str = BA.ObjectToString(_lf.csv.Get(_i));
_adddetailrow(mostCurrent._clv,_str,_actuallistitemwidth);
 }
};
_p.setTag((Object)(_titlefields[(int) (0)]));
return _p;
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * The toolbar's navigation item closes this screen, as the back button does.
 */
public static String  _toolbar1_navigationitemclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
}
