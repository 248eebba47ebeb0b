/*
 * Edits the list of race sectors kept in starter._racelist. Creating the screen fills that list
 * from Setup.ini, or with one default sector, unless the saved-races screen has already loaded it.
 * Each resume rebuilds one list row per sector. Row controls write straight into the sector object
 * stored as the row's value, found through the event sender. The value buttons open a shared digit
 * keyboard and record the target in _editbutton, _editrace and _editvalue, which its OK handler
 * then uses, so OK must follow a value button. Save writes Setup.ini and a .cmm race file, then
 * closes the screen.
 */
package fg.MasterOfRegolarity;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example3.customlistview;

/**
 * The race input screen: one item (layItemCountdown) per race of the race file that the
 * saved-races screen loaded (else of Setup.ini, else one new sector), and the keyboard (frmKeyboard)
 * that a value button of an item opens. _fileloaded is set when the saved-races screen has loaded a
 * race file.
 */
public class minputtimer extends Activity {
    /**
     * The Android instance now shown. The static event handlers reach every view through it, and
     * it is null between a pause and the next resume or create.
     */
    public static minputtimer mostCurrent;
    /**
     * Process-wide event dispatcher, built once by the first instance and reused by later ones, so
     * the static handlers stay registered.
     */
    public static BA processBA;
    static boolean afterFirstLayout;
    /**
     * True only until the first activity_create of the process has been raised; it is passed as
     * that event's argument.
     */
    static boolean isFirst = true;
    /**
     * When true, activity_create leaves the list as it is and neither reads Setup.ini nor adds a
     * default sector.
     */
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
    /**
     * These row fields point at the views of the row whose layout was loaded last, which is why
     * _activity_resume fills each row right after loading it.
     */
    public LabelWrapper _lblnumber = null;
    public EditTextWrapper _txtracename = null;
    public ButtonWrapper _btnstarttime = null;
    public ButtonWrapper _btntime = null;
    public ButtonWrapper _btnkm = null;
    public ButtonWrapper _btnkmh = null;
    public CompoundButtonWrapper.CheckBoxWrapper _cbxastart = null;
    public CompoundButtonWrapper.CheckBoxWrapper _cbxasplit = null;
    public CompoundButtonWrapper.RadioButtonWrapper _rbtncrono = null;
    public CompoundButtonWrapper.RadioButtonWrapper _rbtntimer = null;
    /**
     * Keyboard fields for hours, minutes, seconds and hundredths; _btnok_click reads an empty one
     * as 0.
     */
    public EditTextWrapper _txtstunde = null;
    public EditTextWrapper _txtminute = null;
    public EditTextWrapper _txtsecunde = null;
    public EditTextWrapper _txthundredths = null;
    /**
     * Whole kilometres with metres after the point, and whole km/h with hundredths after the
     * point.
     */
    public EditTextWrapper _txtkm = null;
    public EditTextWrapper _txtm = null;
    public EditTextWrapper _txtkmh = null;
    public EditTextWrapper _txtkmm = null;
    /** The row's value button that opened the keyboard, its sector and the value: Starttime, Timefield, km or kmh. */
    public ButtonWrapper _editbutton = null;
    /**
     * The same object that is held in starter._racelist, so OK changes the list entry itself
     * without copying.
     */
    public mbbl._raceproperty _editrace = null;
    /**
     * Chooses the branch of _btnok_click that stores the typed value.
     */
    public String _editvalue = "";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set first so the layout callback can check that this is still the current instance.
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "fg.MasterOfRegolarity", "fg.MasterOfRegolarity.minputtimer");
            processBA.loadHtSubs(getClass());
        }
        // The dispatcher stays marked paused until afterFirstLayout or onResume clears it.
        processBA.setActivityPaused(true);
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // When this returns true, the first layout check is posted at once to run 5 ms later;
        // otherwise it stays with the starter helper that was given it.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // An instance that was replaced before its first layout does nothing here.
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "fg.MasterOfRegolarity", "fg.MasterOfRegolarity.minputtimer");
            processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<>(activityBA);
            // View ids restart at 0 for the views of this instance's layouts.
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            main.initializeProcessGlobals();
            BA.LogInfo("** Activity (minputtimer) Create, isFirst = " + isFirst + " **");
            // Create is raised before the first resume, from here and not from onResume, because
            // activityBA exists only from this point.
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            isFirst = false;
            // Create may have replaced the instance, so resume is raised only if this one is still
            // current.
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
        // Only an instance that finished its first layout and is still current gives up
        // mostCurrent; a replaced instance leaves the newer one in place.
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
        // Before the first layout activityBA is null and afterFirstLayout raises the first resume
        // instead. Posting runs the event after Android's own resume, and skips it if another
        // instance has taken over meanwhile.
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
// Both layouts load into the same activity, with the keyboard on top of the input layout;
// _showkeyboard and the OK and Cancel handlers switch its panel on and off.
mostCurrent._activity.LoadLayout("frmInputTimer",mostCurrent.activityBA);
mostCurrent._toolbar1._settitle(starter._language._translate("RaceInput"));
mostCurrent._activity.LoadLayout("frmKeyboard",mostCurrent.activityBA);
// A loaded race file takes precedence over Setup.ini; with neither, the list gets exactly one
// default sector.
if (Common.Not(_fileloaded)) {
if (File.Exists(File.getDirInternal(),"Setup.ini")) {
mbbl.loadSetupIni(mostCurrent.activityBA);
}else {
starter._racelist.Initialize();
starter._racelist.Add((Object)(mbbl.createDefaultRace(mostCurrent.activityBA)));
};
};
return "";
}
/**
 * Shows the races of starter._racelist; the first sector of each race number is marked.
 */
