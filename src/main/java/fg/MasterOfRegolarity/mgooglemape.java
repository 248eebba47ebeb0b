package fg.MasterOfRegolarity;

/**
 * The map screen of a stored race log: _logfilename names it in the default external folder,
 * _externalfile in the external-storage folder.
 */
public class mgooglemape extends android.app.Activity {
    public static String _logfilename = "";
    public static externalstorage._externalfile _externalfile = null;

    public static Class<?> getObject() {
        return mgooglemape.class;
    }
}
