/*
 * Sizes and places the views of a timer-input screen for the current display. A toolbar gets a
 * height that depends on screen size and orientation, a bottom status bar of the same height holds
 * three buttons side by side, and a cancel panel sits at that same bottom position. A content
 * panel fills the space between toolbar and status bar, and a progress bar sits inside its own
 * panel. Each step reads sizes set by earlier steps, so statement order matters, and views not
 * resized here keep the sizes they already have.
 */
package fg.MasterOfRegolarity.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_frminputtimer{

/**
 * Receives the named views, the available width and height in pixels and the density scale; every
 * constant is multiplied by scale and truncated when cast to int.
 */
public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
    // toolbar height depends on screen size and orientation
    if (LayoutBuilder.getScreenSize() > 6.5) {
        views.get("toolbar1").vw.setHeight((int)((64) * scale));
			}else if (anywheresoftware.b4a.BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) {
        views.get("toolbar1").vw.setHeight((int)((56) * scale));
			}else {
        views.get("toolbar1").vw.setHeight((int)((48) * scale));
			} 
			// Text size for the three status bar buttons and the cancel button is 12 when the
			// width is at most 320 scaled units, otherwise 18.
			String fontsize =((width)<=((320.0)*scale)?"12":"18");
			// a third of the screen width, one slot per status bar button
			String innerwidth1 = anywheresoftware.b4a.BA.NumberToString(((width))/(3.0));
        // The status bar and cancel panel take the toolbar height, so the toolbar must be sized
        // first; setting top to height minus that height pins both to the bottom edge.
        views.get("pnlstatusleiste").vw.setHeight((int)((views.get("toolbar1").vw.getHeight())));
        views.get("pnlstatusleiste").vw.setTop((int)(((height))-(views.get("pnlstatusleiste").vw.getHeight())));
        views.get("pnlcancelselektmodus").vw.setHeight((int)((views.get("toolbar1").vw.getHeight())));
        views.get("pnlcancelselektmodus").vw.setTop((int)(((height))-(views.get("pnlcancelselektmodus").vw.getHeight())));
        views.get("btnaddrace").vw.setTop((int)(0));
        views.get("btnaddrace").vw.setHeight((int)(((views.get("pnlstatusleiste").vw.getHeight()))-((0))));
        views.get("btnaddrace").vw.setLeft((int)(((10))*(scale)));
        // Each button starts 10 units after the previous one's right edge and ends 5 units before
        // the end of its third-of-width slot, or 10 units for the last. For width 1080 and scale 3
        // the slot is 360, and the buttons span 30–345, 375–705 and 735–1050.
        views.get("btnaddrace").vw.setWidth((int)(((Double.parseDouble(innerwidth1)))-(((((5))*(scale))))-(((((10))*(scale))))));
        ((LayoutBuilder.DesignerTextSizeMethod)views.get("btnaddrace").vw).setTextSize((float)(Double.parseDouble(fontsize)));
        views.get("btnaddtimer").vw.setTop((int)(0));
        views.get("btnaddtimer").vw.setHeight((int)(((views.get("pnlstatusleiste").vw.getHeight()))-((0))));
        views.get("btnaddtimer").vw.setLeft((int)(((views.get("btnaddrace").vw.getLeft())+(views.get("btnaddrace").vw.getWidth()))+((((10))*(scale)))));
        views.get("btnaddtimer").vw.setWidth((int)(((Double.parseDouble(innerwidth1))*(2))-(((((5))*(scale))))-((((views.get("btnaddrace").vw.getLeft())+(views.get("btnaddrace").vw.getWidth()))+(((((10))*(scale))))))));
        ((LayoutBuilder.DesignerTextSizeMethod)views.get("btnaddtimer").vw).setTextSize((float)(Double.parseDouble(fontsize)));
        views.get("btnsave").vw.setTop((int)(0));
        views.get("btnsave").vw.setHeight((int)(((views.get("pnlstatusleiste").vw.getHeight()))-((0))));
        views.get("btnsave").vw.setLeft((int)(((views.get("btnaddtimer").vw.getLeft())+(views.get("btnaddtimer").vw.getWidth()))+((((10))*(scale)))));
        views.get("btnsave").vw.setWidth((int)(((Double.parseDouble(innerwidth1))*(3))-(((((10))*(scale))))-((((views.get("btnaddtimer").vw.getLeft())+(views.get("btnaddtimer").vw.getWidth()))+(((((10))*(scale))))))));
        ((LayoutBuilder.DesignerTextSizeMethod)views.get("btnsave").vw).setTextSize((float)(Double.parseDouble(fontsize)));
        // Fills the gap from the toolbar's bottom to the status bar's top, so it relies on the
        // status bar top set above.
        views.get("pnlcronotimer").vw.setTop((int)((views.get("toolbar1").vw.getTop())+(views.get("toolbar1").vw.getHeight())));
        views.get("pnlcronotimer").vw.setHeight((int)((views.get("pnlstatusleiste").vw.getTop())-((views.get("toolbar1").vw.getTop())+(views.get("toolbar1").vw.getHeight()))));
        views.get("pnlcronotimer").vw.setLeft((int)(0));
        views.get("pnlcronotimer").vw.setWidth((int)(((width))-((0))));
        views.get("btncancelselektmodus").vw.setTop((int)(0));
        views.get("btncancelselektmodus").vw.setHeight((int)(((views.get("pnlcancelselektmodus").vw.getHeight()))-((0))));
        views.get("btncancelselektmodus").vw.setLeft((int)(((10))*(scale)));
        // Uses the cancel panel's existing width, which this method does not set, less 10 units on
        // each side.
        views.get("btncancelselektmodus").vw.setWidth((int)(((views.get("pnlcancelselektmodus").vw.getWidth()))-((((10))*(scale)))-(((((10))*(scale))))));
        ((LayoutBuilder.DesignerTextSizeMethod)views.get("btncancelselektmodus").vw).setTextSize((float)(Double.parseDouble(fontsize)));
        // center the progress bar vertically inside its panel
        views.get("progressbar").vw.setTop((views.get("pnlprogressbar").vw.getTop())+(views.get("pnlprogressbar").vw.getHeight())/2-((views.get("progressbar").vw.getHeight())/2));
        views.get("progressbar").vw.setLeft((int)(50*(scale)));
        // Leaves a 50-unit margin on both sides of the progress bar's panel.
        views.get("progressbar").vw.setWidth((int)(((views.get("pnlprogressbar").vw.getWidth()))-((50))*(scale)-((50))*(scale)));
        views.get("lblprogress").vw.setLeft((int)((1)*(scale)));
        // A bar 3 units wide placed 1 unit from the left and top; its height is the progress bar's
        // current height less 2 units.
        views.get("lblprogress").vw.setWidth((int)(((4)*(scale))-((1)*(scale))));
        views.get("lblprogress").vw.setTop((int)((1)*(scale)));
        views.get("lblprogress").vw.setHeight((int)((views.get("progressbar").vw.getHeight())-((1)*(scale))-((1)*(scale))));
}
}
