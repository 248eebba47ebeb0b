/*
 * Launches the app once against a local version server and prints, without asserting anything, the
 * texts main shows and each alert dialog still open.
 */
package fg.MasterOfRegolarity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import versionserver.VersionServer;

/**
 * The start: Android's part is done by Robolectric. Starts the stand-in version server and points
 * the app's URLs at it (system property mor.server), creates main (which starts the starter
 * service), creates the started services, runs the looper until the version check is done, saves
 * target/screens/main.png and prints the texts shown, with the dialogs that are open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Start {
    @Test
    public void start() throws Exception {
        VersionServer server = VersionServer.start(0);
        // the server's data: a version of the app newer than the manifest's versionCode
        server.setVersion("fg.MasterOfRegolarity", RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("fg.MasterOfRegolarity", 0).versionCode + 1);
        // Set before launch, so the URLs built during start-up already point at this server. The
        // port comes from getPort, so no fixed port is needed.
        System.setProperty("mor.server", "http://127.0.0.1:" + server.getPort());
        try {
            main m = AppHarness.launch(main.class);
            // Waits for the version request to finish, so the screenshot and the dialog list below
            // include any prompt it causes.
            AppHarness.finishRequests();
            AppHarness.savePng(m, "main");
            System.out.println("== main shows:");
            for (String t : AppHarness.texts(m.getWindow().getDecorView())) {
                System.out.println(t);
            }
            // getShownDialogs also returns dialogs already dismissed, hence the isShowing check.
            // Non-alert dialogs are skipped.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d instanceof AlertDialog) {
                    System.out.println("== dialog: " + shadowOf((AlertDialog) d).getTitle() + ": " + shadowOf((AlertDialog) d).getMessage());
                }
            }
        } finally {
            // Stopped in finally, so a failing launch does not leave the server running.
            server.stop();
        }
    }
}
