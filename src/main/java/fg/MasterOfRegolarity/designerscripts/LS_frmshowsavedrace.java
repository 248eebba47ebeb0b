/*
 * Lays out the saved-races screen: toolbar1 sits on top, a button bar of the same height sits at
 * the bottom holding three buttons, and clvstoredrace fills the gap between them. Button sizes
 * derive from pnlbuttons' width, so the bar is sized before the buttons, and the list is sized
 * after both bars.
 */
package fg.MasterOfRegolarity.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_frmshowsavedrace{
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
// Portrait means width strictly less than height, so a square layout counts as landscape and gets
// 18.
if ((1d * width < 1d * height)) { 
Textsize = "12";
 }else {
Textsize = "18";
 };
// The bar copies the toolbar's height, so it has to come after the toolbar branch above.
views.get("pnlbuttons").vw.setHeight((int)((views.get("toolbar1").vw.getHeight())));
views.get("pnlbuttons").vw.setTop((int)((1d * height - views.get("pnlbuttons").vw.getHeight())));
views.get("btnback").vw.setTop((int)((0)));
views.get("btnback").vw.setHeight((int)((views.get("pnlbuttons").vw.getHeight() - 0)));
views.get("btnback").vw.setLeft((int)((10d * scale)));
// Buttons end at one third and two thirds of the bar, with 5 scaled units between them and 10 at
// the outer edges; bar 900 and scale 2 give back 20–300, import 310–600 and delete 610–880.
views.get("btnback").vw.setWidth((int)((views.get("pnlbuttons").vw.getWidth() / 3d * 1 - 10d * scale)));
((LayoutBuilder.DesignerTextSizeMethod) views.get("btnback").vw).setTextSize((float)(Double.parseDouble(Textsize)));
views.get("btnimport").vw.setTop((int)((0)));
views.get("btnimport").vw.setHeight((int)((views.get("pnlbuttons").vw.getHeight() - 0)));
views.get("btnimport").vw.setLeft((int)((views.get("btnback").vw.getLeft() + views.get("btnback").vw.getWidth() + 5d * scale)));
views.get("btnimport").vw.setWidth((int)((views.get("pnlbuttons").vw.getWidth() / 3d * 2 - (views.get("btnback").vw.getLeft() + views.get("btnback").vw.getWidth() + 5d * scale))));
((LayoutBuilder.DesignerTextSizeMethod) views.get("btnimport").vw).setTextSize((float)(Double.parseDouble(Textsize)));
views.get("btndeletall").vw.setTop((int)((0)));
views.get("btndeletall").vw.setHeight((int)((views.get("pnlbuttons").vw.getHeight() - 0)));
views.get("btndeletall").vw.setLeft((int)((views.get("btnimport").vw.getLeft() + views.get("btnimport").vw.getWidth() + 5d * scale)));
views.get("btndeletall").vw.setWidth((int)((views.get("pnlbuttons").vw.getWidth() - 10d * scale - (views.get("btnimport").vw.getLeft() + views.get("btnimport").vw.getWidth() + 5d * scale))));
((LayoutBuilder.DesignerTextSizeMethod) views.get("btndeletall").vw).setTextSize((float)(Double.parseDouble(Textsize)));
views.get("clvstoredrace").vw.setLeft((int)((0)));
views.get("clvstoredrace").vw.setWidth((int)((1d * width - 0)));
views.get("clvstoredrace").vw.setTop((int)((0 + views.get("toolbar1").vw.getTop() + views.get("toolbar1").vw.getHeight())));
// Height is bar top minus toolbar bottom; with height 1000 and both bars 112 tall, the list runs
// from 112 to 888, 776 tall.
views.get("clvstoredrace").vw.setHeight((int)((0 + views.get("pnlbuttons").vw.getTop() - (0 + views.get("toolbar1").vw.getTop() + views.get("toolbar1").vw.getHeight()))));
}
}
