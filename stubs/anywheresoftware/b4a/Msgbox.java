// Stand-in for the B4A runtime's Msgbox bookkeeping: the dialogs shown, closed when an activity pauses.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    private static final ArrayList<Dialog> shown = new ArrayList<>();

    public static void register(Dialog dialog) {
        shown.add(dialog);
        dialog.setOnDismissListener(d -> shown.remove(dialog));
    }

    public static void dismiss(boolean includeAsync) {
        isDismissing = true;
        for (Dialog d : new ArrayList<>(shown)) {
            d.dismiss();
        }
        shown.clear();
    }
}
