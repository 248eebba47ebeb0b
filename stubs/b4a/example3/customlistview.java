// Stand-in for the B4X library class CustomListView (not served by any registry): a vertical
// scrolling list of item panels stacked in a ScrollView over the designer's placeholder panel.
// A click on an item panel raises "<eventname>_itemclick"(index, value) on the caller's BA.
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

public class customlistview extends B4AClass.ImplB4AClass {
    private String eventName;
    private B4XViewWrapper base;
    private BALayout items;
    private final ArrayList<_clvitem> list = new ArrayList<>();

    /** One list entry: its panel, value, vertical offset and height. */
    public static class _clvitem {
        public B4XViewWrapper Panel;
        public Object Value;
        public int Offset;
        public int Size;
        public boolean IsInitialized;
    }

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        return "";
    }

    /** base is the layout's placeholder panel; the list fills it and follows its size. */
    public void _designercreateview(Object base, LabelWrapper lbl, Map props) {
        this.base = new B4XViewWrapper();
        this.base.setObject(base);
        ViewGroup group = (ViewGroup) base;
        ScrollView scroll = new ScrollView(group.getContext());
        items = new BALayout(group.getContext());
        scroll.addView(items, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        group.addView(scroll, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public B4XViewWrapper _asview() {
        return base;
    }

    public B4XViewWrapper _getbase() {
        return base;
    }

    /** Adds the panel below the last item; the item's height is the panel's height. */
    public String _add(B4XViewWrapper panel, Object value) {
        _clvitem item = new _clvitem();
        item.Panel = panel;
        item.Value = value;
        item.Size = panel.getHeight();
        item.IsInitialized = true;
        View v = (View) panel.getObject();
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        items.addView(v, new BALayout.LayoutParams(0, 0, panel.getWidth(), item.Size));
        v.setOnClickListener(x -> {
            int index = indexOfView(v);
            if (index >= 0) {
                ba.raiseEvent(this, eventName + "_itemclick", index, list.get(index).Value);
            }
        });
        list.add(item);
        restack();
        return "";
    }

    /** Places the items one below the other and sizes the scrolled panel to hold them. */
    private void restack() {
        int offset = 0;
        for (_clvitem item : list) {
            item.Offset = offset;
            View v = (View) item.Panel.getObject();
            ((BALayout.LayoutParams) v.getLayoutParams()).top = offset;
            offset += item.Size;
        }
        items.setMinimumHeight(offset);
        items.requestLayout();
    }

    private int indexOfView(View v) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).Panel.getObject() == v) {
                return i;
            }
        }
        return -1;
    }

    public String _clear() {
        items.removeAllViews();
        list.clear();
        restack();
        return "";
    }

    public int _getsize() {
        return list.size();
    }

    public Object _getvalue(int index) {
        return list.get(index).Value;
    }

    public _clvitem _getrawlistitem(int index) {
        return list.get(index);
    }

    public String _removeat(int index) {
        _clvitem item = list.remove(index);
        items.removeView((View) item.Panel.getObject());
        restack();
        return "";
    }

    /** The index of the item that holds the view (the view itself or one of its ancestors); -1 if none. */
    public int _getitemfromview(B4XViewWrapper view) {
        Object v = view.getObject();
        while (v instanceof View) {
            View child = (View) v;
            if (child.getParent() == items) {
                return indexOfView(child);
            }
            v = child.getParent();
        }
        return -1;
    }
}
