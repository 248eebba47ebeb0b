/*
 * Sizes and positions the views of one form from the map it receives, after first letting the
 * layout builder scale every view by a fixed rate. Each later statement reads geometry already
 * stored on other views and writes one coordinate, so statement order is the data flow: a view
 * must be placed before any view that measures against it. The map's entries are the only shared
 * state. Every key used must be present, because a missing key makes get return null and the
 * dereference throws. Margins are multiples of the scale argument, while fractions such as 0.50 or
 * 0.85 follow panel sizes.
 */
package fg.MasterOfRegolarity.designerscripts;

import anywheresoftware.b4a.BA;

/**
 * Holds one static method and no fields, so it needs no instance. Inside panel1, panel2 runs from
 * 5*scale below lblname down to half of panel1's height, lblsecrettimer from 5*scale below panel2
 * down to 85%, and a bottom row fills from 5*scale below lblsecrettimer to 10*scale above panel1's
 * bottom. That row is cut at 20%, 50% and 80% of lblsecrettimer's width with 5*scale gaps. For
 * panel1 width 500 and scale 1, lblsecrettimer gets left 90 and width 405, the right edges fall at
 * 171, 292 and 414 after int truncation, and lblkm spans 419 to 495.
 */
public class LS_frmsecrettimer {

// Lays out the views of the secret timer form for the general variant.
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		// The rate is set before scaleAll runs so that call works with it. Coordinates that no
		// later statement overwrites keep their scaled values, and later formulas read them:
		// lblname's top and height, panel1's size, lbledittime's width and height, and the tops of
		// the twenty bar panels.
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		// lbledittime is placed 5*scale left of lblsecrettimer and centred on it vertically, with
		// both halves using integer division. The start button is square: its width is the smaller
		// of the space left of lblsecrettimer less 10*scale and the space below lbledittime less
		// 10*scale. Its height then copies that width, and it sits 5*scale from panel1's left and
		// bottom. Example with scale 1, lblsecrettimer left 90, panel1 height 360 and lbledittime
		// bottom 300: min(80, 50) gives a 50 by 50 button at left 5, top 305.
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		(views.get("panel2").vw).setTop((int)((views.get("lblname").vw).getTop() + (views.get("lblname").vw).getHeight() + 5d * scale));
		(views.get("panel2").vw).setHeight((int)((views.get("panel1").vw).getHeight() * 0.50 - ((views.get("lblname").vw).getTop() + (views.get("lblname").vw).getHeight() + 5d * scale)));
		(views.get("lblsecrettimer").vw).setLeft((int)((views.get("panel1").vw).getWidth() * 0.18));
		(views.get("lblsecrettimer").vw).setWidth((int)((views.get("panel1").vw).getWidth() - 5d * scale - (views.get("panel1").vw).getWidth() * 0.18));
		(views.get("lblsecrettimer").vw).setTop((int)((views.get("panel2").vw).getTop() + (views.get("panel2").vw).getHeight() + 5d * scale));
		(views.get("lblsecrettimer").vw).setHeight((int)((views.get("panel1").vw).getHeight() * 0.85 - ((views.get("panel2").vw).getTop() + (views.get("panel2").vw).getHeight() + 5d * scale)));
		(views.get("lbledittime").vw).setLeft((int)((views.get("lblsecrettimer").vw).getLeft() - 5d * scale - (views.get("lbledittime").vw).getWidth()));
		(views.get("lbledittime").vw).setTop((int)((views.get("lblsecrettimer").vw).getTop() + (views.get("lblsecrettimer").vw).getHeight()/2 - (views.get("lbledittime").vw).getHeight()/2));
		(views.get("tbtnstartbutton").vw).setWidth((int)(Math.min((views.get("lblsecrettimer").vw).getLeft() - 10d * scale,(views.get("panel1").vw).getHeight() - ((views.get("lbledittime").vw).getTop() + (views.get("lbledittime").vw).getHeight() + 10d * scale))));
		(views.get("tbtnstartbutton").vw).setHeight((int)((views.get("tbtnstartbutton").vw).getWidth()));
		(views.get("tbtnstartbutton").vw).setLeft((int)(5d * scale));
		(views.get("tbtnstartbutton").vw).setTop((int)((views.get("panel1").vw).getHeight() - 5d * scale - (views.get("tbtnstartbutton").vw).getHeight()));
		(views.get("lblkmh").vw).setLeft((int)((views.get("lblsecrettimer").vw).getLeft()));
		(views.get("lblkmh").vw).setWidth((int)((views.get("lblsecrettimer").vw).getLeft() + (views.get("lblsecrettimer").vw).getWidth() * 0.2 - (views.get("lblsecrettimer").vw).getLeft()));
		(views.get("lblkmh").vw).setTop((int)((views.get("lblsecrettimer").vw).getTop() + (views.get("lblsecrettimer").vw).getHeight() + 5d * scale));
		(views.get("lblkmh").vw).setHeight((int)((views.get("panel1").vw).getHeight() - 10d * scale - ((views.get("lblsecrettimer").vw).getTop() + (views.get("lblsecrettimer").vw).getHeight() + 5d * scale)));
		(views.get("lblsecretkmh").vw).setLeft((int)((views.get("lblkmh").vw).getLeft() + (views.get("lblkmh").vw).getWidth() + 5d * scale));
		(views.get("lblsecretkmh").vw).setWidth((int)((views.get("lblsecrettimer").vw).getLeft() + (views.get("lblsecrettimer").vw).getWidth() * 0.5 - ((views.get("lblkmh").vw).getLeft() + (views.get("lblkmh").vw).getWidth() + 5d * scale)));
		(views.get("lblsecretkmh").vw).setTop((int)((views.get("lblsecrettimer").vw).getTop() + (views.get("lblsecrettimer").vw).getHeight() + 5d * scale));
		(views.get("lblsecretkmh").vw).setHeight((int)((views.get("panel1").vw).getHeight() - 10d * scale - ((views.get("lblsecrettimer").vw).getTop() + (views.get("lblsecrettimer").vw).getHeight() + 5d * scale)));
		(views.get("lblsecretkm").vw).setLeft((int)((views.get("lblsecretkmh").vw).getLeft() + (views.get("lblsecretkmh").vw).getWidth() + 5d * scale));
		(views.get("lblsecretkm").vw).setWidth((int)((views.get("lblsecrettimer").vw).getLeft() + (views.get("lblsecrettimer").vw).getWidth() * 0.8 - ((views.get("lblsecretkmh").vw).getLeft() + (views.get("lblsecretkmh").vw).getWidth() + 5d * scale)));
		(views.get("lblsecretkm").vw).setTop((views.get("lblsecretkmh").vw).getTop());
		(views.get("lblsecretkm").vw).setHeight((int)((views.get("panel1").vw).getHeight() - 10d * scale - (views.get("lblsecretkmh").vw).getTop()));
		(views.get("lblkm").vw).setLeft((int)((views.get("lblsecretkm").vw).getLeft() + (views.get("lblsecretkm").vw).getWidth() + 5d * scale));
		(views.get("lblkm").vw).setWidth((int)((views.get("panel1").vw).getWidth() - 5d * scale - ((views.get("lblsecretkm").vw).getLeft() + (views.get("lblsecretkm").vw).getWidth() + 5d * scale)));
		(views.get("lblkm").vw).setTop((views.get("lblsecretkmh").vw).getTop());
		(views.get("lblkm").vw).setHeight((int)((views.get("panel1").vw).getHeight() - 10d * scale - (views.get("lblsecretkmh").vw).getTop()));
		(views.get("pnlavaragespeedindicator").vw).setTop((int)(0));
		(views.get("pnlavaragespeedindicator").vw).setHeight((int)((views.get("panel2").vw).getHeight() * 0.35 - (0)));
		(views.get("pnlavaragespeedindicator").vw).setLeft((int)(0));
		(views.get("pnlavaragespeedindicator").vw).setWidth((int)((views.get("panel2").vw).getWidth() - (0)));
		(views.get("pnlmidle").vw).setTop((int)(2d * scale));
		(views.get("pnlmidle").vw).setHeight((int)((views.get("pnlavaragespeedindicator").vw).getHeight() * 0.80 - (2d * scale)));
		(views.get("pnlmidle").vw).setWidth((int)((views.get("pnlmidle").vw).getHeight()));
		(views.get("pnlmidle").vw).setLeft((int)((views.get("pnlavaragespeedindicator").vw).getWidth() / 2.0 - (views.get("pnlmidle").vw).getWidth() / 2));
		(views.get("pnlleft").vw).setLeft((int)(1d * scale));
		(views.get("pnlleft").vw).setWidth((int)((views.get("pnlmidle").vw).getLeft() - 2d * scale - 1d * scale));
		(views.get("pnlleft").vw).setTop((int)(2d * scale));
		(views.get("pnlleft").vw).setHeight((int)((views.get("pnlavaragespeedindicator").vw).getHeight() - 1d * scale - 2d * scale));
		(views.get("pnlright").vw).setLeft((int)((views.get("pnlmidle").vw).getLeft() + (views.get("pnlmidle").vw).getWidth() + 2d * scale));
		(views.get("pnlright").vw).setWidth((int)((views.get("pnlavaragespeedindicator").vw).getWidth() - 1d * scale - ((views.get("pnlmidle").vw).getLeft() + (views.get("pnlmidle").vw).getWidth() + 2d * scale)));
		(views.get("pnlright").vw).setTop((int)(2d * scale));
		(views.get("pnlright").vw).setHeight((int)((views.get("pnlavaragespeedindicator").vw).getHeight() - 1d * scale - 2d * scale));
		// The indicator strip covers the top 35% of panel2 at full width. pnlmidle is a square
		// whose side is 80% of the strip height less 2*scale, centred horizontally. pnlleft and
		// pnlright fill each side between a 1*scale outer margin and a 2*scale gap to pnlmidle.
		// sgap is the spacing between neighbouring bars inside those two side panels.
		double sgap = 2d * scale;
		// Ten bars and nine gaps share pnlleft's width, so each bar is (width - 9*sgap)/10, passed
		// through a number-to-string round trip before use. Example with scale 1 and pnlleft width
		// 110: (110 - 18)/10 = 9.2, cast to 9. Left bars are stacked right to left from pnlleft's
		// right edge: pnll0 at 101, pnll1 at 90, on to pnll9 at 2. Right bars run left to right
		// from 0: pnlr0 at 0, pnlr1 at 11, on to pnlr9 at 99. The right bars reuse this width,
		// which comes from pnlleft only. All bars take pnlmidle's height except pnll9 and pnlr9,
		// which take their side panel's height less 1*scale.
		double sl0 = (double)((views.get("pnlleft").vw).getWidth() - Double.parseDouble(BA.NumberToString(sgap)) * 9) / (double)10;
		(views.get("pnll0").vw).setWidth((int)(Double.parseDouble(BA.NumberToString(sl0))));
		(views.get("pnll0").vw).setLeft((int)((views.get("pnlleft").vw).getWidth() - (views.get("pnll0").vw).getWidth()));
		(views.get("pnll0").vw).setHeight((int)((views.get("pnlmidle").vw).getHeight()));
		(views.get("pnll1").vw).setWidth((int)(Double.parseDouble(BA.NumberToString(sl0))));
		(views.get("pnll1").vw).setLeft((int)((views.get("pnll0").vw).getLeft() - Double.parseDouble(BA.NumberToString(sgap)) - (views.get("pnll1").vw).getWidth()));
		(views.get("pnll1").vw).setHeight((int)((views.get("pnlmidle").vw).getHeight()));
		(views.get("pnll2").vw).setWidth((int)(Double.parseDouble(BA.NumberToString(sl0))));
		(views.get("pnll2").vw).setLeft((int)((views.get("pnll1").vw).getLeft() - Double.parseDouble(BA.NumberToString(sgap)) - (views.get("pnll2").vw).getWidth()));
		(views.get("pnll2").vw).setHeight((int)((views.get("pnlmidle").vw).getHeight()));
		(views.get("pnll3").vw).setWidth((int)(Double.parseDouble(BA.NumberToString(sl0))));
		(views.get("pnll3").vw).setLeft((int)((views.get("pnll2").vw).getLeft() - Double.parseDouble(BA.NumberToString(sgap)) - (views.get("pnll3").vw).getWidth()));
		(views.get("pnll3").vw).setHeight((int)((views.get("pnlmidle").vw).getHeight()));
		(views.get("pnll4").vw).setWidth((int)(Double.parseDouble(BA.NumberToString(sl0))));
		(views.get("pnll4").vw).setLeft((int)((views.get("pnll3").vw).getLeft() - Double.parseDouble(BA.NumberToString(sgap)) - (views.get("pnll4").vw).getWidth()));
		(views.get("pnll4").vw).setHeight((int)((views.get("pnlmidle").vw).getHeight()));
		(views.get("pnll5").vw).setWidth((int)(Double.parseDouble(BA.NumberToString(sl0))));
		(views.get("pnll5").vw).setLeft((int)((views.get("pnll4").vw).getLeft() - Double.parseDouble(BA.NumberToString(sgap)) - (views.get("pnll5").vw).getWidth()));
		(views.get("pnll5").vw).setHeight((int)((views.get("pnlmidle").vw).getHeight()));
		(views.get("pnll6").vw).setWidth((int)(Double.parseDouble(BA.NumberToString(sl0))));
		(views.get("pnll6").vw).setLeft((int)((views.get("pnll5").vw).getLeft() - Double.parseDouble(BA.NumberToString(sgap)) - (views.get("pnll6").vw).getWidth()));
		(views.get("pnll6").vw).setHeight((int)((views.get("pnlmidle").vw).getHeight()));
		(views.get("pnll7").vw).setWidth((int)(Double.parseDouble(BA.NumberToString(sl0))));
		(views.get("pnll7").vw).setLeft((int)((views.get("pnll6").vw).getLeft() - Double.parseDouble(BA.NumberToString(sgap)) - (views.get("pnll7").vw).getWidth()));
		(views.get("pnll7").vw).setHeight((int)((views.get("pnlmidle").vw).getHeight()));
		(views.get("pnll8").vw).setWidth((int)(Double.parseDouble(BA.NumberToString(sl0))));
		(views.get("pnll8").vw).setLeft((int)((views.get("pnll7").vw).getLeft() - Double.parseDouble(BA.NumberToString(sgap)) - (views.get("pnll8").vw).getWidth()));
		(views.get("pnll8").vw).setHeight((int)((views.get("pnlmidle").vw).getHeight()));
		(views.get("pnll9").vw).setWidth((int)(Double.parseDouble(BA.NumberToString(sl0))));
		(views.get("pnll9").vw).setLeft((int)((views.get("pnll8").vw).getLeft() - Double.parseDouble(BA.NumberToString(sgap)) - (views.get("pnll9").vw).getWidth()));
		(views.get("pnll9").vw).setHeight((int)((views.get("pnlleft").vw).getHeight() - 1d * scale));
		(views.get("pnlr0").vw).setWidth((int)(Double.parseDouble(BA.NumberToString(sl0))));
		(views.get("pnlr0").vw).setLeft((int)(0));
		(views.get("pnlr0").vw).setHeight((int)((views.get("pnlmidle").vw).getHeight()));
		(views.get("pnlr1").vw).setWidth((int)(Double.parseDouble(BA.NumberToString(sl0))));
		(views.get("pnlr1").vw).setLeft((int)((views.get("pnlr0").vw).getLeft() + (views.get("pnlr0").vw).getWidth() + Double.parseDouble(BA.NumberToString(sgap))));
		(views.get("pnlr1").vw).setHeight((int)((views.get("pnlmidle").vw).getHeight()));
		(views.get("pnlr2").vw).setWidth((int)(Double.parseDouble(BA.NumberToString(sl0))));
		(views.get("pnlr2").vw).setLeft((int)((views.get("pnlr1").vw).getLeft() + (views.get("pnlr1").vw).getWidth() + Double.parseDouble(BA.NumberToString(sgap))));
		(views.get("pnlr2").vw).setHeight((int)((views.get("pnlmidle").vw).getHeight()));
		(views.get("pnlr3").vw).setWidth((int)(Double.parseDouble(BA.NumberToString(sl0))));
		(views.get("pnlr3").vw).setLeft((int)((views.get("pnlr2").vw).getLeft() + (views.get("pnlr2").vw).getWidth() + Double.parseDouble(BA.NumberToString(sgap))));
		(views.get("pnlr3").vw).setHeight((int)((views.get("pnlmidle").vw).getHeight()));
		(views.get("pnlr4").vw).setWidth((int)(Double.parseDouble(BA.NumberToString(sl0))));
		(views.get("pnlr4").vw).setLeft((int)((views.get("pnlr3").vw).getLeft() + (views.get("pnlr3").vw).getWidth() + Double.parseDouble(BA.NumberToString(sgap))));
		(views.get("pnlr4").vw).setHeight((int)((views.get("pnlmidle").vw).getHeight()));
		(views.get("pnlr5").vw).setWidth((int)(Double.parseDouble(BA.NumberToString(sl0))));
		(views.get("pnlr5").vw).setLeft((int)((views.get("pnlr4").vw).getLeft() + (views.get("pnlr4").vw).getWidth() + Double.parseDouble(BA.NumberToString(sgap))));
		(views.get("pnlr5").vw).setHeight((int)((views.get("pnlmidle").vw).getHeight()));
		(views.get("pnlr6").vw).setWidth((int)(Double.parseDouble(BA.NumberToString(sl0))));
		(views.get("pnlr6").vw).setLeft((int)((views.get("pnlr5").vw).getLeft() + (views.get("pnlr5").vw).getWidth() + Double.parseDouble(BA.NumberToString(sgap))));
		(views.get("pnlr6").vw).setHeight((int)((views.get("pnlmidle").vw).getHeight()));
		(views.get("pnlr7").vw).setWidth((int)(Double.parseDouble(BA.NumberToString(sl0))));
		(views.get("pnlr7").vw).setLeft((int)((views.get("pnlr6").vw).getLeft() + (views.get("pnlr6").vw).getWidth() + Double.parseDouble(BA.NumberToString(sgap))));
		(views.get("pnlr7").vw).setHeight((int)((views.get("pnlmidle").vw).getHeight()));
		(views.get("pnlr8").vw).setWidth((int)(Double.parseDouble(BA.NumberToString(sl0))));
		(views.get("pnlr8").vw).setLeft((int)((views.get("pnlr7").vw).getLeft() + (views.get("pnlr7").vw).getWidth() + Double.parseDouble(BA.NumberToString(sgap))));
		(views.get("pnlr8").vw).setHeight((int)((views.get("pnlmidle").vw).getHeight()));
		(views.get("pnlr9").vw).setWidth((int)(Double.parseDouble(BA.NumberToString(sl0))));
		(views.get("pnlr9").vw).setLeft((int)((views.get("pnlr8").vw).getLeft() + (views.get("pnlr8").vw).getWidth() + Double.parseDouble(BA.NumberToString(sgap))));
		(views.get("pnlr9").vw).setHeight((int)((views.get("pnlright").vw).getHeight() - 1d * scale));
		double areawidth = ((views.get("panel2").vw).getHeight() - (views.get("pnlavaragespeedindicator").vw).getHeight()) / 2.0 - 6d * scale;
		// panel2's area below the indicator is split into four columns at multiples of a quarter
		// of panel2's width. Each column starts 1*scale left of the previous column's right edge
		// and ends at the next quarter mark, so neighbours overlap by one scale unit. All four
		// tops sit 1*scale above the indicator's bottom, and their heights reach panel2's bottom.
		// Example with panel2 width 400 and scale 1: quarter 100 gives pnlseparatorli 0 to 100,
		// pnlseparatorre 99 to 200, pnldistance 199 to 300, and pnlspeed 299 to 400, the last
		// reaching panel2's full width.
		double separatorwidth = ((views.get("panel2").vw).getWidth() / 4.0);
		(views.get("pnlseparatorli").vw).setTop((int)((views.get("pnlavaragespeedindicator").vw).getTop() + (views.get("pnlavaragespeedindicator").vw).getHeight() - 1d * scale));
		(views.get("pnlseparatorli").vw).setHeight((int)((views.get("panel2").vw).getHeight() - ((views.get("pnlavaragespeedindicator").vw).getTop() + (views.get("pnlavaragespeedindicator").vw).getHeight() - 1d * scale)));
		(views.get("pnlseparatorli").vw).setLeft((int)(0));
		(views.get("pnlseparatorli").vw).setWidth((int)(Double.parseDouble(BA.NumberToString(separatorwidth)) - (0)));
		(views.get("pnlseparatorre").vw).setTop((int)((views.get("pnlavaragespeedindicator").vw).getTop() + (views.get("pnlavaragespeedindicator").vw).getHeight() - 1d * scale));
		(views.get("pnlseparatorre").vw).setHeight((int)((views.get("panel2").vw).getHeight() - ((views.get("pnlavaragespeedindicator").vw).getTop() + (views.get("pnlavaragespeedindicator").vw).getHeight() - 1d * scale)));
		(views.get("pnlseparatorre").vw).setLeft((int)((views.get("pnlseparatorli").vw).getLeft() + (views.get("pnlseparatorli").vw).getWidth() - 1d * scale));
		(views.get("pnlseparatorre").vw).setWidth((int)(2 * Double.parseDouble(BA.NumberToString(separatorwidth)) - ((views.get("pnlseparatorli").vw).getLeft() + (views.get("pnlseparatorli").vw).getWidth() - 1d * scale)));
		// The title row height is 20% of pnlseparatorli's height. All four columns have that same
		// height, so this one value serves as the title height in each. Every column puts a title
		// label at top 0 with this height and a value label directly below it that fills the rest,
		// both inset 5*scale on each side. Example: column height 101 gives 20.2, cast to 20, so
		// the value label starts at 20 with height 81. lblresetdistance runs from 30% of
		// lbldistance's width to that width less 10*scale, starts at 3*scale and ends at the title
		// row's height.
		double areatitelare = (views.get("pnlseparatorli").vw).getHeight() * 0.2;
		(views.get("lbldeviationdistancetitel").vw).setTop((int)(0));
		(views.get("lbldeviationdistancetitel").vw).setHeight((int)(Double.parseDouble(BA.NumberToString(areatitelare)) - (0)));
		(views.get("lbldeviationdistancetitel").vw).setLeft((int)(5d * scale));
		(views.get("lbldeviationdistancetitel").vw).setWidth((int)((views.get("pnlseparatorli").vw).getWidth() - 5d * scale - 5d * scale));
		(views.get("lbldeviationdistance").vw).setLeft((int)(5d * scale));
		(views.get("lbldeviationdistance").vw).setWidth((int)((views.get("pnlseparatorli").vw).getWidth() - 5d * scale - 5d * scale));
		(views.get("lbldeviationdistance").vw).setTop((int)((views.get("lbldeviationdistancetitel").vw).getTop() + (views.get("lbldeviationdistancetitel").vw).getHeight()));
		(views.get("lbldeviationdistance").vw).setHeight((int)((views.get("pnlseparatorli").vw).getHeight() - ((views.get("lbldeviationdistancetitel").vw).getTop() + (views.get("lbldeviationdistancetitel").vw).getHeight())));
		(views.get("lbldeviationspeedtitel").vw).setTop((int)(0));
		(views.get("lbldeviationspeedtitel").vw).setHeight((int)(Double.parseDouble(BA.NumberToString(areatitelare)) - (0)));
		(views.get("lbldeviationspeedtitel").vw).setLeft((int)(5d * scale));
		(views.get("lbldeviationspeedtitel").vw).setWidth((int)((views.get("pnlseparatorre").vw).getWidth() - 5d * scale - 5d * scale));
		(views.get("lblinfoavaragespeed").vw).setLeft((int)(5d * scale));
		(views.get("lblinfoavaragespeed").vw).setWidth((int)((views.get("pnlseparatorre").vw).getWidth() - 5d * scale - 5d * scale));
		(views.get("lblinfoavaragespeed").vw).setTop((int)((views.get("lbldeviationspeedtitel").vw).getTop() + (views.get("lbldeviationspeedtitel").vw).getHeight()));
		(views.get("lblinfoavaragespeed").vw).setHeight((int)((views.get("pnlseparatorre").vw).getHeight() - ((views.get("lbldeviationspeedtitel").vw).getTop() + (views.get("lbldeviationspeedtitel").vw).getHeight())));
		(views.get("pnldistance").vw).setLeft((int)((views.get("pnlseparatorre").vw).getLeft() + (views.get("pnlseparatorre").vw).getWidth() - 1d * scale));
		(views.get("pnldistance").vw).setWidth((int)(3 * Double.parseDouble(BA.NumberToString(separatorwidth)) - ((views.get("pnlseparatorre").vw).getLeft() + (views.get("pnlseparatorre").vw).getWidth() - 1d * scale)));
		(views.get("pnldistance").vw).setTop((int)((views.get("pnlavaragespeedindicator").vw).getTop() + (views.get("pnlavaragespeedindicator").vw).getHeight() - 1d * scale));
		(views.get("pnldistance").vw).setHeight((int)((views.get("panel2").vw).getHeight() - ((views.get("pnlavaragespeedindicator").vw).getTop() + (views.get("pnlavaragespeedindicator").vw).getHeight() - 1d * scale)));
		(views.get("lbldistancetexttmp").vw).setLeft((int)(5d * scale));
		(views.get("lbldistancetexttmp").vw).setWidth((int)((views.get("pnldistance").vw).getWidth() - 5d * scale - 5d * scale));
		(views.get("lbldistancetexttmp").vw).setTop((int)(0));
		(views.get("lbldistancetexttmp").vw).setHeight((int)(Double.parseDouble(BA.NumberToString(areatitelare)) - (0)));
		(views.get("lbldistance").vw).setLeft((int)(5d * scale));
		(views.get("lbldistance").vw).setWidth((int)((views.get("pnldistance").vw).getWidth() - 5d * scale - 5d * scale));
		(views.get("lbldistance").vw).setTop((int)((views.get("lbldistancetexttmp").vw).getTop() + (views.get("lbldistancetexttmp").vw).getHeight()));
		(views.get("lbldistance").vw).setHeight((int)((views.get("pnldistance").vw).getHeight() - ((views.get("lbldistancetexttmp").vw).getTop() + (views.get("lbldistancetexttmp").vw).getHeight())));
		(views.get("lblresetdistance").vw).setLeft((int)((views.get("lbldistance").vw).getWidth() * 0.3));
		(views.get("lblresetdistance").vw).setWidth((int)((views.get("lbldistance").vw).getWidth() - 10d * scale - (views.get("lbldistance").vw).getWidth() * 0.3));
		(views.get("lblresetdistance").vw).setTop((int)(3d * scale));
		(views.get("lblresetdistance").vw).setHeight((int)(Double.parseDouble(BA.NumberToString(areatitelare)) - 3d * scale));
		(views.get("pnlspeed").vw).setLeft((int)((views.get("pnldistance").vw).getLeft() + (views.get("pnldistance").vw).getWidth() - 1d * scale));
		(views.get("pnlspeed").vw).setWidth((int)((views.get("panel2").vw).getWidth() - ((views.get("pnldistance").vw).getLeft() + (views.get("pnldistance").vw).getWidth() - 1d * scale)));
		(views.get("pnlspeed").vw).setTop((int)((views.get("pnlavaragespeedindicator").vw).getTop() + (views.get("pnlavaragespeedindicator").vw).getHeight() - 1d * scale));
		(views.get("pnlspeed").vw).setHeight((int)((views.get("panel2").vw).getHeight() - ((views.get("pnlavaragespeedindicator").vw).getTop() + (views.get("pnlavaragespeedindicator").vw).getHeight() - 1d * scale)));
		(views.get("lblavaragespeedtexttmp").vw).setLeft((int)(5d * scale));
		(views.get("lblavaragespeedtexttmp").vw).setWidth((int)((views.get("pnlspeed").vw).getWidth() - 5d * scale - 5d * scale));
		(views.get("lblavaragespeedtexttmp").vw).setTop((int)(0));
		(views.get("lblavaragespeedtexttmp").vw).setHeight((int)(Double.parseDouble(BA.NumberToString(areatitelare)) - (0)));
		(views.get("lblavaragespeed").vw).setLeft((int)(5d * scale));
		(views.get("lblavaragespeed").vw).setWidth((int)((views.get("pnlspeed").vw).getWidth() - 5d * scale - 5d * scale));
		(views.get("lblavaragespeed").vw).setTop((int)((views.get("lblavaragespeedtexttmp").vw).getTop() + (views.get("lblavaragespeedtexttmp").vw).getHeight()));
		(views.get("lblavaragespeed").vw).setHeight((int)((views.get("pnlspeed").vw).getHeight() - ((views.get("lblavaragespeedtexttmp").vw).getTop() + (views.get("lblavaragespeedtexttmp").vw).getHeight())));
	}
}
