// Stand-in for the B4X HttpUtils2 library's HttpJob (not served by any registry here): one HTTP
// request, run by httputils2service on a background thread; its end raises JobDone(job) on the target.
package fg.MasterOfRegolarity;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.nio.charset.StandardCharsets;

public class httpjob extends B4AClass.ImplB4AClass {
    public String _jobname = "";
    public boolean _success = false;
    public String _errormessage = "";
    /** The module or class whose JobDone sub gets the finished job, and the BA of the caller. */
    Object target;
    BA callerBA;
    /** The response body of a successful request. */
    byte[] response;

    public String _initialize(BA ba, String name, Object target) {
        this.ba = new BA(ba, this, null, "fg.MasterOfRegolarity.httpjob");
        this.callerBA = ba;
        this.target = target;
        _jobname = name;
        return "";
    }

    /** GET url. */
    public String _download(String url) {
        httputils2service.submitJob(this, "GET", url, null);
        return "";
    }

    /** POST text (UTF-8) to url. */
    public String _poststring(String url, String text) {
        httputils2service.submitJob(this, "POST", url, text.getBytes(StandardCharsets.UTF_8));
        return "";
    }

    public String _getstring() {
        return response == null ? "" : new String(response, StandardCharsets.UTF_8);
    }

    public String _release() {
        response = null;
        return "";
    }
}
