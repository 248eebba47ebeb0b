// Stand-in for the B4A runtime's Regex keyword: splits like java.util.regex.Pattern.split, so
// trailing empty strings are dropped ("a|" gives one item, which mbbl's length checks expect).
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

public class Regex {
    public static String[] Split(String pattern, String text) {
        return Pattern.compile(pattern).split(text);
    }
}
