/*
 * Picks a language column from a SQLite table and looks up translated texts in it. _initialize
 * copies language.dbx from the assets to the internal folder and opens it. It reads the column
 * list of the language table and chooses a column from the device's default locale language,
 * falling back to en_US. After that, _translate reads the key's value from the chosen column, and
 * _logalltexts dumps the text column. Both rely on the open _database and the _selectedcolumn
 * field that _initialize sets.
 */
package fg.MasterOfRegolarity;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clslanguage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.MasterOfRegolarity.clslanguage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", fg.MasterOfRegolarity.clslanguage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.sql.SQL _database = null;
/**
 * Column used by _translate. An empty value means no column has been chosen yet.
 */
public String _selectedcolumn = "";
public String _defaultcolumn = "";
/**
 * Column names that start from the third column of the language table, filled in _initialize.
 */
public anywheresoftware.b4a.objects.collections.List _columnnames = null;
public fg.PreferenceMenu.mallgemein _mallgemein = null;
public fg.PreferenceMenu.testactivity _testactivity = null;
public b4a.example.dateutils _dateutils = null;
public fg.MasterOfRegolarity.main _main = null;
public fg.MasterOfRegolarity.minputtimer _minputtimer = null;
public fg.MasterOfRegolarity.starter _starter = null;
public fg.MasterOfRegolarity.mshowstoredresults _mshowstoredresults = null;
public fg.MasterOfRegolarity.mallg _mallg = null;
public fg.MasterOfRegolarity.mshowsavedrace _mshowsavedrace = null;
public fg.MasterOfRegolarity.mgooglemape _mgooglemape = null;
public fg.MasterOfRegolarity.mtraningtable _mtraningtable = null;
public fg.MasterOfRegolarity.mbbl _mbbl = null;
public fg.MasterOfRegolarity.metallonage _metallonage = null;
public fg.MasterOfRegolarity.mpreferencemenu _mpreferencemenu = null;
public fg.MasterOfRegolarity.msincronize _msincronize = null;
public fg.MasterOfRegolarity.smatomtime _smatomtime = null;
public fg.MasterOfRegolarity.smmaster _smmaster = null;
public fg.MasterOfRegolarity.httputils2service _httputils2service = null;
public fg.MasterOfRegolarity.xuiviewsutils _xuiviewsutils = null;
public String  _class_globals() throws Exception{
_database = new anywheresoftware.b4a.sql.SQL();
_selectedcolumn = "";
_defaultcolumn = "";
_columnnames = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * The first name that starts with the code wins. For example, "de" against [en_US, de_DE] selects
 * de_DE. An empty code matches the first column.
 */
public String  _selectcolumn(String _languagecode) throws Exception{
int _i = 0;
String _columnname = "";
// _i briefly holds the last index and is then reused as the loop counter. An empty list skips the
// loop.
_i = (int) (_columnnames.getSize()-1);
{
final int step2 = 1;
final int limit2 = _i;
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ; _i = ((int)(0 + _i + step2))  ) {
_columnname = BA.ObjectToString(_columnnames.Get(_i));
if (_columnname.startsWith(_languagecode)) {
_selectedcolumn = _columnname;
break;
}
}
};
// _selectedcolumn is not cleared before the loop. On a repeat call with no match, the earlier
// choice therefore stays, and the default applies only when nothing was ever selected.
if (_selectedcolumn.equals("")) {
_selectedcolumn = _defaultcolumn;
}
return "";
}
public String  _getselectedcolumn() throws Exception{
return _selectedcolumn;
}
public String  _getsystemlanguage() throws Exception{
return _readsystemlanguage();
}
/**
 * Reflection calls the static java.util.Locale.getDefault() and then getLanguage() on the result,
 * returning the language part of the locale, such as "de".
 */
public String  _readsystemlanguage() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _reflector = null;
_reflector = new anywheresoftware.b4a.agraham.reflection.Reflection();
_reflector.Target = _reflector.RunStaticMethod("java.util.Locale","getDefault",(Object[])(__c.Null),(String[])(__c.Null));
return BA.ObjectToString(_reflector.RunMethod("getLanguage"));
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _i1 = 0;
// The database is copied out of the assets before it is opened, because it is opened from the
// internal folder.
__c.File.Copy(__c.File.getDirAssets(),"language.dbx",__c.File.getDirInternal(),"language.dbx");
_database.Initialize(__c.File.getDirInternal(),"language.dbx",__c.False);
_columnnames.Initialize();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_database.ExecQuery("PRAGMA table_info(language)"))));
{
final int step3 = 1;
final int limit3 = (int) (_cursor1.getRowCount()-1);
// Starts at row index 2, so the first two columns are left out of _columnnames. A table with fewer
// than three columns yields an empty list, and the default column is used.
for (_i1 = (int) (2); (step3 > 0 && _i1 <= limit3) || (step3 < 0 && _i1 >= limit3) ; _i1 = ((int)(0 + _i1 + step3))  ) {
_cursor1.setPosition(_i1);
_columnnames.Add(_cursor1.GetString("name"));
}
};
_cursor1.Close();
_defaultcolumn = "en_US";
_selectcolumn(_readsystemlanguage());
return "";
}
public String  _logalltexts() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _i = 0;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_database.ExecQuery("SELECT text FROM Language ORDER BY id"))));
{
final int step2 = 1;
final int limit2 = (int) (_cursor1.getRowCount()-1);
// The number logged is the cursor row position in id order, not the id itself, and each entry is
// logged as position=text.
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ; _i = ((int)(0 + _i + step2))  ) {
_cursor1.setPosition(_i);
__c.LogImpl("359703301",BA.NumberToString(_i)+"="+_cursor1.GetString2((int) (0)),0);
}
};
_cursor1.Close();
return "";
}
public String  _translate(String _key) throws Exception{
String _translation = "";
// The column name is joined into the SQL text, and only the key is passed as a parameter.
_translation = _database.ExecQuerySingleResult2("SELECT "+_selectedcolumn+" FROM Language WHERE key=?",new String[]{_key});
// A null result is replaced by a marker string instead of being returned. For example, a key
// "start" with no value gives "start = Null-String".
if (_translation == null)
	_translation = _key+" = Null-String";
return _translation;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
