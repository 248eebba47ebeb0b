/*
 * Drives the preference screen under Robolectric. open() launches main, raises its menu sub and
 * takes the activity that follows. The static helpers find a setting's row in _clvsearch by its
 * stored key, read that row's second text, and click it or fill its dialog. Each test checks a
 * change both in starter._prefs and in the row, and some also check values derived in starter or
 * main. The only shared state is home, which open() must set before a test reads main's window or
 * starts another screen from main.
 */
package fg.MasterOfRegolarity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * The settings screen: a tap on a row changes its setting, the search field filters the rows, and
 * the app follows the changed settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SettingsTest {
    /**
     * Set by open(). Later read to start further screens from main and to reach main's window for
     * orientation and brightness.
     */
    main home;

    mpreferencemenu open() {
        home = AppHarness.launch(main.class);
        // Raises the menu sub by name, so no menu UI is touched. The cast below assumes the
        // activity started next is the preference screen.
        main.processBA.raiseEvent(null, "mnupreferencemenu_click");
        return (mpreferencemenu) AppHarness.next(home);
    }

    /** The row panel of the setting, or null when the list does not show it. */
    static View row(mpreferencemenu a, String key) {
        // Linear search by stored key, and the first match wins. A key hidden by the search filter
        // gives null, so tap() on it throws a NullPointerException.
        for (int i = 0; i < a._clvsearch._getsize(); i++) {
            if (key.equals(a._clvsearch._getvalue(i))) {
                return (View) a._clvsearch._getrawlistitem(i).Panel.getObject();
            }
        }
        return null;
    }

    static String shown(mpreferencemenu a, String key) {
        // Index 1 is the row's second text. The tests compare it with the setting's value, for
        // example "false" after the checkbox is cleared.
        return AppHarness.texts(row(a, key)).get(1);
    }

    static void tap(mpreferencemenu a, String key) {
        row(a, key).performClick();
        // Callers read the latest dialog right after tapping, so the wait sits here instead of in
        // every test.
        AppHarness.idle(10);
    }

    /** Types the text into the field of the dialog that a tap opened, and keeps it. */
    static void type(mpreferencemenu a, String key, String text) throws Exception {
        tap(a, key);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        EditText field = (EditText) ((ViewGroup) shadowOf(d).getView()).getChildAt(0);
        // The field opens with the stored value, so the dialog edits the current setting rather
        // than a blank one.
        assertEquals(starter._prefs.GetString(key), field.getText().toString());
        field.setText(text);
        // Only the positive button stores the text. The negative button is used at the end of the
        // first test to show that it stores nothing.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHarness.idle(10);
    }

    @Test
    public void aTapFlipsChoosesOrTypesTheSettingAndTheRowShowsIt() throws Exception {
        mpreferencemenu a = open();
        assertTrue(starter._prefs.GetBoolean("cbxSaveLogfile"));
        // cbxSaveLogfile starts true, so one tap stores false and the row shows the string
        // "false".
        tap(a, "cbxSaveLogfile");
        assertFalse(starter._prefs.GetBoolean("cbxSaveLogfile"));
        assertEquals("false", shown(a, "cbxSaveLogfile"));

        tap(a, "rbtAppModality");
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the choice list is Training. Clicking it stores the label text itself, not the
        // index 1.
        assertEquals("Training", shadowOf(list).getItems()[1].toString());
        shadowOf(list).clickOnItem(1);
        AppHarness.idle(10);
        assertEquals("Training", starter._prefs.GetString("rbtAppModality"));
        assertEquals("Training", shown(a, "rbtAppModality"));

        assertTrue(starter._usegpsmeasurement);
        // Storing Wheel sensor also clears starter._usegpsmeasurement, which was true before.
        type(a, "rbtMeasurement", "Wheel sensor");
        assertEquals("Wheel sensor", starter._prefs.GetString("rbtMeasurement"));
        assertEquals("Wheel sensor", shown(a, "rbtMeasurement"));
        assertFalse(starter._usegpsmeasurement);
        type(a, "txtAbrollumfang", "2000");
        // Typing 2000 ends as 2.0 in starter._stepdistance, a factor of 1/1000 for this value.
        assertEquals(2.0, starter._stepdistance, 1e-9);

        tap(a, "txtName");
        // Cancelling the text dialog leaves txtName empty.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHarness.idle(10);
        assertEquals("", starter._prefs.GetString("txtName"));
    }

    @Test
    public void theSearchFieldShowsTheRowsWhoseNameHoldsTheText() throws Exception {
        mpreferencemenu a = open();
        int all = a._clvsearch._getsize();
        // The upper-case text still finds both alarm keys, so the match ignores case.
        a._txtsearch.setText("CBXALARM");
        assertEquals(2, a._clvsearch._getsize());
        // The filtered rows keep the list's order: cbxAlarm before cbxAlarmStopwatch.
        assertEquals(Arrays.asList("cbxAlarm", "cbxAlarmStopwatch"), Arrays.asList(a._clvsearch._getvalue(0), a._clvsearch._getvalue(1)));
        tap(a, "cbxAlarm");
        // A tap in the filtered list leaves the filter in place.
        assertEquals(2, a._clvsearch._getsize());
        a._txtsearch.setText("");
        assertEquals(all, a._clvsearch._getsize());
        // Keys starting with __ and keys ending in .options get no row, even with an empty filter.
        assertEquals(null, row(a, "__versioncode"));
        assertEquals(null, row(a, "rbtAppModality.options"));
    }

    @Test
    public void theRaceLogFolderFollowsTheStorageModeAndStoredResultsListsItsLogs() throws Exception {
        mpreferencemenu a = open();
        // IsDirDefaultExternal is false at start, so logs go under main._externalstorage's root
        // dir.
        assertEquals(main._externalstorage._rootdir.Path + "/logs", starter._logdir);
        tap(a, "IsDirDefaultExternal");
        assertTrue(starter._prefs.GetBoolean("IsDirDefaultExternal"));
        assertEquals(File.getDirDefaultExternal() + "/logs", starter._logdir);
        // The new folder may not exist yet, and the file write below needs it.
        new java.io.File(starter._logdir).mkdirs();
        // The stored-results list shows this name without its .log ending.
        File.WriteString(starter._logdir, "after the change.log", "");

        // The navigation button finishes the preference screen, so main's menu can start the next
        // screen.
        a._toolbar1._btnnavigation.getObject().performClick();
        assertTrue(a.isFinishing());
        main.processBA.raiseEvent(null, "mnustoredresults_click");
        mshowstoredresults results = (mshowstoredresults) AppHarness.next(home);
        assertTrue(AppHarness.texts(results.findViewById(R.id.clvstoredemail)).contains("after the change"));
    }

    @Test
    public void mainAppliesTheOrientationAndBrightnessOfTheSettings() throws Exception {
        mpreferencemenu a = open();
        // 0 and 8 are Android's SCREEN_ORIENTATION_LANDSCAPE and
        // SCREEN_ORIENTATION_REVERSE_LANDSCAPE. 0.5 is the brightness before any change.
        assertEquals(0, home.getRequestedOrientation());
        assertEquals(0.5f, home.getWindow().getAttributes().screenBrightness, 1e-6);
        type(a, "rbtOrientationModus", "Landscape reversed");
        // Brightness is typed as a percent: 30 ends as a window brightness of 0.3.
        type(a, "sbBrightness", "30");
        a._toolbar1._btnnavigation.getObject().performClick();
        // Main picks up the new settings on activity_resume. The test raises that sub directly
        // after the preference screen closes.
        main.processBA.raiseEvent(null, "activity_resume");
        assertEquals(8, home.getRequestedOrientation());
        assertEquals(0.3f, home.getWindow().getAttributes().screenBrightness, 1e-6);
    }
}
