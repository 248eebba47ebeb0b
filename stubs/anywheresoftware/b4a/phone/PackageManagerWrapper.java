// Stand-in for the B4A Phone library's PackageManagerWrapper: the app's PackageManager.
package anywheresoftware.b4a.phone;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

public class PackageManagerWrapper {
    public Drawable GetApplicationIcon(String packageName) throws PackageManager.NameNotFoundException {
        return BA.applicationContext.getPackageManager().getApplicationIcon(packageName);
    }
}
