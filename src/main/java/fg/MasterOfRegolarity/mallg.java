/*
 * Reads and writes one Map as a single B4X object at position 0 of a file, so a map stored by
 * _writemap comes back whole from _readmap.
 */
package fg.MasterOfRegolarity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

/**
 * General code module: maps stored as one serialized B4X object.
 */
public class mallg {
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	public static String _process_globals() throws Exception {
		return "";
	}

	public static Map _readmap(BA ba, String _dir, String _filename) throws Exception {
		RandomAccessFile _raf = new RandomAccessFile();
		// The third argument opens the file read-only; the fourth selects little-endian order,
		// which must match the flag used in _writemap.
		_raf.Initialize2(_dir, _filename, true, true);
		// The object read is cast to Map.MyMap, so a file holding any other B4X object fails here
		// with a ClassCastException.
		Map _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _raf.ReadB4XObject(0));
		_raf.Close();
		return _m;
	}

	public static String _writemap(BA ba, String _dir, String _filename, Map _m) throws Exception {
		RandomAccessFile _raf = new RandomAccessFile();
		_raf.Initialize2(_dir, _filename, false, true);
		_raf.WriteB4XObject(_m, 0);
		_raf.Close();
		return "";
	}
}
