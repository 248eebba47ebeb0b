/*
 * Static helpers for a race timing app: they load and save race rows in Setup.ini, turn
 * millisecond ticks into clock strings, and build and style Android views and drawables.
 * _process_globals must run first, because it sets the separator, the typeface and the color
 * arrays that several builders read. Race data goes from file lines through parseRaceList, which
 * calls parseKeyValueString on each line and createDefaultRace for each row, into
 * starter._racelist. saveSetupIni writes that list back through raceListToMaps, under a header
 * line. The text-fitting and icon helpers chain together: fitTextToView picks fitButtonText or
 * fitLabelText, both of which measure with measureTextWidth, and the checkbox and radio helpers
 * draw glyphs through createIconBitmap.
 */
package fg.MasterOfRegolarity;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

public class mbbl {
	private static mbbl mostCurrent = new mbbl();

	/**
	 * Joins the split fields in readFileAsText and listToText. It stays empty until
	 * _process_globals assigns it.
	 */
	public static String separator = "";

	/**
	 * Read by createLabel without a null check, so createLabel throws a NullPointerException if it
	 * is called before _process_globals has run.
	 */
	public static TypefaceWrapper _sans_serif_normal = null;
	/**
	 * Two-entry arrays that serve as the start and end colors of a top-to-bottom gradient.
	 * createButton passes _color_darkgray to setButtonGradient.
	 */
	public static int[] _color_darkgray = null;
	public static int[] _color_gray = null;
	/**
	 * parseRaceList alternates these two colors per race group: an odd group count takes
	 * oddRowColor and an even one takes evenRowColor.
	 */
	public static int oddRowColor = 0;
	public static int evenRowColor = 0;
	public static int highlightColor = 0;

	public Common __c = null;
	public mallgemein _mallgemein = null;
	public testactivity _testactivity = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public minputtimer _minputtimer = null;
	public starter _starter = null;
	public mshowstoredresults _mshowstoredresults = null;
	public mallg _mallg = null;
	public mshowsavedrace _mshowsavedrace = null;
	public mgooglemape _mgooglemape = null;
	public mtraningtable _mtraningtable = null;
	public metallonage _metallonage = null;
	public mpreferencemenu _mpreferencemenu = null;
	public msincronize _msincronize = null;
	public smatomtime _smatomtime = null;
	public smmaster _smmaster = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;

	/**
	 * The module exposes only static members, so asking for an instance object always fails.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	/**
	 * Expects at least the header line, because Get(0) is read unconditionally. Each later line
	 * becomes one _raceproperty, which starts from createDefaultRace's defaults and is then
	 * overwritten by whichever known keys that line carries.
	 */
	public static List parseRaceList(BA ba, List _raceliste) throws Exception { // Parse List and return Racelist with Databasefields
		List _raceproplist = new List();
		// first line holds "<address>|<bluetooth name>"
		String _header = BA.ObjectToString(_raceliste.Get(0));
		// Holds the last RaceNumber seen. A line without a RaceNumber key therefore inherits the
		// previous line's number, or 1 for the first line.
		int _racenumber = 1;
		String _bluetoothname;
		// Without a '|' in the header, or with nothing after it, the name stays empty.
		if (_header.contains("|")) {
			String[] _bluetoothsplit = Regex.Split("\\|", _header);
			if (_bluetoothsplit.length > 1) {
				// Only the text after the last backslash of the second field is kept as the name.
				int _namestart = _bluetoothsplit[1].contains("\\") ? _bluetoothsplit[1].lastIndexOf("\\") + 1 : 0;
				_bluetoothname = _bluetoothsplit[1].trim().replace("", "").substring(_namestart);
			} else {
				_bluetoothname = "";
			}
		} else {
			_bluetoothname = "";
		}

		// A header with no race lines after it clears the stored name instead of keeping the
		// parsed one.
		if (_raceliste.getSize() > 1) {
			starter._bluetoothname = _bluetoothname;
		} else {
			starter._bluetoothname = "";
		}

		_raceproplist.Initialize();
		int _racecount = 0;
		// Starts at index 1 so that the header line is skipped.
		for (int _i = 1; _i <= _raceliste.getSize() - 1; _i++) {
			_raceproperty _raceproperty = createDefaultRace(ba);
			Map _racemap = parseKeyValueString(ba, BA.ObjectToString(_raceliste.Get(_i)));
			if (_racemap.ContainsKey("RaceNumber")) {
				_racenumber = (int) BA.ObjectToNumber(_racemap.Get("RaceNumber"));
			}
			boolean _isfirstsektor;
			// _racecount increases only when the race number changes from the running count. For
			// lines with RaceNumber 1, 1, 2 it goes 1, 1, 2, so the first and third lines open a
			// sector and the second does not.
			if (_racenumber != _racecount) {
				_racecount++; // count rows with lines
				_isfirstsektor = true;
			} else {
				_isfirstsektor = false;
			}
			// Adds the key when it is missing, so that the switch below reaches case 13 for every
			// row. Otherwise IsFirstSektor would keep its default of false.
			if (Common.Not(_racemap.ContainsKey("IsFirstSektor"))) {
				_racemap.Put("IsFirstSektor", _isfirstsektor);
			}
			// Example: a group count of 1 or 3 gives oddRowColor, and 2 gives evenRowColor.
			int _backgroundcolor = _racecount % 2 == 1 ? oddRowColor : evenRowColor;

			BA.IterableList _keys = _racemap.Keys();
			int _keycount = _keys.getSize();
			for (int _k = 0; _k < _keycount; _k++) {
				String _key = BA.ObjectToString(_keys.Get(_k));
				// switchObjectToInt returns the position of the matching string in this list. A
				// key that matches none of them returns -1 and falls to default, where it is
				// ignored.
				switch (BA.switchObjectToInt(_key, "starttime", "Timefield", "RaceNumber", "Autostart", "Autosplit", "",
						"", "RaceName", "color", "index", "Checked", "Visible", "IsCountdown", "IsFirstSektor")) {
					case 0:
						_raceproperty.Starttime = BA.ObjectToLongNumber(_racemap.Get(_key));
						break;
					case 1:
						_raceproperty.Timefield = BA.ObjectToLongNumber(_racemap.Get(_key));
						break;
					case 2:
						_raceproperty.RaceNumber = (int) BA.ObjectToNumber(_racemap.Get(_key));
						break;
					case 3:
						_raceproperty.Autostart = (int) BA.ObjectToNumber(_racemap.Get(_key));
						break;
					case 4:
						_raceproperty.Autosplit = (int) BA.ObjectToNumber(_racemap.Get(_key));
						break;
					case 5:
						_raceproperty.km = BA.ObjectToNumber(_racemap.Get(_key));
						break;
					case 6:
						_raceproperty.kmh = BA.ObjectToNumber(_racemap.Get(_key));
						break;
					case 7:
						_raceproperty.RaceName = BA.ObjectToString(_racemap.Get(_key));
						break;
					// The stored color value is ignored and replaced by the computed row color.
					// This only happens when the line has a color key; without one, color stays 0.
					case 8:
						_raceproperty.color = _backgroundcolor;
						break;
					case 9:
						_raceproperty.index = (int) BA.ObjectToNumber(_racemap.Get(_key));
						break;
					case 10:
						_raceproperty.Checked = BA.ObjectToBoolean(_racemap.Get(_key));
						break;
					case 11:
						_raceproperty.Visible = BA.ObjectToBoolean(_racemap.Get(_key));
						break;
					case 12:
						_raceproperty.IsCountdown = BA.ObjectToBoolean(_racemap.Get(_key));
						break;
					// Any stored value is overridden by the flag computed from the race number
					// change.
					case 13:
						_raceproperty.IsFirstSektor = _isfirstsektor;
						break;
					default:
						break;
				}
			}
			_raceproplist.Add(_raceproperty);
		}
		return _raceproplist;
	}

