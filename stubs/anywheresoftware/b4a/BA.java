// Stand-in for the B4A runtime's BA (no registry serves it): finds a module's subs by name and
// raises them as events, resumes resumable subs that wait for an event, and converts values the
// way the generated code expects.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static String packageName;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    /** Resumable subs that wait for an event (Common.WaitFor). */
    static final ArrayList<Waiter> waiters = new ArrayList<>();

    public final Context context;
    public final Object eventsTarget;
    public final String className;
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    public HashMap<String, Method> htSubs;
    public Activity activity;
    public Service service;
    public BALayout vg;
    private Exception lastException;
    private final HashMap<Integer, IOnActivityResult> activityResults = new HashMap<>();
    private static int lastRequestCode;
    private final boolean activityModule;

    /** A module's BA: processBA null for the process BA of an activity or service. */
    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this.context = context;
        this.vg = vg;
        this.processBA = processBA;
        this.eventsTarget = null;
        this.className = className;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (applicationContext == null && context != null) {
            applicationContext = context.getApplicationContext();
            packageName = applicationContext.getPackageName();
            anywheresoftware.b4a.keywords.Common.Density = context.getResources().getDisplayMetrics().density;
        }
        sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        if (processBA != null) {
            htSubs = processBA.htSubs;
        }
        boolean isActivity;
        try {
            isActivity = className != null && Activity.class.isAssignableFrom(Class.forName(className));
        } catch (ClassNotFoundException e) {
            isActivity = false;
        }
        activityModule = isActivity;
    }

    /** A class instance's BA: its events are the instance's own subs. */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.vg = parent.vg;
        this.processBA = parent.processBA != null ? parent.processBA : parent;
        this.sharedProcessBA = parent.sharedProcessBA;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
        this.activityModule = false;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    public interface IOnActivityResult {
        void ResultArrived(int resultCode, Intent intent);
    }

    public abstract static class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public boolean isActivityPaused = true;
    }

    static class Waiter {
        final String event;
        final BA ba;
        final ResumableSub rs;
        final Object filter;

        Waiter(String event, BA ba, ResumableSub rs, Object filter) {
            this.event = event;
            this.ba = ba;
            this.rs = rs;
            this.filter = filter;
        }
    }

    public static void addWaiter(String event, BA ba, ResumableSub rs, Object filter) {
        waiters.add(new Waiter(event.toLowerCase(cul), ba, rs, filter));
    }

    private static Object unwrap(Object o) {
        return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObjectOrNull() : o;
    }

    /** The BA whose subs an event reaches: an activity's BA hands on to its process BA. */
    BA root() {
        return eventsTarget == null && processBA != null ? processBA : this;
    }

    /** Resumes the first resumable sub that waits for this event; true if there was one. */
    boolean resumeWaiter(Object sender, String event, Object[] params) {
        for (Iterator<Waiter> it = waiters.iterator(); it.hasNext(); ) {
            Waiter w = it.next();
            if (!w.event.equals(event)) {
                continue;
            }
            boolean match = w.filter != null ? unwrap(w.filter) == unwrap(sender) : w.ba.root() == root();
            if (match) {
                it.remove();
                senderHolder.set(sender);
                try {
                    w.rs.resume(w.ba, params == null ? new Object[0] : params);
                } catch (Exception e) {
                    throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
                }
                return true;
            }
        }
        return false;
    }

    /** Resumes the resumable sub that waits for rs to complete (Common.ReturnFromResumableSub). */
    public static void completeResumableSub(ResumableSub rs, Object value) {
        for (Waiter w : waiters) {
            if (w.event.equals("complete") && unwrap(w.filter) == rs) {
                w.ba.resumeWaiter(rs, "complete", new Object[]{value});
                return;
            }
        }
    }

    public void loadHtSubs(Class<?> c) {
        htSubs = new HashMap<>();
        for (Method m : c.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.isActivityPaused = paused;
    }

    public boolean isActivityPaused() {
        return sharedProcessBA.isActivityPaused;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing,
            Object... params) {
        String name = event.toLowerCase(cul);
        if (resumeWaiter(sender, name, params)) {
            return null;
        }
        BA target = root();
        if (!allowDuringPause && target.activityModule && target.isActivityPaused()) {
            return null;
        }
        Method m = target.htSubs == null ? null : target.htSubs.get(name);
        if (m == null) {
            if (throwErrorIfMissing) {
                throw new RuntimeException("Sub " + name + " was not found.");
            }
            return null;
        }
        Object previous = senderHolder.get();
        senderHolder.set(sender);
        try {
            Object[] args = params == null ? new Object[0] : params;
            if (args.length > m.getParameterCount()) {
                Object[] cut = new Object[m.getParameterCount()];
                System.arraycopy(args, 0, cut, 0, cut.length);
                args = cut;
            }
            return m.invoke(target.eventsTarget, args);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(previous);
        }
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
            boolean throwErrorIfMissing, Object[] params) {
        handler.post(() -> raiseEvent2(sender, false, event, throwErrorIfMissing, params));
    }

    public void raiseEventFromUI(Object sender, String event, Object... params) {
        handler.post(() -> raiseEvent2(sender, false, event, false, params));
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        // Always false in this stub, so no hook sub is ever called. The B4A runtime calls a sub
        // matching the hook when the module has one.
        return false;
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public Exception getLastException() {
        return lastException;
    }

    /** Starts an activity for a result; the answer reaches callback from onActivityResult. */
    public void startActivityForResult(IOnActivityResult callback, Intent intent) {
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        Activity act = a != null ? a.activity : activity;
        int code = ++lastRequestCode;
        root().activityResults.put(code, callback);
        act.startActivityForResult(intent, code);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IOnActivityResult callback = root().activityResults.remove(requestCode);
        if (callback != null) {
            callback.ResultArrived(resultCode, intent);
        }
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        // Fixed false in this stub. The B4A runtime reports true when the app runs in its
        // rapid-debug shell.
        return false;
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    public static String NumberToString(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15) {
            return Long.toString((long) value);
        }
        return Double.toString(value);
    }

    public static String NumberToString(float value) {
        return NumberToString((double) value);
    }

    public static String NumberToString(int value) {
        return Integer.toString(value);
    }

    public static String NumberToString(long value) {
        return Long.toString(value);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float) {
            return NumberToString(((Number) o).doubleValue());
        }
        return String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        if (o instanceof Character) {
            return (Character) o;
        }
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static long ObjectToLongNumber(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        String s = String.valueOf(o).trim();
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return (long) Double.parseDouble(s);
        }
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean) {
            return (Boolean) o;
        }
        return Boolean.parseBoolean(String.valueOf(o).trim());
    }

    public static String TypeToString(Object type, boolean clazz) {
        StringBuilder sb = new StringBuilder("[");
        boolean first = true;
        for (Field f : type.getClass().getFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            try {
                sb.append(first ? "" : ", ").append(f.getName()).append('=').append(f.get(type));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            first = false;
        }
        return sb.append(']').toString();
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1.equalsIgnoreCase(s2);
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        for (T t : cls.getEnumConstants()) {
            if (t.name().equals(name)) {
                return t;
            }
        }
        return null;
    }

    /** The index of the first case value equal to value, -1 for none (Select Case). */
    public static int switchObjectToInt(Object value, Object... cases) {
        for (int i = 0; i < cases.length; i++) {
            Object c = cases[i];
            if (value instanceof Number && c instanceof Number
                    ? ((Number) value).doubleValue() == ((Number) c).doubleValue()
                    : String.valueOf(value).equals(String.valueOf(c))) {
                return i;
            }
        }
        return -1;
    }
}
