// Stand-in for the B4A runtime's MediaPlayerWrapper: plays a sound file through android.media.MediaPlayer.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.IOException;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
    /** What File.getDirAssets() returns. */
    private static final String ASSETS_DIR = "AssetsDir";

    public void Initialize() {
        setObject(new MediaPlayer());
    }

    /** Loads and prepares a file; throws if it is missing or cannot be played. */
    public void Load(String dir, String fileName) throws IOException {
        MediaPlayer mp = getObject();
        mp.reset();
        if (ASSETS_DIR.equals(dir)) {
            try (AssetFileDescriptor afd = BA.applicationContext.getAssets().openFd(fileName)) {
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            }
        } else {
            java.io.File f = new java.io.File(dir, fileName);
            if (!f.isFile()) {
                throw new java.io.FileNotFoundException(f.getPath());
            }
            mp.setDataSource(f.getPath());
        }
        mp.prepare();
    }

    public void Play() {
        getObject().start();
    }

    /** Releases the player; a player that was never initialized is left alone. */
    public void Release() {
        if (getObjectOrNull() != null) {
            getObject().release();
        }
    }
}
