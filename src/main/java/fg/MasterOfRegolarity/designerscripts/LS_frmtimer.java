/*
 * Lays out a two-part screen by setting the bounds of named views from the available width, the
 * height and a scale factor. The one static method first scales every view. It then fixes a left
 * panel at half the width and a right area (panel2, with panel3 on the same bounds), and places
 * each child from bounds already set on its parent or siblings. Because later statements read
 * getLeft, getWidth, getTop and getHeight of views set earlier, the statement order is a
 * dependency order. Intermediate sizes pass through BA.NumberToString and are parsed back with
 * Double.parseDouble at each use.
 */
package fg.MasterOfRegolarity.designerscripts;

import anywheresoftware.b4a.BA;

import java.util.LinkedHashMap;

/**
 * Holds no fields; all state lives in the views map passed in.
 */
public class LS_frmtimer {

	/**
	 * Every key read below must be in views; a missing name makes get return null, and the .vw
	 * access then throws a NullPointerException. Each fixed constant such as 4d or 9d is
	 * multiplied by scale, so margins follow scale while panel fractions follow width and height.
	 * The worked numbers in the comments below assume width 1000, height 400 and scale 1.
	 */
	public static void LS_general(LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width,
			int height, float scale) {
		// Scaling runs before any explicit bounds, so each setter below replaces the scaled value
		// it sets; any bound a view never has set here keeps its scaled value.
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// panel1 takes the left half at full height: with width 1000 and height 400 it becomes 0,0
// 500x400, and all panel1 children below are sized from these values.
views.get("panel1").vw.setLeft((int)(0d));
views.get("panel1").vw.setWidth((int)((50d / 100 * width - 0)));
views.get("panel1").vw.setTop((int)(0d));
views.get("panel1").vw.setHeight((int)((100d / 100 * height - 0)));
// A third of panel1's width, the cap used for the image size: 500/3 = 166.67.
final String _heighttb = BA.NumberToString((views.get("panel1").vw.getWidth() / (double)3));
final String _heightpanel = BA.NumberToString((views.get("panel1").vw.getHeight()));
// The image side is half the smaller of panel height and the third-width: min(400, 166.67)*0.5 =
// 83.33, so a narrow panel limits it by width and a flat one by height.
final String _imagewanted = BA.NumberToString(Math.min(Double.parseDouble(_heightpanel),Double.parseDouble(_heighttb))*0.5);
// Corner icon side, a fifth of panel height less 2 scale: 400*0.2-2 = 78.
final String _heightet = BA.NumberToString(Double.parseDouble(_heightpanel)*0.2-(2d*scale));
// Text width left after the icon, the image and a 25 scale allowance: 500-(78+83.33+25) = 313.67.
final String _widthet = BA.NumberToString(1*views.get("panel1").vw.getWidth()-(Double.parseDouble(_heightet)+Double.parseDouble(_imagewanted)+(25d*scale)));
views.get("pnlforeground").vw.setLeft((int)(0d));
// Only left and width are set, so pnlforeground spans panel1 horizontally while its top and height
// stay as scaled.
views.get("pnlforeground").vw.setWidth((int)((views.get("panel1").vw.getWidth()-0)));
// lblname starts 14 scale right of the image: (int)(83.33+14) = 97, with width 313.67-8 = 305.
views.get("lblname").vw.setLeft((int)((Double.parseDouble(_imagewanted)+(14d*scale))));
views.get("lblname").vw.setWidth((int)((Double.parseDouble(_widthet)-(8d*scale))));
views.get("lblname").vw.setTop((int)((4d*scale)));
// Height is 22% of panel height less 4 scale: 88-4 = 84; the string literal parses to 0.22.
views.get("lblname").vw.setHeight((int)((Double.parseDouble(_heightpanel)*Double.parseDouble("0.22")-(4d*scale))));
views.get("lbltimer").vw.setLeft((int)((views.get("lblname").vw.getLeft())));
// lbltimer spans from lblname's left to 9 scale before panel1's right edge: 500-9-97 = 394.
views.get("lbltimer").vw.setWidth((int)((views.get("panel1").vw.getWidth()-(9d*scale)-(views.get("lblname").vw.getLeft()))));
// The top overlaps lblname's bottom by 4 scale: 84+4-4 = 84.
views.get("lbltimer").vw.setTop((int)((views.get("lblname").vw.getHeight()+views.get("lblname").vw.getTop()-(4d*scale))));
// Height leaves room for one more lblname height and a 4 scale gap below: 400-84-4-84 = 228, which
// puts its bottom at 312.
views.get("lbltimer").vw.setHeight((int)(((Double.parseDouble(_heightpanel))-views.get("lblname").vw.getHeight()-(4d*scale)-(views.get("lblname").vw.getHeight()+views.get("lblname").vw.getTop()-(4d*scale)))));
views.get("lblkmh").vw.setLeft((int)(views.get("lblname").vw.getLeft()));
// The left terms cancel, leaving half of lblname's width; getWidth()/2 is integer division, so 305
// gives 152.
views.get("lblkmh").vw.setWidth((int)((views.get("lblname").vw.getLeft()+views.get("lblname").vw.getWidth()/2-views.get("lblname").vw.getLeft())));
// lblkmh and lblkm sit on the row 2 scale above lbltimer's bottom (228+84-2 = 310) and reach 4
// scale above panel1's bottom: 400-4-310 = 86.
views.get("lblkmh").vw.setTop((int)((views.get("lbltimer").vw.getHeight()+views.get("lbltimer").vw.getTop()-(2d*scale))));
views.get("lblkmh").vw.setHeight((int)(((views.get("panel1").vw.getHeight()-(4d*scale))-(views.get("lbltimer").vw.getHeight()+views.get("lbltimer").vw.getTop()-(2d*scale)))));
// lblkm continues right after lblkmh, at 97+152 = 249, and ends at lblname's right edge with width
// 97+305-249 = 153, so the two share lblname's span without a gap.
views.get("lblkm").vw.setLeft((int)((views.get("lblkmh").vw.getLeft()+views.get("lblkmh").vw.getWidth())));
views.get("lblkm").vw.setWidth((int)(((views.get("lblname").vw.getLeft()+views.get("lblname").vw.getWidth())-(views.get("lblkmh").vw.getLeft()+views.get("lblkmh").vw.getWidth()))));
views.get("lblkm").vw.setTop((int)((views.get("lbltimer").vw.getHeight()+views.get("lbltimer").vw.getTop()-(2d*scale))));
views.get("lblkm").vw.setHeight((int)(((views.get("panel1").vw.getHeight()-(4d*scale))-(views.get("lbltimer").vw.getHeight()+views.get("lbltimer").vw.getTop()-(2d*scale)))));
// tbtn is anchored bottom-left: left 9 scale, width (int)(83.33+10-9) = 84.
views.get("tbtn").vw.setLeft((int)((9d*scale)));
views.get("tbtn").vw.setWidth((int)(((Double.parseDouble(_imagewanted)+(10d*scale))-((9d*scale)))));
// The top is the image side plus 10 scale above the panel bottom: (int)(400-83.33-10) = 306. The
// height runs to 9 scale above the bottom, (int)(400-9-306.67) = 84, because it uses the unrounded
// top.
views.get("tbtn").vw.setTop((int)((Double.parseDouble(_heightpanel))-(Double.parseDouble(_imagewanted))-(10d*scale)));
views.get("tbtn").vw.setHeight((int)(((Double.parseDouble(_heightpanel))-(9d*scale)-((Double.parseDouble(_heightpanel))-(Double.parseDouble(_imagewanted))-(10d*scale)))));
// imgactiv, imgob and imgut are squares of side _heightet (78) with 9 scale margins; imgactiv sits
// top-left at 9,9.
views.get("imgactiv").vw.setLeft((int)((9d*scale)));
views.get("imgactiv").vw.setWidth((int)(((Double.parseDouble(_heightet)+(9d*scale))-((9d*scale)))));
views.get("imgactiv").vw.setTop((int)((9d*scale)));
views.get("imgactiv").vw.setHeight((int)(((Double.parseDouble(_heightet)+(9d*scale))-((9d*scale)))));
// imgob sits top-right: left 500-(9+78) = 413, and its width reduces to 78.
views.get("imgob").vw.setLeft((int)((views.get("panel1").vw.getWidth())-((9d*scale)+(Double.parseDouble(_heightet)))));
views.get("imgob").vw.setWidth((int)(((views.get("panel1").vw.getWidth())-(9d*scale)-((views.get("panel1").vw.getWidth())-((9d*scale)+(Double.parseDouble(_heightet)))))));
views.get("imgob").vw.setTop((int)((9d*scale)));
views.get("imgob").vw.setHeight((int)(((Double.parseDouble(_heightet)+(9d*scale))-((9d*scale)))));
// imgut shares imgob's column at the bottom: top 400-9-78 = 313, and its height reduces to 78.
views.get("imgut").vw.setLeft((int)((views.get("panel1").vw.getWidth())-((9d*scale)+(Double.parseDouble(_heightet)))));
views.get("imgut").vw.setWidth((int)(((views.get("panel1").vw.getWidth())-(9d*scale)-((views.get("panel1").vw.getWidth())-((9d*scale)+(Double.parseDouble(_heightet)))))));
views.get("imgut").vw.setTop((int)(((Double.parseDouble(_heightpanel))-(9d*scale))-(Double.parseDouble(_heightet))));
views.get("imgut").vw.setHeight((int)(((Double.parseDouble(_heightpanel))-(9d*scale)-(((Double.parseDouble(_heightpanel))-(9d*scale))-(Double.parseDouble(_heightet))))));
// panel2 starts 1 scale left of panel1's right edge, overlapping it by one unit: 500-1 = 499.
views.get("panel2").vw.setLeft((int)((views.get("panel1").vw.getLeft()+views.get("panel1").vw.getWidth()-(1d*scale))));
// 100d / 100 * width equals width, so panel2 reaches the right edge: 1000-499 = 501 wide, at full
// height.
views.get("panel2").vw.setWidth((int)((100d / 100*width)-(views.get("panel1").vw.getLeft()+views.get("panel1").vw.getWidth()-(1d*scale))));
views.get("panel2").vw.setTop((int)(0d));
views.get("panel2").vw.setHeight((int)((100d / 100*height)-0));
// The average-speed strip takes the top quarter of panel2 below a 4 scale margin: top 4, height
// 100-4 = 96, width 501-4 = 497.
views.get("pnlavaragespeedindicator").vw.setTop((int)((4d*scale)));
views.get("pnlavaragespeedindicator").vw.setHeight((int)(((views.get("panel2").vw.getHeight()*0.25)-(4d*scale))));
views.get("pnlavaragespeedindicator").vw.setLeft((int)(0d));
views.get("pnlavaragespeedindicator").vw.setWidth((int)((views.get("panel2").vw.getWidth()-(4d*scale)-0)));
views.get("pnlmidle").vw.setTop((int)(1d*scale));
// pnlmidle is a square of 70% of the strip height less 1 scale: (int)(67.2-1) = 66.
views.get("pnlmidle").vw.setHeight((int)(((views.get("pnlavaragespeedindicator").vw.getHeight()*0.7)-(1d*scale))));
views.get("pnlmidle").vw.setWidth((int)((views.get("pnlmidle").vw.getHeight())));
// Centred horizontally in the strip; the first division is in double and the second in int:
// 248.5-33 = 215.5, cast to 215. Its width must be set first because this line reads it.
views.get("pnlmidle").vw.setLeft((int)((views.get("pnlavaragespeedindicator").vw.getWidth()/(double)2-views.get("pnlmidle").vw.getWidth()/2)));
views.get("pnlleft").vw.setLeft((int)((1d*scale)));
// pnlleft fills from 1 scale to 2 scale before pnlmidle: 215-2-1 = 212. Its height is the strip
// less 1 scale at top and bottom, 94.
views.get("pnlleft").vw.setWidth((int)((views.get("pnlmidle").vw.getLeft()-(2d*scale)-(1d*scale))));
views.get("pnlleft").vw.setTop((int)(1*scale));
views.get("pnlleft").vw.setHeight((int)((views.get("pnlavaragespeedindicator").vw.getHeight()-(1d*scale)-(1d*scale))));
// pnlright begins 2 scale after pnlmidle (215+66+2 = 283) and ends 1 scale before the strip's
// right edge, giving width 497-1-283 = 213.
views.get("pnlright").vw.setLeft((int)((views.get("pnlmidle").vw.getLeft()+views.get("pnlmidle").vw.getWidth()+(2d*scale))));
views.get("pnlright").vw.setWidth((int)((views.get("pnlavaragespeedindicator").vw.getWidth()-(1d*scale)-(views.get("pnlmidle").vw.getLeft()+views.get("pnlmidle").vw.getWidth()+(2d*scale)))));
views.get("pnlright").vw.setTop((int)((1d*scale)));
views.get("pnlright").vw.setHeight((int)(((views.get("pnlavaragespeedindicator").vw.getHeight()-(1d*scale)-(1d*scale)))));
// gap between the indicator bars
final String _spacing = BA.NumberToString(2d*scale);
// Ten bars with nine gaps fill pnlleft: (212-2*9)/10 = 19.4, cast to 19 at each use; the same
// value sizes the right-hand bars.
final String _widthl = BA.NumberToString((views.get("pnlleft").vw.getWidth()-Double.parseDouble(_spacing)*9d)/(double)10);
views.get("pnll0").vw.setWidth((int)(Double.parseDouble(_widthl)));
// pnll0 sits flush with pnlleft's right edge at 212-19 = 193. Each later left bar steps leftward
// by gap plus width (193-2-19 = 172 for pnll1), so each left is read from the bar set just before
// it.
views.get("pnll0").vw.setLeft((int)(views.get("pnlleft").vw.getWidth()-views.get("pnll0").vw.getWidth()));
// Bar height follows pnlmidle, 66; only width, left and height are set, so each bar's top stays as
// scaled.
views.get("pnll0").vw.setHeight((int)((views.get("pnlmidle").vw.getHeight())));
views.get("pnll1").vw.setWidth((int)(Double.parseDouble(_widthl)));
views.get("pnll1").vw.setLeft((int)(views.get("pnll0").vw.getLeft()-Double.parseDouble(_spacing)-views.get("pnll1").vw.getWidth()));
views.get("pnll1").vw.setHeight((int)((views.get("pnlmidle").vw.getHeight())));
views.get("pnll2").vw.setWidth((int)(Double.parseDouble(_widthl)));
views.get("pnll2").vw.setLeft((int)(views.get("pnll1").vw.getLeft()-Double.parseDouble(_spacing)-views.get("pnll2").vw.getWidth()));
views.get("pnll2").vw.setHeight((int)((views.get("pnlmidle").vw.getHeight())));
views.get("pnll3").vw.setWidth((int)(Double.parseDouble(_widthl)));
views.get("pnll3").vw.setLeft((int)(views.get("pnll2").vw.getLeft()-Double.parseDouble(_spacing)-views.get("pnll3").vw.getWidth()));
views.get("pnll3").vw.setHeight((int)((views.get("pnlmidle").vw.getHeight())));
views.get("pnll4").vw.setWidth((int)(Double.parseDouble(_widthl)));
views.get("pnll4").vw.setLeft((int)(views.get("pnll3").vw.getLeft()-Double.parseDouble(_spacing)-views.get("pnll4").vw.getWidth()));
views.get("pnll4").vw.setHeight((int)((views.get("pnlmidle").vw.getHeight())));
views.get("pnll5").vw.setWidth((int)(Double.parseDouble(_widthl)));
views.get("pnll5").vw.setLeft((int)(views.get("pnll4").vw.getLeft()-Double.parseDouble(_spacing)-views.get("pnll5").vw.getWidth()));
views.get("pnll5").vw.setHeight((int)((views.get("pnlmidle").vw.getHeight())));
views.get("pnll6").vw.setWidth((int)(Double.parseDouble(_widthl)));
views.get("pnll6").vw.setLeft((int)(views.get("pnll5").vw.getLeft()-Double.parseDouble(_spacing)-views.get("pnll6").vw.getWidth()));
views.get("pnll6").vw.setHeight((int)((views.get("pnlmidle").vw.getHeight())));
views.get("pnll7").vw.setWidth((int)(Double.parseDouble(_widthl)));
views.get("pnll7").vw.setLeft((int)(views.get("pnll6").vw.getLeft()-Double.parseDouble(_spacing)-views.get("pnll7").vw.getWidth()));
views.get("pnll7").vw.setHeight((int)((views.get("pnlmidle").vw.getHeight())));
views.get("pnll8").vw.setWidth((int)(Double.parseDouble(_widthl)));
views.get("pnll8").vw.setLeft((int)(views.get("pnll7").vw.getLeft()-Double.parseDouble(_spacing)-views.get("pnll8").vw.getWidth()));
views.get("pnll8").vw.setHeight((int)((views.get("pnlmidle").vw.getHeight())));
views.get("pnll9").vw.setWidth((int)(Double.parseDouble(_widthl)));
// pnll9 ends up at 193-9*21 = 4; its height is not set here, so it keeps its scaled height.
views.get("pnll9").vw.setLeft((int)(views.get("pnll8").vw.getLeft()-Double.parseDouble(_spacing)-views.get("pnll9").vw.getWidth()));
views.get("pnlr0").vw.setWidth((int)(Double.parseDouble(_widthl)));
// The right-hand bars run the other way, from pnlright's left edge at 0, each next one at the
// previous left plus width plus gap: 0, 21, 42 and so on.
views.get("pnlr0").vw.setLeft((int)(0d));
views.get("pnlr0").vw.setHeight((int)((views.get("pnlmidle").vw.getHeight())));
views.get("pnlr1").vw.setWidth((int)(Double.parseDouble(_widthl)));
views.get("pnlr1").vw.setLeft((int)(views.get("pnlr0").vw.getLeft()+views.get("pnlr0").vw.getWidth()+Double.parseDouble(_spacing)));
views.get("pnlr1").vw.setHeight((int)((views.get("pnlmidle").vw.getHeight())));
views.get("pnlr2").vw.setWidth((int)(Double.parseDouble(_widthl)));
views.get("pnlr2").vw.setLeft((int)(views.get("pnlr1").vw.getLeft()+views.get("pnlr1").vw.getWidth()+Double.parseDouble(_spacing)));
views.get("pnlr2").vw.setHeight((int)((views.get("pnlmidle").vw.getHeight())));
views.get("pnlr3").vw.setWidth((int)(Double.parseDouble(_widthl)));
views.get("pnlr3").vw.setLeft((int)(views.get("pnlr2").vw.getLeft()+views.get("pnlr2").vw.getWidth()+Double.parseDouble(_spacing)));
views.get("pnlr3").vw.setHeight((int)((views.get("pnlmidle").vw.getHeight())));
views.get("pnlr4").vw.setWidth((int)(Double.parseDouble(_widthl)));
views.get("pnlr4").vw.setLeft((int)(views.get("pnlr3").vw.getLeft()+views.get("pnlr3").vw.getWidth()+Double.parseDouble(_spacing)));
views.get("pnlr4").vw.setHeight((int)((views.get("pnlmidle").vw.getHeight())));
views.get("pnlr5").vw.setWidth((int)(Double.parseDouble(_widthl)));
views.get("pnlr5").vw.setLeft((int)(views.get("pnlr4").vw.getLeft()+views.get("pnlr4").vw.getWidth()+Double.parseDouble(_spacing)));
views.get("pnlr5").vw.setHeight((int)((views.get("pnlmidle").vw.getHeight())));
views.get("pnlr6").vw.setWidth((int)(Double.parseDouble(_widthl)));
views.get("pnlr6").vw.setLeft((int)(views.get("pnlr5").vw.getLeft()+views.get("pnlr5").vw.getWidth()+Double.parseDouble(_spacing)));
views.get("pnlr6").vw.setHeight((int)((views.get("pnlmidle").vw.getHeight())));
views.get("pnlr7").vw.setWidth((int)(Double.parseDouble(_widthl)));
views.get("pnlr7").vw.setLeft((int)(views.get("pnlr6").vw.getLeft()+views.get("pnlr6").vw.getWidth()+Double.parseDouble(_spacing)));
views.get("pnlr7").vw.setHeight((int)((views.get("pnlmidle").vw.getHeight())));
views.get("pnlr8").vw.setWidth((int)(Double.parseDouble(_widthl)));
views.get("pnlr8").vw.setLeft((int)(views.get("pnlr7").vw.getLeft()+views.get("pnlr7").vw.getWidth()+Double.parseDouble(_spacing)));
views.get("pnlr8").vw.setHeight((int)((views.get("pnlmidle").vw.getHeight())));
views.get("pnlr9").vw.setWidth((int)(Double.parseDouble(_widthl)));
// pnlr9 lands at 189 and, like pnll9, keeps its scaled height.
views.get("pnlr9").vw.setLeft((int)(views.get("pnlr8").vw.getLeft()+views.get("pnlr8").vw.getWidth()+Double.parseDouble(_spacing)));
// Each separator row gets half of panel2's height below the strip, less 6 scale: (400-96)/2-6 =
// 146.
final String _separatorheight = BA.NumberToString((views.get("panel2").vw.getHeight()-views.get("pnlavaragespeedindicator").vw.getHeight())/(double)2-(6d*scale));
// Both separator halves start 1 scale above the strip's bottom: 96+4-1 = 99.
views.get("pnlseparatorli").vw.setTop((int)((views.get("pnlavaragespeedindicator").vw.getHeight()+views.get("pnlavaragespeedindicator").vw.getTop()-(1d*scale))));
// The height runs to the strip bottom plus _separatorheight: 100+146-99 = 147, putting the bottom
// at 246.
views.get("pnlseparatorli").vw.setHeight((int)(((views.get("pnlavaragespeedindicator").vw.getHeight()+views.get("pnlavaragespeedindicator").vw.getTop()+Double.parseDouble(_separatorheight))-(views.get("pnlavaragespeedindicator").vw.getHeight()+views.get("pnlavaragespeedindicator").vw.getTop()-(1d*scale)))));
views.get("pnlseparatorli").vw.setLeft((int)(0d));
// Left half of panel2: 501/2.0 = 250.5, cast to 250.
views.get("pnlseparatorli").vw.setWidth((int)((views.get("panel2").vw.getWidth()/(double)2-0)));
views.get("pnlseparatorre").vw.setTop((int)((views.get("pnlavaragespeedindicator").vw.getHeight()+views.get("pnlavaragespeedindicator").vw.getTop()-(1d*scale))));
// pnlseparatorre reuses pnlseparatorli's bottom, so the two halves match in height (147).
views.get("pnlseparatorre").vw.setHeight((int)(((views.get("pnlseparatorli").vw.getHeight()+views.get("pnlseparatorli").vw.getTop())-(views.get("pnlavaragespeedindicator").vw.getHeight()+views.get("pnlavaragespeedindicator").vw.getTop()-(1d*scale)))));
// It overlaps the left half by 1 scale (left 249) and stops 4 scale before panel2's right edge:
// 501-4-249 = 248.
views.get("pnlseparatorre").vw.setLeft((int)((views.get("pnlseparatorli").vw.getLeft()+views.get("pnlseparatorli").vw.getWidth()-(1d*scale))));
views.get("pnlseparatorre").vw.setWidth((int)(((views.get("panel2").vw.getWidth()-(4d*scale))-(views.get("pnlseparatorli").vw.getLeft()+views.get("pnlseparatorli").vw.getWidth()-(1d*scale)))));
// A quarter of the separator height, 147*0.25 = 36.75, is shared by all four title labels so their
// heights agree.
final String _fontheight = BA.NumberToString((views.get("pnlseparatorli").vw.getHeight()*0.25));
// Each title label sits at the top of its panel with 5 scale side margins (250-10 = 240 wide), and
// the value label below it fills the rest: 147-36 = 111.
views.get("lbldeviationdistancetitel").vw.setTop((int)(0d));
views.get("lbldeviationdistancetitel").vw.setHeight((int)(((Double.parseDouble(_fontheight))-0)));
views.get("lbldeviationdistancetitel").vw.setLeft((int)((5d*scale)));
views.get("lbldeviationdistancetitel").vw.setWidth((int)(((views.get("pnlseparatorli").vw.getWidth())-(5d*scale)-(5d*scale))));
views.get("lbldeviationdistance").vw.setLeft((int)((5d*scale)));
views.get("lbldeviationdistance").vw.setWidth((int)(((views.get("pnlseparatorli").vw.getWidth())-(5d*scale)-(5d*scale))));
views.get("lbldeviationdistance").vw.setTop((int)((views.get("lbldeviationdistancetitel").vw.getHeight()+views.get("lbldeviationdistancetitel").vw.getTop())));
views.get("lbldeviationdistance").vw.setHeight((int)(((views.get("pnlseparatorli").vw.getHeight())-(views.get("lbldeviationdistancetitel").vw.getHeight()+views.get("lbldeviationdistancetitel").vw.getTop()))));
views.get("lbldeviationspeedtitel").vw.setTop((int)(0d));
views.get("lbldeviationspeedtitel").vw.setHeight((int)(((Double.parseDouble(_fontheight))-(0d))));
views.get("lbldeviationspeedtitel").vw.setLeft((int)((5d*scale)));
views.get("lbldeviationspeedtitel").vw.setWidth((int)(((views.get("pnlseparatorre").vw.getWidth())-(5d*scale)-(5d*scale))));
views.get("lblinfoavaragespeed").vw.setLeft((int)((5d*scale)));
views.get("lblinfoavaragespeed").vw.setWidth((int)(((views.get("pnlseparatorre").vw.getWidth())-(5d*scale)-(5d*scale))));
views.get("lblinfoavaragespeed").vw.setTop((int)((views.get("lbldeviationspeedtitel").vw.getHeight()+views.get("lbldeviationspeedtitel").vw.getTop())));
views.get("lblinfoavaragespeed").vw.setHeight((int)(((views.get("pnlseparatorre").vw.getHeight())-(views.get("lbldeviationspeedtitel").vw.getHeight()+views.get("lbldeviationspeedtitel").vw.getTop()))));
// pnldistance and pnlspeed split the row below the separators with the same 1 scale overlap: top
// 246-1 = 245, height 400-4-245 = 151.
views.get("pnldistance").vw.setLeft((int)(0d));
views.get("pnldistance").vw.setWidth((int)((views.get("panel2").vw.getWidth()/(double)2-0)));
views.get("pnldistance").vw.setTop((int)((views.get("pnlseparatorre").vw.getHeight()+views.get("pnlseparatorre").vw.getTop()-(1d*scale))));
views.get("pnldistance").vw.setHeight((int)(((views.get("panel2").vw.getHeight()-(4d*scale))-(views.get("pnlseparatorre").vw.getHeight()+views.get("pnlseparatorre").vw.getTop()-(1d*scale)))));
views.get("lbldistancetexttmp").vw.setLeft((int)((5d*scale)));
// This title label takes only half of pnldistance less 5 scale: 250/2.0-5 = 120.
views.get("lbldistancetexttmp").vw.setWidth((int)(((views.get("pnldistance").vw.getWidth()/(double)2)-(5d*scale))));
views.get("lbldistancetexttmp").vw.setTop((int)(0d));
views.get("lbldistancetexttmp").vw.setHeight((int)(((Double.parseDouble(_fontheight))-(0d))));
views.get("lbldistance").vw.setLeft((int)((5d*scale)));
views.get("lbldistance").vw.setWidth((int)(((views.get("pnldistance").vw.getWidth())-(5d*scale)-(5d*scale))));
views.get("lbldistance").vw.setTop((int)((views.get("lbldistancetexttmp").vw.getHeight()+views.get("lbldistancetexttmp").vw.getTop())));
views.get("lbldistance").vw.setHeight((int)(((views.get("pnldistance").vw.getHeight())-(views.get("lbldistancetexttmp").vw.getHeight()+views.get("lbldistancetexttmp").vw.getTop()))));
// lblresetdistance covers from 30% of lbldistance's width to 10 scale before its end: left 72,
// width 240-10-72 = 158, so lbldistance must be sized first.
views.get("lblresetdistance").vw.setLeft((int)((views.get("lbldistance").vw.getWidth()*0.3)));
views.get("lblresetdistance").vw.setWidth((int)(((views.get("lbldistance").vw.getWidth())-(10d*scale)-(views.get("lbldistance").vw.getWidth()*0.3))));
views.get("lblresetdistance").vw.setTop((int)((3d*scale)));
// The height is 36% of pnldistance less 3 scale: (int)(54.36-3) = 51, overlapping the top of the
// title and value labels.
views.get("lblresetdistance").vw.setHeight((int)(((views.get("pnldistance").vw.getHeight()*0.36)-(3d*scale))));
// pnlspeed starts 1 scale inside pnldistance's right edge (249) and ends 4 scale before panel2's
// right edge, giving width 248.
views.get("pnlspeed").vw.setLeft((int)((views.get("pnldistance").vw.getLeft()+views.get("pnldistance").vw.getWidth()-(1d*scale))));
views.get("pnlspeed").vw.setWidth((int)(((views.get("panel2").vw.getWidth())-(4d*scale)-(views.get("pnldistance").vw.getLeft()+views.get("pnldistance").vw.getWidth()-(1d*scale)))));
views.get("pnlspeed").vw.setTop((int)((views.get("pnlseparatorre").vw.getHeight()+views.get("pnlseparatorre").vw.getTop()-(1d*scale))));
views.get("pnlspeed").vw.setHeight((int)(((views.get("panel2").vw.getHeight()-(4d*scale))-(views.get("pnlseparatorre").vw.getHeight()+views.get("pnlseparatorre").vw.getTop()-(1d*scale)))));
views.get("lblavaragespeedtexttmp").vw.setLeft((int)((5d*scale)));
views.get("lblavaragespeedtexttmp").vw.setWidth((int)((views.get("pnlspeed").vw.getWidth()-(5d*scale)-(5d*scale))));
views.get("lblavaragespeedtexttmp").vw.setTop((int)(0d));
views.get("lblavaragespeedtexttmp").vw.setHeight((int)(((Double.parseDouble(_fontheight))-(0d))));
views.get("lblavaragespeed").vw.setLeft((int)((5d*scale)));
views.get("lblavaragespeed").vw.setWidth((int)(((views.get("pnlspeed").vw.getWidth())-(5d*scale)-(5d*scale))));
views.get("lblavaragespeed").vw.setTop((int)((views.get("lblavaragespeedtexttmp").vw.getHeight()+views.get("lblavaragespeedtexttmp").vw.getTop())));
views.get("lblavaragespeed").vw.setHeight((int)(((views.get("pnlspeed").vw.getHeight())-(views.get("lblavaragespeedtexttmp").vw.getHeight()+views.get("lblavaragespeedtexttmp").vw.getTop()))));
// panel3 gets exactly panel2's bounds, so both occupy the same area right of panel1.
views.get("panel3").vw.setLeft((int)((views.get("panel1").vw.getLeft()+views.get("panel1").vw.getWidth()-(1d*scale))));
views.get("panel3").vw.setWidth((int)((100d / 100*width)-(views.get("panel1").vw.getLeft()+views.get("panel1").vw.getWidth()-(1d*scale))));
views.get("panel3").vw.setTop((int)(0d));
views.get("panel3").vw.setHeight((int)((100d / 100*height)-0));
views.get("lbldeviationname").vw.setLeft((int)((4d*scale)));
views.get("lbldeviationname").vw.setWidth((int)((views.get("panel3").vw.getWidth()-(4d*scale)-(4d*scale))));
views.get("lbldeviationname").vw.setTop((int)((4d*scale)));
// Uses panel1's height (_heightpanel), which equals panel3's here since both take the full height;
// the result, 88-4 = 84, matches lblname.
views.get("lbldeviationname").vw.setHeight((int)((Double.parseDouble("0.22")*Double.parseDouble(_heightpanel)-(4d*scale))));
views.get("lbldeviation").vw.setLeft((int)((4d*scale)));
views.get("lbldeviation").vw.setWidth((int)(((views.get("panel3").vw.getWidth()-(4d*scale))-(4d*scale))));
// lbldeviation repeats lbltimer's vertical rule: top 84+4-4 = 84, height 400-84-4-84 = 228. Its
// width is panel3 less 4 scale per side, 493.
views.get("lbldeviation").vw.setTop((int)((views.get("lbldeviationname").vw.getHeight()+views.get("lbldeviationname").vw.getTop()-(4d*scale))));
views.get("lbldeviation").vw.setHeight((int)((Double.parseDouble(_heightpanel)-views.get("lbldeviationname").vw.getHeight()-(4d*scale)-(views.get("lbldeviationname").vw.getHeight()+views.get("lbldeviationname").vw.getTop()-(4d*scale)))));
views.get("lbldeviationtyp").vw.setLeft((int)((4d*scale)));
views.get("lbldeviationtyp").vw.setWidth((int)(((views.get("panel3").vw.getWidth()-(4d*scale))-(4d*scale))));
// lbldeviationtyp fills from 2 scale above lbldeviation's bottom (310) to 4 scale above panel3's
// bottom, a height of 86.
views.get("lbldeviationtyp").vw.setTop((int)((views.get("lbldeviation").vw.getHeight()+views.get("lbldeviation").vw.getTop()-(2d*scale))));
views.get("lbldeviationtyp").vw.setHeight((int)(((views.get("panel3").vw.getHeight()-(4d*scale))-(views.get("lbldeviation").vw.getHeight()+views.get("lbldeviation").vw.getTop()-(2d*scale)))));
// A 1 scale wide strip at panel2's left edge, (499+1)-499 = 1, spans panel1's height less 4 scale
// at top and bottom: 392. It must follow panel2's placement because it reads panel2's left.
views.get("pnlseparator").vw.setLeft((int)((views.get("panel2").vw.getLeft())));
views.get("pnlseparator").vw.setWidth((int)(((views.get("panel2").vw.getLeft()+1d*scale)-views.get("panel2").vw.getLeft())));
views.get("pnlseparator").vw.setTop((int)((4d*scale)));
views.get("pnlseparator").vw.setHeight((int)(((views.get("panel1").vw.getHeight()-(4d*scale))-(4d*scale))));
}
}
