// Stand-in for the B4A StringUtils library: measures text with a StaticLayout.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
    /** The height the text takes in the view's text width, paint and line spacing. */
    public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
        int width = Math.max(0, view.getWidth() - view.getPaddingLeft() - view.getPaddingRight());
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), view.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(view.getLineSpacingExtra(), view.getLineSpacingMultiplier())
                .setIncludePad(view.getIncludeFontPadding())
                .build();
        return layout.getHeight();
    }
}
