/*
 * Lays out the stored-results screen as a two-button variant of the saved-races screen: toolbar on
 * top, pnlbuttons of equal height at the bottom, and clvstoredemail filling the space between.
 */
package fg.MasterOfRegolarity.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_frmshowstoredresults{
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// toolbar height depends on screen size and orientation
if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize()>6.5) { 
views.get("toolbar1").vw.setHeight((int)((64d * scale)));
 }else if(BA.ObjectToBoolean(String.valueOf((anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait())))) { 
views.get("toolbar1").vw.setHeight((int)((56d * scale)));
 }else {
views.get("toolbar1").vw.setHeight((int)((48d * scale)));
 };
// smaller button text in portrait
String Textsize;
if ((1d * width < 1d * height)) { 
Textsize = "12";
 }else {
Textsize = "18";
 };
views.get("pnlbuttons").vw.setHeight((int)((views.get("toolbar1").vw.getHeight())));
views.get("pnlbuttons").vw.setTop((int)((1d * height - views.get("pnlbuttons").vw.getHeight())));
views.get("btnback").vw.setTop((int)((0)));
views.get("btnback").vw.setHeight((int)((views.get("pnlbuttons").vw.getHeight() - 0)));
views.get("btnback").vw.setLeft((int)((10d * scale)));
// Back ends 5 scaled units before the bar's midpoint after a 10-unit left margin; bar width 1000
// and scale 2 give 20 to 490.
views.get("btnback").vw.setWidth((int)((views.get("pnlbuttons").vw.getWidth() / 2d - 5d * scale - 10d * scale)));
((LayoutBuilder.DesignerTextSizeMethod) views.get("btnback").vw).setTextSize((float)(Double.parseDouble(Textsize)));
views.get("btndeletall").vw.setTop((int)((0)));
views.get("btndeletall").vw.setHeight((int)((views.get("pnlbuttons").vw.getHeight() - 0)));
// Delete starts 5 scaled units past half the layout width, not the bar width, and ends 10 units
// before the bar's right edge; with both 1000 wide and scale 2 it spans 510 to 980, mirroring
// back.
views.get("btndeletall").vw.setLeft((int)((0.5 * width + 5d * scale)));
views.get("btndeletall").vw.setWidth((int)((views.get("pnlbuttons").vw.getWidth() - 10d * scale - (0.5 * width + 5d * scale))));
((LayoutBuilder.DesignerTextSizeMethod) views.get("btndeletall").vw).setTextSize((float)(Double.parseDouble(Textsize)));
views.get("clvstoredemail").vw.setLeft((int)((0)));
// The list takes the bar's width rather than the layout width.
views.get("clvstoredemail").vw.setWidth((int)((views.get("pnlbuttons").vw.getWidth() - 0)));
views.get("clvstoredemail").vw.setTop((int)((0 + views.get("toolbar1").vw.getTop() + views.get("toolbar1").vw.getHeight())));
views.get("clvstoredemail").vw.setHeight((int)((0 + views.get("pnlbuttons").vw.getTop() - (0 + views.get("toolbar1").vw.getTop() + views.get("toolbar1").vw.getHeight()))));
}
}