	/**
	 * Builds a row of three columns: a square icon 50dip wide, a text label, and the given time
	 * label in a final 50dip column. The widths come from the list's current width, so the list
	 * must already be laid out.
	 */
	public static PanelWrapper buildRaceRowWithIcon(BA ba, customlistview _lstraces, LabelWrapper _lbltextzeit,
			String _labeltext, int _iconcolor, String _iconglyph, boolean _issimpleicon) throws Exception {
		ImageViewWrapper _iconimage = new ImageViewWrapper();
		int _iconcolumnwidth = Common.DipToCurrent(50);
		LabelWrapper _iconline = createLabel(ba, _labeltext, Gravity.CENTER_VERTICAL | Gravity.LEFT, 16);
		_iconline.setTextColor(_iconcolor);

		_iconimage.Initialize(ba, "");
		_iconimage.setGravity(Gravity.FILL);
		_iconimage.setBitmap(createIconBitmap(ba, _iconglyph, _issimpleicon, 20.0F, _iconcolor).getObject());

		PanelWrapper _backpanel = new PanelWrapper();
		_backpanel.Initialize(ba, "");
		// The icon is inset 2dip on each side, which makes it 46dip square inside the 50dip
		// column. Every child is 46dip high.
		_backpanel.AddView((View) _iconimage.getObject(), Common.DipToCurrent(2), Common.DipToCurrent(2),
				_iconcolumnwidth - Common.DipToCurrent(4), _iconcolumnwidth - Common.DipToCurrent(4));
		// The text label fills the middle. Example at density 1 with a list 400 px wide: x = 50,
		// width 400 - 100 = 300.
		_backpanel.AddView((View) _iconline.getObject(), _iconcolumnwidth, Common.DipToCurrent(2),
				_lstraces._asview().getWidth() - _iconcolumnwidth * 2, _iconcolumnwidth - Common.DipToCurrent(4));
		// In the same example the time label sits at x = 350 and is 50 px wide, which ends flush
		// with the right edge.
		_backpanel.AddView((View) _lbltextzeit.getObject(), _lstraces._asview().getWidth() - _iconcolumnwidth,
				Common.DipToCurrent(2), _iconcolumnwidth, _iconcolumnwidth - Common.DipToCurrent(4));
		return _backpanel;
	}

	/**
	 * Same layout as buildRaceRowWithIcon but without a time column, so the text label runs from
	 * 50dip to the right edge of the list.
	 */
	public static PanelWrapper buildRaceRowPanel(BA ba, customlistview _lstraces, String _labeltext, int _iconcolor,
			String _iconglyph, boolean _issimpleicon) throws Exception {
		ImageViewWrapper _iconimage = new ImageViewWrapper();
		int _iconcolumnwidth = Common.DipToCurrent(50);
		LabelWrapper _iconline = createLabel(ba, _labeltext, Gravity.CENTER_VERTICAL | Gravity.LEFT, 16);
		_iconline.setTextColor(_iconcolor);

		_iconimage.Initialize(ba, "");
		_iconimage.setGravity(Gravity.FILL);
		_iconimage.setBitmap(createIconBitmap(ba, _iconglyph, _issimpleicon, 20.0F, _iconcolor).getObject());

		PanelWrapper _backpanel = new PanelWrapper();
		_backpanel.Initialize(ba, "");
		_backpanel.AddView((View) _iconimage.getObject(), Common.DipToCurrent(2), Common.DipToCurrent(2),
				_iconcolumnwidth - Common.DipToCurrent(4), _iconcolumnwidth - Common.DipToCurrent(4));
		_backpanel.AddView((View) _iconline.getObject(), _iconcolumnwidth, Common.DipToCurrent(2),
				_lstraces._asview().getWidth() - _iconcolumnwidth, _iconcolumnwidth - Common.DipToCurrent(4));
		return _backpanel;
	}

	/**
	 * Returns a fresh panel whose background is light gray.
	 */
	public static PanelWrapper createGreyPanel(BA ba, customlistview _lstraces) throws Exception {
		PanelWrapper _backpanel = new PanelWrapper();
		_backpanel.Initialize(ba, "");
		_backpanel.setColor(Colors.LightGray);
		return _backpanel;
	}

