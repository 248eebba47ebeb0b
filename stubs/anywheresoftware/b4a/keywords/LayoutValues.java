// Stand-in for the B4A runtime's LayoutValues: the screen's size in pixels and its scale.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    public int Width;
    public int Height;
    public float Scale;

    public LayoutValues(int width, int height, float scale) {
        Width = width;
        Height = height;
        Scale = scale;
    }

    /** The screen's diagonal in inches. */
    public double getApproximateScreenSize() {
        return Math.sqrt((double) Width * Width + (double) Height * Height) / (160.0 * Scale);
    }
}
