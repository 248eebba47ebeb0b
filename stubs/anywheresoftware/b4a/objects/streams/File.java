// Stand-in for the B4A runtime's File keyword: files in real folders of the app (java.io), assets
// through the AssetManager and "ContentDir" content URIs through the ContentResolver.
package anywheresoftware.b4a.objects.streams;

import android.content.Context;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class File {
    /** Marker folder: names in it are assets of the app. */
    private static final String ASSETS = "AssetsDir";
    /** Marker folder of Phone.ContentChooser: the name is a content URI string. */
    private static final String CONTENT = "ContentDir";

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }

    private static Context context() {
        return BA.applicationContext;
    }

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return context().getFilesDir().getAbsolutePath();
    }

    public static String getDirDefaultExternal() {
        java.io.File dir = context().getExternalFilesDir(null);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static boolean Exists(String dir, String fileName) {
        // Checks only the real file system, so for File.DirAssets ("AssetsDir") it looks for a
        // folder of that name and reports false, unlike B4A, which looks in the app's assets.
        return new java.io.File(dir, fileName).exists();
    }

    public static boolean Delete(String dir, String fileName) {
        return new java.io.File(dir, fileName).delete();
    }

    /** Creates the folder fileName in dir (and missing parents). */
    public static void MakeDir(String dir, String fileName) {
        new java.io.File(dir, fileName).mkdirs();
    }

    public static String Combine(String dir, String fileName) {
        return new java.io.File(dir, fileName).toString();
    }

    public static List ListFiles(String dir) throws IOException {
        String[] names = new java.io.File(dir).list();
        if (names == null) {
            throw new IOException(dir + " is not a folder.");
        }
        List result = new List();
        result.Initialize();
        for (String name : names) {
            result.Add(name);
        }
        return result;
    }

    public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
        InputStream in;
        if (ASSETS.equals(dir)) {
            in = context().getAssets().open(fileName);
        } else if (CONTENT.equals(dir)) {
            in = context().getContentResolver().openInputStream(Uri.parse(fileName));
            if (in == null) {
                throw new IOException("Cannot open " + fileName);
            }
        } else {
            in = new FileInputStream(new java.io.File(dir, fileName));
        }
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(in);
        return w;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
        return w;
    }

    /** Copies all the data of in to out, then closes in (out stays open). */
    public static void Copy2(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.flush();
        } finally {
            in.close();
        }
    }

    public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget)
            throws IOException {
        InputStream in = OpenInput(dirSource, fileSource).getObject();
        try (OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
            Copy2(in, out);
        }
    }

    public static String ReadString(String dir, String fileName) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Copy2(OpenInput(dir, fileName).getObject(), bytes);
        return bytes.toString("UTF-8");
    }

    public static void WriteString(String dir, String fileName, String text) throws IOException {
        try (Writer w = new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, fileName)),
                StandardCharsets.UTF_8)) {
            w.write(text);
        }
    }

    /** One item per line. */
    public static List ReadList(String dir, String fileName) throws IOException {
        List result = new List();
        result.Initialize();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(OpenInput(dir, fileName).getObject(),
                StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                result.Add(line);
            }
        }
        return result;
    }

    public static void WriteList(String dir, String fileName, List list) throws IOException {
        try (Writer w = new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, fileName)),
                StandardCharsets.UTF_8)) {
            for (Object item : list.getObject()) {
                w.write(BA.ObjectToString(item));
                w.write('\n');
            }
        }
    }

    /** Reads a map stored as a java.util.Properties text file (key=value lines). */
    public static Map ReadMap(String dir, String fileName) throws IOException {
        Properties props = new Properties();
        try (InputStreamReader r = new InputStreamReader(OpenInput(dir, fileName).getObject(),
                StandardCharsets.UTF_8)) {
            props.load(r);
        }
        Map result = new Map();
        result.Initialize();
        for (String key : props.stringPropertyNames()) {
            result.Put(key, props.getProperty(key));
        }
        return result;
    }
}