public static String  _activity_resume() throws Exception{
int _i = 0;
mbbl._raceproperty _race = null;
PanelWrapper _p = null;
// Every call rebuilds all rows from the list, so after an add or a delete the display and
// IsFirstSektor follow the current order.
mostCurrent._clvraces._clear();
for (_i = 0; _i <= starter._racelist.getSize()-1; _i++) {
_race = (mbbl._raceproperty) starter._racelist.Get(_i);
// Example: race numbers 1, 1, 2 give true, false, true; the grouping relies on the sectors of one
// race being next to each other in the list.
_race.IsFirstSektor = _i==0 || _race.RaceNumber!=((mbbl._raceproperty) starter._racelist.Get(_i-1)).RaceNumber;
_p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.SetLayout(0,0,mostCurrent._activity.getWidth(),Common.DipToCurrent(110));
_p.LoadLayout("layItemCountdown",mostCurrent.activityBA);
// The row's item value is the sector object itself, which _senderrace later returns.
mostCurrent._clvraces._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_p.getObject()),(Object)(_race));
mostCurrent._lblnumber.setText(BA.ObjectToCharSequence(_race.RaceNumber));
mostCurrent._txtracename.setText(BA.ObjectToCharSequence(_race.RaceName));
// The stored start time holds full date ticks, but the button shows only its time of day; a stored
// 0 is passed on as 0.
mostCurrent._btnstarttime.setText(BA.ObjectToCharSequence(mbbl._getconverttickto_hhmmss(mostCurrent.activityBA,_timeofday(_race.Starttime))));
mostCurrent._btntime.setText(BA.ObjectToCharSequence(mbbl._getconverttickto_hhmmss(mostCurrent.activityBA,_race.Timefield)));
mostCurrent._btnkm.setText(BA.ObjectToCharSequence(Common.NumberFormat(_race.km,1,3)));
mostCurrent._btnkmh.setText(BA.ObjectToCharSequence(Common.NumberFormat(_race.kmh,1,2)));
// A box is checked only when the stored mode equals the starter's current mode, so a sector that
// holds a different nonzero mode shows unchecked.
mostCurrent._cbxastart.setChecked(_race.Autostart==starter._retriggermode);
mostCurrent._cbxasplit.setChecked(_race.Autosplit==starter._splittrigger);
// Both radio buttons are set explicitly, one to the flag and one to its opposite.
mostCurrent._rbtntimer.setChecked(_race.IsCountdown);
mostCurrent._rbtncrono.setChecked(Common.Not(_race.IsCountdown));
}
return "";
}
/**
 * The time of day of a start time, in ticks; 0 (no start time) stays 0.
 */
