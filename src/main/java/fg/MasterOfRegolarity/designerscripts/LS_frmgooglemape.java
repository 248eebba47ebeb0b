/*
 * Lays out a map screen, picking toolbar1's height from screen size and orientation.
 * pnlmapbackground then fills the full width from the toolbar's bottom to the screen's bottom, and
 * mapfragment1 sits inside it with a 7*scale border.
 */
package fg.MasterOfRegolarity.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frmgooglemape {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.300);
        LayoutBuilder.scaleAll(views);
        if (LayoutBuilder.getScreenSize()>6.5) {
            views.get("toolbar1").vw.setHeight((int)(64d * scale));
        }
        else {
            if (BA.ObjectToBoolean(String.valueOf((LayoutBuilder.isPortrait())))) {
                views.get("toolbar1").vw.setHeight((int)(56d * scale));
            }
            else {
                views.get("toolbar1").vw.setHeight((int)(48d * scale));
            }
        }
        views.get("pnlmapbackground").vw.setLeft(0);
        views.get("pnlmapbackground").vw.setWidth((int)((width * 1.0) - 0.0));
        views.get("pnlmapbackground").vw.setTop((int)(views.get("toolbar1").vw.getTop() + views.get("toolbar1").vw.getHeight()));
        // With height 800, scale 1 and a 56-unit toolbar at top 0, the background is 744 tall.
        // Inset by 7 on each side, mapfragment1 becomes 730 tall.
        views.get("pnlmapbackground").vw.setHeight((int)((height * 1.0) - (views.get("toolbar1").vw.getTop() + views.get("toolbar1").vw.getHeight())));
        views.get("mapfragment1").vw.setLeft((int)(7d * scale));
        views.get("mapfragment1").vw.setWidth((int)(views.get("pnlmapbackground").vw.getWidth() - 7d * scale - 7d * scale));
        views.get("mapfragment1").vw.setTop((int)(7d * scale));
        views.get("mapfragment1").vw.setHeight((int)(views.get("pnlmapbackground").vw.getHeight() - 7d * scale - 7d * scale));
    }
}
