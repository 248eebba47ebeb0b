/*
 * Pins the consent checkbox to the bottom of pnlprivacypolicy and lets the web view fill
 * everything above it, both spanning the panel's width.
 */
package fg.MasterOfRegolarity.designerscripts;

public class LS_frmprivacypolicy{
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Top is panel height minus checkbox height; an 800-tall panel with a 60-tall checkbox gives 740,
// which also becomes the web view's height below.
views.get("cbxprivacypolicy").vw.setTop((int)((views.get("pnlprivacypolicy").vw.getHeight() - views.get("cbxprivacypolicy").vw.getHeight())));
views.get("cbxprivacypolicy").vw.setLeft((int)((5d * scale)));
views.get("cbxprivacypolicy").vw.setWidth((int)((views.get("pnlprivacypolicy").vw.getWidth() - 5d * scale)));
views.get("wbvprivacypolicy").vw.setTop((int)((0)));
views.get("wbvprivacypolicy").vw.setHeight((int)((views.get("cbxprivacypolicy").vw.getTop() - 0)));
views.get("wbvprivacypolicy").vw.setLeft((int)((0)));
views.get("wbvprivacypolicy").vw.setWidth((int)((views.get("pnlprivacypolicy").vw.getWidth() - 0)));
}
}
