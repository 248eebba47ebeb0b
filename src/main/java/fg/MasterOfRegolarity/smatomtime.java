package fg.MasterOfRegolarity;

/**
 * The app names this module only as a field type.
 */
public class smatomtime {
}
