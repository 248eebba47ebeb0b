// Stand-in for the B4A runtime's Bit keyword: bitwise operations.
package anywheresoftware.b4a.keywords;

public class Bit {
    /**
     * Or is the only operation here. The B4A Bit keyword also has And, Xor, Not and the shift
     * operations.
     */
    public static int Or(int a, int b) {
        return a | b;
    }
}
