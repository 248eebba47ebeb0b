// Stand-in for the B4A runtime's DateTime keyword: ticks are milliseconds since 1970 (UTC), dates
// are computed in the device's time zone.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTime {
    private static String dateFormat = "MM/dd/yyyy";
    private static String timeFormat = "HH:mm:ss";

    public static long getNow() {
        return System.currentTimeMillis();
    }

    /** The ticks moved by the given years, months and days (calendar arithmetic). */
    public static long Add(long ticks, int years, int months, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ticks);
        c.add(Calendar.YEAR, years);
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    public static String getDateFormat() {
        return dateFormat;
    }

    public static void setDateFormat(String pattern) {
        dateFormat = pattern;
    }

    /** The date part of ticks written with the current DateFormat. */
    public static String Date(long ticks) {
        return new SimpleDateFormat(dateFormat).format(new java.util.Date(ticks));
    }

    /** The ticks of the date, written with the current DateFormat, at 00:00. */
    public static long DateParse(String date) throws java.text.ParseException {
        return new SimpleDateFormat(dateFormat).parse(date).getTime();
    }

    /** The time part of ticks written with the current TimeFormat. */
    public static String Time(long ticks) {
        return new SimpleDateFormat(timeFormat).format(new java.util.Date(ticks));
    }
}
