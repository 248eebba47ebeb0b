// Stand-in for the B4A Phone library: screen settings of the activity in front, the content
// chooser (ACTION_GET_CONTENT) and e-mail intents.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

public class Phone {
    /** The activity in front of ba's process, or ba's own activity; null when there is none. */
    private static Activity frontActivity(BA ba) {
        BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        return a != null && a.activity != null ? a.activity : ba.activity;
    }

    /** value from 0 to 1, or -1 for the user's setting. */
    public static void SetScreenBrightness(BA ba, float value) {
        Activity activity = frontActivity(ba);
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.screenBrightness = value;
            activity.getWindow().setAttributes(lp);
        }
    }

    /** orientation is an ActivityInfo.SCREEN_ORIENTATION_* value (0 landscape, 8 reverse landscape). */
    public static void SetScreenOrientation(BA ba, int orientation) {
        Activity activity = frontActivity(ba);
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }

    /**
     * Lets the user pick a document; raises "<event>_result"(success, dir, fileName) on the BA given
     * to Show, with dir "ContentDir" and fileName the content URI string on success.
     */
    public static class ContentChooser {
        private String eventName;

        public void Initialize(String eventName) {
            this.eventName = eventName.toLowerCase(BA.cul);
        }

        public void Show(BA ba, String mimeType, String title) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType(mimeType);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            ba.startActivityForResult((resultCode, intent) -> {
                Uri uri = intent == null ? null : intent.getData();
                Object[] result = resultCode == Activity.RESULT_OK && uri != null
                        ? new Object[]{true, "ContentDir", uri.toString()}
                        : new Object[]{false, "", ""};
                ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_result", false, result);
            }, Intent.createChooser(pick, title));
        }
    }

    /** An e-mail to send: addresses, subject, body and attached files (paths). */
    public static class Email {
        public List To = newList();
        public List Attachments = newList();
        public String Subject = "";
        public String Body = "";

        private static List newList() {
            List list = new List();
            list.Initialize();
            return list;
        }

        /** ACTION_SEND, or ACTION_SEND_MULTIPLE for more than one attachment (file URIs). */
        public Intent GetIntent() {
            int count = Attachments.getSize();
            Intent intent = new Intent(count > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, To.getObject().stream().map(String::valueOf).toArray(String[]::new));
            intent.putExtra(Intent.EXTRA_SUBJECT, Subject);
            intent.putExtra(Intent.EXTRA_TEXT, Body);
            ArrayList<Uri> uris = new ArrayList<>();
            for (Object path : Attachments.getObject()) {
                uris.add(Uri.fromFile(new java.io.File(String.valueOf(path))));
            }
            if (count == 1) {
                intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
            } else if (count > 1) {
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            }
            return intent;
        }
    }
}