public static long  _timeofday(long _ticks) throws Exception{
// Subtracts midnight of the same day: DateTime.Date drops the time and DateParse turns the date
// back into ticks. Example: 10:30:00 on any day gives 37,800,000 ms.
return _ticks==0 ? 0 : _ticks-DateTime.DateParse(DateTime.Date(_ticks));
}
/**
 * The sector of the row that holds the view which raised the event.
 */
public static mbbl._raceproperty  _senderrace() throws Exception{
// Works only inside an event raised by a view in a row of _clvraces; getitemfromview finds the row
// that holds that view.
return (mbbl._raceproperty) mostCurrent._clvraces._getvalue(mostCurrent._clvraces._getitemfromview((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),Common.Sender(mostCurrent.activityBA))));
}
/**
 * Opens the keyboard with the part for the kind of value: a time, km or km/h. The fields show the
 * row's values, and the part's first field gets the focus.
 */
public static String  _showkeyboard(String _value,PanelWrapper _part,EditTextWrapper _first) throws Exception{
// Remembered here because OK is raised by the keyboard's button, and by then Sender no longer
// points at the row.
mostCurrent._editbutton = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),Common.Sender(mostCurrent.activityBA));
mostCurrent._editrace = _senderrace();
mostCurrent._editvalue = _value;
// A start time edits its time of day and the other time edits raw ticks. For km and km/h all
// fields are still filled, although only their own part is shown.
long _ticks = _value.equals("Starttime") ? _timeofday(mostCurrent._editrace.Starttime) : mostCurrent._editrace.Timefield;
// Example: 3,723,450 ms gives 1 hour, 2 minutes, 3 seconds and 45 hundredths, each padded to at
// least two digits: 01 02 03 45.
mostCurrent._txtstunde.setText(BA.ObjectToCharSequence(Common.NumberFormat((long) (_ticks/3.6E06),2,0)));
mostCurrent._txtminute.setText(BA.ObjectToCharSequence(Common.NumberFormat((int) (_ticks/60000.0%60.0),2,0)));
mostCurrent._txtsecunde.setText(BA.ObjectToCharSequence(Common.NumberFormat((int) (_ticks/1000.0%60.0),2,0)));
mostCurrent._txthundredths.setText(BA.ObjectToCharSequence(Common.NumberFormat((int) (_ticks/10.0%100.0),2,0)));
long _m = Math.round(mostCurrent._editrace.km*1000);
mostCurrent._txtkm.setText(BA.ObjectToCharSequence(_m/1000));
mostCurrent._txtm.setText(BA.ObjectToCharSequence(Common.NumberFormat(_m%1000,3,0)));
// Same for km/h in hundredths: 55.5 becomes 5550 and shows as 55 and 50.
_m = Math.round(mostCurrent._editrace.kmh*100);
mostCurrent._txtkmh.setText(BA.ObjectToCharSequence(_m/100));
mostCurrent._txtkmm.setText(BA.ObjectToCharSequence(Common.NumberFormat(_m%100,2,0)));
// Exactly one part is visible, the one passed in, compared by its underlying view.
mostCurrent._pnlfortime.setVisible(_part.getObject()==mostCurrent._pnlfortime.getObject());
mostCurrent._pnlforkm.setVisible(_part.getObject()==mostCurrent._pnlforkm.getObject());
mostCurrent._pnlforkmh.setVisible(_part.getObject()==mostCurrent._pnlforkmh.getObject());
mostCurrent._pnlkeyboard.setVisible(Common.True);
mostCurrent._pnlkeyboard.BringToFront();
// The focused field is where typed digits go; see _focusfield.
_first.RequestFocus();
return "";
}
public static String  _btnstarttime_click() throws Exception{
// Start time and time share the time part and differ only in the value name that OK switches on.
return _showkeyboard("Starttime",mostCurrent._pnlfortime,mostCurrent._txtstunde);
}
public static String  _btntime_click() throws Exception{
return _showkeyboard("Timefield",mostCurrent._pnlfortime,mostCurrent._txtstunde);
}
public static String  _btnkm_click() throws Exception{
return _showkeyboard("km",mostCurrent._pnlforkm,mostCurrent._txtkm);
}
public static String  _btnkmh_click() throws Exception{
return _showkeyboard("kmh",mostCurrent._pnlforkmh,mostCurrent._txtkmh);
}
/**
 * The keyboard field that has the focus.
 */
