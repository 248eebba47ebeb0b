// Stand-in for the B4X CallSubUtils library class from the same maker (not served by any
// registry); the app only initializes it.
package fg.MasterOfRegolarity;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class callsubutils extends B4AClass.ImplB4AClass {
    public String _initialize(BA ba) {
        this.ba = new BA(ba, this, null, "fg.MasterOfRegolarity.callsubutils");
        return "";
    }
}
