// Stand-in for the B4A runtime's ActivityWrapper: the activity's root panel, its layouts and menu.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends PanelWrapper {
    public ActivityWrapper() {
    }

    public ActivityWrapper(BA ba, String name) {
        reinitializeForShell(ba, name);
    }

    public void reinitializeForShell(BA ba, String name) {
        this.ba = ba;
        setObject(ba.vg);
    }

    /**
     * Returns nothing, whereas B4A's Activity.LoadLayout returns the LayoutValues of the loaded
     * layout.
     */
    @Override
    public void LoadLayout(String name, BA ba) throws Exception {
        LayoutBuilder.loadLayout(name, ba, getObject(), getWidth(), getHeight());
    }

    @Override
    public int getWidth() {
        return getObject().getWidth();
    }

    @Override
    public int getHeight() {
        return getObject().getHeight();
    }

    public void Finish() {
        ba.activity.finish();
    }

    public void setTitle(CharSequence title) {
        ba.activity.setTitle(title);
    }

    public void AddMenuItem(CharSequence title, String eventName) {
        ((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(String.valueOf(title), null, eventName, false));
    }
}
