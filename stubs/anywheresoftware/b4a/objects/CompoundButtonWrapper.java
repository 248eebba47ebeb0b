// Stand-in for the B4A runtime's compound buttons: CheckBox, RadioButton and ToggleButton.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.ToggleButton;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
    public boolean getChecked() {
        return getObject().isChecked();
    }

    public void setChecked(boolean checked) {
        getObject().setChecked(checked);
    }

    public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
        @Override
        protected CheckBox createView(Context context) {
            return new CheckBox(context);
        }
    }

    public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
        @Override
        protected RadioButton createView(Context context) {
            return new RadioButton(context);
        }
    }

    public static class ToggleButtonWrapper extends CompoundButtonWrapper<ToggleButton> {
        @Override
        protected ToggleButton createView(Context context) {
            return new ToggleButton(context);
        }

        public void setTextOn(CharSequence text) {
            getObject().setTextOn(text);
        }

        public void setTextOff(CharSequence text) {
            getObject().setTextOff(text);
        }
    }
}
