/*
 * Exercises the saved-races screen that main's options menu opens. The screen lists .cmm race
 * files, loads one into starter, shares and deletes files, and imports from a content chooser.
 * Most tests loop over both storage modes: start() picks either the default external directory or
 * the external-storage root and clears the static load state, and open() clicks the menu item and
 * returns the next started activity. Imports go through pick(), which answers the chooser request
 * with a document served by the Documents provider, whose static name and id it sets first.
 */
package fg.MasterOfRegolarity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/** The saved-races screen (mshowsavedrace) as main's menu opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SavedRaceTest {
    /** The provider of the document that the content chooser gives back: its columns. */
    public static class Documents extends ContentProvider {
        /**
         * Set by pick before the result is delivered; query returns them as its only row.
         */
        static String displayName;
        static String documentId;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // One row with document_id and _display_name, whatever the uri, projection or
            // selection.
            MatrixCursor c = new MatrixCursor(new String[]{"document_id", "_display_name"});
            c.addRow(new Object[]{documentId, displayName});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The main activity from the latest start call; open() fills and clicks its menu.
     */
    private main m;

    /** Starts the app in a storage mode with an empty folder; returns the folder the screen lists. */
    private String start(boolean defaultExternal) throws Exception {
        // Launches main, then sets the storage preference before initialising external storage
        // again so the screen uses the chosen mode.
        m = AppHarness.launch(main.class);
        starter._prefs.SetBoolean("IsDirDefaultExternal", defaultExternal);
        main._externalstorage._initialize(main.processBA, null, "");
        // These are static and survive the previous loop pass, so they are cleared for the load
        // checks to see only this pass.
        starter._importbasename = "";
        minputtimer._fileloaded = false;
        starter._raceselected = false;
        // The returned folder is the one the screen lists in that mode, so tests write files
        // there.
        return defaultExternal ? File.getDirDefaultExternal() : main._externalstorage._rootdir.Path;
    }

    /** Main's menu item "Saved races", clicked. */
    private mshowsavedrace open() {
        // A fresh RoboMenu filled by main's own onCreateOptionsMenu lets the item be clicked by
        // its title.
        RoboMenu menu = new RoboMenu(m);
        m.onCreateOptionsMenu(menu);
        menu.findMenuItem("Saved races").click();
        AppHarness.idle(100);
        return (mshowsavedrace) AppHarness.next(m);
    }

    /** A race file as the app writes it: "[version]|bluetooth name", then one sector a line. */
    private static void writeRace(String dir, String file, String bluetooth, String... sectorNames) throws Exception {
        // Each sector name becomes a default race with that name. raceListToMaps turns the list
        // and the bluetooth name into the lines that WriteList stores.
        List races = new List();
        races.Initialize();
        for (String name : sectorNames) {
            mbbl._raceproperty r = mbbl.createDefaultRace(null);
            r.RaceName = name;
            races.Add(r);
        }
        File.WriteList(dir, file, mbbl.raceListToMaps(null, races, bluetooth));
    }

    private static java.util.List<String> rows(mshowsavedrace a) {
        java.util.List<String> names = new ArrayList<>();
        for (int i = 0; i < a._clvstoredrace._getsize(); i++) {
            // Child 0 of a row is the label holding the file name without .cmm.
            names.add(((TextView) row(a, i).getChildAt(0)).getText().toString());
        }
        return names;
    }

    private static ViewGroup row(mshowsavedrace a, int index) {
        return (ViewGroup) a._clvstoredrace._getrawlistitem(index).Panel.getObject();
    }

    private static void click(View v) {
        v.performClick();
        AppHarness.idle(100);
    }

    /** Clicks a button of the dialog in front and checks its message. */
    private static void answer(String message, int button) {
        // Takes the latest dialog, so it must follow the click that opened it. In these dialogs
        // BUTTON_NEUTRAL is the answer that keeps things as they are.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(d).getMessage().toString().contains(message));
        click(d.getButton(button));
    }

    /** Gives the content chooser's request the answer: a picked document, or null for cancelled. */
    private static void pick(mshowsavedrace a, String name, String id, String text) throws Exception {
        // The import button must start a chooser for a result. With a null name the result is
        // RESULT_CANCELED with no data.
        click((View) a._btnimport.getObject());
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, request.intent.getAction());
        Intent answer = null;
        if (name != null) {
            Documents.displayName = name;
            Documents.documentId = id;
            // The uri carries the encoded id, its stream is registered with text and the
            // provider's row is set, so the screen can read both the name and the content.
            answer = new Intent().setData(Uri.parse("content://docs/document/" + Uri.encode(id)));
            shadowOf(a.getContentResolver()).registerInputStream(answer.getData(),
                    new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        }
        shadowOf(a).receiveResult(request.intent, answer == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
        AppHarness.idle(100);
    }

    @Test
    public void openListsRaceFilesSortedInBothStorageModes() throws Exception {
        for (boolean defaultExternal : new boolean[]{false, true}) {
            String dir = start(defaultExternal);
            // Files are written b before a, with a non-.cmm file beside them, to check name order
            // and that notes.txt is left out.
            writeRace(dir, "b.cmm", "BT", "S1");
            writeRace(dir, "a.cmm", "BT", "S1");
            File.WriteString(dir, "notes.txt", "x");
            mshowsavedrace a = open();
            assertTrue(AppHarness.texts(a._toolbar1._base.getObject()).contains("Saved races"));
            assertEquals(Arrays.asList("a", "b"), rows(a));
        }
    }

    @Test
    public void emptyFolderShowsNoLapSavedInBothStorageModes() throws Exception {
        for (boolean defaultExternal : new boolean[]{false, true}) {
            start(defaultExternal);
            // The toast is reset first, so the latest toast is the screen's own.
            ShadowToast.reset();
            mshowsavedrace a = open();
            assertEquals(0, a._clvstoredrace._getsize());
            assertEquals("No saved file", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void clickOnRowLoadsTheRaceAndClosesInBothStorageModes() throws Exception {
        for (boolean defaultExternal : new boolean[]{false, true}) {
            writeRace(start(defaultExternal), "race1.cmm", "Wheel", "Start", "Finish");
            mshowsavedrace a = open();
            click(row(a, 0));
            // Loading race1 fills starter's race list with both sectors in order and takes Wheel
            // as the bluetooth name and race1 as the base name. It sets both flags and finishes
            // the screen.
            assertEquals(2, starter._racelist.getSize());
            assertEquals("Finish", ((mbbl._raceproperty) starter._racelist.Get(1)).RaceName);
            assertEquals("Wheel", starter._bluetoothname);
            assertEquals("race1", starter._importbasename);
            assertTrue(minputtimer._fileloaded && starter._raceselected && a.isFinishing());
        }
    }

    @Test
    public void emptyFileShowsMessageAndLoadsNothing() throws Exception {
        String dir = start(true);
        // A zero-length .cmm is still listed, but clicking it only shows the message: both flags
        // stay false and the screen stays open.
        File.WriteString(dir, "empty.cmm", "");
        mshowsavedrace a = open();
        click(row(a, 0));
        answer("The file is empty.", DialogInterface.BUTTON_POSITIVE);
        assertFalse(minputtimer._fileloaded || starter._raceselected || a.isFinishing());
    }

    @Test
    public void sendSharesTheFileThroughTheFileProviderInBothStorageModes() throws Exception {
        for (boolean defaultExternal : new boolean[]{false, true}) {
            writeRace(start(defaultExternal), "race1.cmm", "BT", "S1");
            mshowsavedrace a = open();
            // Child 1 of a row is send. The file is copied into the app's external files directory
            // and shared as a content uri under the provider's shared path.
            click(row(a, 0).getChildAt(1));
            Intent share = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content://fg.MasterOfRegolarity.provider/shared/race1.cmm", uri.toString());
            assertTrue(new java.io.File(a.getExternalFilesDir(null), "race1.cmm").exists());
        }
    }

    @Test
    public void deleteAsksFirstAndNoKeepsTheFileInBothStorageModes() throws Exception {
        for (boolean defaultExternal : new boolean[]{false, true}) {
            String dir = start(defaultExternal);
            writeRace(dir, "a.cmm", "BT", "S1");
            writeRace(dir, "b.cmm", "BT", "S1");
            mshowsavedrace a = open();
            // Child 2 is delete. The first answer keeps both files; Yes then removes a.cmm from
            // the disk and from the list.
            click(row(a, 0).getChildAt(2));
            answer("Are you sure?", DialogInterface.BUTTON_NEUTRAL);
            assertEquals(Arrays.asList("a", "b"), rows(a));
            click(row(a, 0).getChildAt(2));
            answer("Are you sure?", DialogInterface.BUTTON_POSITIVE);
            assertEquals(Arrays.asList("b"), rows(a));
            assertFalse(File.Exists(dir, "a.cmm"));
            assertTrue(File.Exists(dir, "b.cmm"));
        }
    }

    @Test
    public void deleteAllAsksOnceAndRemovesEveryFileInBothStorageModes() throws Exception {
        for (boolean defaultExternal : new boolean[]{false, true}) {
            String dir = start(defaultExternal);
            writeRace(dir, "a.cmm", "BT", "S1");
            writeRace(dir, "b.cmm", "BT", "S1");
            mshowsavedrace a = open();
            // One confirmation removes every file and empties the list.
            click((View) a._btndeletall.getObject());
            answer("Delete all files?", DialogInterface.BUTTON_POSITIVE);
            assertEquals(0, a._clvstoredrace._getsize());
            assertFalse(File.Exists(dir, "a.cmm") || File.Exists(dir, "b.cmm"));
        }
    }

    @Test
    public void importCopiesThePickedRaceFileIntoTheFolder() throws Exception {
        Robolectric.setupContentProvider(Documents.class, "docs");
        String dir = start(false);
        mshowsavedrace a = open();
        // The id points into Download, so the file is copied under its display name with its
        // content unchanged.
        pick(a, "race9.cmm", "primary:Download/race9.cmm", "[1]|BT\n");
        assertEquals("File imported", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("race9"), rows(a));
        assertEquals("[1]|BT\n", File.ReadString(dir, "race9.cmm"));
    }

    @Test
    public void importBranches() throws Exception {
        Robolectric.setupContentProvider(Documents.class, "docs");
        String dir = start(false);
        File.WriteString(dir, "race.cmm", "old");
        mshowsavedrace a = open();
        // The import cases come in order: cancelled, a non-.cmm name, a document already in
        // RaceFiles, then an existing name answered first No and then Yes.
        pick(a, null, null, null);
        assertEquals("No file selected", ShadowToast.getTextOfLatestToast());
        pick(a, "notes.txt", "primary:Download/notes.txt", "new");
        // A .txt pick is not copied into the folder.
        assertFalse(File.Exists(dir, "notes.txt"));
        // An id under primary:RaceFiles is refused with a toast naming that folder.
        pick(a, "race.cmm", "primary:RaceFiles/race.cmm", "new");
        assertEquals("The file is already in the folder RaceFiles; choose it from another folder.",
                ShadowToast.getTextOfLatestToast());
        pick(a, "race.cmm", "primary:Download/race.cmm", "new");
        answer("'race.cmm' exists already. Replace it?", DialogInterface.BUTTON_NEUTRAL);
        assertEquals("old", File.ReadString(dir, "race.cmm"));
        pick(a, "race.cmm", "primary:Download/race.cmm", "new");
        answer("'race.cmm' exists already. Replace it?", DialogInterface.BUTTON_POSITIVE);
        assertEquals("new", File.ReadString(dir, "race.cmm"));
    }

    @Test
    public void importIntoDefaultExternalRefusesItsOwnFolderAndReplacesAfterYes() throws Exception {
        Robolectric.setupContentProvider(Documents.class, "docs");
        String dir = start(true);
        File.WriteString(dir, "race.cmm", "old");
        mshowsavedrace a = open();
        // In the default external mode, picking from the app's own Android/data files directory is
        // refused.
        pick(a, "race.cmm", "primary:Android/data/fg.MasterOfRegolarity/files/race.cmm", "new");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The file is already in the folder"));
        pick(a, "race.cmm", "primary:Download/race.cmm", "new");
        answer("exists already", DialogInterface.BUTTON_POSITIVE);
        assertEquals("new", File.ReadString(dir, "race.cmm"));
    }

    @Test
    public void backAndToolbarNavigationClose() throws Exception {
        start(false);
        mshowsavedrace a = open();
        // Both the back button and the toolbar's navigation button finish the screen.
        click((View) a._btnback.getObject());
        assertTrue(a.isFinishing());
        a = open();
        click((View) a._toolbar1._btnnavigation.getObject());
        assertTrue(a.isFinishing());
    }
}
