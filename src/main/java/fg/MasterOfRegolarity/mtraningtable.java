package fg.MasterOfRegolarity;

/**
 * The training table screen; _processglobalsobject is the Training log that it shows.
 */
public class mtraningtable extends android.app.Activity {
    public static Object _processglobalsobject = null;

    public static Class<?> getObject() {
        return mtraningtable.class;
    }
}
