/*
 * Lays out the preferences screen: it scales every view, sizes toolbar1 by screen size and
 * orientation, then stretches "screen" from the toolbar's bottom edge down to the layout height.
 */
package fg.MasterOfRegolarity.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_frmpreferencemenu{
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// toolbar height depends on screen size and orientation
if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize()>6.5) { 
// Above 6.5 screen size the toolbar is 64 scaled units, otherwise 56 in portrait and 48 in
// landscape; scale 2 gives 128, 112 or 96.
views.get("toolbar1").vw.setHeight((int)((64d * scale)));
 }else if(BA.ObjectToBoolean(String.valueOf((anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait())))) { 
views.get("toolbar1").vw.setHeight((int)((56d * scale)));
 }else {
views.get("toolbar1").vw.setHeight((int)((48d * scale)));
 };
views.get("screen").vw.setTop((int)((0 + views.get("toolbar1").vw.getTop() + views.get("toolbar1").vw.getHeight())));
views.get("screen").vw.setHeight((int)((1d * height - (0 + views.get("toolbar1").vw.getTop() + views.get("toolbar1").vw.getHeight()))));
}
}
