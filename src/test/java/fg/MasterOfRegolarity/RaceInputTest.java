/*
 * Drives the race input screen (minputtimer) that main's menu opens: its list of sector rows, its
 * on-screen keypad, its add and delete buttons and its save, and checks what lands in
 * starter._racelist, on the row buttons and on disk. Each test first calls start, which sets the
 * storage mode and clears what an earlier test left loaded, and then open. Values are typed with
 * keys, which focuses a field and presses keypad buttons found by id name, and confirmed with
 * btnok. Save writes a .cmm file into the folder start returns and Setup.ini into the internal
 * folder, which a later opening reads back.
 */
package fg.MasterOfRegolarity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The race input screen (minputtimer) as main's menu opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RaceInputTest {
    private main m;
    /**
     * The input screen from the latest open.
     */
    private minputtimer a;

    /** Starts the app in a storage mode, nothing loaded; returns the folder that the saved-races screen lists. */
    private String start(boolean defaultExternal) throws Exception {
        m = AppHarness.launch(main.class);
        starter._prefs.SetBoolean("IsDirDefaultExternal", defaultExternal);
        // Applied at once so the storage folder follows the chosen mode.
        starter._applypreferences();
        // Reset because these static fields outlive a test, and a loaded file or selected race
        // would change what the screen shows.
        starter._importbasename = "";
        starter._raceselected = false;
        minputtimer._fileloaded = false;
        // The folder that both save and the saved-races screen use in the chosen mode.
        return defaultExternal ? File.getDirDefaultExternal() : main._externalstorage._rootdir.Path;
    }

    /** Main's menu item "Race input", clicked. */
    private void open() {
        main.processBA.raiseEvent(null, "mnuinputtimer_click");
        a = (minputtimer) AppHarness.next(m);
    }

    private View view(int row, int id) {
        // Row views are looked up inside that row's own panel, because every row carries the same
        // ids.
        return ((View) a._clvraces._getrawlistitem(row).Panel.getObject()).findViewById(id);
    }

    private static void click(View v) {
        v.performClick();
        AppHarness.idle(100);
    }

    /** Puts the focus in a keyboard field and presses keys: digits, or D for Del. */
    private void keys(int field, String keys) {
        a.findViewById(field).requestFocus();
        for (char c : keys.toCharArray()) {
            // 'D' presses btndel and any other key the button named "btn" plus the key, so '5'
            // presses btn5.
            click(a.findViewById(a.getResources().getIdentifier(c == 'D' ? "btndel" : "btn" + c, "id", a.getPackageName())));
        }
    }

    private String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Sector i as starter's race list holds it; the screen edits these objects in place.
     */
    private static mbbl._raceproperty sector(int i) {
        return (mbbl._raceproperty) starter._racelist.Get(i);
    }

    @Test
    public void raceTypedInFromNothingIsSavedListedAndTimed() throws Exception {
        String dir = start(false);
        open();
        // With nothing loaded the screen starts with one empty row.
        assertEquals(1, a._clvraces._getsize());
        ((EditText) view(0, R.id.txtracename)).setText("Stage");
        click(view(0, R.id.btntime));
        // "DD5" clears the field twice and types 5, so the time becomes 00:05:00; "D3" below gives
        // 3 km.
        keys(R.id.txtminute, "DD5");
        click(a.findViewById(R.id.btnok));
        click(view(0, R.id.btnkm));
        keys(R.id.txtkm, "D3");
        click(a.findViewById(R.id.btnok));
        click(a.findViewById(R.id.btnaddtimer));
        ((EditText) view(1, R.id.txtracename)).setText("Loop");
        click(view(1, R.id.btnkm));
        keys(R.id.txtkm, "D2");
        click(a.findViewById(R.id.btnok));
        assertEquals(Arrays.asList("Stage", "00:05:00", "3", "Loop", "00:00:00", "2"), Arrays.asList(
                text(view(0, R.id.txtracename)), text(view(0, R.id.btntime)), text(view(0, R.id.btnkm)),
                text(view(1, R.id.txtracename)), text(view(1, R.id.btntime)), text(view(1, R.id.btnkm))));
        click(a.findViewById(R.id.btnsave));
        // Saved as Stage.cmm, named after the first sector's name, and the screen closes.
        assertTrue(a.isFinishing() && File.Exists(dir, "Stage.cmm"));

        // Resuming main loads the saved race as two timers, labelled with their names and km to
        // three decimals.
        main.processBA.raiseEvent(null, "activity_resume");
        assertEquals(2, starter._timerlist.getSize());
        assertTrue(AppHarness.texts(m.getWindow().getDecorView()).containsAll(Arrays.asList("Stage", "3.000 km", "Loop", "2.000 km")));
        main.processBA.raiseEvent(null, "mnusavedrace_click");
        mshowsavedrace s = (mshowsavedrace) AppHarness.next(m);
        assertEquals("Stage", text(((ViewGroup) s._clvstoredrace._getrawlistitem(0).Panel.getObject()).getChildAt(0)));
    }

    @Test
    public void eachKindOfValueIsTypedIntoItsSectorAndOntoItsButton() throws Exception {
        start(false);
        open();
        // The start-time button puts the focus in the hour field first.
        click(view(0, R.id.btnstarttime));
        assertEquals(a._txtstunde.getObject(), a.getWindow().getDecorView().findFocus());
        keys(R.id.txtstunde, "DD10");
        keys(R.id.txtminute, "DD30");
        click(a.findViewById(R.id.btnok));
        assertEquals("10:30:00", DateTime.Time(sector(0).Starttime));
        // Only the time of day is typed; the date is today's.
        assertEquals(DateTime.Date(DateTime.getNow()), DateTime.Date(sector(0).Starttime));
        assertEquals("10:30:00", text(view(0, R.id.btnstarttime)));

        click(view(0, R.id.btntime));
        keys(R.id.txtstunde, "DDD");
        keys(R.id.txtsecunde, "7");
        keys(R.id.txthundredths, "DD5");
        click(a.findViewById(R.id.btnok));
        // 7 seconds plus 5 hundredths give 7000 + 50 = 7050 ms, while the button shows whole
        // seconds only.
        assertEquals(7050, sector(0).Timefield);
        assertEquals("00:00:07", text(view(0, R.id.btntime)));

        click(view(0, R.id.btnkm));
        keys(R.id.txtkm, "D12");
        keys(R.id.txtm, "DDD345");
        click(a.findViewById(R.id.btnok));
        click(view(0, R.id.btnkmh));
        keys(R.id.txtkmh, "D80");
        keys(R.id.txtkmm, "DD5");
        click(a.findViewById(R.id.btnok));
        // 12 km plus 345 m give 12.345 km, and 80 with 5 in the decimal field gives 80.5 km/h.
        assertEquals(12.345, sector(0).km, 1e-9);
        assertEquals(80.5, sector(0).kmh, 1e-9);
        assertEquals(Arrays.asList("12.345", "80.5"), Arrays.asList(text(view(0, R.id.btnkm)), text(view(0, R.id.btnkmh))));

        click(view(0, R.id.btnkm));
        // Reopening the km dialog splits 12.345 back into "12" and "345"; cancel then drops the
        // typed 9.
        assertEquals(Arrays.asList("12", "345"), Arrays.asList(a._txtkm.getText(), a._txtm.getText()));
        keys(R.id.txtkm, "9");
        click(a.findViewById(R.id.btncancel));
        assertEquals(12.345, sector(0).km, 1e-9);
        assertEquals("12.345", text(view(0, R.id.btnkm)));
        click(view(0, R.id.btnstarttime));
        // The start-time dialog shows the stored 10:30 again, with seconds and hundredths at 00.
        assertEquals(Arrays.asList("10", "30", "00", "00"), Arrays.asList(a._txtstunde.getText(),
                a._txtminute.getText(), a._txtsecunde.getText(), a._txthundredths.getText()));
    }

    @Test
    public void nameBoxesAndModeSetTheSectorAndShowALoadedFile() throws Exception {
        start(false);
        mbbl._raceproperty loaded = mbbl.createDefaultRace(null);
        loaded.RaceName = "Hill";
        loaded.Autostart = starter._retriggermode;
        loaded.IsCountdown = false;
        starter._racelist = new List();
        starter._racelist.Initialize();
        starter._racelist.Add(loaded);
        // Marks the list as loaded so the screen shows the sector placed in starter's list.
        minputtimer._fileloaded = true;
        open();
        CompoundButton autostart = (CompoundButton) view(0, R.id.cbxastart), autosplit = (CompoundButton) view(0, R.id.cbxasplit);
        CompoundButton crono = (CompoundButton) view(0, R.id.rbtncrono), timer = (CompoundButton) view(0, R.id.rbtntimer);
        assertEquals("Hill", text(view(0, R.id.txtracename)));
        assertEquals(Arrays.asList(true, false, true, false),
                Arrays.asList(autostart.isChecked(), autosplit.isChecked(), crono.isChecked(), timer.isChecked()));

        ((EditText) view(0, R.id.txtracename)).setText("Valley");
        click(autostart);
        click(autosplit);
        click(timer);
        // The name, the checkboxes and the radio buttons write straight into the loaded sector:
        // autostart off is 0, autosplit on takes the split trigger, and the timer button sets the
        // countdown.
        assertEquals("Valley", loaded.RaceName);
        assertEquals(Arrays.asList(0, starter._splittrigger), Arrays.asList(loaded.Autostart, loaded.Autosplit));
        assertTrue(loaded.IsCountdown && !crono.isChecked());
        click(crono);
        assertFalse(loaded.IsCountdown || timer.isChecked());
    }

    @Test
    public void deleteRemovesItsSectorAndAddRaceTakesTheNextNumber() throws Exception {
        start(false);
        open();
        // Add timer adds a sector to the same race and add race starts a new race number, so this
        // makes races 1, 1, 2, 2, 3.
        click(a.findViewById(R.id.btnaddtimer));
        click(a.findViewById(R.id.btnaddrace));
        click(a.findViewById(R.id.btnaddtimer));
        click(a.findViewById(R.id.btnaddrace));
        ((EditText) view(1, R.id.txtracename)).setText("second");
        // Deleting row 1, race 1's second sector, leaves 1 first, 2 first, 2, 3 first with the
        // numbers unchanged and four rows.
        click(view(1, R.id.btndelete));
        java.util.List<String> rows = new ArrayList<>();
        for (int i = 0; i < starter._racelist.getSize(); i++) {
            rows.add(sector(i).RaceNumber + (sector(i).IsFirstSektor ? " first " : " ") + sector(i).RaceName);
            // Each row's number label matches its sector's race number.
            assertEquals(String.valueOf(sector(i).RaceNumber), text(view(i, R.id.lblnumber)));
        }
        assertEquals(Arrays.asList("1 first ", "2 first ", "2 ", "3 first "), rows);
        assertEquals(4, a._clvraces._getsize());
    }

    @Test
    public void setupIniIsReadBackOnANewOpeningAndBackCloses() throws Exception {
        start(false);
        open();
        ((EditText) view(0, R.id.txtracename)).setText("Hill");
        click(view(0, R.id.btntime));
        keys(R.id.txtminute, "DD2");
        click(a.findViewById(R.id.btnok));
        click(view(0, R.id.cbxastart));
        click(a.findViewById(R.id.btnsave));
        // Save also writes Setup.ini to the internal folder.
        assertTrue(File.Exists(File.getDirInternal(), "Setup.ini"));

        // Emptying the race list makes the next opening rebuild its row from Setup.ini: the name,
        // 2 minutes and the retrigger autostart.
        starter._racelist = new List();
        starter._racelist.Initialize();
        open();
        assertEquals(1, a._clvraces._getsize());
        assertEquals(Arrays.asList("Hill", "00:02:00"), Arrays.asList(text(view(0, R.id.txtracename)), text(view(0, R.id.btntime))));
        assertEquals(starter._retriggermode, sector(0).Autostart);
        // The toolbar's navigation arrow closes the screen.
        click((View) a._toolbar1._btnnavigation.getObject());
        assertTrue(a.isFinishing());
    }

    @Test
    public void saveNamesTheFileAfterTheLoadedFileInTheDefaultExternalFolder() throws Exception {
        String dir = start(true);
        // The loaded file's base name is race1, so save writes race1.cmm and not Other.cmm, while
        // the sector still takes the typed name and the race counts as selected.
        starter._importbasename = "race1";
        starter._racelist = new List();
        starter._racelist.Initialize();
        starter._racelist.Add(mbbl.createDefaultRace(null));
        minputtimer._fileloaded = true;
        open();
        ((EditText) view(0, R.id.txtracename)).setText("Other");
        click(a.findViewById(R.id.btnsave));
        assertTrue(File.Exists(dir, "race1.cmm") && !File.Exists(dir, "Other.cmm"));
        assertEquals("Other", sector(0).RaceName);
        assertTrue(starter._raceselected && a.isFinishing());
    }
}
