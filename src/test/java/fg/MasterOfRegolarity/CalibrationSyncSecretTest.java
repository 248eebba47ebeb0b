/*
 * Drives main's menu into the calibration screen (metallonage), the clock sync screen
 * (msincronize) and main's own secret timer, then checks what each leaves in starter's shared
 * state: the stored circumference pref, the step distance, the time offset and the timer lists.
 * Pulses come from calling starter's _btorusb._pulse directly and positions from AppHarness.fix.
 * Time passes only through AppHarness.idle, which moves the instrumented DateTime clock too. Every
 * screen is reached by raising a menu event on main.processBA and then taking the started activity
 * from AppHarness.next, so main must be launched first.
 */
package fg.MasterOfRegolarity;

import static fg.MasterOfRegolarity.AppHarness.click;
import static fg.MasterOfRegolarity.AppHarness.fix;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Calibration, clock sync and the secret timer, opened from main's menu. The DateTime keyword is
 * instrumented, so the app's clock is Robolectric's and advances with the looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", instrumentedPackages = "anywheresoftware.b4a.keywords")
public class CalibrationSyncSecretTest {
    /**
     * The main launched by open; tests that reopen a screen raise the menu event again and pass
     * this same instance to AppHarness.next.
     */
    private main m;

    /**
     * Launches main, raises the named menu event on its process BA and returns the activity that
     * the event started; callers cast it to the screen they expect.
     */
    private Activity open(String menuEvent) {
        m = AppHarness.launch(main.class);
        main.processBA.raiseEvent(null, menuEvent);
        return AppHarness.next(m);
    }

