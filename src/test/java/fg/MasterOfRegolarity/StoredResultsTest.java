/*
 * Tests the stored-results screen on real files. Helpers write lap logs as one B4X object (a
 * _logfiles with csv lines and a two-point track) and training logs as semicolon text, into the
 * logs folder of one of two storage modes. launch() must run first: it starts main, sets
 * IsDirDefaultExternal and empties both logs folders, so each test sees only its own files. open()
 * raises main's menu sub and keeps the new screen. Rows are read by child index: 0 icon, 1 name, 2
 * map, 3 send, 4 delete.
 */
package fg.MasterOfRegolarity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.objects.MapFragmentWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StoredResultsTest {
    /** The lines of a lap log: title fields on line 4, one four-field and one five-field lap row from line 12. */
    static final String[] LAPS = {"h0", "h1", "h2", "h3", "Stage 1,2024-05-01", "h5", "h6", "h7", "h8", "h9", "h10",
            "h11", "1,00:01:02.3,1.234,55.5", "2,2024-05-01,00:02:03.4,2.345,56.6"};

    /**
     * Kept so open() can take the activity started after main.
     */
    main home;
    /**
     * The screen from the last open(). row() and rowNames() read from it.
     */
    mshowstoredresults screen;

    /** Launches main, chooses the storage mode and removes the logs folders that earlier tests left. */
    void launch(boolean defaultExternal) throws Exception {
        home = AppHarness.launch(main.class);
        // Set after launch, so the mode chosen here is the one open() reads.
        starter._prefs.SetBoolean("IsDirDefaultExternal", defaultExternal);
        for (String dir : new String[]{File.getDirDefaultExternal(), main._externalstorage._rootdir.Path}) {
            java.io.File[] files = new java.io.File(dir, "logs").listFiles();
            // listFiles gives null when the folder is missing, hence the empty array.
            for (java.io.File f : files == null ? new java.io.File[0] : files) {
                f.delete();
            }
            // java.io.File.delete removes only empty folders, so the files are deleted first.
            new java.io.File(dir, "logs").delete();
        }
    }

    /** Opens the stored results from main's menu. */
    void open() {
        main.processBA.raiseEvent(null, "mnustoredresults_click");
        AppHarness.idle(100);
        screen = (mshowstoredresults) AppHarness.next(home);
    }

    static String logs(boolean defaultExternal) {
        String dir = defaultExternal ? File.getDirDefaultExternal() : main._externalstorage._rootdir.Path;
        // mkdirs does nothing when the folder exists, so every writer can call logs() freely.
        new java.io.File(dir, "logs").mkdirs();
        return dir + "/logs";
    }

    /** Writes a lap log through the serializer: the csv lines and a track of two points. */
    static void writeLap(boolean defaultExternal, String name, String... csv) throws Exception {
        mshowstoredresults._logfiles lf = new mshowstoredresults._logfiles();
        lf.Initialize();
        lf.csv.Initialize();
        lf.gmap.Initialize();
        for (String line : csv) {
            lf.csv.Add(line);
        }
        for (int i = 0; i < 2; i++) {
            starter._mylocation p = new starter._mylocation();
            p.Initialize();
            // i / 100.0 gives the points (46.5, 11.3) and (46.51, 11.31) that the map test
            // expects.
            p.Latitude = 46.5 + i / 100.0;
            p.Longitude = 11.3 + i / 100.0;
            lf.gmap.Add(p);
        }
        RandomAccessFile rf = new RandomAccessFile();
        rf.Initialize2(logs(defaultExternal), name, false, true);
        // The whole object is written in one call, starting at position 0.
        rf.WriteB4XObject(lf, 0);
        rf.Close();
    }

    static void writeTraining(boolean defaultExternal, String name) throws Exception {
        // Plain text, not a serialized object: a line with table, time and mode, a header line,
        // then two rows, all split by ';'.
        Files.write(Paths.get(logs(defaultExternal), name), ("Table A;10:00:00;Start\nN;Time;Lap;Km;Speed;Diff;Note\n"
                + "1;10:01:00;1;1.000;50.0;+0.1;ok\n2;10:02:00;2;2.000;51.0;-0.2;late\n").getBytes(StandardCharsets.UTF_8));
    }

    ViewGroup row(int index) {
        return (ViewGroup) screen._clvstoredemail._getrawlistitem(index).Panel.getObject();
    }

    List<String> rowNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < screen._clvstoredemail._getsize(); i++) {
            // Child 1 holds the name, and its first text is the file name without .log.
            names.add(AppHarness.texts(row(i).getChildAt(1)).get(0));
        }
        return names;
    }

    static AlertDialog dialog() {
        // Always Robolectric's latest alert dialog, so callers read it right after the step that
        // opens one.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Waits after the click, so the list has been rebuilt before the caller reads it.
     */
    static void answer(int button) {
        dialog().getButton(button).performClick();
        AppHarness.idle(100);
    }

    static void pressBack(Activity a) {
        // Calls onKeyDown directly, so the activity's own key handling decides what back does.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHarness.idle(100);
    }

    @Test
    public void openListsTheLogsSortedInBothStorageModes() throws Exception {
        for (boolean defaultExternal : new boolean[]{true, false}) {
            launch(defaultExternal);
            // Written out of order, so the list itself must sort them.
            writeLap(defaultExternal, "b.log", LAPS);
            writeLap(defaultExternal, "a.log", LAPS);
            writeTraining(defaultExternal, "Training 1.log");
            // notes.txt has no .log ending and gets no row, which is why only three rows are
            // expected.
            Files.write(Paths.get(logs(defaultExternal), "notes.txt"), new byte[]{1});
            open();
            // The order goes by character code: 'T' (84) sorts before 'a' (97), so Training 1
            // comes first.
            assertEquals(Arrays.asList("Training 1", "a", "b"), rowNames());
            // Row 0 (training) and row 1 (lap) show different icon glyphs in child 0.
            assertEquals("\uf1c3", AppHarness.texts(row(0).getChildAt(0)).get(0));
            assertEquals("\uf0ce", AppHarness.texts(row(1).getChildAt(0)).get(0));
            // Child 2, the map button, is hidden for the training log, which has no track.
            assertEquals(View.GONE, row(0).getChildAt(2).getVisibility());
            assertEquals(View.VISIBLE, row(1).getChildAt(2).getVisibility());
            assertTrue(AppHarness.texts(screen.getWindow().getDecorView()).containsAll(Arrays.asList("Saved laps", "Back", "Delete all")));
            // Closed before the next storage mode, so the next open() gets a fresh screen.
            screen.finish();
        }
    }

    @Test
    public void noLogsShowNoLapSavedInBothStorageModes() throws Exception {
        launch(true);
        open();
        // launch() removed the logs folder, so opening shows a toast instead of rows.
        assertEquals("No saved file", ShadowToast.getTextOfLatestToast());
        screen.finish();
        // Cleared, so the second check cannot pass on the first toast.
        ShadowToast.reset();
        launch(false);
        open();
        assertEquals("No saved file", ShadowToast.getTextOfLatestToast());
        // In this mode, opening also creates the missing logs folder.
        assertTrue(new java.io.File(main._externalstorage._rootdir.Path, "logs").isDirectory());
    }

    @Test
    public void clickOnALapLogShowsItsDetailsAndBackClosesThem() throws Exception {
        launch(false);
        writeLap(false, "lap.log", LAPS);
        open();
        row(0).performClick();
        AppHarness.idle(100);
        assertTrue(dialog().isShowing());
        assertEquals("Details of the lap\nStage 1", shadowOf(dialog()).getTitle().toString());
        // The five-field row's 2024-05-01 is not among its columns. Both row forms come out as
        // number, time, km and speed.
        assertEquals(Arrays.asList("1", "00:01:02.3", "1.234", "55.5",
                "2", "00:02:03.4", "2.345", "56.6", "Location:", "2024-05-01"),
                AppHarness.texts((View) screen._clv._asview().getObject()));
        // The column headers are in the dialog's window, not in _clv.
        assertTrue(AppHarness.texts(dialog().getWindow().getDecorView()).containsAll(Arrays.asList("N.", "Time", "Km", "\u00d8 Speed")));
        // Back closes only the dialog; the list screen stays open.
        pressBack(screen);
        assertFalse(dialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aLogTooShortForLapRowsShowsOnlyTheHeader() throws Exception {
        launch(true);
        writeLap(true, "short.log", Arrays.copyOf(LAPS, 12));
        open();
        row(0).performClick();
        AppHarness.idle(100);
        assertEquals("Details of the lap\nStage 1", shadowOf(dialog()).getTitle().toString());
        // The title is still built, but no lap row appears.
        assertEquals(0, screen._clv._getsize());
    }

    @Test
    public void clickOnATrainingLogShowsItsTable() throws Exception {
        launch(true);
        writeTraining(true, "Training 1.log");
        open();
        row(0).performClick();
        AppHarness.idle(100);
        // A training log opens its own activity, not a dialog.
        mtraningtable table = (mtraningtable) AppHarness.next(screen);
        assertEquals(Arrays.asList("\u2190", "Training", "Training 1", "Table", "Table A", "Start", "10:00:00", "Mode", "Start",
                "N", "Time", "Lap", "Km", "Speed", "Diff", "Note", "1", "10:01:00", "1", "1.000", "50.0", "+0.1", "ok",
                "2", "10:02:00", "2", "2.000", "51.0", "-0.2", "late"), AppHarness.texts(table.getWindow().getDecorView()));
        // Column 7's value sits under its header, far right on the 800dp-wide screen.
        assertEquals(table._lblcol7.getLeft(), table._lblitem7.getLeft());
        assertTrue(table._lblitem7.getLeft() > 600);
        table.onBackPressed();
        assertTrue(table.isFinishing());
    }

    @Test
    public void sendSharesTheCsvOfALapLogAndATrainingLogAsItIs() throws Exception {
        launch(true);
        writeLap(true, "lap.log", LAPS);
        writeTraining(true, "Training 1.log");
        open();
        // Row 1 is lap.log, since 'T' sorts before 'l'. Child 3 is its send button.
        row(1).getChildAt(3).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Race file", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // lap.csv in the internal folder holds the csv lines unchanged, commas included.
        assertEquals(Arrays.asList(LAPS), Files.readAllLines(Paths.get(File.getDirInternal(), "lap.csv")));
        String s = mbbl.separator;
        // In the text, each comma becomes mbbl.separator. The last line is the five-field row.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n2" + s + "2024-05-01" + s + "00:02:03.4" + s + "2.345" + s + "56.6\n"));
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/lap.csv"));

        row(0).getChildAt(3).performClick();
        share = shadowOf(screen).getNextStartedActivity();
        assertEquals("Training log", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Training lines are split on ';' and joined with the same separator.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Table A" + s + "10:00:00" + s + "Start\nN" + s + "Time"));
        // The training log is shared under its own name, so the space shows as %20.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/Training%201.log"));

        String shared = screen._sharefile._shareddir;
        File.WriteString(shared, "race.cmm", "kept");
        // Copying a file that is already in the shared folder onto itself keeps its content.
        screen._sharefile._copyfileandshare(shared, "", "Race file", "race.cmm", "");
        assertEquals("kept", File.ReadString(shared, "race.cmm"));
    }

    @Test
    public void deleteAsksFirstAndAnsweringNoKeepsTheLog() throws Exception {
        launch(true);
        writeLap(true, "a.log", LAPS);
        writeLap(true, "b.log", LAPS);
        open();
        // Child 4 is the delete button, and it asks before deleting.
        row(0).getChildAt(4).performClick();
        // The neutral button is the "no" answer here and leaves both logs.
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Arrays.asList("a", "b"), rowNames());
        row(0).getChildAt(4).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("b"), rowNames());
        // Only b.log is left, so the file itself is gone, not just its row.
        assertArrayEquals(new String[]{"b.log"}, new java.io.File(logs(true)).list());
    }

    @Test
    public void deleteAllAsksOnceAndRemovesEveryLog() throws Exception {
        launch(false);
        writeLap(false, "a.log", LAPS);
        writeTraining(false, "Training 1.log");
        open();
        screen._btndeletall.getObject().performClick();
        // One question covers every file.
        assertEquals("Delete all files?", shadowOf(dialog()).getMessage().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, screen._clvstoredemail._getsize());
        // The logs folder stays but is empty.
        assertEquals(0, new java.io.File(logs(false)).list().length);
    }

    @Test
    public void mapShowsTheTrackOfTheLog() throws Exception {
        launch(false);
        writeLap(false, "lap.log", LAPS);
        open();
        // Child 2, the map button, opens the track stored in lap.log.
        row(0).getChildAt(2).performClick();
        AppHarness.idle(100);
        mgooglemape map = (mgooglemape) AppHarness.next(screen);
        MapFragmentWrapper.GoogleMap gmap = map._gmap.getObject();
        // Both track points form one polyline, in the order they were written.
        assertEquals("[(46.5, 11.3), (46.51, 11.31)]", gmap.polylines.get(0).points.toString());
        // The camera centres on the first point of the track.
        assertEquals("(46.5, 11.3)", gmap.camera.target.toString());
        // The map screen names the log without .log.
        assertTrue(AppHarness.texts(map.getWindow().getDecorView()).contains("lap"));
        map._toolbar1._btnnavigation.getObject().performClick();
        assertTrue(map.isFinishing());
    }

    @Test
    public void backAndTheToolbarCloseTheList() throws Exception {
        launch(true);
        open();
        // With no dialog open, back finishes the list screen.
        pressBack(screen);
        assertTrue(screen.isFinishing());
        // Relaunched because the first screen is already finishing.
        launch(true);
        open();
        screen._toolbar1._btnnavigation.getObject().performClick();
        assertTrue(screen.isFinishing());
    }
}
