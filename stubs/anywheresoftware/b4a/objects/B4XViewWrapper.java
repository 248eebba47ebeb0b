// Stand-in for the B4A XUI library's B4XView: any Android view, placed like the runtime's views
// (BALayout positions), with the XUI factory, font and bitmap types nested as in the original.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private ConcreteViewWrapper view() {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject((View) getObject());
        return w;
    }

    public int getLeft() {
        return view().getLeft();
    }

    public int getTop() {
        return view().getTop();
    }

    public int getWidth() {
        return view().getWidth();
    }

    public int getHeight() {
        return view().getHeight();
    }

    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        view().SetLayoutAnimated(duration, left, top, width, height);
    }

    public int getColor() {
        return ViewWrapper.colorOf((View) getObject());
    }

    public static class XUI {
        /** A new panel (BALayout) whose events are raised as eventName_click... on ba. */
        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            BALayout panel = new BALayout(ba.context);
            ViewWrapper.hookEvents(panel, ba, eventName.toLowerCase(BA.cul));
            B4XViewWrapper w = new B4XViewWrapper();
            w.setObject(panel);
            return w;
        }

        public static B4XFont CreateFont(Typeface typeface, float size) {
            return new B4XFont(typeface, size);
        }
    }

    /** A typeface with a size in scaled points (as a label's TextSize). */
    public static class B4XFont {
        final Typeface typeface;
        final float size;

        B4XFont(Typeface typeface, float size) {
            this.typeface = typeface;
            this.size = size;
        }
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }
}
