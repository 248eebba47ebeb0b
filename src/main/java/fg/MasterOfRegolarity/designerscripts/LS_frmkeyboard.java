/*
 * Lays out a centered pop-up keypad that is 300 scaled units wide. It holds a header, a row of
 * four time fields with matching labels, a checkbox row, a three-column key grid with a
 * double-width zero key, and an exit row with two buttons. Most views are chained, each placed
 * from the bottom or right edge of one set earlier. The keyboard's own height and centering are
 * computed last, from the exit row's bottom. Three further panels are placed at position 0,0, each
 * with a row of fields centered inside it; views whose heights are not set here keep their
 * existing heights.
 */
package fg.MasterOfRegolarity.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_frmkeyboard{

/**
 * Every constant is multiplied by scale; the keyboard width is set first because most later widths
 * derive from it.
 */
public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
    views.get("pnlkeyboard").vw.setWidth((int)((300*scale))); 
        views.get("pnlhaederholder").vw.setLeft((int)((2)*scale));  
        views.get("pnlhaederholder").vw.setTop((int)((2)*scale));  
        views.get("pnlhaederholder").vw.setWidth((int)(((views.get("pnlkeyboard").vw.getWidth()))-((2)*(scale))-((2)*(scale))));  
        views.get("pnltimer").vw.setWidth((int)((297)*(scale)));  
        // Places the timer row 5 units below the header's bottom, using the header's top and
        // height as they are at this point; the header's left, top and width are assigned further
        // down.
        views.get("pnltimer").vw.setTop((int)((views.get("pnltimehaeder").vw.getTop())+(views.get("pnltimehaeder").vw.getHeight())+((5)*(scale))));  
        views.get("pnlfortime").vw.setHeight((int)((views.get("pnltimer").vw.getTop())+(views.get("pnltimer").vw.getHeight())+((5)*(scale))));  
        // Centers the 297-unit timer row in the 300-unit keyboard at (300 - 297) / 2 = 1.5 units,
        // which is 3 px at scale 2.
        views.get("pnltimer").vw.setLeft((int)(((views.get("pnlkeyboard").vw.getWidth())-(views.get("pnltimer").vw.getWidth()))/(double)2));  
        views.get("pnltimerfromstart").vw.setTop((int)((views.get("pnltimer").vw.getTop())+(views.get("pnltimer").vw.getHeight())+((5)*(scale))));  
        views.get("pnltimerfromstart").vw.setLeft((int)((2)*(scale)));  
        views.get("pnltimerfromstart").vw.setWidth((int)(((views.get("pnlkeyboard").vw.getWidth()))-((2)*(scale))-((2)*(scale))));  
        views.get("cbxtimerfromstart").vw.setLeft((int)((25)*(scale)));  
        views.get("cbxtimerfromstart").vw.setWidth((int)(((views.get("pnltimerfromstart").vw.getWidth()))-((25)*(scale))-((25)*(scale))));  
        views.get("pnltimehaeder").vw.setLeft((int)(views.get("pnltimer").vw.getLeft()));  
        views.get("pnltimehaeder").vw.setTop((int)(0));  
        views.get("pnltimehaeder").vw.setWidth((int)(views.get("pnltimer").vw.getWidth()));  
        // Four 70-unit fields with 3-unit gaps start 4 units in, giving lefts of 4, 77, 150 and
        // 223; the last ends at 293, inside the 297-unit row.
        views.get("txtstunde").vw.setWidth((int)((70)*(scale)));  
        views.get("txtstunde").vw.setLeft((int)((4)*(scale)));  
        views.get("txtminute").vw.setWidth((int)((70)*(scale)));  
        views.get("txtminute").vw.setLeft((int)((views.get("txtstunde").vw.getLeft())+(views.get("txtstunde").vw.getWidth())+((3)*(scale))));  
        views.get("txtsecunde").vw.setWidth((int)((70)*(scale)));  
        views.get("txtsecunde").vw.setLeft((int)((views.get("txtminute").vw.getLeft())+(views.get("txtminute").vw.getWidth())+((3)*(scale))));  
        views.get("txthundredths").vw.setWidth((int)((70)*(scale)));  
        views.get("txthundredths").vw.setLeft((int)((views.get("txtsecunde").vw.getLeft())+(views.get("txtsecunde").vw.getWidth())+((3)*(scale))));  
        views.get("lblstunde").vw.setLeft((int)(0));  
        // Each label takes a quarter of the timer row and follows the previous one. At scale 2 the
        // row is 594 px, so widths truncate to 148 and the lefts are 0, 148, 296 and 444.
        views.get("lblstunde").vw.setWidth((int)((views.get("pnltimer").vw.getWidth())/(double)4));  
        views.get("lblminute").vw.setLeft((int)((views.get("lblstunde").vw.getLeft())+(views.get("lblstunde").vw.getWidth())));  
        views.get("lblminute").vw.setWidth((int)(views.get("lblstunde").vw.getWidth()));  
        views.get("lblsecunde").vw.setLeft((int)((views.get("lblminute").vw.getLeft())+(views.get("lblminute").vw.getWidth())));  
        views.get("lblsecunde").vw.setWidth((int)(views.get("lblstunde").vw.getWidth()));  
        views.get("lblhundredths").vw.setLeft((int)((views.get("lblsecunde").vw.getLeft())+(views.get("lblsecunde").vw.getWidth())));  
        views.get("lblhundredths").vw.setWidth((int)(views.get("lblstunde").vw.getWidth()));  
        views.get("pnlkey").vw.setLeft((int)(2*(scale)));  
        views.get("pnlkey").vw.setWidth((int)((views.get("pnlkeyboard").vw.getWidth())-(2*(scale))-(2*(scale))));  
        // gap between keys and width of one key (three keys per row)
        String keyDis = anywheresoftware.b4a.BA.NumberToString(5.0*(scale)); 
        // The 6 units cover the 3-unit margins on both sides, and the two keyDis gaps separate
        // three columns. At scale 2, pnlkey is 592 px, keyDis is 10 and keyWidth is (592 - 32) / 3
        // = 186.67, which is cast to 186; keys then sit at 6, 202 and 398, and the last ends at
        // 584. The value keeps its fraction through NumberToString and parseDouble until the int
        // cast.
        String keyWidth = anywheresoftware.b4a.BA.NumberToString((((views.get("pnlkey").vw.getWidth()))-(((Double.parseDouble(keyDis))*(2)+(6*(scale)))))/(double)3);  
        views.get("btn7").vw.setLeft((int)(3*(scale)));  
        views.get("btn7").vw.setWidth((int)(Double.parseDouble(keyWidth)));  
        views.get("btn7").vw.setTop((int)(4*(scale)));  
        views.get("btn8").vw.setLeft((int)((views.get("btn7").vw.getLeft())+(views.get("btn7").vw.getWidth())+(Double.parseDouble(keyDis))));  
        views.get("btn8").vw.setWidth((int)(Double.parseDouble(keyWidth)));  
        views.get("btn8").vw.setTop((int)(views.get("btn7").vw.getTop()));  
        views.get("btn9").vw.setLeft((int)((views.get("btn8").vw.getLeft())+(views.get("btn8").vw.getWidth())+(Double.parseDouble(keyDis))));  
        views.get("btn9").vw.setWidth((int)(Double.parseDouble(keyWidth)));  
        views.get("btn9").vw.setTop((int)(views.get("btn7").vw.getTop()));  
        views.get("btn4").vw.setLeft((int)(3*scale));  
        views.get("btn4").vw.setWidth((int)(Double.parseDouble(keyWidth)));  
        // Each row sits keyDis below the bottom of the first key in the row above; key heights are
        // not set here, so their existing heights decide the row spacing.
        views.get("btn4").vw.setTop((int)((views.get("btn7").vw.getTop())+(views.get("btn7").vw.getHeight())+(Double.parseDouble(keyDis))));  
        views.get("btn5").vw.setLeft((int)((views.get("btn4").vw.getLeft())+(views.get("btn4").vw.getWidth())+(Double.parseDouble(keyDis))));  
        views.get("btn5").vw.setWidth((int)(Double.parseDouble(keyWidth)));  
        views.get("btn5").vw.setTop((int)((views.get("btn7").vw.getTop())+(views.get("btn7").vw.getHeight())+(Double.parseDouble(keyDis))));  
        views.get("btn6").vw.setLeft((int)((views.get("btn5").vw.getLeft())+(views.get("btn5").vw.getWidth())+(Double.parseDouble(keyDis))));  
        views.get("btn6").vw.setWidth((int)(Double.parseDouble(keyWidth)));  
        views.get("btn6").vw.setTop((int)((views.get("btn7").vw.getTop())+(views.get("btn7").vw.getHeight())+(Double.parseDouble(keyDis))));  
        views.get("btn1").vw.setLeft((int)(3*scale));  
        views.get("btn1").vw.setWidth((int)(Double.parseDouble(keyWidth)));  
        views.get("btn1").vw.setTop((int)((views.get("btn4").vw.getTop())+(views.get("btn4").vw.getHeight())+(Double.parseDouble(keyDis))));  
        views.get("btn2").vw.setLeft((int)((views.get("btn1").vw.getLeft())+(views.get("btn1").vw.getWidth())+(Double.parseDouble(keyDis))));  
        views.get("btn2").vw.setWidth((int)(Double.parseDouble(keyWidth)));  
        views.get("btn2").vw.setTop((int)((views.get("btn4").vw.getTop())+(views.get("btn4").vw.getHeight())+(Double.parseDouble(keyDis))));  
        views.get("btn3").vw.setLeft((int)((views.get("btn2").vw.getLeft())+(views.get("btn2").vw.getWidth())+(Double.parseDouble(keyDis))));  
        views.get("btn3").vw.setWidth((int)(Double.parseDouble(keyWidth)));  
        views.get("btn3").vw.setTop((int)((views.get("btn4").vw.getTop())+(views.get("btn4").vw.getHeight())+(Double.parseDouble(keyDis))));  
        // the zero key spans the first two columns
        views.get("btn0").vw.setLeft((int)(3*scale));  
        // Runs from its own left to btn2's right edge, which is 388 - 6 = 382 px at scale 2. The
        // delete key then starts at 6 + 382 + 10 = 398, in line with btn3 and btn9, on the same
        // row as the zero key.
        views.get("btn0").vw.setWidth((int)(((views.get("btn2").vw.getLeft())+(views.get("btn2").vw.getWidth()))-views.get("btn0").vw.getLeft()));  
        views.get("btn0").vw.setTop((int)((views.get("btn1").vw.getTop())+(views.get("btn1").vw.getHeight())+(Double.parseDouble(keyDis))));  
        views.get("btndel").vw.setLeft((int)((views.get("btn0").vw.getLeft())+(views.get("btn0").vw.getWidth())+(Double.parseDouble(keyDis))));  
        views.get("btndel").vw.setWidth((int)(Double.parseDouble(keyWidth)));  
        views.get("btndel").vw.setTop((int)(((views.get("btn1").vw.getTop())+(views.get("btn1").vw.getHeight()))+(Double.parseDouble(keyDis))));  
        views.get("pnlkey").vw.setTop((int)((views.get("pnltimerfromstart").vw.getTop())+(views.get("pnltimerfromstart").vw.getHeight())));  
        // The key panel sits under the checkbox row and is as tall as the last key row's bottom
        // plus 2 units, so all keys must be placed first.
        views.get("pnlkey").vw.setHeight((int)(((views.get("btn0").vw.getTop())+(views.get("btn0").vw.getHeight()))+(2*(scale))));  
        views.get("pnlexit").vw.setTop((int)((views.get("pnlkey").vw.getTop())+(views.get("pnlkey").vw.getHeight())));  
        // This expression reduces to the exit panel's current height, so the panel keeps its
        // height and only moves under the key panel.
        views.get("pnlexit").vw.setHeight((int)(((views.get("pnlkey").vw.getTop())+(views.get("pnlkey").vw.getHeight())+(views.get("pnlexit").vw.getHeight()))-((views.get("pnlkey").vw.getTop())+(views.get("pnlkey").vw.getHeight()))));  
        views.get("pnlexit").vw.setLeft((int)(2*(scale)));  
        views.get("pnlexit").vw.setWidth((int)((views.get("pnlkeyboard").vw.getWidth())-(2*(scale))-(2*(scale))));  
            
        views.get("btnok").vw.setLeft((int)(15*(scale)));  
        views.get("btnok").vw.setTop((int)(10*(scale)));  
        views.get("btncancel").vw.setTop((int)(views.get("btnok").vw.getTop()));  
        // Right-aligns cancel 15 units from the exit panel's right edge using its current width,
        // mirroring OK's 15-unit left inset; it needs the exit panel width set just above.
        views.get("btncancel").vw.setLeft((int)((views.get("pnlexit").vw.getWidth())-(15*(scale))-(views.get("btncancel").vw.getWidth())));  
        // Height ends 2 units below the exit row and must be known before the vertical centering
        // below.
        views.get("pnlkeyboard").vw.setHeight((int)(((views.get("pnlexit").vw.getTop())+(views.get("pnlexit").vw.getHeight())+(2*(scale)))));  
        // center the keyboard on the screen
        views.get("pnlkeyboard").vw.setLeft((int)((0.5*width)-views.get("pnlkeyboard").vw.getWidth()/2));  
        views.get("pnlkeyboard").vw.setTop((int)((0.5*height)-views.get("pnlkeyboard").vw.getHeight()/2));  
        
            // The time, km and km/h panels all start at 0,0 and so cover the same area; the time
            // panel spans the full keyboard width, the other two 2 units less.
            views.get("pnlfortime").vw.setTop((int)(0)); 
            views.get("pnlfortime").vw.setLeft((int)(0)); 
            views.get("pnlfortime").vw.setWidth((int)(views.get("pnlkeyboard").vw.getWidth()-0)); 
        
            views.get("pnlforkmh").vw.setTop((int)(0)); 
            views.get("pnlforkmh").vw.setLeft((int)(0)); 
            views.get("pnlforkmh").vw.setWidth((int)((views.get("pnlkeyboard").vw.getWidth())-(2)*(scale)-0)); 
        
            views.get("pnlforkm").vw.setTop((int)(0)); 
            views.get("pnlforkm").vw.setLeft((int)(0)); 
            views.get("pnlforkm").vw.setWidth((int)((views.get("pnlkeyboard").vw.getWidth())-(2)*(scale)-0)); 
        
            views.get("lblkm").vw.setLeft((int)(2*scale)); 
            views.get("lblkm").vw.setWidth((int)(((views.get("pnlforkm").vw.getWidth()))-(2*(scale))-(2*(scale)))); 
            
            views.get("txtkm").vw.setLeft((int)(5*scale)); 
            views.get("txtkm").vw.setWidth((int)(80*scale)); 
            views.get("lbldigit").vw.setLeft((int)((views.get("txtkm").vw.getLeft())+(views.get("txtkm").vw.getWidth()))); 
            views.get("lbldigit").vw.setWidth((int)(15*scale)); 
            views.get("txtm").vw.setLeft((int)((views.get("lbldigit").vw.getLeft())+(views.get("lbldigit").vw.getWidth()))); 
            views.get("txtm").vw.setWidth((int)(80*scale)); 
            // Field, 15-unit separator and field give 5 + 80 + 15 + 80 + 5 = 185 units for panel2,
            // which is centered in the 298-unit km panel at (298 - 185) / 2 = 56.5 units.
            views.get("panel2").vw.setWidth((int)(((views.get("txtm").vw.getLeft())+(views.get("txtm").vw.getWidth())+(5*scale)))); 
            views.get("panel2").vw.setLeft((int)(((views.get("pnlforkm").vw.getWidth())-(views.get("panel2").vw.getWidth()))/(double)2)); 
            views.get("lblkmh").vw.setLeft((int)(2*scale)); 
            views.get("lblkmh").vw.setWidth((int)(((views.get("pnlforkmh").vw.getWidth()))-(2*(scale))-(2*(scale)))); 
            views.get("txtkmh").vw.setLeft((int)(5*scale)); 
            views.get("txtkmh").vw.setWidth((int)(80*scale)); 
            // Positioned from txtkm's right edge rather than txtkmh's; both get left 5 and width
            // 80, so the two edges coincide.
            views.get("label3").vw.setLeft((int)((views.get("txtkm").vw.getLeft())+(views.get("txtkm").vw.getWidth()))); 
            views.get("label3").vw.setWidth((int)(15*scale)); 
            views.get("txtkmm").vw.setLeft((int)((views.get("label3").vw.getLeft())+(views.get("label3").vw.getWidth()))); 
            views.get("txtkmm").vw.setWidth((int)(65*scale)); 
            // panel4 is 5 + 80 + 15 + 65 + 5 = 170 units wide, centered at (298 - 170) / 2 = 64
            // units in the km/h panel.
            views.get("panel4").vw.setWidth((int)(((views.get("txtkmm").vw.getLeft())+(views.get("txtkmm").vw.getWidth())+(5*scale)))); 
            views.get("panel4").vw.setLeft((int)(((views.get("pnlforkmh").vw.getWidth())-(views.get("panel4").vw.getWidth()))/(double)2)); 
            
}
}
