package fg.PreferenceMenu;

/**
 * Test screen of the preference menu; the app names it only as a field type.
 */
public class testactivity {
}
