// Stand-in for the B4X library class XUIViewsUtils (not served by any registry): the app only names
// it as a field type.
package fg.MasterOfRegolarity;

/**
 * Empty here, unlike B4X XUIViewsUtils, which offers view helper methods.
 */
public class xuiviewsutils {
}
