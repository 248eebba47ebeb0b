/*
 * Drives main and the starter service through the AppHarness helpers to check race timing from
 * start to finish. Selecting sectors builds the timer views and the per-race distance tables.
 * Toggling a timer starts or stops it, and GPS fixes, satellite status and wheel pulses feed
 * distance into the running timers. Before a delayed start, the countdown speaks the numbers or
 * plays sounds. Each test calls start() and then select() before it touches a timer, and time
 * passes only through AppHarness.idle, so elapsed ticks and log stamps follow those calls. Much of
 * the checked state is in static fields of starter, which the tests read and set directly.
 */
package fg.MasterOfRegolarity;

import static fg.MasterOfRegolarity.AppHarness.fix;
import static fg.MasterOfRegolarity.AppHarness.gps;
import static fg.MasterOfRegolarity.AppHarness.sector;
import static fg.MasterOfRegolarity.AppHarness.select;
import static fg.MasterOfRegolarity.AppHarness.start;
import static fg.MasterOfRegolarity.AppHarness.timer;
import static fg.MasterOfRegolarity.AppHarness.toggle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.GnssStatus;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.util.Arrays;

/**
 * Race timing: main's timers of the selected race, their start and stop, the timer loop, GPS, the
 * wheel sensor, the countdown and the race log. The DateTime keyword is instrumented, so the app's
 * clock is Robolectric's and advances with the looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", instrumentedPackages = "anywheresoftware.b4a.keywords")
public class RaceTimingTest {
    /**
     * Feeds one GNSS status of eight GPS satellites, of which the first `used` count as used in
     * the fix, then idles briefly so main's icon and starter can react; 7 and 3 reach the full and
     * half GPS icons, and 6 against 7 tests the clock rule.
     */
    private static void satellites(int used) {
        GnssStatus.Builder b = new GnssStatus.Builder();
        for (int i = 0; i < 8; i++) {
            // The eighth argument, i < used, is the used-in-fix flag: with used = 7, svids 1 to 7
            // are used and svid 8 is not.
            b.addSatellite(GnssStatus.CONSTELLATION_GPS, i + 1, 30f, 45f, 90f, true, true, i < used, false, 0f, false, 0f);
        }
        gps().simulateGnssStatus(b.build());
        AppHarness.idle(10);
    }

    @Test
    public void selectedRaceShowsOneTimerASectorAndStartsGps() throws Exception {
        main m = start();
        // The first sector starts a minute ahead, so before it runs its label shows the scheduled
        // start as a clock time.
        long begin = DateTime.getNow() + 60000;
        select(sector("Sector A", 1, "1.5", begin, 0, 0), sector("Sector B", 1, "2.25"), sector("Sector C", 2, "3"));
        // The scroll view's content panel gets one child per selected sector, three here across
        // both races.
        assertEquals(3, ((ViewGroup) m._scvtimer.getObject().getChildAt(0)).getChildCount());
        assertEquals(3, starter._timerlist.getSize());
        assertEquals("Sector A", timer(0)._lblname.getText());
        assertEquals("1.500 km", timer(0)._lblkm.getText());
        assertEquals(DateTime.Time(begin), timer(0)._lbltimer.getText());
        assertEquals("Sector C", timer(2)._lblname.getText());
        // Race 1 is Sector A plus Sector B, 1.5 + 2.25 km, so its remaining distance starts at
        // 3750 metres; Sector C is counted under race 2.
        assertEquals(3750.0, (Double) starter._remainingbyrace.Get(1), 1e-9);
        assertEquals(1, gps().getLocationUpdateListeners().size());
        // No satellite status has arrived yet, so the icon is the off bitmap even though one
        // location listener is registered.
        assertSame(starter._stat_sys_gps_off.getObject(), m._imggpsstatus.getBitmap());
    }

    @Test
    public void toggledTimerRunsInTheLoopAndStopsWithItsLapLogged() throws Exception {
        main m = start();
        // Selecting, pausing main and selecting again means the timers checked below come from a
        // selection made after a pause.
        select(sector("Sector A", 1, "1.5"));
        main._activity_pause(true);
        select(sector("Sector A", 1, "1.5"), sector("Sector B", 1, "2.25"));
        // Toggling the first timer runs it, arms the next sector of the same race, puts it in
        // starter's run list and sets the track length to its 1.5 km in metres.
        toggle(0);
        assertTrue(timer(0).isRunning());
        assertTrue(timer(1).isArmed());
        assertSame(timer(0), starter._timerrunlist.Get(0));
        assertEquals(1500.0, starter._tracklength, 1e-9);
        assertEquals("Reset", m._btnreset.getText());
        AppHarness.idle(2000);
        // Two seconds of idling give about 2000 elapsed ticks, within 20 for looper steps, and the
        // label shows those ticks in mbbl's format.
        assertEquals(2000, timer(0)._getelapsedticks(), 20);
        assertEquals(mbbl._getconverttickto_hhmmsszs(null, timer(0)._getelapsedticks()), timer(0)._lbltimer.getText());
        // A second toggle finishes the timer: its button is disabled, the run list empties, and
        // its lap line, name then elapsed time, goes to StopUhr and to main's status bar.
        toggle(0);
        assertTrue(timer(0).isFinished());
        assertFalse(timer(0)._tbtn.getEnabled());
        assertEquals(0, starter._timerrunlist.getSize());
        assertTrue(timer(0)._logtimer.StopUhr.startsWith("Sector A 00:00:02."));
        assertTrue(m._lblstatusleiste.getText().startsWith(timer(0)._logtimer.StopUhr));
    }

    @Test
    public void gpsFixAddsItsMovementAndMainShowsSpeedAndSatellites() throws Exception {
        main m = start();
        select(sector("Sector A", 1, "1.5"), sector("Sector B", 1, "2.25"));
        toggle(0);
        // With seven of eight satellites used, main shows the full GPS bitmap.
        satellites(7);
        assertSame(starter._stat_sys_gps_on_100.getObject(), m._imggpsstatus.getBitmap());
        // The two fixes are 0.001 degree of latitude apart, about 111.2 m; after them the timer
        // holds exactly that movement, shown as 0.111 km.
        fix(48.0, 5f, 0);
        fix(48.001, 5f, 0);
        double moved = timer(0)._getdistance();
        assertEquals(111.2, moved, 0.1);
        assertEquals("0.111", timer(0)._lbldistance.getText());
        // The same movement is added to race 1's travelled total and taken from its 3750 m
        // remaining, and one location is kept for the track.
        assertEquals(moved, (Double) starter._travelledbyrace.Get(1), 1e-9);
        assertEquals(3750.0 - moved, (Double) starter._remainingbyrace.Get(1), 1e-9);
        assertEquals(1, starter._locationlist.getSize());
        assertEquals("36", m._lblspeedstatus.getText());
        // With only three satellites used, the icon drops to the half bitmap.
        satellites(3);
        assertSame(starter._stat_sys_gps_on_50.getObject(), m._imggpsstatus.getBitmap());
    }

    @Test
    public void wheelPulsesAddTheStepToRunningTimersReversedInTheSecondMode() throws Exception {
        start();
        // Switching the measurement preference to Wheel and creating the starter service again
        // makes distance come from _btorusb and _felusb pulses.
        starter._prefs.SetString("rbtMeasurement", "Wheel");
        Robolectric.buildService(starter.class).create();
        select(sector("Sector A", 1, "1.5"), sector("Sector B", 1, "2.25"));
        toggle(0);
        // Two pulses on the running timer add 1.8 m each, 3.6 m in all, while the armed second
        // timer gets nothing.
        starter._btorusb._pulse();
        starter._felusb._pulse();
        assertEquals(3.6, timer(0)._getdistance(), 1e-9);
        assertEquals(0.0, timer(1)._getdistance(), 1e-9);
        // In the reset helper's second mode a pulse subtracts its step, so 3.6 falls to 1.8, and
        // the accumulated distance shows the same.
        starter._resethelper._setmode(starter._resethelper._getsecondmode());
        starter._btorusb._pulse();
        assertEquals(1.8, timer(0)._getdistance(), 1e-9);
        assertEquals(1.8, starter._accumulateddistance, 1e-9);
    }

    @Test
    public void countdownSpeaksTheMinutesAndTheLastSeconds() throws Exception {
        start();
        // With speech on and the start 61 s ahead, toggling shows a negative countdown just over
        // one minute.
        starter._prefs.SetBoolean("cbxSpeechOrBeep", true);
        ShadowTextToSpeech tts = AppHarness.speech();
        select(sector("Sector A", 1, "1.5", DateTime.getNow() + 61000, 0, 0));
        toggle(0);
        assertTrue(timer(0)._lbltimer.getText().startsWith("-00:01:0"));
        // Idling past the start speaks the minute once, then each of the last ten seconds in
        // order.
        AppHarness.idle(61000);
        assertEquals(Arrays.asList("one minute", "10", "9", "8", "7", "6", "5", "4", "3", "2", "1"), tts.getSpokenTextList());
    }

    @Test
    public void withoutASpeechEngineTheCountdownPlaysTheNumbersSounds() throws Exception {
        // Gives every media player a 100 s duration so that the shadow players can be prepared and
        // started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100000, 0));
        start();
        starter._prefs.SetBoolean("cbxSpeechOrBeep", true);
        // Reporting ERROR to the speech engine's init listener leaves no engine, so the countdown
        // must start media players 1 to 10, one per number.
        shadowOf(starter._tts.getObject()).getOnInitListener().onInit(TextToSpeech.ERROR);
        AppHarness.idle(10);
        select(sector("Sector A", 1, "1.5", DateTime.getNow() + 61000, 0, 0));
        toggle(0);
        AppHarness.idle(61000);
        for (int n = 1; n <= 10; n++) {
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(starter._mediaplayers[n].getObject()).getState());
        }
    }

    @Test
    public void withoutSpeechOnlyTheOwnStartNumberIsSpoken() throws Exception {
        start();
        // Without the speech preference, counting 11 down to 0 speaks only the value of
        // lstBeepCount, set here to 5, and only once.
        starter._prefs.SetString("lstBeepCount", "5");
        ShadowTextToSpeech tts = AppHarness.speech();
        for (int s = 11; s >= 0; s--) {
            main._showcountdown(s);
        }
        assertEquals(Arrays.asList("5"), tts.getSpokenTextList());
    }

    @Test
    public void lastTimerOfARaceWritesTheLogThatStoredResultsLists() throws Exception {
        start();
        // The import base name prefixes the log file name, which newestLog finds by "rally-1 " for
        // race 1.
        starter._importbasename = "rally";
        select(sector("Sector A", 1, "1.5"), sector("Sector B", 1, "2.25"), sector("Sector C", 2, "3"));
        toggle(0);
        fix(48.0, 5f, 0);
        fix(48.001, 5f, 0);
        AppHarness.idle(1000);
        // Toggling Sector B while Sector A runs finishes A. A second toggle a second later stops
        // the race's last timer and writes the log.
        toggle(1);
        assertTrue(timer(0).isFinished());
        AppHarness.idle(1000);
        toggle(1);
        File log = newestLog("rally-1 ");
        RandomAccessFile rf = new RandomAccessFile();
        rf.Initialize2(log.getParent(), log.getName(), true, true);
        // The log holds a serialized _logfiles object. Its csv list has 14 lines, with a sector
        // line at index 4 and lap lines for the two sectors at 12 and 13.
        mshowstoredresults._logfiles lf = (mshowstoredresults._logfiles) rf.ReadB4XObject(0);
        rf.Close();
        assertEquals(14, lf.csv.getSize());
        assertEquals("Sector A,1", lf.csv.Get(4));
        assertEquals("1,Sector A 00:00:01.0", lf.csv.Get(12).toString().substring(0, 21));
        assertTrue(lf.csv.Get(13).toString().startsWith("2,Sector B 00:00:01.0"));
        // gmap holds one track point, the fix at 48.001, and writing the log empties starter's
        // location list.
        assertEquals(1, lf.gmap.getSize());
        assertEquals(48.001, ((starter._mylocation) lf.gmap.Get(0)).Latitude, 1e-9);
        assertEquals(0, starter._locationlist.getSize());
    }

    @Test
    public void inTheTrainingModalityTheLogIsATrainingTable() throws Exception {
        start();
        starter._importbasename = "rally";
        // Choosing the second rbtAppModality entry, Training, makes the log a semicolon-separated
        // table instead.
        starter._prefs.SetList("rbtAppModality", Common.ArrayToList(new Object[]{"Normal", "Training"}), 1);
        select(sector("Sector A", 1, "1.5"));
        // With a 90 s GPS offset, the second header field is the clock time 90 s before now.
        starter._gpstimeoffset = 90000L;
        String appStart = DateTime.Time(DateTime.getNow() - 90000L);
        toggle(0);
        AppHarness.idle(1000);
        toggle(0);
        File log = newestLog("Training rally-1 ");
        List lines = anywheresoftware.b4a.objects.streams.File.ReadList(starter._logdir, log.getName());
        assertEquals(3, lines.getSize());
        assertEquals(appStart, lines.Get(0).toString().split(";")[1]);
        assertEquals(3, lines.Get(0).toString().split(";").length);
        String[] row = lines.Get(2).toString().split(";");
        // Row 2 is the sector: number, name, km to three decimals, a zero field and 00:01:00.00,
        // followed by two more fields.
        assertEquals(Arrays.asList("1", "Sector A", "1.500", "0", "00:01:00.00"), Arrays.asList(row).subList(0, 5));
        assertEquals(7, row.length);
        // The training table screen reads the file named in its static _logfile, so that field is
        // set before the activity is built.
        mtraningtable._logfile = main._externalstorage._findfile(main._externalstorage._rootdir, "logs/" + log.getName());
        mtraningtable table = Robolectric.buildActivity(mtraningtable.class).setup().get();
        AppHarness.idle(100);
        assertEquals("N.", table._lblcol1.getText());
        assertEquals("Sector A", table._lblitem2.getText());
        assertEquals(2, table._pnltableholder.getNumberOfViews());
    }

    /**
     * Returns the most recently modified .log file in the logs folder whose name starts with
     * prefix, or null if there is none. It first checks that starter's log directory is that
     * folder; because of >=, ties go to the later file in listing order.
     */
    private static File newestLog(String prefix) {
        File dir = new File(main._externalstorage._rootdir.Path, "logs");
        assertEquals(dir.getPath(), new File(starter._logdir).getPath());
        File found = null;
        for (File f : dir.listFiles()) {
            if (f.getName().startsWith(prefix) && f.getName().endsWith(".log")
                    && (found == null || f.lastModified() >= found.lastModified())) {
                found = f;
            }
        }
        return found;
    }

    @Test
    public void gpsFixRulesAccuracyLastAccuracyFactorAndSecondMode() throws Exception {
        start();
        select(sector("Sector A", 1, "1.5"), sector("Sector B", 1, "2.25"));
        toggle(0);
        // Neither the fixes with accuracy 15 and 25 nor the good fix right after them add
        // distance.
        fix(48.0, 15f, 0);
        fix(48.001, 25f, 0);
        assertEquals(0.0, timer(0)._getdistance(), 1e-9);
        fix(48.0001, 5f, 0);
        assertEquals(0.0, timer(0)._getdistance(), 1e-9);
        starter._usespeedfactor = true;
        starter._speedfactor = 2.0;
        // With speed factor 2, the next fix adds 222.4 m, twice the 111.2 m of 0.001 degree.
        fix(48.001, 5f, 0);
        assertEquals(222.4, timer(0)._getdistance(), 0.2);
        starter._usespeedfactor = false;
        starter._resethelper._setmode(starter._resethelper._getsecondmode());
        // In the second mode, moving back to 48.0 subtracts 111.2 m.
        fix(48.0, 5f, 0);
        assertEquals(111.2, timer(0)._getdistance(), 0.2);
        starter._resethelper._setmode(starter._resethelper._getinitialmode());
        // With unit mode 1, the 6.67 m to 48.00006 is added multiplied by 0.621371, the
        // kilometre-to-mile factor.
        starter._speedunits._unitmode = 1;
        fix(48.00006, 5f, 0);
        assertEquals(111.2 + 6.67 * 0.621371, timer(0)._getdistance(), 0.2);
    }

    @Test
    public void gpsClockIsTakenWithSevenSatellitesWhileNoTimerRuns() throws Exception {
        start();
        select(sector("Sector A", 1, "1.5"));
        satellites(6);
        // With six satellites used, a fix leaves the GPS time offset at 0. With seven, the offset
        // becomes now minus fix's last argument, 1000, within 20 ms.
        fix(48.0, 5f, 1000);
        assertEquals(0, starter._gpstimeoffset);
        satellites(7);
        fix(48.001, 5f, 1000);
        long offset = starter._gpstimeoffset;
        assertEquals(DateTime.getNow() - 1000, offset, 20);
        toggle(0);
        // Once a timer runs, a later fix leaves the offset unchanged.
        fix(48.002, 5f, 500);
        assertEquals(offset, starter._gpstimeoffset);
    }

    @Test
    public void withTheWheelSensorConnectedAFixOnlyRecordsTheTrack() throws Exception {
        main m = start();
        starter._prefs.SetString("rbtMeasurement", "Wheel");
        Robolectric.buildService(starter.class).create();
        select(sector("Sector A", 1, "1.5"));
        // After Wheel is chosen and the service is recreated, the sensor reports connected. A fix
        // with no timer running stores nothing, and a fix during a run adds a track point but no
        // distance.
        assertTrue(starter._btorusb.isConnected());
        fix(48.0, 5f, 0);
        assertEquals(0, starter._locationlist.getSize());
        toggle(0);
        fix(48.001, 5f, 0);
        assertEquals(1, starter._locationlist.getSize());
        assertEquals(0.0, timer(0)._getdistance(), 1e-9);
        // Clicking the bluetooth image disconnects the sensor.
        m.findViewById(R.id.imgbluetoothbutton).performClick();
        assertFalse(starter._btorusb.isConnected());
    }

    @Test
    public void startSetsTheRaceAndWaitsForARetriggeredFirstSector() throws Exception {
        main m = start();
        long begin = DateTime.getNow() + 2000;
        // The first sector starts in 2 s with 2 and 4 as its last two arguments. The reset helper
        // is first put into its second mode to check that toggling brings it back.
        select(sector("Sector A", 1, "1.5", begin, 2, 4), sector("Sector B", 1, "2.25"));
        starter._resethelper._setmode(starter._resethelper._getsecondmode());
        toggle(0);
        assertEquals(starter._resethelper._getinitialmode(), starter._resethelper._getmode());
        assertTrue(starter._autosplitselected);
        // Instead of running, the timer waits: auto split is selected and the autostart panel
        // shows.
        assertFalse(timer(0).isRunning());
        assertTrue(m._pnlautostart.getVisible());
        assertTrue(starter._autostartwaiting);
        // After 2.1 s the start has passed: the panel hides, the timer runs and the race start
        // time equals the scheduled begin.
        AppHarness.idle(2100);
        assertFalse(m._pnlautostart.getVisible());
        assertTrue(timer(0).isRunning());
        assertEquals(begin, starter._racestarttime);
    }

    @Test
    public void cancellingTheAutostartWaitUnchecksTheTimer() throws Exception {
        main m = start();
        select(sector("Sector A", 1, "1.5", 0, 2, 0));
        toggle(0);
        // Cancelling the wait, then idling a minute, leaves the timer unchecked and stopped and
        // the panel hidden.
        m.findViewById(R.id.btncancel).performClick();
        AppHarness.idle(60000);
        assertFalse(timer(0)._tbtn.getChecked());
        assertFalse(timer(0).isRunning());
        assertFalse(m._pnlautostart.getVisible());
    }

    @Test
    public void startingTheNextSectorStopsTheCurrentAndArmsOnlyTheSameRace() throws Exception {
        start();
        select(sector("Sector A", 1, "1.5"), sector("Sector B", 1, "2.25"), sector("Sector C", 2, "3"));
        toggle(0);
        // Toggling Sector B while A runs finishes A and makes B current at index 1. Sector C is in
        // race 2 and is never armed.
        toggle(1);
        assertTrue(timer(0).isFinished());
        assertTrue(timer(1).isRunning());
        assertEquals(1, starter._currenttimerindex);
        assertFalse(timer(2).isArmed());
        // Advancing past B finishes it, and advancing again does not start C.
        starter._advancetonexttimer(true);
        assertTrue(timer(1).isFinished());
        assertFalse(timer(2).isArmed());
        starter._advancetonexttimer(true);
        assertFalse(timer(2).isRunning());
    }

    @Test
    public void splitStopsTheCurrentAndStartsTheArmedNextOfTheSameRace() throws Exception {
        main m = start();
        select(sector("Sector A", 1, "1.5"), sector("Sector B", 1, "2.25"), sector("Sector C", 1, "3"),
                sector("Sector D", 1, "1"));
        toggle(0);
        // With the pending start 500 ms in the past, a split from timer 0 finishes it and starts
        // timer 1 with that pending time as its start.
        starter._pendingstarttime = DateTime.getNow() - 500;
        starter._splittonexttimer(timer(0));
        assertTrue(timer(0).isFinished());
        assertTrue(timer(1).isRunning());
        assertTrue(timer(1)._tbtn.getChecked());
        assertEquals(starter._pendingstarttime, timer(1)._starttime);
        // The split also checks the new timer's button and scrolls the list so that its panel is
        // at the top.
        assertEquals(timer(1)._pnltimer.getTop(), m._scvtimer.getObject().getScrollY());
        // Splitting from timer 1 finishes it, but Sector C does not start.
        starter._splittonexttimer(timer(1));
        assertTrue(timer(1).isFinished());
        assertFalse(timer(2).isRunning());
    }
}
