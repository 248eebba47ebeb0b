package fg.MasterOfRegolarity;

/**
 * The wheel calibration screen.
 */
public class metallonage extends android.app.Activity {
    public static Class<?> getObject() {
        return metallonage.class;
    }
}