public static EditTextWrapper  _focusfield() throws Exception{
// The focused view is looked up anew on every key, so typing follows whichever keyboard field the
// user taps.
return (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),mostCurrent._activity.getObject().findFocus());
}
public static String  _typedigit(String _digit) throws Exception{
// Appends at the end of the text wherever the cursor is.
_focusfield().setText(BA.ObjectToCharSequence(_focusfield().getText()+_digit));
return "";
}
public static String  _btn0_click() throws Exception{
return _typedigit("0");
}
public static String  _btn1_click() throws Exception{
return _typedigit("1");
}
public static String  _btn2_click() throws Exception{
return _typedigit("2");
}
public static String  _btn3_click() throws Exception{
return _typedigit("3");
}
public static String  _btn4_click() throws Exception{
return _typedigit("4");
}
public static String  _btn5_click() throws Exception{
return _typedigit("5");
}
public static String  _btn6_click() throws Exception{
return _typedigit("6");
}
public static String  _btn7_click() throws Exception{
return _typedigit("7");
}
public static String  _btn8_click() throws Exception{
return _typedigit("8");
}
public static String  _btn9_click() throws Exception{
return _typedigit("9");
}
/**
 * Takes back the last digit of the field that has the focus.
 */
public static String  _btndel_click() throws Exception{
String _text = _focusfield().getText();
if (_text.length()>0) {
// An empty field stays empty.
_focusfield().setText(BA.ObjectToCharSequence(_text.substring(0,_text.length()-1)));
};
return "";
}
/**
 * A field's digits; an empty field counts as 0.
 */
public static String  _digits(EditTextWrapper _field) throws Exception{
// Lets the parse in _btnok_click treat an empty field as nothing added rather than failing on it.
return _field.getText().equals("") ? "0" : _field.getText();
}
/**
 * Writes the typed value into the sector and onto the row's button. A start time is today's at
 * the typed time, 00:00:00 leaves none.
 */
public static String  _btnok_click() throws Exception{
mbbl._raceproperty _race = mostCurrent._editrace;
// Example: 01, 02, 03, 45 give 3,600,000 + 120,000 + 3,000 + 450 = 3,723,450 ms. Each field is
// read as a plain number, so 75 in the minutes field adds 4,500,000.
long _ticks = (long) (Double.parseDouble(_digits(mostCurrent._txtstunde))*3.6E06+Double.parseDouble(_digits(mostCurrent._txtminute))*60000+Double.parseDouble(_digits(mostCurrent._txtsecunde))*1000+Double.parseDouble(_digits(mostCurrent._txthundredths))*10);
// Only the value that opened the keyboard is written; the other fields are ignored.
switch (BA.switchObjectToInt(mostCurrent._editvalue,"Starttime","Timefield","km","kmh")) {
case 0: {
// The typed time goes onto the date of the moment OK is pressed; 0 stores 0, which this screen
// treats as no start time.
_race.Starttime = _ticks==0 ? 0 : DateTime.DateParse(DateTime.Date(DateTime.getNow()))+_ticks;
// The button shows the typed time of day, matching what _activity_resume shows through _timeofday.
mostCurrent._editbutton.setText(BA.ObjectToCharSequence(mbbl._getconverttickto_hhmmss(mostCurrent.activityBA,_ticks)));
break; }
case 1: {
_race.Timefield = _ticks;
mostCurrent._editbutton.setText(BA.ObjectToCharSequence(mbbl._getconverttickto_hhmmss(mostCurrent.activityBA,_ticks)));
break; }
case 2: {
// The whole kilometres and the metre digits are joined as text and parsed, so 12 and 345 give
// 12.345.
_race.km = Double.parseDouble(_digits(mostCurrent._txtkm)+"."+_digits(mostCurrent._txtm));
mostCurrent._editbutton.setText(BA.ObjectToCharSequence(Common.NumberFormat(_race.km,1,3)));
break; }
case 3: {
_race.kmh = Double.parseDouble(_digits(mostCurrent._txtkmh)+"."+_digits(mostCurrent._txtkmm));
mostCurrent._editbutton.setText(BA.ObjectToCharSequence(Common.NumberFormat(_race.kmh,1,2)));
break; }
}
// The keyboard closes after the write; Cancel only closes it and leaves the sector unchanged.
mostCurrent._pnlkeyboard.setVisible(Common.False);
return "";
}
public static String  _btncancel_click() throws Exception{
mostCurrent._pnlkeyboard.setVisible(Common.False);
return "";
}
public static String  _txtracename_textchanged(String _old,String _new) throws Exception{
// Each change of the text is stored at once into the sector of the row being edited.
_senderrace().RaceName = _new;
return "";
}
public static String  _cbxastart_checkedchange(boolean _checked) throws Exception{
// Unchecked stores 0; checked stores the starter's current retrigger mode, which _activity_resume
// compares against.
_senderrace().Autostart = _checked ? starter._retriggermode : 0;
return "";
}
public static String  _cbxasplit_checkedchange(boolean _checked) throws Exception{
_senderrace().Autosplit = _checked ? starter._splittrigger : 0;
return "";
}
/**
 * Crono and Timer are one group of radio buttons: Timer checked is a countdown.
 */
