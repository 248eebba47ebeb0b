/*
 * Restyles every item of a CustomListView that is already filled. Each item panel is narrowed by a
 * padding on both sides and given a rounded background with a thin light-gray border. The corner
 * radius is a fraction of the item's height, and an elevation can be added. Padding, height scale
 * and elevation are stored by the setters and read only when `_applyitemstyles` runs, so they must
 * be set before it. Items added afterwards stay unstyled until it runs again.
 */
package fg.MasterOfRegolarity;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsclvaddon extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.MasterOfRegolarity.clsclvaddon");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", fg.MasterOfRegolarity.clsclvaddon.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Horizontal inset per side in pixels; each item loses twice this width.
 */
public int _padding = 0;
public b4a.example3.customlistview _clv = null;
/**
 * Applied only when greater than 0.
 */
public int _elevation = 0;
/**
 * Fraction of item height used as the corner radius; 0 gives square corners.
 */
public float _heightscale = 0;
public fg.PreferenceMenu.mallgemein _mallgemein = null;
public fg.PreferenceMenu.testactivity _testactivity = null;
public b4a.example.dateutils _dateutils = null;
public fg.MasterOfRegolarity.main _main = null;
public fg.MasterOfRegolarity.minputtimer _minputtimer = null;
public fg.MasterOfRegolarity.starter _starter = null;
public fg.MasterOfRegolarity.mshowstoredresults _mshowstoredresults = null;
public fg.MasterOfRegolarity.mallg _mallg = null;
public fg.MasterOfRegolarity.mshowsavedrace _mshowsavedrace = null;
public fg.MasterOfRegolarity.mgooglemape _mgooglemape = null;
public fg.MasterOfRegolarity.mtraningtable _mtraningtable = null;
public fg.MasterOfRegolarity.mbbl _mbbl = null;
public fg.MasterOfRegolarity.metallonage _metallonage = null;
public fg.MasterOfRegolarity.mpreferencemenu _mpreferencemenu = null;
public fg.MasterOfRegolarity.msincronize _msincronize = null;
public fg.MasterOfRegolarity.smatomtime _smatomtime = null;
public fg.MasterOfRegolarity.smmaster _smmaster = null;
public fg.MasterOfRegolarity.httputils2service _httputils2service = null;
public fg.MasterOfRegolarity.xuiviewsutils _xuiviewsutils = null;

/**
 * Builds a background with rounded corners and a border; all sizes are passed in pixels unchanged.
 */
public anywheresoftware.b4a.objects.drawable.ColorDrawable  _createcolordrawable(int _color,int _cornerradius,int _borderwidth,int _bordercolor) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(_color,_cornerradius,_borderwidth,_bordercolor);
return _cd;
}
public int  _getelevation() throws Exception{
return _elevation;
}
public int  _getpadding() throws Exception{
return _padding;
}
/**
 * Runs inside `innerInitialize`, before `_initialize` assigns the list, so the list created here
 * is replaced right afterwards.
 */
public String  _class_globals() throws Exception{
_padding = 0;
_elevation = 0;
_heightscale = 0;
_clv = new b4a.example3.customlistview();
return "";
}
/**
 * Keeps a reference to the caller's list, so styling changes that same list.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,b4a.example3.customlistview _clv) throws Exception{
innerInitialize(_ba);
this._clv = _clv;
return "";
}
public String  _setelevation(int _elevation1) throws Exception{
_elevation = _elevation1;
return "";
}
public String  _setheightscale(float _scale) throws Exception{
_heightscale = _scale;
return "";
}
public String  _setpadding(int _padding1) throws Exception{
_padding = _padding1;
return "";
}
/**
 * Loops over indices 0 to size−1; for an empty list the limit is −1 and the body never runs.
 */
public String  _applyitemstyles() throws Exception{
int _i = 0;
b4a.example3.customlistview._clvitem _ci = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _color = 0;
int _cornerradius = 0;
int _borderwidth = 0;
int _bordercolor = 0;
{
final int step3 = 1;
final int limit3 = (int) (_clv._getsize()-1);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3)) ) {
_ci = _clv._getrawlistitem(_i);
// indent the item panel horizontally by the padding on both sides
_ci.Panel /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .SetLayoutAnimated((int) (0),(int) (_ci.Panel /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .getLeft()+_padding),_ci.Panel /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .getTop(),(int) (_ci.Panel /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .getWidth()-_padding*2),_ci.Panel /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .getHeight());
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// Wraps the same panel as a PanelWrapper to reach `setBackground` and `SetElevationAnimated`.
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_ci.Panel /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .getObject()));
// The panel's current color becomes the fill, so items keep their own colors under the new border.
_color = _ci.Panel /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .getColor();
// Example: height 100 and scale 0.2 give a radius of 20; the float product is truncated to int.
_cornerradius = (int) (_ci.Panel /*anywheresoftware.b4a.objects.B4XViewWrapper*/ .getHeight()*_heightscale);
// A 1 dip border converted to pixels for the current screen density.
_borderwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_bordercolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_p.setBackground((android.graphics.drawable.Drawable)(_createcolordrawable(_color,_cornerradius,_borderwidth,_bordercolor).getObject()));
// With elevation 0 or less, the panel's existing elevation is left as it is.
if (_elevation>0) { 
_p.SetElevationAnimated((int) (0),(float) (_elevation));};
 }
};
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
