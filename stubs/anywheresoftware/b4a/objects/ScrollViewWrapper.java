// Stand-in for the B4A runtime's ScrollViewWrapper: a vertical ScrollView whose Panel (a BALayout,
// made on first use) holds the content; the Panel's Height is the height that scrolls.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    public PanelWrapper getPanel() {
        ScrollView sv = getObject();
        if (sv.getChildCount() == 0) {
            sv.addView(new BALayout(sv.getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }
        PanelWrapper p = new InnerPanel();
        p.setObject((ViewGroup) sv.getChildAt(0));
        return p;
    }

    public void setScrollPosition(int y) {
        getObject().scrollTo(0, y);
    }

    /** The ScrollView measures its child itself: the height is the child's minimum height. */
    static class InnerPanel extends PanelWrapper {
        @Override
        public void setHeight(int height) {
            getObject().setMinimumHeight(height);
            getObject().requestLayout();
        }
    }
}
