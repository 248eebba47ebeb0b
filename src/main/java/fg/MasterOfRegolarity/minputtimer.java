package fg.MasterOfRegolarity;

/**
 * The race input screen. _fileloaded is set when the saved-races screen has loaded a race file.
 */
public class minputtimer extends android.app.Activity {
    public static boolean _fileloaded = false;

    public static Class<?> getObject() {
        return minputtimer.class;
    }
}
