/*
 * Checks whether a newer version of the app is published and, if so, asks the main activity to
 * tell the user. `_initialize` reads the installed version code and starts an HTTP download of a
 * public page as a connectivity probe; the job is named after `_checktype`. When that probe
 * succeeds, `_jobdone` posts a version query to the server. When the reply arrives, `_jobdone`
 * parses it as a JSON array and compares the first row's value with the installed version. If the
 * server's value is higher, it waits until the main activity is no longer paused and then calls
 * `ShowMessageNewVersion` on it; every finished job is released.
 */
package fg.MasterOfRegolarity;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clschecknewversion extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA once per instance and fills the static `htSubs` lookup table on first use, so
     * later instances share it. It then runs `class_globals`, by reflection in shell mode or as an
     * event otherwise, which resets the fields before `_initialize` continues.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.MasterOfRegolarity.clschecknewversion");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", fg.MasterOfRegolarity.clschecknewversion.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Endpoint that receives the version query as a POST body; `_sendversionquery` appends
 * `?select=true` to it.
 */
public String _serverurl = "";
/**
 * Version read from the server reply; stays 0 if no reply arrives or the reply is not a non-empty
 * JSON array.
 */
public int _onlineversion = 0;
/**
 * Installed version code, set in `_initialize` and compared with `_onlineversion`.
 */
public int _currentversion = 0;
// Job name of the connectivity check; also selects the version query
public int _checktype = 0;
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
 * Uses a plain GET of a public page only as a reachability probe. The result arrives later in
 * `_jobdone` because this instance is the job's target; the method itself returns at once.
 */
public String  _checkconnection(int _type) throws Exception{
fg.MasterOfRegolarity.httpjob _httpjob = new fg.MasterOfRegolarity.httpjob();
// The job name carries the check type that is handled in JobDone
_httpjob._initialize(ba,BA.NumberToString(_type),this);
_httpjob._download("https://www.google.com");
return "";
}
/**
 * Runs inside `innerInitialize`, before `_initialize` sets `_currentversion`. With `_checktype` 1,
 * the probe job is named "1".
 */
public String  _class_globals() throws Exception{
_serverurl = "https://www.version-server.example/statistik/datei.php";
_onlineversion = 0;
_currentversion = 0;
_checktype = 1;
return "";
}
/**
 * The order matters: `innerInitialize` must run first so that `class_globals` has set `_checktype`
 * before it is used as the job name.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_currentversion = __c.Application.getVersionCode();
_checkconnection(_checktype);
return "";
}
/**
 * Each finished job gets its own resumable state machine, starting at state 0; it runs until it
 * ends or pauses in Sleep.
 */
public void  _jobdone(final fg.MasterOfRegolarity.httpjob _job) throws Exception{
ResumableSub_JobDone rsub = new ResumableSub_JobDone(this,_job);
rsub.resume(ba, null);
}
// Handles the connectivity check and the result of the version query
public static class ResumableSub_JobDone extends BA.ResumableSub {
public ResumableSub_JobDone(fg.MasterOfRegolarity.clschecknewversion parent,fg.MasterOfRegolarity.httpjob _job) {
this.parent = parent;
this._job = _job;
}
fg.MasterOfRegolarity.clschecknewversion parent;
fg.MasterOfRegolarity.httpjob _job;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
String _res = "";
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_res = "";
if (true) break;

// A failed job goes straight to state 28, so it is still released.
case 1:
this.state = 28;
if (_job._success) { 
this.state = 3;
}else {
this.state = 27;
}if (true) break;

case 3:
this.state = 4;
_res = _job._getstring();
if (true) break;

case 4:
this.state = 25;
// A job named "1" (the check type) is the successful probe and triggers the version query. A job
// named "CheckOnlineVersion" carries the query reply. Any other name falls through to state 25 and
// is released.
switch (BA.switchObjectToInt(_job._jobname,BA.NumberToString(parent._checktype),"CheckOnlineVersion")) {
case 0: {
this.state = 6;
if (true) break;
}
case 1: {
this.state = 8;
if (true) break;
}
}
if (true) break;

case 6:
this.state = 25;
parent._sendversionquery(parent._checktype);
 if (true) break;

case 8:
this.state = 9;
if (true) break;

case 9:
this.state = 24;
// Only a reply that starts with "[" and ends with "]" is parsed; anything else skips to release
// and leaves `_onlineversion` unchanged.
if (parent.__c.True==_res.startsWith("[") && parent.__c.True==_res.endsWith("]")) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
_parser.Initialize(_res);
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst = _parser.NextArray();
 if (true) break;

case 12:
this.state = 23;
// An empty array means the server returned no row, so no comparison is made.
if (_lst.getSize()>0) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
_mp = new anywheresoftware.b4a.objects.collections.Map();
// Only the first row is read. The key "onlinversion" must match the column name selected in
// `_sendversionquery`.
_mp = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst.Get((int) (0))));
parent._onlineversion = (int) (BA.ObjectToNumber(_mp.Get((Object)("onlinversion"))));
if (true) break;

case 15:
this.state = 22;
// Example: installed 5 and server 6 show the message; server 5 or 4 does nothing.
if (parent._onlineversion>parent._currentversion) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
// wait until the main activity is in the foreground
this.state = 21;
// While main is paused, state 20 sleeps 500 ms and returns. Sleep resumes the machine at state 29,
// which goes back to state 18 to test again.
while (parent.__c.IsPaused(ba,parent._main.getObject())) {
this.state = 20;
if (true) break;
}
if (true) break;

case 20:
this.state = 18;
parent.__c.Sleep(parent.getActivityBA(),this,(int) (500));
this.state = 29;
return;
case 29:
this.state = 18;
;
 if (true) break;

case 21:
this.state = 22;
;
// Reached only once main is in the foreground, so the sub is called on an active activity.
parent.__c.CallSubNew(ba,(Object)(parent._main.getObject()),"ShowMessageNewVersion");
 if (true) break;

case 22:
this.state = 23;
;
 if (true) break;

case 23:
this.state = 24;
;
 if (true) break;

case 24:
this.state = 25;
;
 if (true) break;

case 25:
this.state = 28;
;
 if (true) break;

case 27:
this.state = 28;
;
 if (true) break;

case 28:
this.state = -1;
;
// Release runs on every path: success, failure and unrecognised job names.
_job._release();
if (true) break;

            }
        }
    }
}
/**
 * Posts the query only when `_type` equals `_checktype`; for any other value nothing is sent.
 */
public String  _sendversionquery(int _type) throws Exception{
fg.MasterOfRegolarity.httpjob _httpjob = new fg.MasterOfRegolarity.httpjob();
switch (BA.switchObjectToInt(_type,_checktype)) {
case 0: {
_httpjob._initialize(ba,"CheckOnlineVersion",this);
// The query filters by this app's package name, and the reply returns to `_jobdone` under the job
// name "CheckOnlineVersion".
_httpjob._poststring(_serverurl+"?select=true","SELECT onlinversion FROM AppVersion WHERE package='"+__c.Application.getPackageName()+"'");
 break; }
}
;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
