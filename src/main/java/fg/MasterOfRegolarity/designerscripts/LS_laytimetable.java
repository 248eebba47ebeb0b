/*
 * Lays out a timetable header: seven column labels chained across the full width, then seven
 * further labels placed on those columns. The further labels only copy left and width from the
 * columns, so the column statements must run first. Tops and heights are not set here.
 */
package fg.MasterOfRegolarity.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_laytimetable {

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
// each column overlaps the previous one by one unit so the borders merge
views.get("lblcol1").vw.setLeft(0);views.get("lblcol1").vw.setWidth((int)(Double.parseDouble(s1) - 0.0));
// Each column starts 1*scale before the previous right edge and is 1*scale wider, so the right
// edges sit at the running sum of the fractions, which totals 1.00. At width 1000 and scale 1 they
// fall at 130, 310, 440, 570, 700, 850 and 1000, ignoring int truncation.
views.get("lblcol2").vw.setLeft((int)(((views.get("lblcol1").vw.getLeft())+(views.get("lblcol1").vw.getWidth())-1.0*scale)));views.get("lblcol2").vw.setWidth((int)(Double.parseDouble(s2) + 1.0*scale));
views.get("lblcol3").vw.setLeft((int)(((views.get("lblcol2").vw.getLeft())+(views.get("lblcol2").vw.getWidth())-1.0*scale)));views.get("lblcol3").vw.setWidth((int)(Double.parseDouble(s3) + 1.0*scale));
views.get("lblcol4").vw.setLeft((int)(((views.get("lblcol3").vw.getLeft())+(views.get("lblcol3").vw.getWidth())-1.0*scale)));views.get("lblcol4").vw.setWidth((int)(Double.parseDouble(s4) + 1.0*scale));
views.get("lblcol5").vw.setLeft((int)(((views.get("lblcol4").vw.getLeft())+(views.get("lblcol4").vw.getWidth())-1.0*scale)));views.get("lblcol5").vw.setWidth((int)(Double.parseDouble(s5) + 1.0*scale));
views.get("lblcol6").vw.setLeft((int)(((views.get("lblcol5").vw.getLeft())+(views.get("lblcol5").vw.getWidth())-1.0*scale)));views.get("lblcol6").vw.setWidth((int)(Double.parseDouble(s6) + 1.0*scale));
views.get("lblcol7").vw.setLeft((int)(((views.get("lblcol6").vw.getLeft())+(views.get("lblcol6").vw.getWidth())-1.0*scale)));views.get("lblcol7").vw.setWidth((int)(Double.parseDouble(s7) + 1.0*scale));
// left + width - left reduces to the column's width, so each label matches one column exactly:
// lbltablename and lbltablenametext on columns 1 and 2, lblstarttime and lblstarttimetext on 3 and
// 4, label1 on 5, and lbltrainingmode and lbltrainingmodetext on 6 and 7.
views.get("lbltablename").vw.setLeft(views.get("lblcol1").vw.getLeft());views.get("lbltablename").vw.setWidth((int)(((views.get("lblcol1").vw.getLeft())+(views.get("lblcol1").vw.getWidth())-(views.get("lblcol1").vw.getLeft()))));
views.get("lbltablenametext").vw.setLeft(views.get("lblcol2").vw.getLeft());views.get("lbltablenametext").vw.setWidth((int)(((views.get("lblcol2").vw.getLeft())+(views.get("lblcol2").vw.getWidth())-(views.get("lblcol2").vw.getLeft()))));
views.get("lblstarttime").vw.setLeft(views.get("lblcol3").vw.getLeft());views.get("lblstarttime").vw.setWidth((int)(((views.get("lblcol3").vw.getLeft())+(views.get("lblcol3").vw.getWidth())-(views.get("lblcol3").vw.getLeft()))));
views.get("lblstarttimetext").vw.setLeft(views.get("lblcol4").vw.getLeft());views.get("lblstarttimetext").vw.setWidth((int)(((views.get("lblcol4").vw.getLeft())+(views.get("lblcol4").vw.getWidth())-(views.get("lblcol4").vw.getLeft()))));
views.get("label1").vw.setLeft(views.get("lblcol5").vw.getLeft());views.get("label1").vw.setWidth((int)(((views.get("lblcol5").vw.getLeft())+(views.get("lblcol5").vw.getWidth())-(views.get("lblcol5").vw.getLeft()))));
views.get("lbltrainingmode").vw.setLeft(views.get("lblcol6").vw.getLeft());views.get("lbltrainingmode").vw.setWidth((int)(((views.get("lblcol6").vw.getLeft())+(views.get("lblcol6").vw.getWidth())-(views.get("lblcol6").vw.getLeft()))));
views.get("lbltrainingmodetext").vw.setLeft(views.get("lblcol7").vw.getLeft());views.get("lbltrainingmodetext").vw.setWidth((int)(((views.get("lblcol7").vw.getLeft())+(views.get("lblcol7").vw.getWidth())-(views.get("lblcol7").vw.getLeft()))));
}
}
