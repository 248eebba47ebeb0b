// Stand-in for the DateUtils code module (a B4X library): the app only declares fields of this
// type and calls none of its subs.
package b4a.example;

public class dateutils {
}
