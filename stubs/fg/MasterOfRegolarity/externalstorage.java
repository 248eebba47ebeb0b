// Stand-in for the ExternalStorage B4X class (a library of the same maker, where the user picks an
// external folder): here the root folder is a real folder of this device's shared storage,
// Environment.getExternalStorageDirectory()/<starter._foldername> (apart from the app's own
// File.DirDefaultExternal, as a folder the user picks is), and files are handled through java.io.
package fg.MasterOfRegolarity;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;

public class externalstorage extends B4AClass.ImplB4AClass {
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

    /** A file or folder of the external storage; Path is its absolute java.io path. */
    public static class _externalfile {
        public boolean IsInitialized;
        public String Name;
        public long Length;
        public long LastModified;
        public boolean IsFolder;
        public String Path;

        public void Initialize() {
            IsInitialized = true;
            Name = "";
            Length = 0;
            LastModified = 0;
            IsFolder = false;
            Path = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /** The root folder; its Name is the folder name. */
    public _externalfile _rootdir = null;

    /** callback and eventName are not used: none of the members the app calls raises an event. */
    public String _initialize(BA ba, Object callback, String eventName) {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "fg.MasterOfRegolarity.externalstorage");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        java.io.File root = new java.io.File(android.os.Environment.getExternalStorageDirectory(), starter._foldername);
        root.mkdirs();
        _rootdir = describe(root);
        return "";
    }

    private static _externalfile describe(java.io.File f) {
        _externalfile ef = new _externalfile();
        ef.Initialize();
        ef.Name = f.getName();
        ef.Length = f.length();
        ef.LastModified = f.lastModified();
        ef.IsFolder = f.isDirectory();
        ef.Path = f.getAbsolutePath();
        return ef;
    }

    /** The files and folders in folder; empty when folder is not an existing folder. */
    public List _listfiles(_externalfile folder) {
        List result = new List();
        result.Initialize();
        java.io.File[] files = folder.Path == null ? null : new java.io.File(folder.Path).listFiles();
        if (files != null) {
            for (java.io.File f : files) {
                result.Add(describe(f));
            }
        }
        return result;
    }

    /** The entry name in folder, or an uninitialized _externalfile when there is none. */
    public _externalfile _findfile(_externalfile folder, String name) {
        java.io.File f = new java.io.File(folder.Path, name);
        return f.exists() ? describe(f) : new _externalfile();
    }

    public boolean _fileexists(_externalfile folder, String name) {
        return new java.io.File(folder.Path, name).exists();
    }

    /** The folder name in parent, created when missing. */
    public _externalfile _createfolder(_externalfile parent, String name) {
        java.io.File f = new java.io.File(parent.Path, name);
        f.mkdirs();
        return describe(f);
    }

    public List _readlist(_externalfile file) throws IOException {
        return File.ReadList(new java.io.File(file.Path).getParent(), file.Name);
    }

    public boolean _deletefile(_externalfile folder, String name) {
        return new java.io.File(folder.Path, name).delete();
    }

    public boolean _deleteexternalfile(_externalfile file) {
        return new java.io.File(file.Path).delete();
    }

    /** Copies the file to File.DirInternal under its Name (overwriting). */
    public String _copytointernal(_externalfile file) throws IOException {
        File.Copy(new java.io.File(file.Path).getParent(), file.Name, File.getDirInternal(), file.Name);
        return "";
    }

    /** Copies dir/name into folder (overwriting); the source stays, the caller deletes it. */
    public _externalfile _movetoexternal(String dir, String name, _externalfile folder) throws IOException {
        File.Copy(dir, name, folder.Path, name);
        return describe(new java.io.File(folder.Path, name));
    }
}
