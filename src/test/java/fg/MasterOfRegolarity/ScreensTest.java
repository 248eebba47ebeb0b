/*
 * Checks that each screen or panel reached from main's menu is laid out by its designer script.
 * Unless a test sets other qualifiers, the screen is 800×480 landscape at mdpi, where pixels equal
 * dp. box() reads the BALayout parameters the script set, open() raises a menu event on main's
 * processBA and takes the next activity, and pageText() reads the HTML a WebView loaded.
 */
package fg.MasterOfRegolarity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.collections.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Each screen and panel that main's menu reaches: its designer script placed its views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ScreensTest {
    /** left, top, width and height of a view as its layout placed it */
    static int[] box(Activity a, int id) {
        // Reads the layout parameters rather than the measured bounds, so the values are the ones
        // the layout placed.
        BALayout.LayoutParams p = (BALayout.LayoutParams) a.findViewById(id).getLayoutParams();
        return new int[]{p.left, p.top, p.width, p.height};
    }

    static Activity open(String menuEvent) {
        main m = AppHarness.launch(main.class);
        // Raises the menu's click event by name; the screen is whatever activity main starts next.
        main.processBA.raiseEvent(null, menuEvent);
        return AppHarness.next(m);
    }

    static String pageText(Activity a, int id) {
        return shadowOf((WebView) a.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void privacyPolicyCoversMainUntilAcceptedAndShowsAgainAsAPage() throws Exception {
        main m = AppHarness.launch(main.class);
        // The privacy panel spans the 800 px width. The checkbox sits at the panel's bottom, its
        // top equal to the panel height minus its own, and the web view fills the height above it.
        int[] panel = box(m, R.id.pnlprivacypolicy), box = box(m, R.id.cbxprivacypolicy);
        assertEquals(800, panel[2]);
        assertEquals(panel[3] - box[3], box[1]);
        assertEquals(box[1], box(m, R.id.wbvprivacypolicy)[3]);
        assertTrue(pageText(m, R.id.wbvprivacypolicy).contains("Placeholder"));
        // Ticking the checkbox stores the acceptance and hides the panel.
        m.findViewById(R.id.cbxprivacypolicy).performClick();
        assertTrue(starter._prefs.GetBoolean("IsPrivacyPolicyAllowed"));
        assertEquals(View.GONE, m.findViewById(R.id.pnlprivacypolicy).getVisibility());

        // After the first raise the web view panel spans the width; the page text is checked after
        // a second raise.
        main.processBA.raiseEvent(null, "mnuprivacypolicy_click");
        assertEquals(800, box(m, R.id.pnlwebview)[2]);
        main.processBA.raiseEvent(null, "mnuprivacypolicy_click");
        assertTrue(pageText(m, R.id.webview1).contains("Placeholder"));
        // Back removes the panel, so its id no longer resolves.
        m.findViewById(R.id.btnback).performClick();
        assertEquals(null, m.findViewById(R.id.pnlwebview));
    }

    @Test
    public void secretTimerLoadsIntoItsPanel() throws Exception {
        main m = AppHarness.launch(main.class);
        main.processBA.raiseEvent(null, "mnusecrettimer_click");
        assertEquals(View.VISIBLE, m.findViewById(R.id.pnlsecrettimer).getVisibility());
        // The label sits at 18% of panel1's width, truncated to int. The start button is square
        // and ends 5 px above panel1's bottom.
        int[] panel = box(m, R.id.panel1), start = box(m, R.id.tbtnstartbutton);
        assertEquals((int) (panel[2] * 0.18), box(m, R.id.lblsecrettimer)[0]);
        assertEquals(start[2], start[3]);
        assertEquals(panel[3] - 5 - start[3], start[1]);
    }

    @Test
    public void raceInputShowsTheLoadedRacesAndTheKeyboard() throws Exception {
        main m = AppHarness.launch(main.class);
        // One 12.5 km race in starter's list, with the loaded flag set, so the input screen lists
        // it and fills in its name.
        mbbl._raceproperty race = mbbl.createDefaultRace(null);
        race.RaceName = "Stage 1";
        race.km = 12.5;
        starter._racelist = new List();
        starter._racelist.Initialize();
        starter._racelist.Add(race);
        minputtimer._fileloaded = true;
        main.processBA.raiseEvent(null, "mnuinputtimer_click");
        minputtimer a = (minputtimer) AppHarness.next(m);
        assertEquals(1, a._clvraces._getsize());
        assertEquals("Stage 1", a._txtracename.getText());
        assertEquals(a._btnkm.getLeft(), box(a, R.id.pnlmodus)[0]);
        assertEquals(432, box(a, R.id.pnlstatusleiste)[1]);

        // The km button shows the keyboard with the km entry and hides the time entry; Cancel
        // hides the keyboard again.
        a._btnkm.getObject().performClick();
        assertEquals(View.VISIBLE, a._pnlkeyboard.getObject().getVisibility());
        assertEquals(View.VISIBLE, a._pnlforkm.getObject().getVisibility());
        assertEquals(View.GONE, a._pnlfortime.getObject().getVisibility());
        assertEquals(250, a._pnlkeyboard.getLeft());
        a.findViewById(R.id.btncancel).performClick();
        assertEquals(View.GONE, a._pnlkeyboard.getObject().getVisibility());
    }

    @Test
    public void calibrationShowsTheDistanceOfTheWheelPulses() throws Exception {
        metallonage a = (metallonage) open("mnuetallonage_click");
        // The 48 px button bar sits at the bottom, and both panels end 10 px above it.
        assertEquals(480 - 48, box(a, R.id.pnlbutton)[1]);
        int[] calibration = box(a, R.id.pnletallonage), info = box(a, R.id.pnlinfomanual);
        assertEquals(480 - 48 - 10, calibration[1] + calibration[3]);
        assertEquals(480 - 48 - 10, info[1] + info[3]);
        assertEquals(280, box(a, R.id.btnreset)[0]);
        assertEquals("1800 mm", a._lblinitialcicumference.getText());
        // Two pulses of the 1800 mm wheel read as 3.6 m.
        starter._btorusb._pulse();
        starter._btorusb._pulse();
        assertEquals("3.6 m", a._lblmeasureddistance.getText());
    }

    @Test
    @Config(qualifiers = "w320dp-h480dp-port-mdpi")
    public void calibrationVariantStacksTheInfoAboveTheCalibration() throws Exception {
        // On a 320×480 portrait screen the info panel is at x 10, 300 wide, at y 66 (56 + 10),
        // with the calibration panel 5 px below it.
        metallonage a = (metallonage) open("mnuetallonage_click");
        int[] info = box(a, R.id.pnlinfomanual);
        assertEquals(10, info[0]);
        assertEquals(56 + 10, info[1]);
        assertEquals(300, info[2]);
        assertEquals(info[1] + info[3] + 5, box(a, R.id.pnletallonage)[1]);
    }

    @Test
    public void clockSyncCentresItsButtonsUnderTheClock() throws Exception {
        msincronize a = (msincronize) open("mnusincronize_click");
        int[] plus100 = box(a, R.id.btnplus100), plus1000 = box(a, R.id.btnplus1000);
        // The +100 button is centred on x 400, half the 800 width, and the +1000 button starts at
        // the clock's left edge.
        assertEquals(400 - plus100[2] / 2, plus100[0]);
        assertEquals(plus1000[0], box(a, R.id.pnlclock)[0]);
        assertTrue(a._lbltime.getText().matches("\\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void settingsListTheStoredSettingsUnderTheMenuTitle() throws Exception {
        mpreferencemenu a = (mpreferencemenu) open("mnupreferencemenu_click");
        int[] screen = box(a, R.id.screen), title = box(a, R.id.lblmenutitel);
        // The screen panel starts under a 48 px bar and fills the rest, and the separator sits 4
        // px under the title.
        assertEquals(48, screen[1]);
        assertEquals(480 - 48, screen[3]);
        assertEquals(title[1] + title[3] + 4, box(a, R.id.pnlseparator)[1]);
        assertTrue(AppHarness.texts(a.findViewById(R.id.clvsearch)).containsAll(java.util.Arrays.asList("lstBeepCount", "10")));
    }
}
