// Stand-in for the B4A runtime's exception wrapper (LastException, Application_Error).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
    public String getMessage() {
        return getObjectOrNull() == null ? "" : String.valueOf(getObject().getMessage());
    }
}