public static String  _rbtntimer_checkedchange(boolean _checked) throws Exception{
// Only Timer's handler stores the flag; a change to Crono reaches the sector through Timer's
// opposite change in the same group.
_senderrace().IsCountdown = _checked;
return "";
}
public static String  _btndelete_click() throws Exception{
// Finds the sector by its object in the list, removes it, then rebuilds the rows so the race-first
// flags follow.
starter._racelist.RemoveAt(starter._racelist.IndexOf(_senderrace()));
return _activity_resume();
}
/**
 * Add timer adds a sector to the last race, Add race a sector with the next race number.
 */
public static String  _btnaddtimer_click() throws Exception{
// On an empty list both buttons add race 1; otherwise Add timer repeats the last row's race number
// and Add race uses one more.
return _addsector(Math.max(1,_lastracenumber()));
}
public static String  _btnaddrace_click() throws Exception{
return _addsector(_lastracenumber()+1);
}
/**
 * The race number of the last row, or 0 for an empty list.
 */
public static int  _lastracenumber() throws Exception{
if (starter._racelist.getSize()==0) {
return 0;
};
return ((mbbl._raceproperty) starter._racelist.Get(starter._racelist.getSize()-1)).RaceNumber;
}
public static String  _addsector(int _racenumber) throws Exception{
// The new sector keeps the createDefaultRace values apart from its number and is appended at the
// end, so it joins the last race group.
mbbl._raceproperty _race = mbbl.createDefaultRace(mostCurrent.activityBA);
_race.RaceNumber = _racenumber;
starter._racelist.Add((Object)(_race));
return _activity_resume();
}
/**
 * Keeps the races in Setup.ini and in a race file of the folder that the saved-races screen lists,
 * named after the loaded file or else the first sector; then main shows their timers, as after a load.
 */
public static String  _btnsave_click() throws Exception{
// Example: with no import name and a first sector named Rally, the file is Rally.cmm; a loaded
// file's base name makes saving write to that name again.
String _filename = (starter._importbasename.equals("") ? ((mbbl._raceproperty) starter._racelist.Get(0)).RaceName : starter._importbasename)+".cmm";
mbbl.saveSetupIni(mostCurrent.activityBA);
// Both stores get the same list; the race file turns each sector into a map together with the
// Bluetooth name.
File.WriteList(starter._basedir,_filename,mbbl.raceListToMaps(mostCurrent.activityBA,starter._racelist,starter._bluetoothname));
// Set before Finish, so the flag is already in place when this screen closes.
starter._raceselected = Common.True;
mostCurrent._activity.Finish();
return "";
}
public static String  _toolbar1_navigationitemclick() throws Exception{
// Leaves without saving; edits already made stay in starter._racelist in memory.
mostCurrent._activity.Finish();
return "";
}

    /**
     * Polls every 5 ms until the root layout has a width, then fixes its measured size into the
     * layout params and runs afterFirstLayout once; the static flag stops further runs.
     */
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
