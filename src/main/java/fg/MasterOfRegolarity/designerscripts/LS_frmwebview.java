/*
 * Only sets a 0.3 scale rate and scales every view; no view is moved beyond that.
 */
package fg.MasterOfRegolarity.designerscripts;

public class LS_frmwebview{
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
