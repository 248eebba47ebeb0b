/*
 * Sizes toolbar1 by screen size and orientation, then fills the layout below it with
 * pnltableholder.
 */
package fg.MasterOfRegolarity.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_frmtraningtable{
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
//code from designer:
// toolbar height depends on screen size and orientation
if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize()>6.5) { 
views.get("toolbar1").vw.setHeight((int)((64d * scale)));
 }else if(BA.ObjectToBoolean(String.valueOf((anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait())))) { 
views.get("toolbar1").vw.setHeight((int)((56d * scale)));
 }else {
views.get("toolbar1").vw.setHeight((int)((48d * scale)));
 };
// Uses the toolbar's height alone as the top, which equals its bottom edge only while toolbar1
// stays at top 0; the height then takes what remains, e.g. 1000 − 112 = 888.
views.get("pnltableholder").vw.setTop((int)((views.get("toolbar1").vw.getHeight())));
views.get("pnltableholder").vw.setHeight((int)((1d * height - views.get("toolbar1").vw.getHeight())));
}
}
