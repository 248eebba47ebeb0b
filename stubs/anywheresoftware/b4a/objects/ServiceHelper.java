// Stand-in for the B4A runtime's ServiceHelper: the starter service is started before any
// activity, and an activity's first layout waits until the starter's service_create has run.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
    }

    public static class StarterHelper {
        private static boolean starterCreated;
        private static final ArrayList<Runnable> waitingForStarter = new ArrayList<>();

        /** True when the starter already runs; else starts it and runs waitForLayout after its create. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout,
                boolean isService) {
            if (starterCreated) {
                return true;
            }
            waitingForStarter.add(waitForLayout);
            try {
                Class<?> starter = Class.forName(activity.getPackageName() + ".starter");
                activity.startService(new Intent(activity, starter));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            return false;
        }

        /** Called at the end of the starter's onCreate: the waiting activities may lay out now. */
        public static void runWaitForLayouts() {
            starterCreated = true;
            for (Runnable r : waitingForStarter) {
                BA.handler.post(r);
            }
            waitingForStarter.clear();
        }

        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            BA.handler.post(r);
        }

        public static void removeWaitForLayout() {
        }

        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            IntentWrapper w = new IntentWrapper();
            Intent inner = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
            w.setObject(inner != null ? inner : intent);
            return w;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> ba) {
            context.startService(intent);
        }
    }
}
