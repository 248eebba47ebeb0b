/*
 * Builds a toolbar inside the panel that the designer passes to _designercreateview: a square
 * navigation button on the left, a title over the top three quarters and a subtitle under it.
 * _base_resize places the three children from the panel's size, once at creation and again
 * whenever that size changes; _settitle and _setsubtitle only set text. A click on the button
 * raises the navigation event on the BA given to _initialize, which must run before the view is
 * created.
 */
package fg.MasterOfRegolarity;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * The screens' toolbar, a custom view: a navigation button that raises
 * "<event>_NavigationItemClick", a title and a subtitle.
 */
public class clstoolbar extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.MasterOfRegolarity.clstoolbar");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public BA _callbackba = null;
public String _eventname = "";
public PanelWrapper _base = null;
public ButtonWrapper _btnnavigation = null;
public LabelWrapper _lbltitle = null;
public LabelWrapper _lblsubtitle = null;
public String  _class_globals() throws Exception{
_base = new PanelWrapper();
_btnnavigation = new ButtonWrapper();
_lbltitle = new LabelWrapper();
_lblsubtitle = new LabelWrapper();
return "";
}
public String  _initialize(BA _ba,Object _callback,String _event) throws Exception{
innerInitialize(_ba);
_callbackba = _ba;
_eventname = _event;
return "";
}
public void  _designercreateview(Object _b,LabelWrapper _lbl,Map _props) throws Exception{
_base.setObject((android.view.ViewGroup) _b);
_base.setColor(0xFF303F9F);
// The event prefix "btnnavigation" routes clicks to _btnnavigation_click.
_btnnavigation.Initialize(ba,"btnnavigation");
_btnnavigation.setText("\u2190");
_btnnavigation.setTextColor(Colors.White);
_btnnavigation.setColor(0xFF303F9F);
// The children are added with zero size; _base_resize gives them their places.
_base.AddView(_btnnavigation.getObject(),0,0,0,0);
_lbltitle.Initialize(ba,"");
_lbltitle.setTextColor(Colors.White);
_lbltitle.setTextSize(20);
_lbltitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
_base.AddView(_lbltitle.getObject(),0,0,0,0);
_lblsubtitle.Initialize(ba,"");
_lblsubtitle.setTextColor(Colors.LightGray);
_lblsubtitle.setTextSize(12);
_base.AddView(_lblsubtitle.getObject(),0,0,0,0);
_base_resize(_base.getWidth(),_base.getHeight());
// the designer script sizes the toolbar after it was created
_base.getObject().addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
// The layout is redone only when the width or height really changes; a move that keeps the same
// size is skipped.
if (r - l != or - ol || b - t != ob - ot) {
_base_resize(r - l, b - t);
}
});
}
public void  _base_resize(int _width,int _height) {
// For a 360×56 bar, the button is 56×56 and the title starts at x 56, 304 wide and 42 tall, with
// the subtitle in the 14 pixels below. Integer division can lose a pixel: a height of 50 gives 37
// and 12.
_btnnavigation.SetLayout(0,0,_height,_height);
_lbltitle.SetLayout(_height,0,_width-_height,_height*3/4);
_lblsubtitle.SetLayout(_height,_height*3/4,_width-_height,_height/4);
}
public String  _settitle(String _title) throws Exception{
_lbltitle.setText(_title);
return "";
}
public String  _setsubtitle(String _subtitle) throws Exception{
_lblsubtitle.setText(_subtitle);
return "";
}
public void  _btnnavigation_click() throws Exception{
// The event goes to the BA stored by _initialize, with the toolbar as sender.
_callbackba.raiseEvent(this, _eventname + "_navigationitemclick");
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
