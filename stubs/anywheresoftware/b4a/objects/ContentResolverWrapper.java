// Stand-in for the B4A ContentResolver library: queries the app's ContentResolver.
package anywheresoftware.b4a.objects;

import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class ContentResolverWrapper extends AbsObjectWrapper<android.content.ContentResolver> {
    public static class UriWrapper extends AbsObjectWrapper<Uri> {
        public void Parse(String uri) {
            setObject(Uri.parse(uri));
        }
    }

    /** No events are raised by the members the app uses. */
    public void Initialize(String eventName) {
        setObject(BA.applicationContext.getContentResolver());
    }

    /** The wrapper holds null when the resolver answers null (no provider for the URI). */
    public SQL.CursorWrapper Query(UriWrapper uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        SQL.CursorWrapper cursor = new SQL.CursorWrapper();
        cursor.setObject(getObject().query(uri.getObject(), projection, selection, selectionArgs, sortOrder));
        return cursor;
    }
}
