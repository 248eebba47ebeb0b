/*
 * Drives the app under Robolectric in place of the Android host. Tests start the app with start or
 * launch, act on it through click, toggle, select, fix and speech, and read the result with texts
 * or savePng. Robolectric only queues started services and activities, so startServices and next
 * create them. idle advances the main looper so that posted work, such as the 5 ms layout polls,
 * runs. The app's statics outlive a test in one JVM, which is why newProcess clears the process
 * BAs and start resets the starter's settings and fields.
 */
package fg.MasterOfRegolarity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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
        // setup runs create, start and resume; the services the screen started and its layout poll
        // still need startServices and idling.
        ActivityController<T> c = Robolectric.buildActivity(activity).setup();
        startServices();
        idle(500);
        return c.get();
    }

    /** Main's controller of the last {@link #start()}. */
    public static ActivityController<main> screen;

    /** The app started with default settings; statics of earlier tests are replaced by a new service start. */
    public static main start() throws Exception {
        screen = Robolectric.buildActivity(main.class).setup();
        startServices();
        idle(100);
        starter._stopgpsandtimer();
        // commit writes at once, so the settings are cleared before the next start command runs.
        starter._prefs._store.edit().clear().commit();
        Robolectric.buildService(starter.class).create().startCommand(0, 1);
        // Set after that start command, so these values replace whatever it left in them.
        starter._gpstimeoffset = 0;
        starter._satellitecount = 0;
        starter._usespeedfactor = false;
        idle(100);
        return screen.get();
    }

    /** The race file's sectors loaded as the saved-races screen does, then main comes back. */
    public static void select(String... sectors) throws Exception {
        anywheresoftware.b4a.objects.collections.List lines = new anywheresoftware.b4a.objects.collections.List();
        lines.Initialize();
        // A fixed first line comes before the sector lines, as in a race file.
        lines.Add("[1]|");
        for (String s : sectors) {
            lines.Add(s);
        }
        starter._racelist = mbbl.parseRaceList(starter.processBA, lines);
        starter._raceselected = true;
        // Pausing and resuming main lets its resume handling run again with the new race list.
        screen.pause().resume();
        idle(20);
    }

    /** A sector line of a race file. */
    public static String sector(String name, int race, String km, long start, int autostart, int autosplit) {
        // sector("A", 1, "12.5") gives {starttime=0, Timefield=60000, RaceNumber=1, Autostart=0,
        // Autosplit=0, =12.5, RaceName=A}; the km goes under an empty key.
        return "{starttime=" + start + ", Timefield=60000, RaceNumber=" + race + ", Autostart=" + autostart
                + ", Autosplit=" + autosplit + ", =" + km + ", RaceName=" + name + "}";
    }

    public static String sector(String name, int race, String km) {
        return sector(name, race, km, 0, 0, 0);
    }

    public static clstimer timer(int i) {
        return (clstimer) starter._timerlist.Get(i);
    }

    public static void toggle(int i) {
        // Clicks the timer's toggle button, then gives the click's posted work 10 ms of looper
        // time.
        timer(i)._tbtn.getObject().performClick();
        idle(10);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(10);
    }

    public static ShadowLocationManager gps() {
        // Uses the location manager of the starter's context, so the starter must have been
        // created.
        return shadowOf((LocationManager) starter.processBA.context.getSystemService(Context.LOCATION_SERVICE));
    }

    /** A GPS fix at 10 m/s. */
    public static void fix(double latitude, float accuracy, long time) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(11.0);
        l.setAccuracy(accuracy);
        l.setSpeed(10f);
        l.setTime(time);
        gps().simulateLocation(l);
        idle(10);
    }

    /** A GPS fix of 5 m accuracy without a time. */
    public static void fix(double latitude) {
        fix(latitude, 5f, 0);
    }

    /** The starter's speech engine, initialised with English available. */
    public static ShadowTextToSpeech speech() {
        // English is made available before onInit is called by hand with SUCCESS, so the starter's
        // init handling finds it.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en"));
        ShadowTextToSpeech tts = shadowOf(starter._tts.getObject());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle(10);
        return tts;
    }

    /** Creates and starts each service that was started and not yet created. */
    @SuppressWarnings("unchecked")
    public static void startServices() {
        Intent intent;
        // Services started while another one starts are queued too, so the loop runs until the
        // queue is empty.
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
        // Advances the looper's clock by millis and runs, in order, every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Forgets the process of the test before (main's and starter's process BAs, the created starter), as a new process would. */
    public static void newProcess() throws Exception {
        // With the process BAs cleared, the next onCreate builds new ones on the new application
        // context.
        main.processBA = null;
        main.isFirst = true;
        starter.processBA = null;
        anywheresoftware.b4a.BA.applicationContext = null;
        // Reached through getDeclaredField and setAccessible, so these fields need not be public.
        setStatic(main.class, "processGlobalsRun", false);
        setStatic(anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class, "starterCreated", false);
        // the FileProvider keeps the roots of the first application that it served
        ((java.util.Map<?, ?>) getStatic(Class.forName("androidx.core.content.FileProvider"), "sCache")).clear();
        for (Class<?> screen : new Class<?>[]{mshowsavedrace.class, mshowstoredresults.class, mtraningtable.class, mgooglemape.class, minputtimer.class,
                mpreferencemenu.class, metallonage.class, msincronize.class}) {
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
        // Each round gives 20 ms of looper time and sleeps 20 ms of real time for the request
        // thread. After 500 rounds it returns without failing, even if a request is still open.
        for (int i = 0; i < 500; i++) {
            idle(20);
            // An open request is recognised only by a live thread named httputils2service.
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
            // The queued intent is passed on, so its extras reach the new activity.
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            idle(500);
            return a;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static void savePng(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        // createBitmap rejects zero sizes, so a view that was never laid out gives a 1×1 image.
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The path is relative to the working directory, and missing parent folders are created.
        File f = new File("target/screens/" + name + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality 100 has no effect.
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
        // A view that is INVISIBLE or GONE is skipped with all its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their captions are collected. Empty texts are left out,
        // and the walk is depth first, parent before children.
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
