// Stand-in for the B4A runtime's GradientDrawable wrapper: a colour gradient with rounded corners.
package anywheresoftware.b4a.objects.drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class GradientDrawable extends AbsObjectWrapper<android.graphics.drawable.GradientDrawable> {
    /** An unknown orientation (null) is drawn top to bottom. */
    public void Initialize(android.graphics.drawable.GradientDrawable.Orientation orientation, int[] colors) {
        // Takes the Orientation enum, while B4A takes the orientation's name as a string, such as
        // "TOP_BOTTOM".
        setObject(new android.graphics.drawable.GradientDrawable(orientation == null
                ? android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM : orientation, colors));
    }

    public void setCornerRadius(float radius) {
        getObject().setCornerRadius(radius);
    }
}
