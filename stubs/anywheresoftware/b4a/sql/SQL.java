// Stand-in for the B4A SQL library: an android.database.sqlite database and its cursors.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;

public class SQL {
    private SQLiteDatabase db;

    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public int getRowCount() {
            return getObject().getCount();
        }

        public int getColumnCount() {
            return getObject().getColumnCount();
        }

        public void setPosition(int position) {
            getObject().moveToPosition(position);
        }

        public String GetString(String columnName) {
            return getObject().getString(getObject().getColumnIndexOrThrow(columnName));
        }

        public String GetString2(int index) {
            return getObject().getString(index);
        }

        public String GetColumnName(int index) {
            return getObject().getColumnName(index);
        }

        public void Close() {
            getObject().close();
        }
    }

    public void Initialize(String dir, String fileName, boolean createIfNecessary) {
        int flags = SQLiteDatabase.OPEN_READWRITE | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0);
        db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null, flags);
    }

    public Cursor ExecQuery(String query) {
        return db.rawQuery(query, null);
    }

    /** The first column of the first row, or null when there is no row (or the cell is NULL). */
    public String ExecQuerySingleResult2(String query, String[] args) {
        try (Cursor c = db.rawQuery(query, args)) {
            return c.moveToFirst() && c.getColumnCount() > 0 ? c.getString(0) : null;
        }
    }
}
