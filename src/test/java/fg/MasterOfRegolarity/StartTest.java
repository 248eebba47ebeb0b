/*
 * Checks three things: launching main writes the default preferences, applying the defaults again
 * keeps a changed value, and the language table translates a key and marks a missing one in its
 * reply.
 */
package fg.MasterOfRegolarity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startStoresDefaultsKeepsChangesAndTranslates() throws Exception {
        AppHarness.launch(main.class);
        assertEquals("10", starter._prefs.GetString("lstBeepCount"));
        assertTrue(starter._prefs.GetBoolean("cbxSaveLogfile"));
        assertFalse(starter._prefs.GetBoolean("IsDirDefaultExternal"));
        assertEquals("GPS", starter._prefs.GetString("rbtClockSynchModus"));

        starter._prefs.SetString("lstBeepCount", "5");
        // After re-initializing and re-applying the defaults, the stored 5 survives and nothing
        // needs an update. The defaults fill only keys without a value.
        starter._prefs._initialize(starter.processBA);
        starter._initpreferencedefaults();
        assertEquals("5", starter._prefs.GetString("lstBeepCount"));
        assertFalse(starter._prefs.NeedsUpdate());

        assertEquals("Yes", starter._language._translate("strJa"));
        assertEquals("noSuchKey = Null-String", starter._language._translate("noSuchKey"));
    }
}
