package fg.MasterOfRegolarity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Does the host's part of a start under Robolectric: creates an activity, creates the services
 * that it started, and lets the main looper run.
 */
public class AppHarness {
    public static <T extends Activity> T launch(Class<T> activity) {
        if (anywheresoftware.b4a.BA.applicationContext != RuntimeEnvironment.getApplication()) {
            // Robolectric gives each test a new application: the app starts as in a new process
            try {
                newProcess();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        ActivityController<T> c = Robolectric.buildActivity(activity).setup();
        startServices();
        idle(500);
        return c.get();
    }

    /** Creates and starts each service that was started and not yet created. */
    @SuppressWarnings("unchecked")
    public static void startServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> c = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(c, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Forgets the process of the test before (main's and starter's process BAs, the created starter), as a new process would. */
    public static void newProcess() throws Exception {
        main.processBA = null;
        main.isFirst = true;
        starter.processBA = null;
        anywheresoftware.b4a.BA.applicationContext = null;
        setStatic(main.class, "processGlobalsRun", false);
        setStatic(anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class, "starterCreated", false);
        // the FileProvider keeps the roots of the first application that it served
        ((java.util.Map<?, ?>) getStatic(Class.forName("androidx.core.content.FileProvider"), "sCache")).clear();
        for (Class<?> screen : new Class<?>[]{mshowsavedrace.class, mshowstoredresults.class, mtraningtable.class, mgooglemape.class, metallonage.class, msincronize.class}) {
            screen.getField("processBA").set(null, null);
        }
    }

    private static Object getStatic(Class<?> c, String field) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    private static void setStatic(Class<?> c, String field, Object value) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs the main looper until no HTTP request of httputils2service is open and nothing is due (at most 10 s). */
    public static void finishRequests() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle(20);
            boolean open = Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(t -> t.getName().equals("httputils2service") && t.isAlive());
            if (!open && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /** Starts the activity that the last one started, as the host would. */
    public static Activity next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            idle(500);
            return a;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static void savePng(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File f = new File("target/screens/" + name + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The texts of the visible text views, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
