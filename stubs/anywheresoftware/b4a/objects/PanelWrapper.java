// Stand-in for the B4A runtime's PanelWrapper: a BALayout whose children sit at absolute positions.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.ArrayList;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    @Override
    protected ViewGroup createView(Context context) {
        return new BALayout(context);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public void LoadLayout(String name, BA ba) throws Exception {
        LayoutBuilder.loadLayout(name, ba, getObject(), getWidth(), getHeight());
    }

    public View GetView(int index) {
        return getObject().getChildAt(index);
    }

    public int getNumberOfViews() {
        return getObject().getChildCount();
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    public void RemoveViewAt(int index) {
        getObject().removeViewAt(index);
    }

    public BA.IterableList GetAllViewsRecursive() {
        return allViews(getObject());
    }

    public static BA.IterableList allViews(ViewGroup group) {
        ArrayList<View> all = new ArrayList<>();
        collect(group, all);
        return new BA.IterableList() {
            @Override
            public int getSize() {
                return all.size();
            }

            @Override
            public Object Get(int index) {
                return all.get(index);
            }
        };
    }

    private static void collect(ViewGroup g, ArrayList<View> all) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            all.add(v);
            if (v instanceof ViewGroup) {
                collect((ViewGroup) v, all);
            }
        }
    }
}
