/*
 * Positions and sizes the named views of one screen from the screen's width, height and scale
 * factor. It first scales every view, then picks a toolbar height, then works down the screen.
 * Each later view's bounds are derived from bounds set earlier, so reordering statements changes
 * the result. A view that is read but never set keeps the bounds scaleAll gave it. Each view is
 * looked up by lowercase key, and a key missing from the map makes get return null, so the
 * following .vw access throws a NullPointerException.
 */
package fg.MasterOfRegolarity.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frmmain
{


/**
 * Lays out every view in the map in place, using width and height in pixels and scale as the
 * multiplier for dip-style constants.
 */
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
{
// The scale rate is set before scaleAll so that call uses it on every view in the map.
LayoutBuilder.setScaleRate(0.30);
LayoutBuilder.scaleAll(views);
// Toolbar height depends on screen size and orientation. Screens larger than 6.5 get 64, portrait
// gets 56 and landscape gets 48, each times scale. With scale 2 these are 128, 112 and 96 pixels.
if (LayoutBuilder.getScreenSize()>6.5) { 
views.get("toolbar1").vw.setHeight((int) (64.0*scale));
 }else 
{
// The boolean from isPortrait is turned into the string "true" or "false" and then back into a
// boolean before the test.
if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) { 
views.get("toolbar1").vw.setHeight((int) (56.0*scale));
 }else {
views.get("toolbar1").vw.setHeight((int) (48.0*scale));
 }}
// The status label gets half the toolbar height, for example 56 when the toolbar is 112.
views.get("lblstatusleiste").vw.setHeight((int) (views.get("toolbar1").vw.getHeight()/2.0));
// Anchors the status label to the bottom edge, because height*1/1 is just height. With height 1920
// and a 56-pixel label, its top is 1864.
views.get("lblstatusleiste").vw.setTop((int) (height*1/1-views.get("lblstatusleiste").vw.getHeight()));
// pnltimer fills the band between the toolbar's bottom and the status label's top, so both must
// already be set. A toolbar at 0 with height 112 and a label top of 1864 give top 112 and height
// 1752.
views.get("pnltimer").vw.setTop(views.get("toolbar1").vw.getTop()+views.get("toolbar1").vw.getHeight());
views.get("pnltimer").vw.setHeight(views.get("lblstatusleiste").vw.getTop()-(views.get("toolbar1").vw.getTop()+views.get("toolbar1").vw.getHeight()));
views.get("pnltimer").vw.setLeft((int) (0));
// pnltimer takes the left 80% of the width, for example 864 of 1080, and the right-hand panels use
// the remainder.
views.get("pnltimer").vw.setWidth((int) (width*0.8/1-0));
views.get("scvtimer").vw.setLeft((int) (7.0*scale));
// Insets scvtimer inside pnltimer by 7*scale on the left and top and 8*scale on the right and
// bottom.
views.get("scvtimer").vw.setWidth((int) ((views.get("pnltimer").vw.getWidth())-8.0*scale-7.0*scale));
views.get("scvtimer").vw.setTop((int) (7.0*scale));
views.get("scvtimer").vw.setHeight((int) ((views.get("pnltimer").vw.getHeight())-8.0*scale-7.0*scale));
// pnlsecrettimer gets exactly the same bounds as scvtimer, so the two overlap.
views.get("pnlsecrettimer").vw.setLeft((int) (7.0*scale));
views.get("pnlsecrettimer").vw.setWidth((int) ((views.get("pnltimer").vw.getWidth())-8.0*scale-7.0*scale));
views.get("pnlsecrettimer").vw.setTop((int) (7.0*scale));
views.get("pnlsecrettimer").vw.setHeight((int) ((views.get("pnltimer").vw.getHeight())-8.0*scale-7.0*scale));
// Centres progressbar vertically on pnlprogressbar. Neither view's height is set in this method,
// so both heights come from scaleAll.
views.get("progressbar").vw.setTop(views.get("pnlprogressbar").vw.getTop()+views.get("pnlprogressbar").vw.getHeight()/2-views.get("progressbar").vw.getHeight()/2);
views.get("progressbar").vw.setLeft((int) (50.0*scale));
views.get("progressbar").vw.setWidth((int) ((views.get("pnlprogressbar").vw.getWidth())-50.0*scale-50.0*scale));
views.get("lblprogress").vw.setLeft((int) (1.0*scale));
// Width is 4*scale minus the 1*scale left offset, which is 3*scale.
views.get("lblprogress").vw.setWidth((int) (4.0*scale-1.0*scale));
views.get("lblprogress").vw.setTop((int) (1.0*scale));
// Height is the progress bar's height minus a 1*scale inset at the top and bottom.
views.get("lblprogress").vw.setHeight((int) (views.get("progressbar").vw.getHeight()-1.0*scale-1.0*scale));
views.get("lblstatusleiste").vw.setLeft((int) (0));
views.get("lblstatusleiste").vw.setWidth((int) (width*1/1-0));
// pnlscrview starts at pnltimer's right edge and runs to the screen edge, for example 1080 - 864 =
// 216 wide.
views.get("pnlscrview").vw.setLeft(views.get("pnltimer").vw.getLeft()+views.get("pnltimer").vw.getWidth());
views.get("pnlscrview").vw.setWidth((int) (width*1/1-(views.get("pnltimer").vw.getLeft()+views.get("pnltimer").vw.getWidth())));
// Centres pnlclock horizontally using its width from scaleAll.
views.get("pnlclock").vw.setLeft((int) (width*0.5/1-views.get("pnlclock").vw.getWidth()/2));
views.get("pnlclock").vw.setHeight((int) (views.get("toolbar1").vw.getHeight()-14.0*scale));
// The top is computed from the toolbar's height only, not its top, which centres the clock in a
// band starting at 0.
views.get("pnlclock").vw.setTop((int) (views.get("toolbar1").vw.getHeight()/2.0-views.get("pnlclock").vw.getHeight()/2));
views.get("dclock").vw.setLeft((int) (5.0*scale));
// Leaves 40*scale on the right of dclock, where imggpsstatus is placed.
views.get("dclock").vw.setWidth((int) ((views.get("pnlclock").vw.getWidth())-40.0*scale-5.0*scale));
views.get("dclock").vw.setTop((int) (2.0*scale));
views.get("dclock").vw.setHeight((int) ((views.get("pnlclock").vw.getHeight())-2.0*scale-2.0*scale));
views.get("imggpsstatus").vw.setTop((int) (2.0*scale));
// The icon is square, using the smaller of 32*scale and dclock's height. With scale 2 and a 112
// toolbar, pnlclock is 84, dclock is 80 and the icon is min(64, 80) = 64. The right edge is
// 5*scale inside pnlclock.
views.get("imggpsstatus").vw.setHeight((int) (Math.min(32.0*scale,views.get("dclock").vw.getHeight())));
views.get("imggpsstatus").vw.setWidth(views.get("imggpsstatus").vw.getHeight());
views.get("imggpsstatus").vw.setLeft((int) (views.get("pnlclock").vw.getWidth()-5.0*scale-views.get("imggpsstatus").vw.getWidth()));
views.get("pnlhaeder").vw.setTop((int) (7.0*scale));
views.get("pnlhaeder").vw.setHeight(views.get("pnlhaeder").vw.getHeight());
views.get("pnlhaeder").vw.setLeft((int) (7.0*scale));
views.get("pnlhaeder").vw.setWidth((int) ((views.get("pnlscrview").vw.getWidth())-7.0*scale-7.0*scale));
// Header columns sit at fixed fractions of the full screen width: 0.11, 0.22, 0.33 and 0.47. With
// width 1080, lblheader1 starts at 118 and is 118 wide after truncation.
views.get("lblheader1").vw.setLeft((int) (0.11*width/1));
views.get("lblheader1").vw.setWidth((int) (0.22*width/1-(0.11*width/1)));
views.get("lblheader1").vw.setHeight(views.get("lblheader1").vw.getHeight());
views.get("lblheader2").vw.setLeft((int) (0.22*width/1));
views.get("lblheader2").vw.setWidth((int) (0.33*width/1-(0.22*width/1)));
views.get("lblheader2").vw.setHeight(views.get("lblheader2").vw.getHeight());
views.get("lblheader3").vw.setLeft((int) (0.33*width/1));
views.get("lblheader3").vw.setWidth((int) (0.47*width/1-(0.33*width/1)));
views.get("lblheader3").vw.setHeight(views.get("lblheader3").vw.getHeight());
// pnlautostart covers the whole screen.
views.get("pnlautostart").vw.setTop((int) (0));
views.get("pnlautostart").vw.setHeight((int) (height*1/1-0));
views.get("pnlautostart").vw.setLeft((int) (0));
views.get("pnlautostart").vw.setWidth((int) (width*1/1-0));
// lbltime starts 20% down the screen, is a quarter of the height tall and spans the middle half of
// the width. With height 1920 it has top 384 and height 480.
views.get("lbltime").vw.setTop((int) (0.2*height));
views.get("lbltime").vw.setHeight((int) (0.25*height));
views.get("lbltime").vw.setLeft((int) (0.25*width));
views.get("lbltime").vw.setWidth((int) (0.75*width-(0.25*width)));
// btncancel sits 30*scale below lbltime and has the same height, for example a top of 384 + 480 +
// 60 = 924 with scale 2.
views.get("btncancel").vw.setTop((int) (views.get("lbltime").vw.getTop()+views.get("lbltime").vw.getHeight()+30.0*scale));
views.get("btncancel").vw.setHeight(views.get("lbltime").vw.getHeight());
views.get("btncancel").vw.setWidth((int) (0.2*width));
// Centres btncancel under lbltime, so its width must be set first.
views.get("btncancel").vw.setLeft((int) (views.get("lbltime").vw.getLeft()+views.get("lbltime").vw.getWidth()/2-views.get("btncancel").vw.getWidth()/2));
// pnlblackscreen covers the whole screen.
views.get("pnlblackscreen").vw.setLeft((int) (0));
views.get("pnlblackscreen").vw.setWidth((int) (width/1-0));
views.get("pnlblackscreen").vw.setTop((int) (0));
views.get("pnlblackscreen").vw.setHeight((int) (height/1-0));
// A right-aligned strip 12% of the width wide, covering the same vertical band as pnltimer.
views.get("pnlstatusleistevertical").vw.setWidth((int) (0.12*width));
views.get("pnlstatusleistevertical").vw.setLeft((int) (width/1-views.get("pnlstatusleistevertical").vw.getWidth()));
views.get("pnlstatusleistevertical").vw.setTop(views.get("toolbar1").vw.getTop()+views.get("toolbar1").vw.getHeight());
views.get("pnlstatusleistevertical").vw.setHeight(views.get("lblstatusleiste").vw.getTop()-(views.get("toolbar1").vw.getTop()+views.get("toolbar1").vw.getHeight()));
views.get("btnstopall2").vw.setTop((int) (10.0*scale));
views.get("btnstopall2").vw.setLeft((int) (7.0*scale));
// Each vertical-strip button is square, its side being the strip width minus 7*scale on each side.
// The second one is stacked 10*scale below the first.
views.get("btnstopall2").vw.setWidth((int) ((views.get("pnlstatusleistevertical").vw.getWidth())-7.0*scale-7.0*scale));
views.get("btnstopall2").vw.setHeight(views.get("btnstopall2").vw.getWidth());
views.get("btnreset2").vw.setTop((int) (views.get("btnstopall2").vw.getTop()+views.get("btnstopall2").vw.getHeight()+10.0*scale));
views.get("btnreset2").vw.setLeft((int) (7.0*scale));
views.get("btnreset2").vw.setWidth((int) ((views.get("pnlstatusleistevertical").vw.getWidth())-7.0*scale-7.0*scale));
views.get("btnreset2").vw.setHeight(views.get("btnreset2").vw.getWidth());
// A square icon 2*scale shorter than the status label, placed 1*scale below its top and 5*scale
// from the right screen edge.
views.get("imgbluetoothbutton").vw.setHeight((int) (views.get("lblstatusleiste").vw.getHeight()-2.0*scale));
views.get("imgbluetoothbutton").vw.setWidth(views.get("imgbluetoothbutton").vw.getHeight());
views.get("imgbluetoothbutton").vw.setLeft((int) (width/1-5.0*scale-views.get("imgbluetoothbutton").vw.getWidth()));
views.get("imgbluetoothbutton").vw.setTop((int) (views.get("lblstatusleiste").vw.getTop()+1.0*scale));
// pnlcontrols starts at pnltimer's right edge. Its width adds 1*scale, so it runs that far past
// the screen's right edge.
views.get("pnlcontrols").vw.setLeft(views.get("pnltimer").vw.getLeft()+views.get("pnltimer").vw.getWidth());
views.get("pnlcontrols").vw.setWidth((int) (width*1.0+1.0*scale-(views.get("pnltimer").vw.getLeft()+views.get("pnltimer").vw.getWidth())));
views.get("pnlcontrols").vw.setTop(views.get("toolbar1").vw.getTop()+views.get("toolbar1").vw.getHeight());
views.get("pnlcontrols").vw.setHeight(views.get("lblstatusleiste").vw.getTop()-(views.get("toolbar1").vw.getTop()+views.get("toolbar1").vw.getHeight()));
views.get("pnlstatusleiste").vw.setWidth(views.get("pnlcontrols").vw.getWidth());
// pnlstatusleiste is 0.9 times as tall as it is wide. Its top is pnlcontrols' height minus its own
// height, which puts its bottom at pnlcontrols' height.
views.get("pnlstatusleiste").vw.setHeight((int) (views.get("pnlstatusleiste").vw.getWidth()*0.9));
views.get("pnlstatusleiste").vw.setTop(views.get("pnlcontrols").vw.getHeight()-views.get("pnlstatusleiste").vw.getHeight());
views.get("pnlmapviewer").vw.setWidth(views.get("pnlcontrols").vw.getWidth());
views.get("pnlmapviewer").vw.setTop((int) (0));
// pnlmapviewer runs from 0 to 1 pixel past pnlstatusleiste's top.
views.get("pnlmapviewer").vw.setHeight((int) (views.get("pnlstatusleiste").vw.getTop()+1.0-0));
// the three info panels share the map viewer height
String rowHeight = BA.NumberToString((views.get("pnlmapviewer").vw.getHeight()-12.0*scale)/3.0);
views.get("pnlspeedstatus").vw.setTop((int) (6.0*scale));
views.get("pnlspeedstatus").vw.setHeight((int) (Double.parseDouble(rowHeight)));
views.get("pnlspeedstatus").vw.setLeft((int) (5.0*scale));
views.get("pnlspeedstatus").vw.setWidth((int) ((views.get("pnlmapviewer").vw.getWidth())-6.0*scale-5.0*scale));
// Caption height is 20% of the speed row, for example 192*0.2 = 38.4, which truncates to 38 when
// applied.
String captionHeight = BA.NumberToString(views.get("pnlspeedstatus").vw.getHeight()*0.2);
views.get("imgbluetoothinfo").vw.setTop((int) (0));
views.get("imgbluetoothinfo").vw.setHeight((int) (views.get("pnlspeedstatus").vw.getHeight()*0.4-0));
// Left is the panel width minus the icon height minus 2*scale. The width formula that follows
// reduces to the icon height, so the icon is square and right-aligned.
views.get("imgbluetoothinfo").vw.setLeft((int) (views.get("pnlspeedstatus").vw.getWidth()-views.get("imgbluetoothinfo").vw.getHeight()-2.0*scale));
views.get("imgbluetoothinfo").vw.setWidth((int) (views.get("pnlspeedstatus").vw.getWidth()-2.0*scale-(views.get("pnlspeedstatus").vw.getWidth()-views.get("imgbluetoothinfo").vw.getHeight()-2.0*scale)));
views.get("lblspeedstatusunits").vw.setTop((int) (0));
views.get("lblspeedstatusunits").vw.setHeight((int) (Double.parseDouble(captionHeight)-0));
views.get("lblspeedstatusunits").vw.setLeft((int) (5.0*scale));
// The units caption stops where imgbluetoothinfo begins, so the icon's left must be set first.
views.get("lblspeedstatusunits").vw.setWidth((int) (views.get("imgbluetoothinfo").vw.getLeft()-5.0*scale));
// lblspeedstatus fills everything below the caption down to the panel's bottom.
views.get("lblspeedstatus").vw.setTop(views.get("lblspeedstatusunits").vw.getTop()+views.get("lblspeedstatusunits").vw.getHeight());
views.get("lblspeedstatus").vw.setHeight(views.get("pnlspeedstatus").vw.getHeight()-(views.get("lblspeedstatusunits").vw.getTop()+views.get("lblspeedstatusunits").vw.getHeight()));
views.get("lblspeedstatus").vw.setLeft((int) (2.0*scale));
views.get("lblspeedstatus").vw.setWidth((int) ((views.get("pnlspeedstatus").vw.getWidth())-5.0*scale-2.0*scale));
// Each following row starts 1 pixel above the previous row's bottom, so neighbouring rows overlap
// by one pixel.
views.get("pnltotaldistance").vw.setTop((int) (views.get("pnlspeedstatus").vw.getTop()+views.get("pnlspeedstatus").vw.getHeight()-1));
views.get("pnltotaldistance").vw.setHeight((int) (Double.parseDouble(rowHeight)));
views.get("pnltotaldistance").vw.setLeft((int) (5.0*scale));
views.get("pnltotaldistance").vw.setWidth((int) ((views.get("pnlmapviewer").vw.getWidth())-6.0*scale-5.0*scale));
views.get("lbldistancetext").vw.setLeft((int) (5.0*scale));
views.get("lbldistancetext").vw.setWidth((int) ((views.get("pnltotaldistance").vw.getWidth())-5.0*scale-5.0*scale));
views.get("lbldistancetext").vw.setTop((int) (0));
views.get("lbldistancetext").vw.setHeight((int) (Double.parseDouble(captionHeight)-0));
views.get("lbltotaldistance").vw.setLeft((int) (0));
views.get("lbltotaldistance").vw.setWidth((int) ((views.get("pnltotaldistance").vw.getWidth())-5.0*scale-0));
views.get("lbltotaldistance").vw.setTop(views.get("lbldistancetext").vw.getTop()+views.get("lbldistancetext").vw.getHeight());
views.get("lbltotaldistance").vw.setHeight(views.get("pnltotaldistance").vw.getHeight()-(views.get("lbldistancetext").vw.getTop()+views.get("lbldistancetext").vw.getHeight()));
views.get("pnltotalspeed").vw.setTop((int) (views.get("pnltotaldistance").vw.getTop()+views.get("pnltotaldistance").vw.getHeight()-1));
// The last row takes whatever height remains down to 6*scale above the map viewer's bottom, which
// absorbs the truncation of the earlier rows.
views.get("pnltotalspeed").vw.setHeight((int) ((views.get("pnlmapviewer").vw.getHeight())-6.0*scale-(views.get("pnltotaldistance").vw.getTop()+views.get("pnltotaldistance").vw.getHeight()-1)));
views.get("pnltotalspeed").vw.setLeft((int) (5.0*scale));
views.get("pnltotalspeed").vw.setWidth((int) ((views.get("pnlmapviewer").vw.getWidth())-6.0*scale-5.0*scale));
views.get("lblavaragespeedtext").vw.setLeft((int) (5.0*scale));
views.get("lblavaragespeedtext").vw.setWidth((int) ((views.get("pnltotalspeed").vw.getWidth())-5.0*scale-5.0*scale));
views.get("lblavaragespeedtext").vw.setTop((int) (0));
views.get("lblavaragespeedtext").vw.setHeight((int) (Double.parseDouble(captionHeight)-0));
views.get("lbltotalavaragespeed").vw.setLeft((int) (0));
views.get("lbltotalavaragespeed").vw.setWidth((int) ((views.get("pnltotalspeed").vw.getWidth())-5.0*scale-0));
views.get("lbltotalavaragespeed").vw.setTop(views.get("lblavaragespeedtext").vw.getTop()+views.get("lblavaragespeedtext").vw.getHeight());
views.get("lbltotalavaragespeed").vw.setHeight(views.get("pnltotalspeed").vw.getHeight()-(views.get("lblavaragespeedtext").vw.getTop()+views.get("lblavaragespeedtext").vw.getHeight()));
views.get("btnstopall").vw.setLeft((int) (10.0*scale));
// The two buttons split pnlstatusleiste into halves, with 10*scale outer margins and a 12*scale
// gap around the centre line. Both buttons fill the top half minus those margins.
views.get("btnstopall").vw.setWidth((int) (views.get("pnlstatusleiste").vw.getWidth()/2.0-6.0*scale-10.0*scale));
views.get("btnstopall").vw.setTop((int) (10.0*scale));
views.get("btnstopall").vw.setHeight((int) (views.get("pnlstatusleiste").vw.getHeight()/2.0-6.0*scale-10.0*scale));
views.get("btnreset").vw.setLeft((int) (views.get("pnlstatusleiste").vw.getWidth()/2.0+6.0*scale));
views.get("btnreset").vw.setWidth((int) ((views.get("pnlstatusleiste").vw.getWidth())-10.0*scale-(views.get("pnlstatusleiste").vw.getWidth()/2.0+6.0*scale)));
views.get("btnreset").vw.setTop((int) (10.0*scale));
views.get("btnreset").vw.setHeight((int) (views.get("pnlstatusleiste").vw.getHeight()/2.0-6.0*scale-10.0*scale));
views.get("pnldistanceregulator").vw.setLeft((int) (5.0*scale));
views.get("pnldistanceregulator").vw.setWidth((int) ((views.get("pnlstatusleiste").vw.getWidth())-5.0*scale-5.0*scale));
// The regulator panel starts 3*scale below the buttons and ends 4*scale above pnlstatusleiste's
// bottom.
views.get("pnldistanceregulator").vw.setTop((int) (views.get("btnstopall").vw.getTop()+views.get("btnstopall").vw.getHeight()+3.0*scale));
views.get("pnldistanceregulator").vw.setHeight((int) ((views.get("pnlstatusleiste").vw.getHeight())-4.0*scale-(views.get("btnstopall").vw.getTop()+views.get("btnstopall").vw.getHeight()+3.0*scale)));
views.get("lbldistanceregulator").vw.setLeft((int) (0));
// The width leaves room equal to the panel's height, which is where the square pnlplusminus goes.
views.get("lbldistanceregulator").vw.setWidth((int) ((views.get("pnldistanceregulator").vw.getWidth())-views.get("pnldistanceregulator").vw.getHeight()-0));
views.get("lbldistanceregulator").vw.setTop((int) (0));
// The label takes the top 35% of the regulator panel, and b4xplusminus1 fills the rest apart from
// 2*scale at the bottom.
views.get("lbldistanceregulator").vw.setHeight((int) ((views.get("pnldistanceregulator").vw.getHeight())*0.35-0));
views.get("b4xplusminus1").vw.setTop(views.get("lbldistanceregulator").vw.getTop()+views.get("lbldistanceregulator").vw.getHeight());
views.get("b4xplusminus1").vw.setHeight((int) ((views.get("pnldistanceregulator").vw.getHeight())-2.0*scale-(views.get("lbldistanceregulator").vw.getTop()+views.get("lbldistanceregulator").vw.getHeight())));
views.get("b4xplusminus1").vw.setLeft((int) (0));
views.get("b4xplusminus1").vw.setWidth((int) ((views.get("pnldistanceregulator").vw.getWidth())-views.get("pnldistanceregulator").vw.getHeight()-0));
views.get("pnlplusminus").vw.setTop((int) (3.0*scale));
// A square inset 3*scale at the top, bottom and right of the regulator panel. Its width must be
// set before its left.
views.get("pnlplusminus").vw.setHeight((int) ((views.get("pnldistanceregulator").vw.getHeight())-3.0*scale-3.0*scale));
views.get("pnlplusminus").vw.setWidth(views.get("pnlplusminus").vw.getHeight());
views.get("pnlplusminus").vw.setLeft((int) ((views.get("pnldistanceregulator").vw.getWidth())-3.0*scale-views.get("pnlplusminus").vw.getWidth()));
// btnplusmeter takes the right half and btnminusmeter the left half. With an odd width of 75, the
// plus button has left 37 and width 37, and the minus button has width 37.
views.get("btnplusmeter").vw.setLeft((int) ((views.get("pnlplusminus").vw.getWidth()/2.0)));
views.get("btnplusmeter").vw.setWidth((int) ((views.get("pnlplusminus").vw.getWidth())-(views.get("pnlplusminus").vw.getWidth()/2.0)));
views.get("btnplusmeter").vw.setTop((int) (0));
views.get("btnplusmeter").vw.setHeight((int) ((views.get("pnlplusminus").vw.getHeight())-0));
views.get("btnminusmeter").vw.setLeft((int) (0));
views.get("btnminusmeter").vw.setWidth((int) ((views.get("pnlplusminus").vw.getWidth()/2.0)-0));
views.get("btnminusmeter").vw.setTop((int) (0));
views.get("btnminusmeter").vw.setHeight((int) ((views.get("pnlplusminus").vw.getHeight())-0));
}
}
