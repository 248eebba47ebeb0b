// Stand-in for the B4A RuntimePermissions library: the app's own external files folder.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    /** The app's external files folder, or its sub folder (created) when subFolder is not empty. */
    public String GetSafeDirDefaultExternal(String subFolder) {
        // Unlike B4A, there is no fallback to File.DirInternal without external storage.
        java.io.File dir = BA.applicationContext.getExternalFilesDir(null);
        if (!subFolder.isEmpty()) {
            dir = new java.io.File(dir, subFolder);
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
