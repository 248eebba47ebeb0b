// Stand-in for the B4A runtime's LayoutBuilder: loads res/layout/<name>.xml into a panel, binds each
// named view to the module's field "_<name>" (creating custom views through _initialize and
// _designercreateview), hooks its events, then runs designerscripts.LS_<name> to place the views.
package anywheresoftware.b4a.keywords;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LayoutBuilder {
    public interface DesignerTextSizeMethod {
        void setTextSize(float size);
    }

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    private static double scaleRate;
    private static int screenWidth;
    private static int screenHeight;
    private static float screenScale = 1f;

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** The diagonal of the screen that the layout fills, in inches. */
    public static double getScreenSize() {
        return Math.sqrt((double) screenWidth * screenWidth + (double) screenHeight * screenHeight) / (160.0 * screenScale);
    }

    public static boolean isPortrait() {
        return screenHeight > screenWidth;
    }

    /** Scales every view's place, size and text by the scale rate, against a 320x480 dip screen. */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double factor = 1 + scaleRate * ((screenWidth + screenHeight) / screenScale / (320.0 + 480.0) - 1);
        if (factor == 1) {
            return;
        }
        for (ViewWrapperAndAnchor v : views.values()) {
            ViewWrapper<?> w = v.vw;
            w.SetLayout((int) (w.getLeft() * factor), (int) (w.getTop() * factor), (int) (w.getWidth() * factor),
                    (int) (w.getHeight() * factor));
            if (w.getObject() instanceof TextView) {
                TextView t = (TextView) w.getObject();
                t.setTextSize((float) (t.getTextSize() / t.getResources().getDisplayMetrics().scaledDensity * factor));
            }
        }
    }

    /**
     * Loads the layout into parent, whose size the designer script works with. target holds the
     * fields that the named views are bound to.
     */
    public static LinkedHashMap<String, ViewWrapperAndAnchor> loadLayout(String name, BA ba, ViewGroup parent,
            int width, int height) throws Exception {
        String file = name.toLowerCase(BA.cul);
        // Looks the layout up as an Android XML layout resource (res/layout) and throws when there
        // is none, whereas B4A loads the designer's .bal file from the assets.
        int id = ba.context.getResources().getIdentifier(file, "layout", BA.packageName);
        if (id == 0) {
            throw new RuntimeException("Layout file not found: " + name);
        }
        ViewGroup root = (ViewGroup) LayoutInflater.from(ba.context).inflate(id, null, false);
        ArrayList<View> children = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            children.add(root.getChildAt(i));
        }
        root.removeAllViews();
        for (View child : children) {
            parent.addView(child, child.getLayoutParams());
        }
        Object target = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        for (View child : children) {
            bind(child, ba, target, views);
        }
        screenWidth = width;
        screenHeight = height;
        DisplayMetricsHolder.init(ba);
        screenScale = DisplayMetricsHolder.scale;
        runScript(file, views, width, height, screenScale);
        return views;
    }

    static class DisplayMetricsHolder {
        static float scale = 1f;

        static void init(BA ba) {
            scale = ba.context.getResources().getDisplayMetrics().density;
        }
    }

    private static void runScript(String file, LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height,
            float scale) throws Exception {
        Class<?> script;
        try {
            script = Class.forName(BA.packageName + ".designerscripts.LS_" + file);
        } catch (ClassNotFoundException e) {
            return;
        }
        script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, width, height, scale);
        // Runs a variant only when its method name matches this screen's dip size and scale
        // exactly, whereas B4A picks the variant of the layout that is closest to the screen.
        String variant = "LS_" + Math.round(width / scale) + "x" + Math.round(height / scale) + "_"
                + BA.NumberToString(scale).replace('.', '_');
        for (Method m : script.getMethods()) {
            if (m.getName().equals(variant)) {
                m.invoke(null, views, width, height, scale);
            }
        }
    }

    private static void bind(View v, BA ba, Object target, LinkedHashMap<String, ViewWrapperAndAnchor> views)
            throws Exception {
        String name = v.getId() == View.NO_ID ? null
                : v.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
        if (name != null) {
            Field f = null;
            try {
                f = target == null ? null : target.getClass().getField("_" + name);
            } catch (NoSuchFieldException e) {
                f = null;
            }
            ViewWrapper<?> vw = wrapperFor(v);
            if (f != null && B4AClass.class.isAssignableFrom(f.getType())) {
                views.put(name, new ViewWrapperAndAnchor(vw));
                createCustomView(f.getType(), v, ba, target, name, f);
                return;
            }
            if (f != null && AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
                AbsObjectWrapper<Object> w = newWrapper(f.getType());
                w.setObject(v);
                f.set(target, w);
                if (w instanceof ViewWrapper) {
                    vw = (ViewWrapper<?>) w;
                }
            }
            // The event name here is always the view's name, whereas in B4A it is the EventName
            // set in the designer, which only defaults to the name.
            vw.innerInitialize(ba, name);
            views.put(name, new ViewWrapperAndAnchor(vw));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                bind(g.getChildAt(i), ba, target, views);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static AbsObjectWrapper<Object> newWrapper(Class<?> type) throws Exception {
        return (AbsObjectWrapper<Object>) type.getDeclaredConstructor().newInstance();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ViewWrapper<?> wrapperFor(View v) {
        ViewWrapper w;
        if (v instanceof ToggleButton) {
            w = new CompoundButtonWrapper.ToggleButtonWrapper();
        } else if (v instanceof CheckBox) {
            w = new CompoundButtonWrapper.CheckBoxWrapper();
        } else if (v instanceof RadioButton) {
            w = new CompoundButtonWrapper.RadioButtonWrapper();
        } else if (v instanceof Button) {
            w = new ButtonWrapper();
        } else if (v instanceof EditText) {
            w = new EditTextWrapper();
        } else if (v instanceof TextView) {
            w = new LabelWrapper();
        } else if (v instanceof ImageView) {
            w = new ImageViewWrapper();
        } else if (v instanceof ViewGroup) {
            w = new PanelWrapper();
        } else {
            w = new ConcreteViewWrapper();
        }
        w.setObject(v);
        return w;
    }

    /** A custom view: the class is created, then builds itself on the placeholder panel. */
    private static void createCustomView(Class<?> type, View base, BA ba, Object target, String name, Field f)
            throws Exception {
        Object custom = type.getDeclaredConstructor().newInstance();
        type.getMethod("_initialize", BA.class, Object.class, String.class).invoke(custom, ba, target, name);
        // _designercreateview gets a new blank TextView as its label and a props map holding at
        // most customType, whereas B4A passes a label that carries the designer's text and font
        // settings and a map of all the view's designer properties.
        LabelWrapper label = new LabelWrapper();
        label.setObject(new TextView(ba.context));
        Map props = new Map();
        props.Initialize();
        if (base.getTag() != null) {
            props.Put("customType", base.getTag());
        }
        type.getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class).invoke(custom, base, label, props);
        if (f != null) {
            f.set(target, custom);
        }
        if (base instanceof BALayout) {
            base.setTag(custom);
        }
    }
}
