/*
 * Runs a dialog around one FrameLayout that callers fill before showing it. _initialize stores the
 * callback BA, the activity and the event name and creates the frame; _addview puts views into it;
 * _show wraps it with a title, an optional icon and up to two buttons. A button press raises the
 * result event on the callback BA with this object as sender. The dialog is kept in _dialog so
 * that _callfromkeypress can close it. _initialize must run before _addview and _show, since both
 * use the frame it creates.
 */
package b4a.example;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * A dialog over the activity that shows one view of a given size, a title, an icon and buttons.
 * Its answer is raised as "<event>_result" with the index of the pressed button.
 */
public class fgcustomdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * The map of subs is static: the first instance loads it from the class by reflection, and
     * every later instance reuses it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.example.fgcustomdialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // class_globals runs on every initialize and resets _content and _dialog to null. That is
        // why _initialize calls this first and creates the frame only afterwards.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public BA _callbackba = null;
public String _eventname = "";
public ActivityWrapper _activity = null;
public android.widget.FrameLayout _content = null;
public AlertDialog _dialog = null;
public String  _class_globals() throws Exception{
_content = null;
_dialog = null;
return "";
}
public String  _initialize(BA _ba,Object _module,ActivityWrapper _act,String _event) throws Exception{
innerInitialize(_ba);
_callbackba = _ba;
_activity = _act;
_eventname = _event;
_content = new android.widget.FrameLayout(_ba.context);
return "";
}
public String  _addview(ConcreteViewWrapper _view,int _width,int _height) throws Exception{
_content.addView(_view.getObject(), new ViewGroup.LayoutParams(_width, _height));
return "";
}
public String  _show(String _title,List _buttons,CanvasWrapper.BitmapWrapper _icon) throws Exception{
AlertDialog.Builder _b = new AlertDialog.Builder(_callbackba.activity);
_b.setTitle(_title).setView(_content);
if (_icon.IsInitialized()) {
_b.setIcon(new BitmapDrawable(_callbackba.context.getResources(), _icon.getObject()));
}
// Only the first two list entries become buttons: entry 0 answers 0 and entry 1 answers 1. Further
// entries are ignored, and an empty list gives a dialog with no buttons.
if (_buttons.getSize() > 0) {
_b.setPositiveButton(BA.ObjectToString(_buttons.Get(0)), (d, w) -> _callbackba.raiseEvent(this, _eventname + "_result", 0));
}
if (_buttons.getSize() > 1) {
_b.setNegativeButton(BA.ObjectToString(_buttons.Get(1)), (d, w) -> _callbackba.raiseEvent(this, _eventname + "_result", 1));
}
// The created dialog is kept so that the back-key handler can find it while it shows.
_dialog = _b.create();
_dialog.show();
return "";
}
/**
 * The back key closes the dialog while it shows; otherwise the activity gets the key.
 */
public boolean  _callfromkeypress(int _keycode) throws Exception{
if (_keycode == android.view.KeyEvent.KEYCODE_BACK && _dialog != null && _dialog.isShowing()) {
_dialog.dismiss();
return true;
}
return false;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
