// Stand-in for the B4A runtime's IntentWrapper: an android.content.Intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.io.Serializable;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public static final String ACTION_EDIT = Intent.ACTION_EDIT;
    public static final String ACTION_SEND = Intent.ACTION_SEND;
    public static final String ACTION_VIEW = Intent.ACTION_VIEW;
    public static final String EXTRA_STREAM = Intent.EXTRA_STREAM;
    public static final String EXTRA_SUBJECT = Intent.EXTRA_SUBJECT;
    public static final String EXTRA_TEXT = Intent.EXTRA_TEXT;
    public static final int FLAG_GRANT_READ_URI_PERMISSION = Intent.FLAG_GRANT_READ_URI_PERMISSION;

    /** An empty uri leaves the intent without data. */
    public void Initialize(String action, String uri) {
        Intent intent = new Intent(action);
        if (uri != null && !uri.isEmpty()) {
            intent.setData(Uri.parse(uri));
        }
        setObject(intent);
    }

    /** Sets the MIME type and keeps the data (Intent.setType alone would clear it). */
    public void SetType(String type) {
        getObject().setDataAndType(getObject().getData(), type);
    }

    public void PutExtra(String name, Object value) {
        if (value instanceof String) {
            getObject().putExtra(name, (String) value);
        } else if (value instanceof Parcelable) {
            getObject().putExtra(name, (Parcelable) value);
        } else {
            getObject().putExtra(name, (Serializable) value);
        }
    }

    public void setFlags(int flags) {
        getObject().setFlags(flags);
    }

    public void WrapAsIntentChooser(String title) {
        setObject(Intent.createChooser(getObject(), title));
    }
}
