// Stand-in for the B4A runtime's Common keywords: the built-in subs and constants of the language
// (CallSub, WaitFor, Sleep, dialogs, toasts, activities, number formatting, ...).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = 1f;
    public static File File;
    public static Colors Colors;
    public static Gravity Gravity;
    public static DateTime DateTime;
    public static DialogResponse DialogResponse;
    public static Bit Bit;
    public static B4AApplication Application;
    private static final Random random = new Random();

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Density stays 1 unless it is assigned, so by default DipToCurrent returns dip unchanged, for
     * example 10 gives 10. In B4A it scales by the device's display density, so 10 gives 20 on a
     * density-2 screen.
     */
    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * frontBA(ba).vg.getWidth());
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * frontBA(ba).vg.getHeight());
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
        return new LayoutValues(dm.widthPixels, dm.heightPixels, dm.density);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static double Abs(double value) {
        return Math.abs(value);
    }

    public static double Power(double base, double exponent) {
        return Math.pow(base, exponent);
    }

    public static double Sqrt(double value) {
        return Math.sqrt(value);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    /** A random integer from min (inclusive) to max (exclusive). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
    }

    public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions,
            int minimumFractions, boolean groupingUsed) {
        DecimalFormat f = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        f.setMinimumIntegerDigits(minimumIntegers);
        f.setMaximumFractionDigits(maximumFractions);
        f.setMinimumFractionDigits(minimumFractions);
        f.setGroupingUsed(groupingUsed);
        f.setGroupingSize(3);
        return f.format(number);
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.setObject(new ArrayList<>(Arrays.asList(array)));
        return l;
    }

    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.getLastException());
        return e;
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static String GetType(Object o) {
        return o == null ? "java.lang.Object" : o.getClass().getName();
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    // ---- modules: CallSub, IsPaused, SubExists, StartActivity ----

    /** The BA of the activity in front for ba's module, else ba. */
    public static BA frontBA(BA ba) {
        BA root = ba.processBA != null ? ba.processBA : ba;
        if (root.sharedProcessBA.activityBA != null && root.sharedProcessBA.activityBA.get() != null) {
            return root.sharedProcessBA.activityBA.get();
        }
        return ba;
    }

    /** The BA that raises the subs of a module (its class or an instance) or of a class instance. */
    private static BA targetBA(Object component) {
        if (component instanceof B4AClass) {
            return ((B4AClass) component).getBA();
        }
        Class<?> c = component instanceof Class ? (Class<?>) component : component.getClass();
        try {
            return (BA) c.getField("processBA").get(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }

    public static boolean IsPaused(BA ba, Object component) {
        Class<?> c = component instanceof Class ? (Class<?>) component : component.getClass();
        BA target = targetBA(component);
        if (target == null) {
            return true;
        }
        return Activity.class.isAssignableFrom(c) && target.isActivityPaused();
    }

    public static boolean SubExists(BA ba, Object component, String sub) {
        BA target = targetBA(component);
        return target != null && !IsPaused(ba, component) && target.subExists(sub);
    }

    private static Object callSub(Object component, String sub, Object... args) {
        BA target = targetBA(component);
        if (target == null || IsPaused(target, component)) {
            return "";
        }
        Object r = target.raiseEvent2(null, true, sub.toLowerCase(BA.cul), false, args);
        return r == null ? "" : r;
    }

    public static Object CallSubNew(BA ba, Object component, String sub) {
        return callSub(component, sub);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
        return callSub(component, sub, arg);
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        return callSub(component, sub, arg1, arg2);
    }

    public static void StartActivity(BA ba, Object activity) {
        BA front = frontBA(ba);
        Context ctx = front.activity != null ? front.activity : BA.applicationContext;
        Intent intent;
        if (activity instanceof Intent) {
            intent = (Intent) activity;
        } else if (activity instanceof Class) {
            intent = new Intent(ctx, (Class<?>) activity);
        } else {
            intent = new Intent(ctx, activity.getClass());
        }
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    public static void StopService(BA ba, Object service) {
        Class<?> c = service instanceof Class ? (Class<?>) service : service.getClass();
        if (Service.class.isAssignableFrom(c)) {
            BA.applicationContext.stopService(new Intent(BA.applicationContext, c));
        }
    }

    // ---- resumable subs ----

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        BA.addWaiter(event, ba, rs, senderFilter);
    }

    public static void Sleep(BA ba, BA.ResumableSub rs, int milliseconds) {
        BA.handler.postDelayed(() -> {
            try {
                rs.resume(ba, null);
            } catch (Exception e) {
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            }
        }, Math.max(0, milliseconds));
    }

    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        BA.handler.post(() -> BA.completeResumableSub(rs, value));
    }

    // ---- dialogs ----

    private static ProgressDialog progressDialog;

    /** A real progress dialog over the activity in front, until ProgressDialogHide. */
    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        BA front = frontBA(ba);
        progressDialog = new ProgressDialog(front.activity != null ? front.activity : ba.context);
        progressDialog.setMessage(text);
        Msgbox.register(progressDialog);
        progressDialog.show();
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /** A real list dialog over the activity in front; the chosen index, or CANCEL, is raised as inputlist_result. */
    public static Object InputListAsync(List items, CharSequence title, int checkedItem, BA ba, boolean cancelable) {
        BA front = frontBA(ba);
        AlertDialog.Builder b = new AlertDialog.Builder(front.activity != null ? front.activity : ba.context);
        AlertDialog[] dialog = new AlertDialog[1];
        CharSequence[] names = new CharSequence[items.getSize()];
        for (int i = 0; i < names.length; i++) {
            names[i] = BA.ObjectToString(items.Get(i));
        }
        b.setTitle(title).setCancelable(cancelable).setSingleChoiceItems(names, checkedItem, (d, w) -> {
            d.dismiss();
            ba.raiseEvent(dialog[0], "inputlist_result", w);
        });
        b.setOnCancelListener(d -> ba.raiseEvent(dialog[0], "inputlist_result", DialogResponse.CANCEL));
        dialog[0] = b.create();
        Msgbox.register(dialog[0]);
        dialog[0].show();
        return dialog[0];
    }

    public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
    }

    /** A real dialog over the activity in front; the answer is raised as msgbox_result. */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
        BA front = frontBA(ba);
        AlertDialog.Builder b = new AlertDialog.Builder(front.activity != null ? front.activity : ba.context);
        b.setMessage(message).setTitle(title).setCancelable(cancelable);
        AlertDialog[] dialog = new AlertDialog[1];
        if (positive.length() > 0) {
            b.setPositiveButton(positive, (d, w) -> ba.raiseEvent(dialog[0], "msgbox_result", DialogResponse.POSITIVE));
        }
        if (cancel.length() > 0) {
            b.setNeutralButton(cancel, (d, w) -> ba.raiseEvent(dialog[0], "msgbox_result", DialogResponse.CANCEL));
        }
        if (negative.length() > 0) {
            b.setNegativeButton(negative, (d, w) -> ba.raiseEvent(dialog[0], "msgbox_result", DialogResponse.NEGATIVE));
        }
        b.setOnCancelListener(d -> ba.raiseEvent(dialog[0], "msgbox_result", DialogResponse.CANCEL));
        if (icon != null && icon.IsInitialized()) {
            b.setIcon(new android.graphics.drawable.BitmapDrawable(ba.context.getResources(), (Bitmap) icon.getObject()));
        }
        dialog[0] = b.create();
        Msgbox.register(dialog[0]);
        dialog[0].show();
        return dialog[0];
    }
}
