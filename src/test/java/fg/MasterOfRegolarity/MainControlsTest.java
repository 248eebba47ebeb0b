/*
 * Exercises main's own buttons (stop all, the distance plus and minus, the reset modes), its clock
 * and totals, the autosplit and the autostart countdown. AppHarness supplies the steps: start
 * launches main, sectors built by sector are handed to select, toggle presses a timer's button by
 * index, fix feeds a position and idle moves the looper and the instrumented clock together.
 * Results are read from the timers that timer(i) returns and from starter's shared lists and
 * totals.
 */
package fg.MasterOfRegolarity;

import static fg.MasterOfRegolarity.AppHarness.click;
import static fg.MasterOfRegolarity.AppHarness.fix;
import static fg.MasterOfRegolarity.AppHarness.sector;
import static fg.MasterOfRegolarity.AppHarness.select;
import static fg.MasterOfRegolarity.AppHarness.start;
import static fg.MasterOfRegolarity.AppHarness.timer;
import static fg.MasterOfRegolarity.AppHarness.toggle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;

/** Main's own controls, clock and totals, and the timing parts that they rest on; started as in RaceTimingTest. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", instrumentedPackages = "anywheresoftware.b4a.keywords")
public class MainControlsTest {
    @Test
    public void stopAllStopsEveryRunningTimer() throws Exception {
        main m = start();
        select(sector("S", 1, "1.5"), sector("S", 2, "2"));
        toggle(1);
        assertTrue(timer(0).isRunning() && timer(1).isRunning());
        // Stop all finishes both timers and empties starter's run list.
        click(m, R.id.btnstopall);
        assertTrue(timer(0).isFinished() && timer(1).isFinished());
        assertEquals(0, starter._timerrunlist.getSize());
    }

    @Test
    public void minusAndPlusCorrectTheRunningTimersDistanceByTheRegulator() throws Exception {
        main m = start();
        select(sector("S", 1, "1.5"), sector("S", 1, "2"));
        toggle(0);
        // Each click moves the distance by 5 m here: +5 +5 -5 leaves 5 m, shown as 0.005 km; only
        // the running timer changes, so timer 1 stays at 0.
        click(m, R.id.btnplusmeter);
        click(m, R.id.btnplusmeter);
        click(m, R.id.btnminusmeter);
        assertEquals(5.0, timer(0)._getdistance(), 1e-9);
        assertEquals("0.005", timer(0)._lbldistance.getText());
        assertEquals(0.0, timer(1)._getdistance(), 1e-9);
        // The regulator is set to 20 and main resumed so it reads the value again; one minus then
        // takes 5 m to -15 m.
        starter._prefs.SetString("intDistanceRegulator", "20");
        main.processBA.raiseEvent(null, "activity_resume");
        assertTrue(AppHarness.texts(m.findViewById(R.id.b4xplusminus1)).contains("20 m"));
        click(m, R.id.btnminusmeter);
        assertEquals(-15.0, timer(0)._getdistance(), 1e-9);
    }

    @Test
    public void resetStepsThroughItsModesAndTheSecondCountsBackwards() throws Exception {
        main m = start();
        select(sector("S", 1, "1.5"));
        toggle(0);
        fix(48.0);
        // The first press switches the button to "Reset 2"; the next position still counts about
        // 111.2 m from 48.0.
        click(m, R.id.btnreset);
        assertEquals("Reset 2", m._btnreset.getText());
        fix(48.001);
        assertEquals(111.2, timer(0)._getdistance(), 0.1);
        // btnreset2 moves on to "Reset 3", after which the next position leaves the distance near
        // 0; one more press returns to "Reset".
        click(m, R.id.btnreset2);
        assertEquals("Reset 3", m._btnreset.getText());
        fix(48.002);
        assertEquals(0.0, timer(0)._getdistance(), 0.2);
        click(m, R.id.btnreset);
        assertEquals("Reset", m._btnreset.getText());
    }

    @Test
    public void clockShowsTheAppsTimeAndTheTotalsFollowTheFixes() throws Exception {
        main m = start();
        // A one-hour offset, so the clock shows now minus 3600000 ms.
        starter._gpstimeoffset = 3600000L;
        select(sector("S", 1, "1.5"), sector("S", 1, "2"));
        toggle(0);
        fix(48.0);
        fix(48.001);
        main._tmrclock.setEnabled(true); // the next ticks come at whole seconds from now
        AppHarness.idle(2000);
        assertEquals(DateTime.Time(DateTime.getNow() - 3600000L), m._dclock.getText());
        assertEquals("0.111", m._lbltotaldistance.getText());
        // Elapsed time since the first start on the app's clock, about 2.02 s after the 2 s idle.
        double seconds = (DateTime.getNow() - 3600000L - starter._firststarttime) / 1000.0;
        assertEquals(2.02, seconds, 0.01);
        // Both averages are distance over seconds times 3.6 for km/h, formatted by NumberFormat2
        // with exactly two decimals.
        assertEquals(Common.NumberFormat2(starter._accumulateddistance / seconds * 3.6, 1, 2, 2, false), m._lbltotalavaragespeed.getText());
        assertEquals(Common.NumberFormat2(timer(0)._getdistance() / timer(0)._getelapsedseconds() * 3.6, 1, 2, 2, false), timer(0)._lblavaragespeed.getText());
        // Starting the second timer makes the next position add its 111 m to the total as well,
        // giving 0.222.
        toggle(1);
        fix(48.002);
        AppHarness.idle(1000);
        assertEquals("0.222", m._lbltotaldistance.getText());
    }

    @Test
    public void timerLoopRunsAgainWhenMainIsReopened() throws Exception {
        start();
        // main is finished and destroyed and a new one built, to check that the timer loop runs
        // again: 2 s of idling must show 2000 ticks within 20.
        AppHarness.screen.get().finish();
        AppHarness.screen.pause().stop().destroy();
        AppHarness.screen = Robolectric.buildActivity(main.class).setup();
        AppHarness.idle(100);
        select(sector("S", 1, "1.5"));
        toggle(0);
        AppHarness.idle(2000);
        assertEquals(2000, timer(0)._getelapsedticks(), 20);
    }

    @Test
    public void autoSplitAtTheSectorsLengthStartsTheNextSector() throws Exception {
        start();
        // The first sector is 0.1 km long; 48.0005 is about 56 m and keeps it running, while
        // 48.001 at about 111 m passes 100 m, finishes it and starts the next sector now with zero
        // distance.
        select(sector("S", 1, "0.1", 0, 0, 4), sector("S", 1, "2"));
        toggle(0);
        fix(48.0);
        AppHarness.idle(1000);
        fix(48.0005);
        assertTrue(timer(0).isRunning());
        fix(48.001);
        assertTrue(timer(0).isFinished());
        assertTrue(timer(1).isRunning());
        assertEquals(DateTime.getNow(), timer(1)._starttime, 20);
        assertEquals(0.0, timer(1)._getdistance(), 1e-9);
    }

    @Test
    public void autostartWaitSpeaksItsLastSeconds() throws Exception {
        main m = start();
        // Speech replaces the beep; the sector autostarts 12 s from now, the wait panel shows, and
        // each of the last ten seconds is spoken once before the timer runs.
        starter._prefs.SetBoolean("cbxSpeechOrBeep", true);
        ShadowTextToSpeech tts = AppHarness.speech();
        select(sector("S", 1, "1.5", DateTime.getNow() + 12000, 2, 0));
        toggle(0);
        assertTrue(m._pnlautostart.getVisible());
        AppHarness.idle(12200);
        assertEquals(Arrays.asList("10", "9", "8", "7", "6", "5", "4", "3", "2", "1"), tts.getSpokenTextList());
        assertTrue(timer(0).isRunning());
    }
}
