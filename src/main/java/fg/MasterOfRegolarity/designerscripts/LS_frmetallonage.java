/*
 * Places the views of one screen layout, looking each one up by name in the map and setting its
 * position and size from the screen width, height and scale factor. Most margins are written as
 * multiples of scale. LS_general puts pnletallonage and pnlinfomanual side by side between
 * toolbar1 and a bottom button bar, then centres three buttons in that bar. LS_320x480_1 stacks
 * pnlinfomanual above pnletallonage instead. It reads toolbar1's and pnlbutton's positions without
 * setting them, so it needs those views placed beforehand, as LS_general does. Every lookup
 * dereferences vw directly, so a name missing from the map throws NullPointerException.
 */
package fg.MasterOfRegolarity.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frmetallonage {

    /**
     * Stacked arrangement. With height 480, scale 1 and toolbar1 at top 0 with height 56,
     * pnlinfomanual gets top 66 and height 216 - 5 - 66 = 145. pnletallonage then starts at 216
     * and ends 10 above pnlbutton's top.
     */
    public static void LS_320x480_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.300);
        views.get("pnlinfomanual").vw.setTop((int)((views.get("toolbar1").vw.getTop() + views.get("toolbar1").vw.getHeight() + 10d * scale)));
        // The top expression is repeated and subtracted so that the bottom edge lands at 45% of
        // the height minus 5*scale, whatever toolbar1's height is.
        views.get("pnlinfomanual").vw.setHeight((int)((height * 0.450) - 5d * scale - (views.get("toolbar1").vw.getTop() + views.get("toolbar1").vw.getHeight() + 10d * scale)));
        views.get("pnlinfomanual").vw.setLeft((int)(10d * scale));
        views.get("pnlinfomanual").vw.setWidth((int)((width * 1.0) - 10d * scale - 10d * scale));
        // Only pnlinfomanual's size is read, not its left or top, so this 5*scale inset on every
        // side is measured inside that panel.
        views.get("webview1").vw.setLeft((int)(5d * scale));
        views.get("webview1").vw.setWidth((int)(views.get("pnlinfomanual").vw.getWidth() - 5d * scale - 5d * scale));
        views.get("webview1").vw.setTop((int)(5d * scale));
        views.get("webview1").vw.setHeight((int)(views.get("pnlinfomanual").vw.getHeight() - 5d * scale - 5d * scale));
        views.get("pnletallonage").vw.setLeft((int)(10d * scale));
        views.get("pnletallonage").vw.setWidth((int)((width * 1.0) - 10d * scale - 10d * scale));
        views.get("pnletallonage").vw.setTop((int)(views.get("pnlinfomanual").vw.getTop() + views.get("pnlinfomanual").vw.getHeight() + 5d * scale));
        // With pnlbutton at top 424 and pnletallonage at top 216, the height is 424 - 10 - 216 =
        // 198. A pnlbutton placed too high makes this negative.
        views.get("pnletallonage").vw.setHeight((int)(views.get("pnlbutton").vw.getTop() - 10d * scale - (views.get("pnlinfomanual").vw.getTop() + views.get("pnlinfomanual").vw.getHeight() + 5d * scale)));
        // Label column: each label starts 10 in and takes 70% of the panel width less 10. A
        // 300-wide panel gives width 200 and a right edge at 210.
        views.get("lblinitialcicumferencetext").vw.setLeft((int)(10d * scale));
        views.get("lblinitialcicumferencetext").vw.setWidth((int)((views.get("pnletallonage").vw.getWidth() * 0.700) - 10d * scale));
        views.get("lblreferencecalibrationdistancetext").vw.setLeft((int)(10d * scale));
        views.get("lblreferencecalibrationdistancetext").vw.setWidth((int)((views.get("pnletallonage").vw.getWidth() * 0.700) - 10d * scale));
        views.get("lblmeasureddistancetext").vw.setLeft((int)(10d * scale));
        views.get("lblmeasureddistancetext").vw.setWidth((int)((views.get("pnletallonage").vw.getWidth() * 0.700) - 10d * scale));
        views.get("lblwheelcircumferenceuponcalibrationtext").vw.setLeft((int)(10d * scale));
        views.get("lblwheelcircumferenceuponcalibrationtext").vw.setWidth((int)((views.get("pnletallonage").vw.getWidth() * 0.700) - 10d * scale));
        // Value column: starts 5 right of its label and stops 10 short of the panel's right side,
        // so a 300-wide panel gives 300 - 10 - 215 = 75. Each label's width must already be set,
        // because it is read here.
        views.get("lblinitialcicumference").vw.setLeft((int)(views.get("lblinitialcicumferencetext").vw.getLeft() + views.get("lblinitialcicumferencetext").vw.getWidth() + 5d * scale));
        views.get("lblinitialcicumference").vw.setWidth((int)(views.get("pnletallonage").vw.getWidth() - 10d * scale - (views.get("lblinitialcicumferencetext").vw.getLeft() + views.get("lblinitialcicumferencetext").vw.getWidth() + 5d * scale)));
        views.get("btnreferencecalibrationdistance").vw.setLeft((int)(views.get("lblreferencecalibrationdistancetext").vw.getLeft() + views.get("lblreferencecalibrationdistancetext").vw.getWidth() + 5d * scale));
        views.get("btnreferencecalibrationdistance").vw.setWidth((int)(views.get("pnletallonage").vw.getWidth() - 10d * scale - (views.get("lblreferencecalibrationdistancetext").vw.getLeft() + views.get("lblreferencecalibrationdistancetext").vw.getWidth() + 5d * scale)));
        views.get("lblmeasureddistance").vw.setLeft((int)(views.get("lblmeasureddistancetext").vw.getLeft() + views.get("lblmeasureddistancetext").vw.getWidth() + 5d * scale));
        views.get("lblmeasureddistance").vw.setWidth((int)(views.get("pnletallonage").vw.getWidth() - 10d * scale - (views.get("lblmeasureddistancetext").vw.getLeft() + views.get("lblmeasureddistancetext").vw.getWidth() + 5d * scale)));
        views.get("lblwheelcircumferenceuponcalibration").vw.setLeft((int)(views.get("lblwheelcircumferenceuponcalibrationtext").vw.getLeft() + views.get("lblwheelcircumferenceuponcalibrationtext").vw.getWidth() + 5d * scale));
        views.get("lblwheelcircumferenceuponcalibration").vw.setWidth((int)(views.get("pnletallonage").vw.getWidth() - 10d * scale - (views.get("lblwheelcircumferenceuponcalibrationtext").vw.getLeft() + views.get("lblwheelcircumferenceuponcalibrationtext").vw.getWidth() + 5d * scale)));
        views.get("pnlseparator").vw.setLeft((int)(10d * scale));
        views.get("pnlseparator").vw.setWidth((int)(views.get("pnletallonage").vw.getWidth() - 10d * scale - 10d * scale));
        // The separator is a 1-unit line hanging 2 below lblmeasureddistancetext. That label's top
        // and height are not set in this method, so they keep whatever values they already had.
        views.get("pnlseparator").vw.setTop((int)(views.get("lblmeasureddistancetext").vw.getTop() + views.get("lblmeasureddistancetext").vw.getHeight() + 2d * scale));
        views.get("pnlseparator").vw.setHeight((int)(1d * scale));
    }

    /**
     * Side-by-side arrangement, plus the toolbar, button bar and button sizing that LS_320x480_1
     * relies on.
     */
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.300);
        // All views are scaled first. Every explicit set after this overrides the scaled value for
        // that property.
        LayoutBuilder.scaleAll(views);
        // Screens larger than 6.5 get a 64-unit toolbar. Smaller screens get 56 in portrait and 48
        // in landscape.
        if (LayoutBuilder.getScreenSize()>6.5) {
            views.get("toolbar1").vw.setHeight((int)(64d * scale));
        }
        else {
            // The portrait flag is turned into a string and then back into a boolean, so the
            // branch follows isPortrait's value.
            if (BA.ObjectToBoolean(String.valueOf((LayoutBuilder.isPortrait())))) {
                views.get("toolbar1").vw.setHeight((int)(56d * scale));
            }
            else {
                views.get("toolbar1").vw.setHeight((int)(48d * scale));
            }
        }
        // Text size is 18 when width is at least height, and 12 when width is less than height, so
        // a square screen keeps 18. It is kept as a string and parsed with Double.parseDouble for
        // each button.
        String textsize = "18";
        if (((width * 1.0) < (height * 1.0))) {
            textsize = "12";
        }
        // The button bar copies the toolbar height and sits flush with the bottom edge. The
        // panels above it are sized from its top, so it is placed first.
        views.get("pnlbutton").vw.setHeight((int)views.get("toolbar1").vw.getHeight());
        views.get("pnlbutton").vw.setTop((int)((height * 1.0) - views.get("pnlbutton").vw.getHeight()));
        views.get("pnletallonage").vw.setLeft((int)(10d * scale));
        // With width 800 and scale 1, pnletallonage is 440 - 10 = 430 wide and ends at 440.
        // pnlinfomanual then starts at 450 and is 800 - 10 - 450 = 340 wide.
        views.get("pnletallonage").vw.setWidth((int)((width * 0.550) - 10d * scale));
        views.get("pnletallonage").vw.setTop((int)(views.get("toolbar1").vw.getTop() + views.get("toolbar1").vw.getHeight() + 10d * scale));
        views.get("pnletallonage").vw.setHeight((int)(views.get("pnlbutton").vw.getTop() - 10d * scale - (views.get("toolbar1").vw.getTop() + views.get("toolbar1").vw.getHeight() + 10d * scale)));
        // pnlinfomanual uses the same top and height as pnletallonage, so the two columns line up
        // between toolbar1 and pnlbutton.
        views.get("pnlinfomanual").vw.setTop((int)(views.get("toolbar1").vw.getTop() + views.get("toolbar1").vw.getHeight() + 10d * scale));
        views.get("pnlinfomanual").vw.setHeight((int)(views.get("pnlbutton").vw.getTop() - 10d * scale - (views.get("toolbar1").vw.getTop() + views.get("toolbar1").vw.getHeight() + 10d * scale)));
        views.get("pnlinfomanual").vw.setLeft((int)(views.get("pnletallonage").vw.getLeft() + views.get("pnletallonage").vw.getWidth() + 10d * scale));
        views.get("pnlinfomanual").vw.setWidth((int)((width * 1.0) - 10d * scale - (views.get("pnletallonage").vw.getLeft() + views.get("pnletallonage").vw.getWidth() + 10d * scale)));
        views.get("webview1").vw.setLeft((int)(5d * scale));
        views.get("webview1").vw.setWidth((int)(views.get("pnlinfomanual").vw.getWidth() - 5d * scale - 5d * scale));
        views.get("webview1").vw.setTop((int)(5d * scale));
        views.get("webview1").vw.setHeight((int)(views.get("pnlinfomanual").vw.getHeight() - 5d * scale - 5d * scale));
        views.get("lblinitialcicumferencetext").vw.setLeft((int)(10d * scale));
        views.get("lblinitialcicumferencetext").vw.setWidth((int)((views.get("pnletallonage").vw.getWidth() * 0.700) - 10d * scale));
        views.get("lblreferencecalibrationdistancetext").vw.setLeft((int)(10d * scale));
        views.get("lblreferencecalibrationdistancetext").vw.setWidth((int)((views.get("pnletallonage").vw.getWidth() * 0.700) - 10d * scale));
        views.get("lblmeasureddistancetext").vw.setLeft((int)(10d * scale));
        views.get("lblmeasureddistancetext").vw.setWidth((int)((views.get("pnletallonage").vw.getWidth() * 0.700) - 10d * scale));
        views.get("lblwheelcircumferenceuponcalibrationtext").vw.setLeft((int)(10d * scale));
        views.get("lblwheelcircumferenceuponcalibrationtext").vw.setWidth((int)((views.get("pnletallonage").vw.getWidth() * 0.700) - 10d * scale));
        views.get("lblinitialcicumference").vw.setLeft((int)(views.get("lblinitialcicumferencetext").vw.getLeft() + views.get("lblinitialcicumferencetext").vw.getWidth() + 5d * scale));
        views.get("lblinitialcicumference").vw.setWidth((int)(views.get("pnletallonage").vw.getWidth() - 10d * scale - (views.get("lblinitialcicumferencetext").vw.getLeft() + views.get("lblinitialcicumferencetext").vw.getWidth() + 5d * scale)));
        views.get("btnreferencecalibrationdistance").vw.setLeft((int)(views.get("lblreferencecalibrationdistancetext").vw.getLeft() + views.get("lblreferencecalibrationdistancetext").vw.getWidth() + 5d * scale));
        views.get("btnreferencecalibrationdistance").vw.setWidth((int)(views.get("pnletallonage").vw.getWidth() - 10d * scale - (views.get("lblreferencecalibrationdistancetext").vw.getLeft() + views.get("lblreferencecalibrationdistancetext").vw.getWidth() + 5d * scale)));
        views.get("lblmeasureddistance").vw.setLeft((int)(views.get("lblmeasureddistancetext").vw.getLeft() + views.get("lblmeasureddistancetext").vw.getWidth() + 5d * scale));
        views.get("lblmeasureddistance").vw.setWidth((int)(views.get("pnletallonage").vw.getWidth() - 10d * scale - (views.get("lblmeasureddistancetext").vw.getLeft() + views.get("lblmeasureddistancetext").vw.getWidth() + 5d * scale)));
        views.get("lblwheelcircumferenceuponcalibration").vw.setLeft((int)(views.get("lblwheelcircumferenceuponcalibrationtext").vw.getLeft() + views.get("lblwheelcircumferenceuponcalibrationtext").vw.getWidth() + 5d * scale));
        views.get("lblwheelcircumferenceuponcalibration").vw.setWidth((int)(views.get("pnletallonage").vw.getWidth() - 10d * scale - (views.get("lblwheelcircumferenceuponcalibrationtext").vw.getLeft() + views.get("lblwheelcircumferenceuponcalibrationtext").vw.getWidth() + 5d * scale)));
        views.get("pnlseparator").vw.setLeft((int)(10d * scale));
        views.get("pnlseparator").vw.setWidth((int)(views.get("pnletallonage").vw.getWidth() - 10d * scale - 10d * scale));
        views.get("pnlseparator").vw.setTop((int)(views.get("lblmeasureddistancetext").vw.getTop() + views.get("lblmeasureddistancetext").vw.getHeight() + 2d * scale));
        views.get("pnlseparator").vw.setHeight((int)(1d * scale));
        // The buttons use top 0 and pnlbutton's full height, so their coordinates are inside the
        // bar. Their horizontal positions come from the full screen width, not from pnlbutton's
        // width.
        views.get("btnreset").vw.setTop((int)(0));
        views.get("btnreset").vw.setHeight((int)(views.get("pnlbutton").vw.getHeight() - 0));
        // btnreset is centred, from 35% to 65% of the width. With width 800 it gets left 280 and
        // width 240.
        views.get("btnreset").vw.setLeft((int)(0.350 * width));
        views.get("btnreset").vw.setWidth((int)((0.650 * width) - (0.350 * width)));
        ((LayoutBuilder.DesignerTextSizeMethod)(views.get("btnreset").vw)).setTextSize((float)(Double.parseDouble(textsize)));
        views.get("btncancel").vw.setTop((int)(0));
        views.get("btncancel").vw.setHeight((int)(views.get("pnlbutton").vw.getHeight() - 0));
        // btncancel's width is set before its left because the left is computed from it. With
        // width 800 it gets 280 - 10 - 240 = 30.
        views.get("btncancel").vw.setWidth((int)views.get("btnreset").vw.getWidth());
        views.get("btncancel").vw.setLeft((int)(views.get("btnreset").vw.getLeft() - 10d * scale - views.get("btncancel").vw.getWidth()));
        ((LayoutBuilder.DesignerTextSizeMethod)(views.get("btncancel").vw)).setTextSize((float)(Double.parseDouble(textsize)));
        views.get("btnok").vw.setTop((int)(0));
        views.get("btnok").vw.setHeight((int)(views.get("pnlbutton").vw.getHeight() - 0));
        // btnok sits 10 right of btnreset. With width 800 it starts at 530 and ends at 770,
        // mirroring btncancel's 30-unit gap on the left.
        views.get("btnok").vw.setLeft((int)(views.get("btnreset").vw.getLeft() + views.get("btnreset").vw.getWidth() + 10d * scale));
        views.get("btnok").vw.setWidth((int)views.get("btnreset").vw.getWidth());
        ((LayoutBuilder.DesignerTextSizeMethod)(views.get("btnok").vw)).setTextSize((float)(Double.parseDouble(textsize)));
    }
}
