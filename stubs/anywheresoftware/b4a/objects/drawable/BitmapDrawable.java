// Stand-in for the B4A runtime's BitmapDrawable wrapper: a drawable that shows one bitmap.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class BitmapDrawable extends AbsObjectWrapper<android.graphics.drawable.BitmapDrawable> {
    public void Initialize(Bitmap bitmap) {
        setObject(new android.graphics.drawable.BitmapDrawable(BA.applicationContext == null ? null
                : BA.applicationContext.getResources(), bitmap));
    }

    public Bitmap getBitmap() {
        return getObject().getBitmap();
    }
}
