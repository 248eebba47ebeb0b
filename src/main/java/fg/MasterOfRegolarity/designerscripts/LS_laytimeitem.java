/*
 * Lays out a row of seven item labels side by side across the full width. Each label's left is
 * computed from the previous label's left and width, so the statements must stay in order.
 */
package fg.MasterOfRegolarity.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_laytimeitem {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// column widths as fractions of the layout width
final String s1 = BA.NumberToString(0.13 * width);
final String s2 = BA.NumberToString(0.18 * width);
final String s3 = BA.NumberToString(0.13 * width);
final String s4 = BA.NumberToString(0.13 * width);
final String s5 = BA.NumberToString(0.13 * width);
final String s6 = BA.NumberToString(0.15 * width);
final String s7 = BA.NumberToString(0.15 * width);
// each item overlaps the previous one by one unit so the borders merge
views.get("lblitem1").vw.setLeft(0);views.get("lblitem1").vw.setWidth((int)(Double.parseDouble(s1) - 0.0));
// The fractions 0.13, 0.18, 0.13, 0.13, 0.13, 0.15 and 0.15 add to 1.00, and widening each label
// by 1*scale while starting it 1*scale early keeps every right edge at the running sum. With width
// 1000 and scale 1, lblitem1 ends at 130, lblitem2 spans 129 to 310, and lblitem7 ends at 1000,
// ignoring int truncation.
views.get("lblitem2").vw.setLeft((int)(((views.get("lblitem1").vw.getLeft())+(views.get("lblitem1").vw.getWidth())-1.0*scale)));views.get("lblitem2").vw.setWidth((int)(Double.parseDouble(s2) + 1.0*scale));
views.get("lblitem3").vw.setLeft((int)(((views.get("lblitem2").vw.getLeft())+(views.get("lblitem2").vw.getWidth())-1.0*scale)));views.get("lblitem3").vw.setWidth((int)(Double.parseDouble(s3) + 1.0*scale));
views.get("lblitem4").vw.setLeft((int)(((views.get("lblitem3").vw.getLeft())+(views.get("lblitem3").vw.getWidth())-1.0*scale)));views.get("lblitem4").vw.setWidth((int)(Double.parseDouble(s4) + 1.0*scale));
views.get("lblitem5").vw.setLeft((int)(((views.get("lblitem4").vw.getLeft())+(views.get("lblitem4").vw.getWidth())-1.0*scale)));views.get("lblitem5").vw.setWidth((int)(Double.parseDouble(s5) + 1.0*scale));
views.get("lblitem6").vw.setLeft((int)(((views.get("lblitem5").vw.getLeft())+(views.get("lblitem5").vw.getWidth())-1.0*scale)));views.get("lblitem6").vw.setWidth((int)(Double.parseDouble(s6) + 1.0*scale));
views.get("lblitem7").vw.setLeft((int)(((views.get("lblitem6").vw.getLeft())+(views.get("lblitem6").vw.getWidth())-1.0*scale)));views.get("lblitem7").vw.setWidth((int)(Double.parseDouble(s7) + 1.0*scale));
}
}
