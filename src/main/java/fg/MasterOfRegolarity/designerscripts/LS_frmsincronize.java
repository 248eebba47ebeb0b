/*
 * Lays out the clock-adjust screen: pnlclock sits below the toolbar, and a centred column of
 * plus/minus 100 buttons is flanked by the 1000 buttons on the left and the 10 buttons on the
 * right. pnlclock is then stretched to span exactly those three columns. Step order matters: the
 * button rows are placed from pnlclock's top and height, pnlclock's left and width come from the
 * placed columns, and pnlsound and the labels depend on that final pnlclock geometry.
 */
package fg.MasterOfRegolarity.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_frmsincronize{
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
//code from designer:
// toolbar height depends on screen size and orientation
if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize()>6.5) { 
views.get("toolbar1").vw.setHeight((int)((64d * scale)));
 }else if(BA.ObjectToBoolean(String.valueOf((anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait())))) { 
views.get("toolbar1").vw.setHeight((int)((56d * scale)));
 }else {
views.get("toolbar1").vw.setHeight((int)((48d * scale)));
 };
views.get("pnlclock").vw.setTop((int)((0 + views.get("toolbar1").vw.getTop() + views.get("toolbar1").vw.getHeight() + 5d * scale)));
views.get("btnplus100").vw.setTop((int)((0 + views.get("pnlclock").vw.getTop() + views.get("pnlclock").vw.getHeight() + 5d * scale)));
// Centres on half the layout width; getWidth()/2 is integer division, so a 201-wide button shifts
// left by 100.
views.get("btnplus100").vw.setLeft((int)((0.5 * width - views.get("btnplus100").vw.getWidth() / 2)));
views.get("btnminus100").vw.setTop((int)((0 + views.get("btnplus100").vw.getTop() + views.get("btnplus100").vw.getHeight() + 5d * scale)));
views.get("btnminus100").vw.setLeft((int)((0.5 * width - views.get("btnminus100").vw.getWidth() / 2)));
views.get("btnplus1000").vw.setTop((int)((0 + views.get("pnlclock").vw.getTop() + views.get("pnlclock").vw.getHeight() + 5d * scale)));
// Each side column sits 5 scaled units from the centre column; width 1080, scale 2 and 200-wide
// buttons put plus1000 at 230, plus100 at 440 and plus10 at 650.
views.get("btnplus1000").vw.setLeft((int)((views.get("btnplus100").vw.getLeft() - 5d * scale - views.get("btnplus1000").vw.getWidth())));
views.get("btnminus1000").vw.setTop((int)((0 + views.get("btnplus1000").vw.getTop() + views.get("btnplus1000").vw.getHeight() + 5d * scale)));
views.get("btnminus1000").vw.setLeft((int)((views.get("btnplus1000").vw.getLeft())));
views.get("btnplus10").vw.setTop((int)((0 + views.get("pnlclock").vw.getTop() + views.get("pnlclock").vw.getHeight() + 5d * scale)));
views.get("btnplus10").vw.setLeft((int)((views.get("btnplus100").vw.getLeft() + views.get("btnplus100").vw.getWidth() + 5d * scale)));
views.get("btnminus10").vw.setTop((int)((0 + views.get("btnplus10").vw.getTop() + views.get("btnplus10").vw.getHeight() + 5d * scale)));
views.get("btnminus10").vw.setLeft((int)((views.get("btnplus10").vw.getLeft())));
views.get("btnreset").vw.setTop((int)((0 + views.get("pnlclock").vw.getTop())));
views.get("btnreset").vw.setLeft((int)((views.get("btnplus1000").vw.getLeft() - 5d * scale - views.get("btnreset").vw.getWidth())));
// pnlclock spans from the 1000 column's left to the 10 column's right, 230 to 850 in the example
// with width 620, so it has to be set after those buttons and before pnlsound.
views.get("pnlclock").vw.setLeft((int)((views.get("btnplus1000").vw.getLeft())));
views.get("pnlclock").vw.setWidth((int)((0 + views.get("btnplus10").vw.getLeft() + views.get("btnplus10").vw.getWidth() - views.get("btnplus1000").vw.getLeft())));
views.get("lblclock").vw.setLeft((int)((0)));
views.get("lblclock").vw.setWidth((int)((views.get("pnlclock").vw.getWidth() - 0)));
views.get("lbltime").vw.setTop((int)((0 + views.get("lblclock").vw.getTop() + views.get("lblclock").vw.getHeight())));
// lbltime fills the rest of pnlclock below lblclock.
views.get("lbltime").vw.setHeight((int)((views.get("pnlclock").vw.getHeight() - (0 + views.get("lblclock").vw.getTop() + views.get("lblclock").vw.getHeight()))));
views.get("lbltime").vw.setLeft((int)((0)));
views.get("lbltime").vw.setWidth((int)((views.get("pnlclock").vw.getWidth() - 0)));
views.get("btncancel").vw.setTop((int)((0 + views.get("btnminus1000").vw.getTop() + views.get("btnminus1000").vw.getHeight() + 20d * scale)));
views.get("btncancel").vw.setLeft((int)((views.get("btnplus1000").vw.getLeft())));
views.get("btnok").vw.setTop((int)((0 + views.get("btncancel").vw.getTop())));
// OK is right-aligned with the 10 column while cancel is left-aligned with the 1000 column, 20
// scaled units below the minus row.
views.get("btnok").vw.setLeft((int)((views.get("btnplus10").vw.getLeft() + views.get("btnplus10").vw.getWidth() - views.get("btnok").vw.getWidth())));
views.get("pnlsound").vw.setTop((int)((0 + views.get("pnlclock").vw.getTop())));
views.get("pnlsound").vw.setLeft((int)((views.get("pnlclock").vw.getLeft() + views.get("pnlclock").vw.getWidth() + 10d * scale)));
}
}
