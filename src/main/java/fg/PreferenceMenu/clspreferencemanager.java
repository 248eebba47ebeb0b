/*
 * Wraps one SharedPreferences file for the app's settings, and _initialize must run before any
 * other call. Plain settings are read and written by key. A list setting keeps its options under
 * key + ".options", joined with LIST_SEPARATOR, and the chosen index under the key itself, which
 * GetString turns back into the option's text.
 */
package fg.PreferenceMenu;

import android.content.Context;
import android.content.SharedPreferences;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.objects.collections.List;

/**
 * The app's settings, kept in its own SharedPreferences. A list setting keeps its options and the
 * chosen one; GetString gives the chosen option.
 */
public class clspreferencemanager extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is made once per instance, and the method table once per class, shared by all
        // instances through htSubs.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.PreferenceMenu.clspreferencemanager");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public SharedPreferences _store = null;
public boolean _needsupdate = false;
// separates a list setting's options from the index of the chosen one
public static final String LIST_SEPARATOR = "\n";
public String  _class_globals() throws Exception{
_store = null;
_needsupdate = false;
return "";
}
/**
 * Opens the store; it needs an update when it was last written by another version of the app.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_store = BA.applicationContext.getSharedPreferences(BA.packageName + "_preferences", Context.MODE_PRIVATE);
int _version = B4AApplication.getVersionCode();
// A store never written gives -1, so the first run always needs an update. The current code is
// written at once, so the next initialize with the same version reads false.
_needsupdate = _store.getInt("__versioncode", -1) != _version;
_store.edit().putInt("__versioncode", _version).apply();
return "";
}
public boolean  ContainsKey(String _key) throws Exception{
return _store.contains(_key);
}
public boolean  NeedsUpdate() throws Exception{
return _needsupdate;
}
public boolean  GetBoolean(String _key) throws Exception{
return _store.getBoolean(_key, false);
}
public String  SetBoolean(String _key,boolean _value) throws Exception{
_store.edit().putBoolean(_key, _value).apply();
return "";
}
public String  GetString(String _key) throws Exception{
if (_store.contains(_key + ".options")) {
// The limit -1 keeps empty options, so the positions match SetList's. With options a, b and c and
// index 1 this returns "b"; an index outside the options throws ArrayIndexOutOfBoundsException.
String[] _options = _store.getString(_key + ".options", "").split(LIST_SEPARATOR, -1);
return _options[_store.getInt(_key, 0)];
}
return _store.getString(_key, "");
}
public String  SetString(String _key,String _value) throws Exception{
_store.edit().putString(_key, _value).apply();
return "";
}
/**
 * Stores the options of a list setting and the index of the chosen one.
 */
public String  SetList(String _key,List _options,int _selected) throws Exception{
StringBuilder _joined = new StringBuilder();
for (int _i = 0; _i < _options.getSize(); _i++) {
// An option that itself contains the separator comes back as several options. An empty list stores
// "", which GetList and GetString read as one empty option.
_joined.append(_i == 0 ? "" : LIST_SEPARATOR).append(BA.ObjectToString(_options.Get(_i)));
}
_store.edit().putString(_key + ".options", _joined.toString()).putInt(_key, _selected).apply();
return "";
}
/**
 * The options of a list setting.
 */
public List  GetList(String _key) throws Exception{
return anywheresoftware.b4a.keywords.Common.ArrayToList(_store.getString(_key + ".options", "").split(LIST_SEPARATOR, -1));
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
