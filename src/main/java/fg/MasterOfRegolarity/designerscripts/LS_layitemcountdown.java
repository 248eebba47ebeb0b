/*
 * Positions the views of one countdown item in three rows: a header of number and column labels, a
 * row with the race name field and a button under each column, and a row with a count label,
 * checkboxes, the mode panel and a selector. The four columns are anchored from the right edge.
 * Most later views copy left, top or width from views set earlier, so the statements must run in
 * this order.
 */
package fg.MasterOfRegolarity.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layitemcountdown {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// column width of the start time and time labels; the km labels use 80% of it
final String s1 = BA.NumberToString(0.17 * width);
final String s2 = BA.NumberToString(Double.parseDouble(s1) * 0.8);
// lblnumber sits at the top with a fixed 25*scale height and takes 12% of the width less its
// 5*scale left margin.
views.get("lblnumber").vw.setLeft((int)(((5)*scale)));views.get("lblnumber").vw.setWidth((int)((0.12 * width) - (5.0*scale)));views.get("lblnumber").vw.setTop((int)(((0))*scale));views.get("lblnumber").vw.setHeight((int)((25.0*scale) - (0.0)));
// Room is reserved for four s1-wide columns with 10*scale gaps plus 50*scale, even though the km
// columns are narrower; with width 1000 and scale 1, s1 is 170 and lblstarttime starts at 1000 -
// (180*4 + 50) = 230.
views.get("lblstarttime").vw.setTop(views.get("lblnumber").vw.getTop());views.get("lblstarttime").vw.setWidth((int)(Double.parseDouble(s1)));views.get("lblstarttime").vw.setLeft((int)((1.0*width) - ((Double.parseDouble(s1) + 10.0*scale) * 4.0 + 50.0*scale)));
// Each next column starts one column width plus 10*scale after the previous one: in that example
// lbltime starts at 410, lblkm at 590 and lblkmh at 736, ending at 872.
views.get("lbltime").vw.setTop(views.get("lblnumber").vw.getTop());views.get("lbltime").vw.setWidth((int)(Double.parseDouble(s1)));views.get("lbltime").vw.setLeft((int)(views.get("lblstarttime").vw.getLeft()+Double.parseDouble(s1)+(10.0*scale)));
views.get("lblkm").vw.setTop(views.get("lblnumber").vw.getTop());views.get("lblkm").vw.setWidth((int)(Double.parseDouble(s2)));views.get("lblkm").vw.setLeft((int)(Double.parseDouble(s1)+(double)views.get("lbltime").vw.getLeft()+(10.0*scale)));
views.get("lblkmh").vw.setTop(views.get("lblnumber").vw.getTop());views.get("lblkmh").vw.setWidth((int)(Double.parseDouble(s2)));views.get("lblkmh").vw.setLeft((int)(Double.parseDouble(s2)+(double)views.get("lblkm").vw.getLeft()+(10.0*scale)));
// The second row is at 27*scale, and the race name field spans from 5*scale to 20*scale before the
// start time column, 210 wide in the example.
views.get("txtracename").vw.setTop((int)((27.0*scale)));views.get("txtracename").vw.setWidth((int)(((views.get("lblstarttime").vw.getLeft()) - ((20)*scale))));views.get("txtracename").vw.setLeft((int)(((5)*scale)));
// left + width - left reduces to the width, so each button takes the left and width of its column
// label.
views.get("btnstarttime").vw.setTop(views.get("txtracename").vw.getTop());views.get("btnstarttime").vw.setLeft(views.get("lblstarttime").vw.getLeft());views.get("btnstarttime").vw.setWidth((int)(((views.get("lblstarttime").vw.getLeft())+(views.get("lblstarttime").vw.getWidth())-(views.get("lblstarttime").vw.getLeft()))));
views.get("btntime").vw.setTop(views.get("txtracename").vw.getTop());views.get("btntime").vw.setLeft(views.get("lbltime").vw.getLeft());views.get("btntime").vw.setWidth((int)(((views.get("lbltime").vw.getLeft())+(views.get("lbltime").vw.getWidth())-(views.get("lbltime").vw.getLeft()))));
views.get("btnkm").vw.setTop(views.get("txtracename").vw.getTop());views.get("btnkm").vw.setLeft(views.get("lblkm").vw.getLeft());views.get("btnkm").vw.setWidth((int)(((views.get("lblkm").vw.getLeft())+(views.get("lblkm").vw.getWidth())-(views.get("lblkm").vw.getLeft()))));
views.get("btnkmh").vw.setTop(views.get("txtracename").vw.getTop());views.get("btnkmh").vw.setLeft(views.get("lblkmh").vw.getLeft());views.get("btnkmh").vw.setWidth((int)(((views.get("lblkmh").vw.getLeft())+(views.get("lblkmh").vw.getWidth())-(views.get("lblkmh").vw.getLeft()))));
// The delete button and the context menu are pinned 95*scale and 50*scale from the right edge.
views.get("btndelete").vw.setTop(views.get("txtracename").vw.getTop());views.get("btndelete").vw.setLeft((int)((1.0*width) - (95.0*scale)));
views.get("lblcontextmenu").vw.setTop(views.get("txtracename").vw.getTop());views.get("lblcontextmenu").vw.setLeft((int)((1.0*width) - (50.0*scale)));
// The third row is at 70*scale, and the views below take their top from tbtn.
views.get("tbtn").vw.setTop((int)(((70)*scale)));
views.get("lblcount").vw.setTop(views.get("tbtn").vw.getTop());views.get("lblcount").vw.setLeft((int)(((45)*scale)));views.get("lblcount").vw.setWidth((int)(((views.get("btnstarttime").vw.getLeft()) - ((45)*scale))));
views.get("cbxastart").vw.setTop(views.get("tbtn").vw.getTop());views.get("cbxastart").vw.setLeft(views.get("btnstarttime").vw.getLeft());views.get("cbxastart").vw.setWidth((int)(((views.get("btnstarttime").vw.getLeft())+(views.get("btnstarttime").vw.getWidth())-(views.get("btnstarttime").vw.getLeft()))));
views.get("cbxasplit").vw.setTop(views.get("tbtn").vw.getTop());views.get("cbxasplit").vw.setLeft(views.get("btntime").vw.getLeft());views.get("cbxasplit").vw.setWidth((int)(((views.get("btntime").vw.getLeft())+(views.get("btntime").vw.getWidth())-(views.get("btntime").vw.getLeft()))));
views.get("cbxselect").vw.setTop(views.get("tbtn").vw.getTop());views.get("cbxselect").vw.setLeft((int)((((1)*width) - ((50)*scale))));
// pnlmodus spans from the left of btnkm to the right edge of btnkmh, 282 wide in the example; its
// height is not set here but sizes the radio buttons.
views.get("pnlmodus").vw.setTop(views.get("tbtn").vw.getTop());views.get("pnlmodus").vw.setLeft(views.get("btnkm").vw.getLeft());views.get("pnlmodus").vw.setWidth((int)(((views.get("btnkmh").vw.getLeft())+(views.get("btnkmh").vw.getWidth())-(views.get("btnkm").vw.getLeft()))));
// The radio buttons halve pnlmodus with a 5*scale outer margin: at width 282, rbtncrono covers 5
// to 141 and rbtntimer 141 to 277, both at full panel height.
views.get("rbtncrono").vw.setLeft((int)(((5)*scale)));views.get("rbtncrono").vw.setWidth((int)(((views.get("pnlmodus").vw.getWidth())/(double)2) - (5.0*scale)));views.get("rbtncrono").vw.setTop((int)(((0))*scale));views.get("rbtncrono").vw.setHeight((int)((views.get("pnlmodus").vw.getHeight()) - (0.0)));
views.get("rbtntimer").vw.setLeft((int)(((views.get("pnlmodus").vw.getWidth())/(double)2)));views.get("rbtntimer").vw.setWidth((int)((views.get("pnlmodus").vw.getWidth()) - (5.0*scale) - ((views.get("pnlmodus").vw.getWidth())/(double)2)));views.get("rbtntimer").vw.setTop((int)(((0))*scale));views.get("rbtntimer").vw.setHeight((int)((views.get("pnlmodus").vw.getHeight()) - (0.0)));
}
}
