// Stand-in for the B4A XUI library's B4XCanvas: draws into a bitmap of its view's size; the result
// is taken with CreateBitmap. B4XRect is its rectangle type.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class B4XCanvas {
    private Bitmap bitmap;
    private Canvas canvas;
    private float scale = 1f;

    public void Initialize(B4XViewWrapper view) {
        scale = ((View) view.getObject()).getResources().getDisplayMetrics().scaledDensity;
        // Draws into an offscreen bitmap that the view never shows, whereas XUI's B4XCanvas draws
        // on the view itself; what is drawn here can only be seen through CreateBitmap.
        bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    /** The whole drawing area. */
    public B4XRect getTargetRect() {
        B4XRect r = new B4XRect();
        r.Initialize(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return r;
    }

    private Paint paint(B4XViewWrapper.B4XFont font) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(font.typeface);
        p.setTextSize(font.size * scale);
        return p;
    }

    /** The bounds of the text drawn at (0, baseline 0): top is negative above the baseline. */
    public B4XRect MeasureText(String text, B4XViewWrapper.B4XFont font) {
        Rect bounds = new Rect();
        paint(font).getTextBounds(text, 0, text.length(), bounds);
        B4XRect r = new B4XRect();
        r.Initialize(bounds.left, bounds.top, bounds.right, bounds.bottom);
        return r;
    }

    /** Draws the text with its baseline at y, aligned at x. */
    public void DrawText(BA ba, String text, float x, float y, B4XViewWrapper.B4XFont font, int color,
            Paint.Align align) {
        Paint p = paint(font);
        p.setColor(color);
        p.setTextAlign(align);
        canvas.drawText(text, x, y, p);
    }

    /** A copy of what was drawn so far. */
    public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
        B4XViewWrapper.B4XBitmapWrapper w = new B4XViewWrapper.B4XBitmapWrapper();
        w.setObject(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        return w;
    }

    public void Release() {
        canvas = null;
        bitmap = null;
    }

    public static class B4XRect extends AbsObjectWrapper<RectF> {
        public void Initialize(float left, float top, float right, float bottom) {
            setObject(new RectF(left, top, right, bottom));
        }

        public float getTop() {
            return getObject().top;
        }

        public float getHeight() {
            return getObject().height();
        }

        public float getCenterX() {
            return getObject().centerX();
        }

        public float getCenterY() {
            return getObject().centerY();
        }
    }
}
