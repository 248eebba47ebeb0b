/*
 * Positions the menu separator: after scaling all views it makes the separator one scaled unit
 * tall and places it 4 scaled units below the title label's bottom edge.
 */
package fg.MasterOfRegolarity.designerscripts;

public class LS_frmmenu{
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
//code from designer:
views.get("pnlseparator").vw.setHeight((int)((1d * scale)));
views.get("pnlseparator").vw.setTop((int)((0 + views.get("lblmenutitel").vw.getTop() + views.get("lblmenutitel").vw.getHeight() + 4d * scale))); 
}
}
