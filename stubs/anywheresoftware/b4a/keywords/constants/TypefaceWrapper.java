// Stand-in for the B4A runtime's TypefaceWrapper: the system typefaces and the icon fonts that
// B4A ships as assets (materialicons.ttf, fontawesome.ttf).
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    public static final Typeface SANS_SERIF = Typeface.SANS_SERIF;
    public static final int STYLE_NORMAL = Typeface.NORMAL;

    private static Typeface materialIcons;
    private static Typeface fontAwesome;

    public static Typeface CreateNew(Typeface typeface, int style) {
        return Typeface.create(typeface, style);
    }

    public static Typeface getMATERIALICONS() {
        if (materialIcons == null) {
            materialIcons = fromAssets("materialicons.ttf");
        }
        return materialIcons != null ? materialIcons : Typeface.DEFAULT;
    }

    public static Typeface getFONTAWESOME() {
        if (fontAwesome == null) {
            fontAwesome = fromAssets("fontawesome.ttf");
        }
        return fontAwesome != null ? fontAwesome : Typeface.DEFAULT;
    }

    /** The asset font, or null when the asset is missing (the caller then uses Typeface.DEFAULT). */
    private static Typeface fromAssets(String name) {
        if (BA.applicationContext == null) {
            return null;
        }
        try {
            return Typeface.createFromAsset(BA.applicationContext.getAssets(), name);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
