/*
 * Shares and opens files by placing them in one shared folder and handing content URIs to other
 * apps through intents. _initialize must run first: it resets the class globals, which creates the
 * permissions object, and then fills _shareddir from that object. Both copy-and-share methods copy
 * a named file into the shared folder when its source folder differs, store the name in _filename,
 * and then call _sendshareintent. _sendshareintent attaches the URI that _getfileuri builds from
 * _shareddir and _filename. _openexcel and _openpdf also copy into that folder, then launch a
 * chooser for an edit or view intent.
 */
package fg.MasterOfRegolarity;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

public class clssharefile extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the first instance fills it by reflection and
     * later instances reuse the cached map.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.MasterOfRegolarity.clssharefile");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called by reflection, and otherwise it is raised as an
        // event; either way the fields are reset before _initialize continues.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", fg.MasterOfRegolarity.clssharefile.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.RuntimePermissions _permissions = null;
public String _shareddir = "";
public String _sourcepath = "";
public String _filename = "";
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
public String  _class_globals() throws Exception{
_permissions = new anywheresoftware.b4a.objects.RuntimePermissions();
_shareddir = "";
_sourcepath = "";
_filename = "";
return "";
}
public String  _copyandsharefile(String _sourcedirfolder,String _txtbody,String _subject,String _filename1) throws Exception{
String _path = "";
_sourcepath = _sourcedirfolder;
_filename = _filename1;
if ((_filename1).equals("") == false) { 
// only copy when the file is not already in the shared folder
if (__c.Not((_sourcepath.equalsIgnoreCase(_shareddir)))) { 
__c.File.Copy(_sourcepath,_filename1,_shareddir,_filename1);
 };
// When _filename1 is empty nothing is copied and _path stays empty, so the intent carries only the
// subject and the text.
_path = __c.File.Combine(_sourcepath,_filename1);
 };
_sendshareintent("",_txtbody,_subject,_path);
return "";
}
/**
 * Works like _copyandsharefile, except that _dateiext is passed on as the intent's data string
 * instead of an empty string.
 */
public String  _copyfileandshare(String _sourcedirfolder,String _txtbody,String _subject,String _filename1,String _dateiext) throws Exception{
String _path = "";
_sourcepath = _sourcedirfolder;
_filename = _filename1;
if ((_filename1).equals("") == false) { 
if (__c.Not((_sourcepath.equalsIgnoreCase(_shareddir)))) { 
__c.File.Copy(_sourcepath,_filename1,_shareddir,_filename1);
 };
_path = __c.File.Combine(_sourcepath,_filename1);
 };
_sendshareintent(_dateiext,_txtbody,_subject,_path);
return "";
}
// Builds a content URI for the file through the app's FileProvider
public Object  _getfileuri(String _strdir,String _strfile) throws Exception{
JavaObject _libfile = null;
JavaObject _objctx = null;
JavaObject _objfile = null;
_libfile = new JavaObject();
_objctx = new JavaObject();
_objctx.InitializeContext(ba);
_libfile.InitializeStatic("androidx.core.content.FileProvider");
_objfile = new JavaObject();
_objfile.InitializeNewInstance("java.io.File",new Object[]{(Object)(_strdir),(Object)(_strfile)});
// The authority is the package name plus ".provider"; for the package fg.MasterOfRegolarity it
// would be "fg.MasterOfRegolarity.provider".
return _libfile.RunMethod("getUriForFile",new Object[]{(Object)(_objctx.getObject()),(Object)(__c.Application.getPackageName()+".provider"),(Object)(_objfile.getObject())});
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// This must follow innerInitialize, because _permissions is only created in _class_globals and is
// null before that.
_shareddir = _permissions.GetSafeDirDefaultExternal("");
return "";
}
public String  _openexcel(String _pfad,String _file) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
// This comparison is exact, unlike the case-insensitive checks in the share methods, so paths that
// differ only in letter case still cause a copy.
if ((_pfad).equals(_shareddir) == false) { 
__c.File.Copy(_pfad,_file,_shareddir,_file);
 };
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// The URI points to the copy in _shareddir, not to the file in _pfad; the read-grant flag lets the
// chosen app open it.
_i.Initialize(_i.ACTION_EDIT,BA.ObjectToString(_getfileuri(_shareddir,_file)));
_i.SetType("application/vnd.ms-excel");
_i.setFlags(_i.FLAG_GRANT_READ_URI_PERMISSION);
_i.WrapAsIntentChooser("Choose Excel Viewer");
__c.StartActivity(ba,(Object)(_i.getObject()));
return "";
}
public String  _openpdf(String _pfad) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i1 = null;
// copy the PDF from the assets into the shared folder before opening it
__c.File.Copy(__c.File.getDirAssets(),_pfad,_shareddir,_pfad);
_i1 = new anywheresoftware.b4a.objects.IntentWrapper();
// _pfad serves as the file name both in the assets and in the shared folder, so it must be a bare
// name that fits both places.
_i1.Initialize(_i1.ACTION_VIEW,BA.ObjectToString(_getfileuri(_shareddir,_pfad)));
_i1.SetType("application/pdf");
_i1.setFlags(_i1.FLAG_GRANT_READ_URI_PERMISSION);
_i1.WrapAsIntentChooser("Choose PDF Viewer");
__c.StartActivity(ba,(Object)(_i1.getObject()));
return "";
}
public String  _sendshareintent(String _dateiext,String _body,String _subject,String _path) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _share = null;
_share = new anywheresoftware.b4a.objects.IntentWrapper();
_share.Initialize(_share.ACTION_SEND,_dateiext);
_share.PutExtra(_share.EXTRA_SUBJECT,(Object)(_subject));
_share.PutExtra(_share.EXTRA_TEXT,(Object)(_body));
_share.SetType("text/plain");
_share.setFlags(_share.FLAG_GRANT_READ_URI_PERMISSION);
// attach the copy of the file in the shared folder
if ((_path).equals("") == false) { 
// _path only decides whether a stream is attached. The URI itself is built from _shareddir and the
// _filename field, so _filename must already be set, as both copy methods do before calling here.
_share.PutExtra(_share.EXTRA_STREAM,_getfileuri(_shareddir,_filename));
 };
__c.StartActivity(ba,(Object)(_share.getObject()));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Records the sender, then reports that this class dispatches no sub by name here.
return BA.SubDelegator.SubNotFound;
}
}
