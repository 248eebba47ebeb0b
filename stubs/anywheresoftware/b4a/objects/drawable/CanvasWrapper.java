// Stand-in for the B4A runtime's CanvasWrapper: an android.graphics.Canvas that draws into a mutable
// bitmap, with the runtime's Bitmap and Rect wrappers nested as in the original.
package anywheresoftware.b4a.objects.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class CanvasWrapper {
    /** The folder name that File.DirAssets stands for. */
    static final String ASSETS_DIR = "AssetsDir";

    private Canvas canvas;
    private Bitmap bitmap;
    private Resources resources;

    /** A canvas over a new bitmap of the view's size (at least 1x1). */
    public void Initialize(View view) {
        // This stub draws into a new blank bitmap that is never set on the view, so drawings do
        // not show on it and the view's background is not copied in first. B4A instead draws onto
        // the view's background, starting from what that background showed.
        resources = view.getResources();
        Initialize2(Bitmap.createBitmap(Math.max(1, view.getWidth() > 0 ? view.getWidth() : lpSize(view, true)),
                Math.max(1, view.getHeight() > 0 ? view.getHeight() : lpSize(view, false)), Bitmap.Config.ARGB_8888));
    }

    /** A view that was not laid out yet has its size in its layout params. */
    private static int lpSize(View view, boolean width) {
        if (view.getLayoutParams() == null) {
            return 0;
        }
        return width ? view.getLayoutParams().width : view.getLayoutParams().height;
    }

    /** A canvas that draws into the given mutable bitmap. */
    public void Initialize2(Bitmap bitmap) {
        this.bitmap = bitmap;
        canvas = new Canvas(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void DrawBitmap(Bitmap bmp, Rect src, Rect dst) {
        canvas.drawBitmap(bmp, src, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    public void DrawDrawable(Drawable drawable, Rect dst) {
        drawable.setBounds(dst);
        drawable.draw(canvas);
    }

    /** The width in pixels of the text drawn with the typeface at size (scaled points, as TextSize). */
    public float MeasureStringWidth(String text, Typeface typeface, float size) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(typeface);
        p.setTextSize(size * scale());
        return p.measureText(text);
    }

    private float scale() {
        Resources r = resources != null ? resources
                : BA.applicationContext != null ? BA.applicationContext.getResources() : null;
        return r == null ? 1f : r.getDisplayMetrics().scaledDensity;
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        /** Loads the image file; dir is a folder or File.DirAssets ("AssetsDir"). */
        public void Initialize(String dir, String fileName) throws IOException {
            Bitmap b;
            if (ASSETS_DIR.equals(dir)) {
                InputStream in;
                try {
                    in = BA.applicationContext.getAssets().open(fileName);
                } catch (FileNotFoundException e) {
                    in = BA.applicationContext.getAssets().open(fileName.toLowerCase(BA.cul));
                }
                try {
                    b = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } else {
                b = BitmapFactory.decodeFile(new java.io.File(dir, fileName).getPath());
            }
            if (b == null) {
                throw new IOException("Error loading bitmap: " + fileName);
            }
            setObject(b);
        }

        public void Initialize3(Bitmap bitmap) {
            setObject(bitmap);
        }

        public void InitializeMutable(int width, int height) {
            setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }
    }

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }
    }
}
