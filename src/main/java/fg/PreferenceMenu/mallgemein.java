package fg.PreferenceMenu;

/**
 * General code module of the preference menu; the app names it only as a field type.
 */
public class mallgemein {
}