	/**
	 * The colors argument must really be an int[], because it is cast directly for the
	 * GradientDrawable. The 5 px corner radius rounds the button's edges.
	 */
	public static String setButtonGradient(BA ba, ButtonWrapper _button, Object _colorsarray) throws Exception {
		GradientDrawable _mgd = new GradientDrawable();
		_mgd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
				"TOP_BOTTOM"), (int[]) _colorsarray);
		_mgd.setCornerRadius(5.0F);
		_button.setBackground(_mgd.getObject());
		return "";
	}

	/**
	 * Reads every line of the file and re-joins its fields with separator, ending each line with a
	 * newline. Example: "a;b" with delimiter ";" gives "a" + separator + "b\n".
	 */
	public static String readFileAsText(BA ba, String _folder, String _filename, String _delimiter) throws Exception {
		StringBuilderWrapper _s = new StringBuilderWrapper();
		_s.Initialize();
		List _lines = File.ReadList(_folder, _filename);
		for (int __e = 0; __e <= _lines.getSize() - 1; __e++) {
			// The delimiter is a regular expression, so characters such as '|' must be escaped, as
			// parseRaceList does with "\\|".
			String[] _pstr = Regex.Split(_delimiter, BA.ObjectToString(_lines.Get(__e)));
			for (int __i = 0; __i <= _pstr.length - 1; __i++) {
				if (__i < _pstr.length - 1) {
					_s.Append(_pstr[__i] + separator);
				} else {
					_s.Append(_pstr[__i] + "\n"); // newline
				}
			}
		}
		return _s.ToString();
	}

	/**
	 * Works like readFileAsText but on items already in memory, with a fixed comma delimiter.
	 */
	public static String listToText(BA ba, List _inputlist) throws Exception {
		StringBuilderWrapper _s = new StringBuilderWrapper();
		_s.Initialize();
		for (int __i2 = 0; __i2 <= _inputlist.getSize() - 1; __i2++) {
			String[] _pstr2 = Regex.Split(",", BA.ObjectToString(_inputlist.Get(__i2)));
			for (int __m = 0; __m <= _pstr2.length - 1; __m++) {
				if (__m < _pstr2.length - 1) {
					_s.Append(_pstr2[__m] + separator);
				} else {
					_s.Append(_pstr2[__m] + "\n"); // newline
				}
			}
		}
		return _s.ToString();
	}

	// read String and return Map String:String (comma separated key=value or key:value pairs)
	public static Map parseKeyValueString(BA ba, String _text) throws Exception {
		// A leading '{' switches the pair separator from ':' to '='. Example: "{RaceNumber=2,
		// Checked=true}" gives RaceNumber -> "2" and Checked -> "true". A later duplicate key
		// overwrites the earlier value.
		Map _map = new Map();
		String _equalsign;
		if (_text.startsWith("{")) {
			// Every brace is removed, including any that appear inside values.
			_text = _text.replace("{", "").replace("}", "");
			_equalsign = "=";
		} else {
			_equalsign = ":";
		}
		_map.Initialize();
		// An empty string, or "{}" once stripped, returns an empty initialized map.
		if (!_text.equals("")) {
			String __ref2 = _text.substring(0, _text.length());
			String[] _parts = Regex.Split(",", __ref2);
			for (int _jj = 0; _jj <= _parts.length - 1; _jj++) {
				String[] _vals = Regex.Split(_equalsign, _parts[_jj]);
				// A part that does not split into exactly two pieces keeps only its key, with an
				// empty value. For example, "a=b=c" gives a -> "".
				if (_vals.length == 2) {
					_map.Put(_vals[0].trim(), _vals[1].trim());
				} else {
					_map.Put(_vals[0].trim(), "");
				}
			}
		}
		return _map;
	}

	// read Mapstring like {key=value, key=value} and return Map String:String
	public static Map _convertstringtomap_old(BA ba, String _txt) throws Exception {
		// Always removes the first and last characters as the enclosing braces, then splits on ','
		// and '='. A part that does not give exactly two pieces maps its key to an empty string.
		Map _map = new Map();
		_map.Initialize();
		if (!_txt.equals("")) {
			String _str = _txt.substring(1, _txt.length() - 1);
			String[] _parts = Regex.Split(",", _str);
			for (int _jj = 0; _jj <= _parts.length - 1; _jj++) {
				String[] _vals = Regex.Split("=", _parts[_jj]);
				if (_vals.length == 2) {
					_map.Put(_vals[0].trim(), _vals[1].trim());
				} else {
					_map.Put(_vals[0].trim(), "");
				}
			}
		}
		return _map;
	}

	/**
	 * Initialize2 takes the fill color, the corner radius, and the stroke width and color for the
	 * border.
	 */
	public static ColorDrawable createColorDrawable(BA ba, int _color, int _radius, int _strokewidth, int _strokecolor)
			throws Exception { // create Rounddrawable
		ColorDrawable _rdrawable = new ColorDrawable();
		_rdrawable.Initialize2(_color, _radius, _strokewidth, _strokecolor);
		return _rdrawable;
	}

	/**
	 * Uses the panel's current width, so it must be called after layout. On a square panel, a
	 * radius of half the width makes a circle.
	 */
	public static String makeRoundPanel(BA ba, PanelWrapper _pan, int _color) throws Exception { // CREATE ROUND PANEL
		GradientDrawable _drw = new GradientDrawable();
		_drw.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, ""),
				new int[]{_color, _color});
		_drw.setCornerRadius((float) (_pan.getWidth() / 2.0));
		_pan.setBackground(_drw.getObject());
		_pan.setElevation(Common.DipToCurrent(5));
		return "";
	}

	/**
	 * Produces the list that saveSetupIni writes. Item 0 is a header of the bracketed version
	 * code, then '|', then the name; this matches what parseRaceList reads back. Each later item
	 * is one race as a map.
	 */
	public static List raceListToMaps(BA ba, List _raceliste, String _bluetoothname) throws Exception { // raceliste als maps
		List _b = new List();
		Map _m1 = new Map();
		_b.Initialize();
		_b.Add("[" + BA.NumberToString(B4AApplication.getVersionCode()) + "]|" + _bluetoothname);
		for (int __i = 0; __i <= _raceliste.getSize() - 1; __i++) {
			_raceproperty _race = (_raceproperty) _raceliste.Get(__i);
			// Initialize is called again for every race so that each list item gets a new map,
			// even though the same wrapper variable is reused.
			_m1.Initialize();
			_m1.Put("starttime", _race.Starttime);
			_m1.Put("Timefield", _race.Timefield);
			_m1.Put("RaceNumber", _race.RaceNumber);
			_m1.Put("Autostart", _race.Autostart);
			_m1.Put("Autosplit", _race.Autosplit);
			_m1.Put("", _race.km);
			_m1.Put("", _race.kmh);
			_m1.Put("RaceName", _race.RaceName);
			_m1.Put("color", _race.color);
			_m1.Put("index", _race.index);
			_m1.Put("Checked", _race.Checked);
			_m1.Put("Visible", _race.Visible);
			_m1.Put("IsCountdown", _race.IsCountdown);
			_m1.Put("IsFirstSektor", _race.IsFirstSektor);
			_b.Add(_m1.getObject());
		}
		return _b;
	}

	/**
	 * Computes sqrt((height / a)² + (width / b)²), where the device layout height and width are
	 * divided by two values read from the display metrics.
	 */
	public static double getScreenDiagonal(BA ba) throws Exception {
		Reflection _r = new Reflection();
		_r.Target = _r.GetContext(ba.processBA == null ? ba : ba.processBA);
		_r.Target = _r.RunMethod("getResources");
		_r.Target = _r.RunMethod("getDisplayMetrics");
		double _widthdpi = BA.ObjectToNumber(_r.GetField(""));
		double _heightdpi = BA.ObjectToNumber(_r.GetField(""));
		LayoutValues _lv = Common.GetDeviceLayoutValues(ba);
		// Only the squared width term is stored here; the height term is added in the return.
		double _widthinches = Common.Power(_lv.Width / _widthdpi, 2.0);
		return Common.Sqrt(Common.Power(_lv.Height / _heightdpi, 2.0) + _widthinches);
	}

	public static float getFontScale(BA ba) throws Exception {
		return Accessibility.Accessibility2.GetUserFontScale();
	}

	/**
	 * Draws the installed app's icon, stretched to fill a 32dip square mutable bitmap.
	 */
	public static CanvasWrapper.BitmapWrapper getAppIconBitmap(BA ba) throws Exception {
		CanvasWrapper.BitmapWrapper _b = new CanvasWrapper.BitmapWrapper();
		_b.InitializeMutable(Common.DipToCurrent(32), Common.DipToCurrent(32));
		CanvasWrapper.RectWrapper _r = new CanvasWrapper.RectWrapper();
		_r.Initialize(0, 0, Common.DipToCurrent(32), Common.DipToCurrent(32));
		CanvasWrapper _c = new CanvasWrapper();
		_c.Initialize2(_b.getObject());
		PackageManagerWrapper _pm = new PackageManagerWrapper();
		_c.DrawDrawable(_pm.GetApplicationIcon(B4AApplication.getPackageName()), _r.getObject());
		return _b;
	}

	public static double getScreenSize(BA ba) throws Exception {
		return Common.GetDeviceLayoutValues(ba).getApproximateScreenSize();
	}

	/**
	 * Hours wrap at 24, and a negative tick only adds a leading '-'. Example: 3723456 ms gives
	 * "01:02:03".
	 */
	public static String _getconverttickto_hhmmss(BA ba, long _tick) throws Exception {
		long _abstick = (long) Common.Abs(_tick);
		int _seconds = (int) (_abstick / 1000.0 % 60.0);
		int _minutes = (int) (_abstick / 60000.0 % 60.0);
		// Each unit is taken as the floor of the ticks divided by the unit size, modulo the next
		// larger unit.
		int _hours = (int) (_abstick / 3.6E06 % 24.0);
		return (_tick < 0L ? "-" : "") + Common.NumberFormat(_hours, 2, 0) + ":" + Common.NumberFormat(_minutes, 2, 0)
				+ ":" + Common.NumberFormat(_seconds, 2, 0);
	}

	/**
	 * Like _getconverttickto_hhmmss, with two extra digits taken from ticks / 10 modulo 100.
	 * Example: 3723456 gives "01:02:03.45".
	 */
	public static String _getconverttickto_hhmmsszs(BA ba, long _tick) throws Exception {
		long _abstick = (long) Common.Abs(_tick);
		// Dividing by 10 gives units of 10 ms, and the modulo keeps the two digits below one
		// second.
		int _zehntelseconds = (int) (_abstick / 10.0 % 100.0);
		int _seconds = (int) (_abstick / 1000.0 % 60.0);
		int _minutes = (int) (_abstick / 60000.0 % 60.0);
		int _hours = (int) (_abstick / 3.6E06 % 24.0);
		return (_tick < 0L ? "-" : "") + Common.NumberFormat(_hours, 2, 0) + ":" + Common.NumberFormat(_minutes, 2, 0)
				+ ":" + Common.NumberFormat(_seconds, 2, 0) + "." + Common.NumberFormat(_zehntelseconds, 2, 0);
	}

	/**
	 * Minutes wrap at 60 and hours are dropped. Example: 3723456 ms gives "02:03".
	 */
	public static String _getconverttickto_mmss(BA ba, long _tick) throws Exception {
		long _abstick = (long) Common.Abs(_tick);
		int _seconds = (int) (_abstick / 1000.0 % 60.0);
		int _minutes = (int) (_abstick / 60000.0 % 60.0);
		return (_tick < 0L ? "-" : "") + Common.NumberFormat(_minutes, 2, 0) + ":" + Common.NumberFormat(_seconds, 2, 0);
	}

	/**
	 * Minutes take at least one digit and the fraction is the first digit of the zero-padded
	 * milliseconds. Example: 83456 ms gives "1:23.4".
	 */
	public static String _getconverttickto_mssz(BA ba, long _tick) throws Exception { // min:sec.l
		long _abstick = (long) Common.Abs(_tick);
		String _sign = _tick < 0L ? "-" : "";
		int _seconds = (int) (_abstick / 1000.0 % 60.0);
		int _minutes = (int) (_abstick / 60000.0 % 60.0);
		// Padding to three digits before cutting keeps leading zeros. Example: 5 ms becomes "005",
		// so the fraction is "0".
		int _millis = (int) (_abstick % 1000L);
		return _sign + Common.NumberFormat(_minutes, 1, 0) + ":" + Common.NumberFormat(_seconds, 2, 0) + "."
				+ Common.NumberFormat(_millis, 3, 0).substring(0, 1);
	}

	/**
	 * Same as _getconverttickto_mssz but keeps two fraction digits. Example: 83456 ms gives
	 * "1:23.45".
	 */
	public static String _getconverttickto_msszz(BA ba, long _tick) throws Exception { // min:sec.ll
		long _abstick = (long) Common.Abs(_tick);
		String _sign = _tick < 0L ? "-" : "";
		int _seconds = (int) (_abstick / 1000.0 % 60.0);
		int _minutes = (int) (_abstick / 60000.0 % 60.0);
		int _millis = (int) (_abstick % 1000L);
		return _sign + Common.NumberFormat(_minutes, 1, 0) + ":" + Common.NumberFormat(_seconds, 2, 0) + "."
				+ Common.NumberFormat(_millis, 3, 0).substring(0, 2);
	}

	/**
	 * Returns only the two-digit part below one second, in 10 ms units, without a sign. Example:
	 * -1234 gives "23".
	 */
	public static String _getconverttickto_zs(BA ba, long _tick) throws Exception {
		return Common.NumberFormat((int) ((long) Common.Abs(_tick) / 10.0 % 100.0), 2, 0);
	}

	/**
	 * The count includes the selected race itself, so a valid index gives at least 1. Example:
	 * RaceNumbers [1, 1, 2] with _zeile 0 give 2.
	 */
	public static int countRacesWithNumber(BA ba, List _liste, int _zeile) throws Exception {
		// count RaceNumbers in raceliste from position selected item -- if counts >1 then same raceNumbers
		_raceproperty _selected = (_raceproperty) _liste.Get(_zeile);
		int _sumzeile = _liste.getSize() - 1;
		int _sumof = 0;
		for (int __i = 0; __i <= _sumzeile; __i++) {
			if (((_raceproperty) _liste.Get(__i)).RaceNumber == _selected.RaceNumber) {
				_sumof++;
			}
		}
		return _sumof;
	}

	/**
	 * Every item must be a clstimer, and its _racedata is compared by RaceNumber. The selected
	 * timer counts itself.
	 */
	public static int countTimersWithRaceNumber(BA ba, List _liste, int _zeilei) throws Exception {
		// count timers with the same RaceNumber as the timer at the selected position
		int _sumof = 0;
		_raceproperty _selected = ((clstimer) _liste.Get(_zeilei))._racedata;
		int _sumzeile = _liste.getSize() - 1;
		for (int __i = 0; __i <= _sumzeile; __i++) {
			if (((clstimer) _liste.Get(__i))._racedata.RaceNumber == _selected.RaceNumber) {
				_sumof++;
			}
		}
		return _sumof;
	}

	/**
	 * The branch depends on the platform's SDK_INT, read by reflection.
	 */
	public static String getDeviceId(BA ba) throws Exception {
		Reflection _r = new Reflection();
		String _deviceid;
		if ((int) BA.ObjectToNumber(_r.GetStaticField("android.os.Build$VERSION", "SDK_INT")) < 9) {
			// older devices: use a random id stored in the internal folder
			if (File.Exists(File.getDirInternal(), "")) {
				_deviceid = File.ReadString(File.getDirInternal(), "");
			} else {
				// The random id is written to the internal folder, so later calls read the same
				// value back from the file.
				int _rndid = Common.Rnd(268435456, Integer.MAX_VALUE);
				File.WriteString(File.getDirInternal(), "", BA.NumberToString(_rndid));
				_deviceid = BA.NumberToString(_rndid);
			}
		} else {
			// Newer platforms return the Build.SERIAL field instead.
			_deviceid = BA.ObjectToString(_r.GetStaticField("android.os.Build", "SERIAL"));
		}
		return _deviceid;
	}

	// returns the 1-based position of the last panel of the race, 0 if none
	public static int lastPanelIndexOfRace(BA ba, List _p, int _rnr) throws Exception {
		// Every item must be a view whose tag is a _raceproperty, or the cast fails. Example: tags
		// with RaceNumber 1, 1, 2 and _rnr 1 return 2.
		int _sumzeile = _p.getSize() - 1;
		int _lastindex = 0;
		for (int __i = 0; __i <= _sumzeile; __i++) {
			PanelWrapper _panel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
					(ViewGroup) _p.Get(__i));
			if (((_raceproperty) _panel.getTag()).RaceNumber == _rnr) {
				_lastindex = __i + 1;
			}
		}
		return _lastindex;
	}

	// returns the 1-based position of the first panel of the race, -1 if none
	public static int firstPanelIndexOfRace(BA ba, List _p, int _rnr) throws Exception {
		// Stops at the first match. Example: RaceNumbers 1, 1, 2 and _rnr 2 return 3.
		int _sumzeile = _p.getSize() - 1;
		for (int __i = 0; __i <= _sumzeile; __i++) {
			PanelWrapper _panel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
					(ViewGroup) _p.Get(__i));
			if (((_raceproperty) _panel.getTag()).RaceNumber == _rnr) {
				return __i + 1;
			}
		}
		return -1;
	}

	/**
	 * The counter only rises when a panel's RaceNumber differs from it. With numbers grouped in
	 * order and running 1, 2, 3…, this equals the number of races; for example 1, 1, 2, 2, 3 gives
	 * 3.
	 */
	public static int countPanels(BA ba, List _p) throws Exception {
		int _sumzeile = _p.getSize() - 1;
		int _itemindex = 0;
		for (int __i = 0; __i <= _sumzeile; __i++) {
			PanelWrapper _panel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
					(ViewGroup) _p.Get(__i));
			if (((_raceproperty) _panel.getTag()).RaceNumber != _itemindex) {
				_itemindex++;
			}
		}
		return _itemindex;
	}

	/**
	 * Adds up the km field of every race with the given number. It returns 0.0 if none match.
	 */
	public static double sumKmForRace(BA ba, List _p, int _rnr) throws Exception {
		double _summe = 0.0;
		int _sumzeile = _p.getSize() - 1;
		for (int __i = 0; __i <= _sumzeile; __i++) {
			_raceproperty _race = (_raceproperty) _p.Get(__i);
			if (_race.RaceNumber == _rnr) {
				_summe = _race.km + _summe;
			}
		}
		return _summe;
	}

	/**
	 * Replaces starter._racelist with the parsed file contents. parseRaceList needs the file to
	 * contain at least its header line.
	 */
	public static String loadSetupIni(BA ba) throws Exception { // Load SetupFile
		List _l = File.ReadList(File.getDirInternal(), "Setup.ini");
		starter._racelist = parseRaceList(ba, _l);
		return "";
	}

	/**
	 * Writes the header and one text line per race map. Lines that start with '{' are read back by
	 * parseKeyValueString as key=value pairs.
	 */
	public static String saveSetupIni(BA ba) throws Exception { // Save SetupFile
		File.WriteList(File.getDirInternal(), "Setup.ini",
				raceListToMaps(ba, starter._racelist, starter._bluetoothname));
		return "";
	}

	/**
	 * Calls PackageManager.hasSystemFeature by reflection, using the process context when there is
	 * one.
	 */
	public static boolean hasSystemFeature(BA ba, String _feature) throws Exception {
		Reflection _r = new Reflection();
		_r.Target = _r.GetContext(ba.processBA != null ? ba.processBA : ba);
		_r.Target = _r.RunMethod("getPackageManager");
		return BA.ObjectToBoolean(_r.RunMethod2("hasSystemFeature", _feature, "java.lang.String"));
	}

	/**
	 * Asks the connectivity service for its active network info.
	 */
	public static boolean isNetworkConnected(BA ba) throws Exception {
		Reflection _r = new Reflection();
		_r.Target = _r.GetContext(ba.processBA != null ? ba.processBA : ba);
		_r.Target = _r.RunMethod2("getSystemService", "connectivity", "java.lang.String");
		_r.Target = _r.RunMethod("getActiveNetworkInfo");
		// No active network info means not connected, which returns false without calling
		// isConnectedOrConnecting.
		return _r.Target != null ? BA.ObjectToBoolean(_r.RunMethod("isConnectedOrConnecting")) : false;
	}

	/**
	 * True when getScreenDiagonal returns more than 4.69.
	 */
	public static boolean isLargeScreen(BA ba) throws Exception {
		return getScreenDiagonal(ba) > 4.69;
	}

	// states: unselected, selected[, disabled] as asset file name, Bitmap or BitmapDrawable
	public static String setRadioButtonStates(BA ba, CompoundButtonWrapper.RadioButtonWrapper _rb, int _padding,
			Object[] _states) throws Exception {
		// Accepts two or three states. A bitmap is built for each one, and they are combined into
		// a state list that becomes the radio button's button drawable.
		JavaObject _bitmapclass = new JavaObject();
		StateListDrawable _sld = new StateListDrawable();
		BitmapDrawable[] _drawables = new BitmapDrawable[3];
		int _count = _drawables.length;
		for (int __i = 0; __i < _count; __i++) {
			_drawables[__i] = new BitmapDrawable();
		}
		_bitmapclass.InitializeStatic("android.graphics.Bitmap");
		// With too many or too few states the method only logs, and the button keeps its current
		// drawable.
		if (_states.length > _drawables.length) {
			Common.LogImpl("",
					"Oops can't have this many passed states either Unselected, Selected, Disable or Unselected, Selected",
					0);
		} else if (_states.length < 2) {
			Common.LogImpl("",
					"Oops Not enough passed states either Unselected, Selected, Disable or Unselected, Selected", 0);
		} else {
			CanvasWrapper.BitmapWrapper _source = new CanvasWrapper.BitmapWrapper();
			for (int __i = 0; __i <= _states.length - 1; __i++) {
				Object _state = _states[__i];
				if (_state instanceof String) {
					_source = Common.LoadBitmap(File.getDirAssets(), BA.ObjectToString(_state));
				} else if (_state instanceof Bitmap) {
					_source = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
							new CanvasWrapper.BitmapWrapper(), (Bitmap) _state);
				} else {
					// An argument of any other type logs and returns at once, before the state
					// list is applied.
					if (!(_state instanceof android.graphics.drawable.BitmapDrawable)) {
						Common.LogImpl("", "Oops what are you passing", 0);
						return "";
					}
					_source.Initialize3(((BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(),
							(android.graphics.drawable.BitmapDrawable) _state)).getBitmap());
				}
				BitmapDrawable _statedrawable = new BitmapDrawable();
				CanvasWrapper.BitmapWrapper _target = new CanvasWrapper.BitmapWrapper();
				CanvasWrapper.BitmapWrapper _scaled = new CanvasWrapper.BitmapWrapper();
				CanvasWrapper.RectWrapper _rect = new CanvasWrapper.RectWrapper();
				CanvasWrapper _canvas = new CanvasWrapper();
				// Each source is scaled to a square as tall as the button.
				_scaled.Initialize3((Bitmap) _bitmapclass.RunMethod("createScaledBitmap",
						new Object[]{_source.getObject(), _rb.getHeight(), _rb.getHeight(), true}));
				// The target is _padding pixels wider than it is tall. The square is drawn at the
				// left, which leaves blank space on the right before the text.
				_target.InitializeMutable(_rb.getHeight() + _padding, _rb.getHeight());
				_rect.Initialize(0, 0, _rb.getHeight(), _rb.getHeight());
				_canvas.Initialize2(_target.getObject());
				_canvas.DrawBitmap(_scaled.getObject(), _rect.getObject(), _rect.getObject());
				_statedrawable.Initialize(_target.getObject());
				_drawables[__i] = _statedrawable;
			}
			// With only two states, the disabled slot reuses the unselected image.
			if (_states.length == 2) {
				_drawables[2] = _drawables[0];
			}
			_sld.Initialize();
			// Android uses the first state that matches, so a disabled button shows the disabled
			// image even when it is checked. The catch-all shows the selected image.
			_sld.AddState(-android.R.attr.state_enabled, _drawables[2].getObject());
			_sld.AddState(android.R.attr.state_checked, _drawables[1].getObject());
			_sld.AddState(-android.R.attr.state_checked, _drawables[0].getObject());
			_sld.AddState(android.R.attr.state_enabled, _drawables[0].getObject());
			_sld.AddCatchAllState(_drawables[1].getObject());
			((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _rb.getObject()))
					.RunMethod("setButtonDrawable", new Object[]{_sld.getObject()});
		}
		return "";
	}

	/**
	 * A Button is measured with its own text and typeface. Any other view is treated as a
	 * TextView, and any other kind of view would fail the cast.
	 */
	public static float measureTextWidth(BA ba, ConcreteViewWrapper _v, float _fontsize, CanvasWrapper _c)
			throws Exception {
		float _w;
		if (_v.getObjectOrNull() instanceof Button) {
			ButtonWrapper _btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
					(Button) _v.getObject());
			_w = _c.MeasureStringWidth(_btn.getText(), _btn.getTypeface(), _fontsize);
		} else {
			LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
					(TextView) _v.getObject());
			_w = _c.MeasureStringWidth(_lbl.getText(), _lbl.getTypeface(), _fontsize);
		}
		return _w;
	}

	/**
	 * Creates a white-text button with the dark gray gradient. It relies on _process_globals
	 * having set _color_darkgray.
	 */
	public static ButtonWrapper createButton(BA ba, String _text, int _textsize, TypefaceWrapper _tf, String _eventname)
			throws Exception {
		ButtonWrapper _btn = new ButtonWrapper();
		_btn.Initialize(ba, _eventname);
		_btn.setTextColor(Colors.White);
		_btn.setTypeface(_tf.getObject());
		_btn.setText(BA.ObjectToCharSequence(_text));
		_btn.setTextSize(_textsize);
		setButtonGradient(ba, _btn, _color_darkgray);
		return _btn;
	}

	public static CompoundButtonWrapper.CheckBoxWrapper createCheckBox(BA ba, String _text, int _textsize, int _color,
			TypefaceWrapper _tf, String _eventname) throws Exception {
		CompoundButtonWrapper.CheckBoxWrapper _btn = new CompoundButtonWrapper.CheckBoxWrapper();
		_btn.Initialize(ba, _eventname);
		_btn.setTypeface(_tf.getObject());
		_btn.setText(BA.ObjectToCharSequence(_text));
		_btn.setTextSize(_textsize);
		_btn.setTextColor(_color);
		return _btn;
	}

	/**
	 * Always uses black text and the shared sans serif typeface.
	 */
	public static LabelWrapper createLabel(BA ba, String _text, int _gravity, int _textsize) throws Exception {
		LabelWrapper _lbl = new LabelWrapper();
		_lbl.Initialize(ba, "");
		_lbl.setTypeface(_sans_serif_normal.getObject());
		_lbl.setTextSize(_textsize);
		_lbl.setTextColor(Colors.Black);
		_lbl.setText(BA.ObjectToCharSequence(_text));
		_lbl.setGravity(_gravity);
		return _lbl;
	}

	public static LabelWrapper createLabelWithFont(BA ba, String _text, int _textsize, int _color, TypefaceWrapper _tf,
			int _gravity) throws Exception {
		LabelWrapper _newlabel = new LabelWrapper();
		_newlabel.Initialize(ba, "");
		_newlabel.setTypeface(_tf.getObject());
		_newlabel.setGravity(_gravity);
		_newlabel.setText(BA.ObjectToCharSequence(_text));
		_newlabel.setTextSize(_textsize);
		_newlabel.setTextColor(_color);
		return _newlabel;
	}

	/**
	 * Unlike _raceproperty.Initialize, the defaults here set RaceNumber to 1 and IsCountdown to
	 * true.
	 */
	public static _raceproperty createDefaultRace(BA ba) throws Exception {
		_raceproperty _raceproperty1 = new _raceproperty();
		_raceproperty1.Initialize();
		_raceproperty1.Starttime = 0L;
		_raceproperty1.Timefield = 0L;
		_raceproperty1.RaceNumber = 1;
		_raceproperty1.Autostart = 0;
		_raceproperty1.Checked = false;
		_raceproperty1.Visible = false;
		_raceproperty1.IsCountdown = true;
		_raceproperty1.RaceName = "";
		return _raceproperty1;
	}

	/**
	 * Fills the shared statics that the builders use. It has to run before createLabel,
	 * createButton or parseRaceList's row coloring.
	 */
	public static String _process_globals() throws Exception {
		separator = main.decodeString(new byte[]{}, 343378);
		_sans_serif_normal = new TypefaceWrapper();
		_sans_serif_normal = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
				TypefaceWrapper.CreateNew(TypefaceWrapper.SANS_SERIF, TypefaceWrapper.STYLE_NORMAL));
		_color_darkgray = new int[]{-8355712, -8355712};
		_color_gray = new int[]{Colors.Gray, Colors.Gray};
		oddRowColor = -657956;
		evenRowColor = -2952976;
		highlightColor = -8063835;
		return "";
	}

	/**
	 * Builds a _logtimer from the timer's current values and stores it on the timer itself.
	 */
	public static String logTimerEntry(BA ba, clstimer _xt) throws Exception { // Log timer arraylist
		_logtimer _lt = new _logtimer();
		_lt.Initialize();
		String _elapsedtext = _getconverttickto_hhmmsszs(ba, _xt._getelapsedticks());
		_elapsedtext = (_elapsedtext.equals("")) ? _elapsedtext : (_xt._gettimerlabel() + _elapsedtext);
		// This is the timer's position in starter._timerlist.
		_lt.Info = starter._timerlist.IndexOf(_xt);
		_lt.StopUhr = _elapsedtext;
		// The distance is divided by 1000 and shown with exactly three decimals. Example: 1500
		// gives "1.500".
		_lt.Distance = Common.NumberFormat2(_xt._getdistance() / 1000.0, 1, 3, 3, false);
		// The factor 3.6 converts distance per second into thousandths per hour. Example: 1500
		// over 300 seconds gives 18, shown as "18.00".
		_lt.AvarageSpeed = Common.NumberFormat2(_xt._getdistance() / _xt._getelapsedseconds() * 3.6, 1, 2, 2, false);
		_lt.Standort = starter._language._translate("strStandort") + ":";
		_xt._logtimer = _lt;
		return "";
	}

	/**
	 * Passes the brightness value on for the process context, or for the current one if there is
	 * no process context.
	 */
	public static String setScreenBrightness(BA ba, float _screenbrightness) throws Exception {
		Phone.SetScreenBrightness(ba.processBA != null ? ba.processBA : ba, _screenbrightness);
		return "";
	}

	/**
	 * Starts at text size 6 and grows in steps of 2 while the text stays short enough. At the
	 * first step that is too wide or too tall, it goes back one step. Example: if 6 and 8 fit and
	 * 10 overflows, the final size is 8.
	 */
	public static String fitButtonText(BA ba, ButtonWrapper _btn, String _text, CanvasWrapper _c) throws Exception { // fit button-text in button
		StringUtils _s = new StringUtils();
		// The height limit leaves 14dip for the button's own padding.
		int _maxheight = _btn.getHeight() - Common.DipToCurrent(14);
		int _maxwidth = _btn.getWidth();
		_btn.setText(BA.ObjectToCharSequence(_text));
		_btn.setTextSize(6.0F);
		float _i = _btn.getTextSize();
		int _h = _s.MeasureMultilineTextHeight(_btn.getObject(), BA.ObjectToCharSequence(_text));
		int _w = (int) measureTextWidth(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(
				new ConcreteViewWrapper(), (View) _btn.getObject()), _i, _c);
		// If the text is already taller than the limit at size 6, the loop does not run and the
		// size stays at 6.
		while (_h <= _maxheight) {
			// grow the text size until it no longer fits
			_i += 2.0F;
			_btn.setTextSize(_i);
			_h = _s.MeasureMultilineTextHeight(_btn.getObject(), BA.ObjectToCharSequence(_text));
			_w = (int) measureTextWidth(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(
					new ConcreteViewWrapper(), (View) _btn.getObject()), _i, _c);
			// The width limit keeps 10dip free inside the button.
			if (_w >= _maxwidth - Common.DipToCurrent(10) || _h > _maxheight) {
				_btn.setTextSize(_i - 2.0F);
				break;
			}
		}
		return "";
	}

	/**
	 * Both images are loaded from assets. The checked state is added first so that it wins over
	 * the unchecked and catch-all states.
	 */
	public static String setCheckBoxImages(BA ba, CompoundButtonWrapper.CheckBoxWrapper _chk, String _uncheckedfile,
			String _checkedfile, int _size) throws Exception {
		StateListDrawable _sld = new StateListDrawable();
		_sld.Initialize();
		CanvasWrapper.BitmapWrapper _uncheckedbmp = new CanvasWrapper.BitmapWrapper();
		CanvasWrapper.BitmapWrapper _checkedbmp = new CanvasWrapper.BitmapWrapper();
		BitmapDrawable _unchecked = new BitmapDrawable();
		BitmapDrawable _checked = new BitmapDrawable();
		_uncheckedbmp.Initialize(File.getDirAssets(), _uncheckedfile);
		_checkedbmp.Initialize(File.getDirAssets(), _checkedfile);
		_unchecked.Initialize(_uncheckedbmp.getObject());
		_checked.Initialize(_checkedbmp.getObject());
		_sld.AddState(android.R.attr.state_checked, _checked.getObject());
		_sld.AddState(-android.R.attr.state_checked, _unchecked.getObject());
		_sld.AddCatchAllState(_unchecked.getObject());
		((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _chk.getObject()))
				.RunMethod("setButtonDrawable", new Object[]{_sld.getObject()});
		return "";
	}

	/**
	 * Like setCheckBoxImages, but the two images are drawn from glyphs by createIconBitmap with
	 * the given size and color.
	 */
	public static String setCheckBoxIcons(BA ba, ConcreteViewWrapper _view, String _uncheckedglyph,
			String _checkedglyph, int _size, int _color) throws Exception {
		StateListDrawable _sld = new StateListDrawable();
		_sld.Initialize();
		CanvasWrapper.BitmapWrapper _uncheckedbmp = new CanvasWrapper.BitmapWrapper();
		CanvasWrapper.BitmapWrapper _checkedbmp = new CanvasWrapper.BitmapWrapper();
		BitmapDrawable _unchecked = new BitmapDrawable();
		BitmapDrawable _checked = new BitmapDrawable();
		_uncheckedbmp.Initialize3(createIconBitmap(ba, _uncheckedglyph, false, _size, _color).getObject());
		_checkedbmp.Initialize3(createIconBitmap(ba, _checkedglyph, false, _size, _color).getObject());
		_unchecked.Initialize(_uncheckedbmp.getObject());
		_checked.Initialize(_checkedbmp.getObject());
		_sld.AddState(android.R.attr.state_checked, _checked.getObject());
		_sld.AddState(-android.R.attr.state_checked, _unchecked.getObject());
		_sld.AddCatchAllState(_unchecked.getObject());
		((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _view.getObject()))
				.RunMethod("setButtonDrawable", new Object[]{_sld.getObject()});
		return "";
	}

	/**
	 * The eight values form four x/y pairs, one per corner, starting at top-left and going
	 * clockwise.
	 */
	public static String setCornerRadii(BA ba, ConcreteViewWrapper _view, float _r1, float _r2, float _r3, float _r4,
			float _r5, float _r6, float _r7, float _r8) throws Exception {
		JavaObject _background = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
				_view.getBackground());
		// Any other background type is left unchanged.
		if (_view.getBackground() instanceof android.graphics.drawable.GradientDrawable) {
			_background.RunMethod("setCornerRadii", new Object[]{new float[]{_r1, _r2, _r3, _r4, _r5, _r6, _r7, _r8}});
		}
		return "";
	}

	// undo the user font scale on all text views of the activity
	public static String scaleActivityFonts(BA ba, ActivityWrapper _activity) throws Exception {
		// Divides every text size by the user's font scale and rounds the result to a whole
		// number. Example: 18 with a scale of 1.15 gives 15.65, which becomes 16. A scale of
		// exactly 1 skips the walk over the views.
		float _scale = getFontScale(ba);
		if (_scale != 1.0F) {
			BA.IterableList _views = _activity.GetAllViewsRecursive();
			int _size = _views.getSize();
			for (int __i = 0; __i < _size; __i++) {
				ConcreteViewWrapper _v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(
						new ConcreteViewWrapper(), (View) _views.Get(__i));
				if (_v.getObjectOrNull() instanceof TextView) {
					LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
							(TextView) _v.getObject());
					// NumberFormat2 with no decimals and no grouping gives a plain integer string,
					// which is then parsed back into a size.
					_lbl.setTextSize((float) Double.parseDouble(Common.NumberFormat2((double) _lbl.getTextSize()
							/ _scale, 1, 0, 0, false)));
				} else if (_v.getObjectOrNull() instanceof Button) {
					ButtonWrapper _btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
							(Button) _v.getObject());
					_btn.setTextSize((float) Double.parseDouble(Common.NumberFormat2((double) _btn.getTextSize()
							/ _scale, 1, 0, 0, false)));
				}
			}
		}
		return "";
	}

	// undo the user font scale on all text views of the panel
	public static String scalePanelFonts(BA ba, PanelWrapper _panel) throws Exception {
		// Same rescaling as scaleActivityFonts, applied only to the views inside the given panel.
		float _scale = getFontScale(ba);
		if (_scale != 1.0F) {
			BA.IterableList _views = _panel.GetAllViewsRecursive();
			int _size = _views.getSize();
			for (int __i = 0; __i < _size; __i++) {
				ConcreteViewWrapper _v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(
						new ConcreteViewWrapper(), (View) _views.Get(__i));
				if (_v.getObjectOrNull() instanceof TextView) {
					LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
							(TextView) _v.getObject());
					_lbl.setTextSize((float) Double.parseDouble(Common.NumberFormat2((double) _lbl.getTextSize()
							/ _scale, 1, 0, 0, false)));
				} else if (_v.getObjectOrNull() instanceof Button) {
					ButtonWrapper _btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
							(Button) _v.getObject());
					_btn.setTextSize((float) Double.parseDouble(Common.NumberFormat2((double) _btn.getTextSize()
							/ _scale, 1, 0, 0, false)));
				}
			}
		}
		return "";
	}

	/**
	 * Works like fitButtonText, but the height limit is a fraction of the label's height rather
	 * than a fixed inset.
	 */
	public static String fitLabelText(BA ba, LabelWrapper _lbl, String _text, float _heightfactor, CanvasWrapper _c)
			throws Exception {
		StringUtils _s = new StringUtils();
		// Example: a label 100 px tall with a factor of 0.8 allows 80 px of text.
		int _maxheight = (int) (_lbl.getHeight() * _heightfactor);
		int _maxwidth = _lbl.getWidth();
		_lbl.setText(BA.ObjectToCharSequence(_text));
		_lbl.setTextSize(6.0F);
		float _i = _lbl.getTextSize();
		int _h = _s.MeasureMultilineTextHeight(_lbl.getObject(), BA.ObjectToCharSequence(_text));
		int _w = (int) measureTextWidth(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(
				new ConcreteViewWrapper(), (View) _lbl.getObject()), _i, _c);
		while (_h <= _maxheight) {
			// grow the text size until it no longer fits
			_i += 2.0F;
			_lbl.setTextSize(_i);
			_h = _s.MeasureMultilineTextHeight(_lbl.getObject(), BA.ObjectToCharSequence(_text));
			_w = (int) measureTextWidth(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(
					new ConcreteViewWrapper(), (View) _lbl.getObject()), _i, _c);
			if (_w >= _maxwidth - Common.DipToCurrent(10) || _h > _maxheight) {
				_lbl.setTextSize(_i - 2.0F);
				break;
			}
		}
		return "";
	}

	// normal and pressed background from drawable resources looked up by name
	public static String setButtonStateDrawables(BA ba, ButtonWrapper _btn, String _normalname, String _pressedname)
			throws Exception {
		// Resource ids are read from the app package's R$drawable class by field name.
		Reflection _r = new Reflection();
		String _packagename = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA", "packageName"));
		// The package name is read from BA by reflection, so the lookup follows whichever package
		// is running.
		int _normalid = (int) BA.ObjectToNumber(_r.GetStaticField(_packagename + ".R$drawable", _normalname));
		int _pressedid = (int) BA.ObjectToNumber(_r.GetStaticField(_packagename + ".R$drawable", _pressedname));
		_r.Target = _r.GetContext(ba.processBA != null ? ba.processBA : ba);
		_r.Target = _r.RunMethod("getResources");
		StateListDrawable _sld = new StateListDrawable();
		_sld.Initialize();
		// The pressed image is added before the catch-all, so it is shown only while the button is
		// pressed.
		_sld.AddState(android.R.attr.state_pressed,
				(Drawable) _r.RunMethod2("getDrawable", BA.NumberToString(_pressedid), "java.lang.int"));
		_sld.AddCatchAllState((Drawable) _r.RunMethod2("getDrawable", BA.NumberToString(_normalid), "java.lang.int"));
		_btn.setBackground(_sld.getObject());
		return "";
	}

	/**
	 * Looks up a drawable id by name in R$drawable and sets that drawable as the view's
	 * background.
	 */
	public static String setBackgroundDrawableByName(BA ba, ConcreteViewWrapper _view, String _name) throws Exception {
		Reflection _r = new Reflection();
		int _id = (int) BA.ObjectToNumber(_r.GetStaticField(BA.ObjectToString(_r.GetStaticField(
				"anywheresoftware.b4a.BA", "packageName")) + ".R$drawable", _name));
		_r.Target = _r.GetContext(ba.processBA != null ? ba.processBA : ba);
		_r.Target = _r.RunMethod("getResources");
		_view.setBackground((Drawable) _r.RunMethod2("getDrawable", BA.NumberToString(_id), "java.lang.int"));
		return "";
	}

	/**
	 * The first two glyphs are dark gray, for unselected and selected. The third reuses the first
	 * glyph in gray for the disabled state.
	 */
	public static String styleRadioButton(BA ba, CompoundButtonWrapper.RadioButtonWrapper _rb, int _size)
			throws Exception {
		// This padding is the blank width that setRadioButtonStates adds to the right of each
		// image.
		int _padding = Common.DipToCurrent(5);
		Object[] _states = new Object[3];
		_states[0] = createIconBitmap(ba, BA.ObjectToString(Common.Chr(59446)), true, _size, Colors.DarkGray)
				.getObject();
		_states[1] = createIconBitmap(ba, BA.ObjectToString(Common.Chr(59447)), true, _size, Colors.DarkGray)
				.getObject();
		_states[2] = createIconBitmap(ba, BA.ObjectToString(Common.Chr(59446)), true, _size, Colors.Gray)
				.getObject();
		setRadioButtonStates(ba, _rb, _padding, _states);
		return "";
	}

	public static String setRotationY(BA ba, ConcreteViewWrapper _view, float _degrees) throws Exception {
		((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _view.getObject()))
				.RunMethod("setRotationY", new Object[]{_degrees});
		return "";
	}

	public static String setSingleLine(BA ba, ConcreteViewWrapper _view, boolean _singleline) throws Exception {
		((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _view.getObject()))
				.RunMethod("setSingleLine", new Object[]{_singleline});
		return "";
	}

	/**
	 * The saved preference is compared with the translated label, so the match depends on the
	 * current language's text.
	 */
	public static String applyScreenOrientation(BA ba) throws Exception {
		String _modus = starter._prefs.GetString("rbtOrientationModus");
		// Only a match selects the first orientation code; every other value, including an empty
		// one, falls back to the second.
		if (_modus.equals(starter._language._translate("Landscapereversed"))) {
			Phone.SetScreenOrientation(ba.processBA != null ? ba.processBA : ba, 8);
		} else {
			Phone.SetScreenOrientation(ba.processBA != null ? ba.processBA : ba, 0);
		}
		return "";
	}

	/**
	 * Measures with a canvas created on the view itself, then dispatches to the button or label
	 * fitting routine.
	 */
	public static String fitTextToView(BA ba, ConcreteViewWrapper _view, String _text, float _heightfactor,
			boolean _singleline) throws Exception {
		CanvasWrapper _c = new CanvasWrapper();
		// Views narrower than 1dip, such as ones not yet laid out, are left unchanged.
		if (_view.getWidth() >= Common.DipToCurrent(1)) {
			setSingleLine(ba, _view, _singleline);
			if (_view.getObjectOrNull() instanceof Button) {
				ButtonWrapper _btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
						(Button) _view.getObject());
				_c.Initialize(_btn.getObject());
				fitButtonText(ba, _btn, _text, _c);
			} else {
				LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
						(TextView) _view.getObject());
				_c.Initialize(_lbl.getObject());
				fitLabelText(ba, _lbl, _text, _heightfactor, _c);
			}
		}
		return "";
	}

	/**
	 * Opens the mail app with the given body. With a file name, the file is copied to the external
	 * folder and attached, and the subject text depends on whether a file is attached.
	 */
	public static String sendEmail(BA ba, String _folder, String _body, String _filename) throws Exception {
		Phone.Email _email = new Phone.Email();
		_email.To.Add("");
		_email.Body = _body;
		if (!_filename.equals("")) {
			_email.Subject = starter._language._translate("EMailText");
			// The copy overwrites any file with the same name in the external folder.
			File.Copy(_folder, _filename, File.getDirDefaultExternal(), _filename);
			_email.Attachments.Add(File.Combine(File.getDirDefaultExternal(), _filename));
		} else {
			_email.Subject = starter._language._translate("CurrentLap");
		}
		Common.StartActivity(ba.processBA != null ? ba.processBA : ba, _email.GetIntent());
		return "";
	}

	// draws a Material Icons or FontAwesome glyph into a 32dip bitmap
	public static B4XViewWrapper.B4XBitmapWrapper createIconBitmap(BA ba, String _glyph, boolean _materialicons,
			float _fontsize, int _color) throws Exception {
		// Draws a glyph centered on a 32dip panel's canvas and returns the result as a bitmap.
		PanelWrapper _panel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
				(ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba.processBA == null ? ba : ba.processBA, "").getObject());
		_panel.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(32), Common.DipToCurrent(32));
		B4XCanvas _canvas = new B4XCanvas();
		_canvas.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _panel.getObject()));
		TypefaceWrapper _tf;
		if (_materialicons) {
			_tf = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
					TypefaceWrapper.getMATERIALICONS());
		} else {
			_tf = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
					TypefaceWrapper.getFONTAWESOME());
		}
		B4XViewWrapper.B4XFont _font = B4XViewWrapper.XUI.CreateFont(_tf.getObject(), _fontsize);
		B4XCanvas.B4XRect _rect = _canvas.MeasureText(_glyph, _font);
		// The vertical center minus half the text height minus its top offset puts the baseline so
		// that the glyph is centered vertically. Example: center 16, height 20, top -16 gives 16 -
		// 10 + 16 = 22.
		int _baseline = (int) (_canvas.getTargetRect().getCenterY() - _rect.getHeight() / 2.0 - _rect.getTop());
		_canvas.DrawText(ba.processBA == null ? ba : ba.processBA, _glyph, _canvas.getTargetRect().getCenterX(),
				_baseline, _font, _color, BA.getEnumFromString(Paint.Align.class, "CENTER"));
		B4XViewWrapper.B4XBitmapWrapper _bitmap = _canvas.CreateBitmap();
		// The canvas is released only after CreateBitmap has produced the returned bitmap.
		_canvas.Release();
		return _bitmap;
	}

	/**
	 * Wraps the bitmap from createIconBitmap in a drawable that can be used as a view background
	 * or a state image.
	 */
	public static BitmapDrawable createIconDrawable(BA ba, String _glyph, boolean _materialicons, float _fontsize,
			int _color) throws Exception {
		BitmapDrawable _drawable = new BitmapDrawable();
		_drawable.Initialize(createIconBitmap(ba, _glyph, _materialicons, _fontsize, _color).getObject());
		return _drawable;
	}

	/**
	 * Log entry that logTimerEntry fills and attaches to a timer. Its text fields are already
	 * formatted strings.
	 */
	public static class _logtimer {
		public String AvarageSpeed;
		public String Distance;
		public int Info;
		public boolean IsInitialized;
		public String Standort;
		public String StopUhr;

		public void Initialize() {
			IsInitialized = true;
			Info = 0;
			StopUhr = "";
			Distance = "";
			AvarageSpeed = "";
			Standort = "";
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	/**
	 * Record of a button with touch coordinates and an action code. Initialize gives it a new
	 * button wrapper and zero coordinates.
	 */
	public static class _toucharg {
		public int ACTION;
		public boolean IsInitialized;
		public ButtonWrapper btn;
		public float x;
		public float y;

		public void Initialize() {
			IsInitialized = true;
			btn = new ButtonWrapper();
			x = 0.0F;
			y = 0.0F;
			ACTION = 0;
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	/**
	 * One race row. parseRaceList fills it from a map of fields, raceListToMaps writes it back,
	 * and panel tags hold it for the index helpers.
	 */
	public static class _raceproperty {
		public int Autosplit;
		public int Autostart;
		public boolean Checked;
		public boolean IsCountdown;
		public boolean IsFirstSektor;
		public boolean IsInitialized;
		public String RaceName;
		public int RaceNumber;
		public long Starttime;
		public long Timefield;
		public boolean Visible;
		public int color;
		public int index;
		public double km;
		public double kmh;

		/**
		 * Resets every field to zero, false or empty; createDefaultRace then changes RaceNumber
		 * and IsCountdown.
		 */
		public void Initialize() {
			IsInitialized = true;
			index = 0;
			RaceName = "";
			Starttime = 0L;
			Timefield = 0L;
			RaceNumber = 0;
			Autostart = 0;
			Autosplit = 0;
			km = 0.0;
			kmh = 0.0;
			color = 0;
			Checked = false;
			Visible = false;
			IsCountdown = false;
			IsFirstSektor = false;
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}
}