    /**
     * Simulates n sensor pulses by calling the pulse handler on starter's _btorusb directly, so no
     * device connection is involved.
     */
    private static void pulses(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            starter._btorusb._pulse();
        }
    }

    @Test
    public void calibrationKeepsTheCircumferenceOfTheTypedReferenceAndThePulsesFollowIt() throws Exception {
        metallonage a = (metallonage) open("mnuetallonage_click");
        // The sensor quantity is set after this screen opened, and the 18.0 m asserted below
        // equals 10 pulses at 1.8 m each.
        starter._prefs.SetString("txtSensorQuantity", "2");
        pulses(10);
        assertEquals("18.0 m", a._lblmeasureddistance.getText());
        click(a, R.id.btnreferencecalibrationdistance);
        // The reference dialog is taken before typing because its positive button confirms the
        // value; it opens prefilled with 1000.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1000", a._txtreference.getText());
        a._txtreference.setText("20");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles so the dialog's handler has run before the button text is read.
        AppHarness.idle(10);
        assertEquals("20 m", a._btnreferencecalibrationdistance.getText());
        click(a, R.id.btnok);
        // A 20 m reference over the same 10 pulses is 2 m per pulse, shown as 2000 mm and stored
        // as "2000" under txtAbrollumfang.
        assertEquals("2000 mm", a._lblwheelcircumferenceuponcalibration.getText());
        assertEquals("2000", starter._prefs.GetString("txtAbrollumfang"));
        assertTrue(a.isFinishing());

        // Reopened to check that the new circumference reaches the next opening.
        main.processBA.raiseEvent(null, "mnuetallonage_click");
        metallonage again = (metallonage) AppHarness.next(m);
        assertEquals("2000 mm", again._lblinitialcicumference.getText());
        // With 2000 mm stored and the sensor quantity of 2 set earlier, one pulse now gives 2.0 m
        // / 2 = 1.0 m.
        pulses(1);
        assertEquals("1.0 m", again._lblmeasureddistance.getText());
    }

    @Test
    public void calibrationResetAndNothingMeasuredKeepNothing() throws Exception {
        metallonage a = (metallonage) open("mnuetallonage_click");
        pulses(3);
        click(a, R.id.btnreferencecalibrationdistance);
        // An empty reference leaves the reference distance at its 1000 default.
        a._txtreference.setText("");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHarness.idle(10);
        assertEquals(1000, a._referencedistance, 1e-9);
        // After reset no pulses remain, so OK has nothing to calibrate from: the label shows "-"
        // while the pref stays "1800" and the step distance stays 1.8.
        click(a, R.id.btnreset);
        assertEquals("0.0 m", a._lblmeasureddistance.getText());
        click(a, R.id.btnok);
        assertEquals("-", a._lblwheelcircumferenceuponcalibration.getText());
        assertEquals("1800", starter._prefs.GetString("txtAbrollumfang"));
        assertEquals(1.8, starter._stepdistance, 1e-9);
        assertTrue(a.isFinishing());
    }

    @Test
    public void calibrationCancelAndTheBackArrowKeepNothing() throws Exception {
        metallonage a = (metallonage) open("mnuetallonage_click");
        pulses(3);
        click(a, R.id.btncancel);
        assertEquals("1800", starter._prefs.GetString("txtAbrollumfang"));
        assertTrue(a.isFinishing());
        main.processBA.raiseEvent(null, "mnuetallonage_click");
        metallonage again = (metallonage) AppHarness.next(m);
        // The toolbar's navigation arrow also closes the screen.
        again._toolbar1._btnnavigation.getObject().performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void clockMovedAndKeptShiftsTheTimersTime() throws Exception {
        msincronize a = (msincronize) open("mnusincronize_click");
        // Two +1000 steps and one -10 step shift the shown time by +1990 ms.
        click(a, R.id.btnplus1000);
        click(a, R.id.btnplus1000);
        click(a, R.id.btnminus10);
        assertEquals(DateTime.Time(DateTime.getNow() + 1990), a._lbltime.getText());
        // The label keeps following the clock: a second later it still reads now + 1990.
        AppHarness.idle(1000);
        assertEquals(DateTime.Time(DateTime.getNow() + 1990), a._lbltime.getText());
        click(a, R.id.btnok);
        // OK stores the shift with the opposite sign, so +1990 on screen becomes an offset of
        // -1990.
        assertEquals(-1990, starter._gpstimeoffset);
        assertTrue(a.isFinishing());

        // A one-sector race is put in place and main resumed so that timer 0 exists to start.
        mbbl._raceproperty race = mbbl.createDefaultRace(null);
        starter._racelist = new List();
        starter._racelist.Initialize();
        starter._racelist.Add(race);
        starter._raceselected = true;
        main.processBA.raiseEvent(null, "activity_resume");
        clstimer t = AppHarness.timer(0);
        t._tbtn.getObject().performClick();
        // The start time is taken on the app's clock, now minus the offset: now - (-1990) = now +
        // 1990.
        assertEquals(DateTime.getNow() + 1990, t._starttime);
    }

    @Test
    public void clockResetCancelAndTheBackArrowKeepNothing() throws Exception {
        msincronize a = (msincronize) open("mnusincronize_click");
        click(a, R.id.btnminus1000);
        click(a, R.id.btnplus100);
        // Reset drops the -1000 and +100 steps, so the shown time is the unshifted clock and OK
        // stores 0.
        click(a, R.id.btnreset);
        assertEquals(DateTime.Time(DateTime.getNow()), a._lbltime.getText());
        click(a, R.id.btnok);
        assertEquals(0, starter._gpstimeoffset);
        main.processBA.raiseEvent(null, "mnusincronize_click");
        msincronize b = (msincronize) AppHarness.next(m);
        click(b, R.id.btnplus1000);
        // Cancel after a +1000 step leaves the offset at 0.
        click(b, R.id.btncancel);
        assertEquals(0, starter._gpstimeoffset);
        assertTrue(b.isFinishing());
        main.processBA.raiseEvent(null, "mnusincronize_click");
        msincronize c = (msincronize) AppHarness.next(m);
        c._toolbar1._btnnavigation.getObject().performClick();
        assertTrue(c.isFinishing());
    }

    @Test
    public void secretTimerRunsCountsAFixsDistanceAndStopsOutsideTheRace() throws Exception {
        m = AppHarness.launch(main.class);
        // The secret timer is shown on main itself, so its controls are clicked on m.
        main.processBA.raiseEvent(null, "mnusecrettimer_click");
        click(m, R.id.tbtnstartbutton);
        // Two positions 0.001 degrees of latitude apart are about 111.2 m, shown as 0.111 km.
        fix(48.0);
        fix(48.001);
        AppHarness.idle(10000);
        assertEquals("00:00:10.0", m._lblsecrettimer.getText().substring(0, 10));
        assertEquals("0.111", m._lbldistance.getText());
        // 111.2 m over 10 s is 11.12 m/s, times 3.6 gives about 40.0 km/h, compared with a 0.2
        // tolerance.
        assertEquals(111.2 / 10 * 3.6, Double.parseDouble(m._lblavaragespeed.getText()), 0.2);
        // The second click stops it; a later position and another second change neither the time
        // nor the distance.
        click(m, R.id.tbtnstartbutton);
        String stopped = m._lblsecrettimer.getText();
        fix(48.002);
        AppHarness.idle(1000);
        assertEquals(stopped, m._lblsecrettimer.getText());
        assertEquals("0.111", m._lbldistance.getText());
        // The secret timer stays outside the race: the timer, location and finished lists stay
        // empty and the accumulated distance stays 0.
        assertEquals(0, starter._timerlist.getSize() + starter._locationlist.getSize() + starter._finishedtimers.getSize());
        assertEquals(0.0, starter._accumulateddistance, 1e-9);

        // Clicking the reset label sets the shown distance back to 0.000.
        click(m, R.id.lblresetdistance);
        assertEquals("0.000", m._lbldistance.getText());
    }
}
