// Stand-in for the B4A Accessibility library: the user's font scale from the system settings.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class Accessibility {
    public static class Accessibility2 {
        /** Settings.System FONT_SCALE, or the configuration's font scale when it is not set. */
        public static float GetUserFontScale() {
            Context c = BA.applicationContext;
            return Settings.System.getFloat(c.getContentResolver(), Settings.System.FONT_SCALE,
                    c.getResources().getConfiguration().fontScale);
        }
    }
}
