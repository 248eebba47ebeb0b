// Stand-in for the B4A runtime's ViewWrapper: a view placed at absolute positions in a BALayout,
// whose events are raised by name ("<event>_click", "<event>_checkedchange", "<event>_textchanged", ...) on its BA.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;

    public void Initialize(BA ba, String eventName) {
        setObject(createView(ba.context));
        innerInitialize(ba, eventName.toLowerCase(BA.cul));
    }

    /** Creates the view of a wrapper initialized in code; each view type overrides it. */
    @SuppressWarnings("unchecked")
    protected T createView(Context context) {
        return (T) new View(context);
    }

    /** Hooks the events that the module has subs for. */
    public void innerInitialize(BA ba, String eventName) {
        this.ba = ba;
        hookEvents(getObject(), ba, eventName);
    }

    public static void hookEvents(View v, BA ba, String ev) {
        if (ev == null || ev.isEmpty()) {
            return;
        }
        if (ba.subExists(ev + "_click")) {
            v.setOnClickListener(x -> ba.raiseEvent(v, ev + "_click"));
        }
        if (ba.subExists(ev + "_longclick")) {
            v.setOnLongClickListener(x -> {
                ba.raiseEvent(v, ev + "_longclick");
                return true;
            });
        }
        if (v instanceof CompoundButton && ba.subExists(ev + "_checkedchange")) {
            ((CompoundButton) v).setOnCheckedChangeListener((b, checked) -> ba.raiseEvent(v, ev + "_checkedchange", checked));
        }
        if (v instanceof TextView && ba.subExists(ev + "_textchanged")) {
            ((TextView) v).addTextChangedListener(new android.text.TextWatcher() {
                String old = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    old = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ba.raiseEvent(v, ev + "_textchanged", old, s.toString());
                }

                @Override
                public void afterTextChanged(android.text.Editable s) {
                }
            });
        }
        if (v instanceof SeekBar && ba.subExists(ev + "_valuechanged")) {
            ((SeekBar) v).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar s, int value, boolean user) {
                    ba.raiseEvent(v, ev + "_valuechanged", value, user);
                }

                @Override
                public void onStartTrackingTouch(SeekBar s) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar s) {
                }
            });
        }
    }

    private BALayout.LayoutParams lp() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        if (p instanceof BALayout.LayoutParams) {
            return (BALayout.LayoutParams) p;
        }
        BALayout.LayoutParams n = new BALayout.LayoutParams(0, 0, p == null ? 0 : p.width, p == null ? 0 : p.height);
        getObject().setLayoutParams(n);
        return n;
    }

    public int getLeft() {
        return lp().left;
    }

    public void setLeft(int left) {
        lp().left = left;
        getObject().requestLayout();
    }

    public int getTop() {
        return lp().top;
    }

    public void setTop(int top) {
        lp().top = top;
        getObject().requestLayout();
    }

    public int getWidth() {
        int w = lp().width;
        return w < 0 ? getObject().getWidth() : w;
    }

    public void setWidth(int width) {
        lp().width = width;
        getObject().requestLayout();
    }

    public int getHeight() {
        int h = lp().height;
        return h < 0 ? getObject().getHeight() : h;
    }

    public void setHeight(int height) {
        lp().height = height;
        getObject().requestLayout();
    }

    public void SetLayout(int left, int top, int width, int height) {
        BALayout.LayoutParams p = lp();
        p.left = left;
        p.top = top;
        p.width = width;
        p.height = height;
        getObject().requestLayout();
    }

    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        SetLayout(left, top, width, height);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getEnabled() {
        return getObject().isEnabled();
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public Drawable getBackground() {
        return getObject().getBackground();
    }

    public void setBackground(Drawable drawable) {
        getObject().setBackground(drawable);
    }

    public int getColor() {
        return colorOf(getObject());
    }

    public static int colorOf(View v) {
        Drawable d = v.getBackground();
        if (d instanceof ColorDrawable) {
            return ((ColorDrawable) d).getColor();
        }
        if (d instanceof GradientDrawable && ((GradientDrawable) d).getColor() != null) {
            return ((GradientDrawable) d).getColor().getDefaultColor();
        }
        return 0;
    }

    public void setColor(int color) {
        Drawable d = getObject().getBackground();
        if (d instanceof GradientDrawable) {
            ((GradientDrawable) d).setColor(color);
        } else {
            getObject().setBackgroundColor(color);
        }
    }

    public void setElevation(float elevation) {
        getObject().setElevation(elevation);
    }

    public void SetElevationAnimated(int duration, float elevation) {
        getObject().setElevation(elevation);
    }

    public void BringToFront() {
        getObject().bringToFront();
    }

    public void RemoveView() {
        if (getObject().getParent() instanceof ViewGroup) {
            ((ViewGroup) getObject().getParent()).removeView(getObject());
        }
    }

    public void Invalidate() {
        getObject().invalidate();
    }

    public boolean RequestFocus() {
        return getObject().requestFocus();
    }
}
