/*
 * Checks the licence flow that starter's billing object runs when main launches, and the version
 * check against a local VersionServer. Licences are planted the way the app stores them, as a map
 * written to lizenz.mp in the files folder or as the older lizenz.txt. The store state that
 * BillingClientWrapper keeps is reset before each test, and AppHarness.newProcess starts each test
 * from a new app process. Results are read from starter._billing._licensed, from whether the
 * licence file survives, from main's toolbar subtitle and from the dialogs and toasts Robolectric
 * recorded.
 */
package fg.MasterOfRegolarity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import versionserver.VersionServer;

@RunWith(RobolectricTestRunner.class)
public class LicenceVersionTest {
    /**
     * Milliseconds in one day, used to age purchase times.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * The value of mor.server when this test instance was built; tearDown puts it back so that one
     * test's local server address does not reach the next.
     */
    private final String noServer = System.getProperty("mor.server");
    private VersionServer server;

    @Before
    public void setUp() throws Exception {
        // Cleared first so that purchases and connection state from an earlier test do not count.
        BillingClientWrapper.resetStore();
        AppHarness.newProcess();
    }

    @After
    public void tearDown() {
        System.setProperty("mor.server", noServer);
        if (server != null) {
            server.stop();
        }
    }

    /**
     * The file that storeLicence writes and whose absence shows that the app removed a licence.
     */
    private static File licenceFile() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "lizenz.mp");
    }

    /** Stores a licence as the app does: product -> applizenz bought at purchaseTime. */
    private static void storeLicence(String product, long purchaseTime) throws Exception {
        clsinappbilling._applizenz l = new clsinappbilling._applizenz();
        l.Initialize();
        l.Sku = product;
        l.PurchaseTime = purchaseTime;
        Map mp = new Map();
        mp.Initialize();
        mp.Put(product, l);
        RuntimeEnvironment.getApplication().getFilesDir().mkdirs();
        // Written through mallg._writemap into the files folder so the app reads it as one it
        // stored itself; mkdirs runs first so the folder exists.
        mallg._writemap(null, RuntimeEnvironment.getApplication().getFilesDir().getPath(), "lizenz.mp", mp);
    }

    private static String subtitle(main m) {
        return m._toolbar1._lblsubtitle.getText();
    }

    private static String message(AlertDialog d) {
        return shadowOf(d).getMessage().toString();
    }

    /**
     * Clicks a dialog button and idles 100 ms so its handler, and any dialog it opens, have run
     * before the test goes on.
     */
    private static void click(AlertDialog d, int button) {
        d.getButton(button).performClick();
        AppHarness.idle(100);
    }

    @Test
    public void startWithoutPurchaseIsLiteRemovesStoredLicenceAndOffersLicencesWithPrices() throws Exception {
        // Bought ten days ago, well within a year, yet removed: with the store reachable and
        // reporting no purchase, a stored licence does not count.
        storeLicence("1year", System.currentTimeMillis() - 10 * DAY);
        main m = AppHarness.launch(main.class);
        assertFalse(starter._billing._licensed);
        assertFalse(licenceFile().exists());
        assertEquals("Lite version", subtitle(m));
        AlertDialog lite = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This is the lite version. A licence unlocks all functions. Show the licences?", message(lite));

        click(lite, DialogInterface.BUTTON_POSITIVE);
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        // The positive button shows a progress dialog and then the product list, so the progress
        // is the second-last shown dialog and must be closed by the time the list shows.
        ProgressDialog progress = (ProgressDialog) shown.get(shown.size() - 2);
        assertEquals("Connecting to the store...", shadowOf(progress).getMessage().toString());
        assertFalse(progress.isShowing());
        AlertDialog products = (AlertDialog) shown.get(shown.size() - 1);
        assertEquals("Licences", shadowOf(products).getTitle().toString());
        // One line per product with its name and price, each line ending in a newline.
        assertEquals("1-month licence: €2.49\n6-month licence: €9.99\n1-year licence: €14.99\n", message(products));
    }

    @Test
    public void productsOfAnUnreachableStoreShowTheBillingError() throws Exception {
        AppHarness.launch(main.class);
        AlertDialog lite = ShadowAlertDialog.getLatestAlertDialog();
        // Made unreachable after launch so only the product query fails; the error goes to a toast
        // and the progress dialog is still closed.
        BillingClientWrapper.setConnectionAvailable(false);
        click(lite, DialogInterface.BUTTON_POSITIVE);
        assertEquals("The store cannot be reached.", ShadowToast.getTextOfLatestToast());
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());
    }

    @Test
    public void storedLicenceWithinItsTermCountsAndShowsItsExpiryDate() throws Exception {
        long bought = System.currentTimeMillis() - 20 * DAY;
        storeLicence("6month", bought);
        // the store can't be reached, so it can't say that the account bought nothing
        BillingClientWrapper.setConnectionAvailable(false);
        main m = AppHarness.launch(main.class);
        // Expected end: purchase time plus six calendar months, formatted dd.MM.yyyy as in the
        // subtitle; 20 days after purchase the licence is still within it.
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(bought);
        end.add(Calendar.MONTH, 6);
        assertTrue(starter._billing._licensed);
        assertTrue(licenceFile().exists());
        assertEquals("Licensed until " + new SimpleDateFormat("dd.MM.yyyy").format(end.getTime()), subtitle(m));
        // No dialog at all, so the lite offer is not shown to a licensed user.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // the older licence file: product=purchase time, read with File.ReadMap and then removed
        File legacy = new File(RuntimeEnvironment.getApplication().getFilesDir(), "lizenz.txt");
        java.nio.file.Files.writeString(legacy.toPath(), "1month=" + bought + "\n");
        // A new process makes the starter load the licences again and find the older file, which
        // is deleted once read; the subtitle then shows the end one month after the same purchase
        // time.
        AppHarness.newProcess();
        m = AppHarness.launch(main.class);
        end.setTimeInMillis(bought);
        end.add(Calendar.MONTH, 1);
        assertTrue(starter._billing._licensed);
        assertFalse(legacy.exists());
        assertEquals("Licensed until " + new SimpleDateFormat("dd.MM.yyyy").format(end.getTime()), subtitle(m));
    }

    @Test
    public void storedLicencePastItsTermIsRemovedWithTheTranslatedMessage() throws Exception {
        // 400 days is past a one-year term, so the licence is dropped even though the store cannot
        // be reached.
        storeLicence("1year", System.currentTimeMillis() - 400 * DAY);
        BillingClientWrapper.setConnectionAvailable(false);
        main m = AppHarness.launch(main.class);
        assertFalse(starter._billing._licensed);
        assertFalse(licenceFile().exists());
        assertEquals("Lite version", subtitle(m));

        // at the start main is not in front yet when the starter loads the licences; with main in front:
        storeLicence("1month", System.currentTimeMillis() - 40 * DAY);
        // Called directly with main in front, so the expiry dialog shows; 40 days is past one
        // month, and the dialog is the second-last shown.
        starter._billing._loadlicenses();
        AlertDialog expired = (AlertDialog) ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
        assertEquals("Licence expired", shadowOf(expired).getTitle().toString());
        assertEquals("Your 1-month licence has expired.", message(expired));
        assertFalse(licenceFile().exists());
    }

    @Test
    public void purchaseWithoutValidSignatureIsRefusedAndTestProductsAreNoLicence() throws Exception {
        main m = AppHarness.launch(main.class);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        // A real product with a signature that does not verify: it is never acknowledged, grants
        // no licence and writes no file, and the lite dialog shows again.
        Purchase bought = new Purchase("{\"productId\":\"1year\",\"purchaseToken\":\"t1\",\"purchaseTime\":"
                + System.currentTimeMillis() + "}", "c2lnbmF0dXJl");
        BillingClientWrapper.addTestPurchase(bought);
        AppHarness.idle(500);
        assertFalse(bought.isAcknowledged());
        assertFalse(starter._billing._licensed);
        assertFalse(licenceFile().exists());
        assertEquals("Lite version", subtitle(m));
        AlertDialog lite = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(lite.isShowing());
        click(lite, DialogInterface.BUTTON_NEGATIVE);

        // The reserved test product id with an empty signature grants no licence either.
        Purchase test = new Purchase("{\"productId\":\"android.test.purchased\",\"purchaseToken\":\"t2\",\"purchaseTime\":"
                + System.currentTimeMillis() + "}", "");
        BillingClientWrapper.addTestPurchase(test);
        AppHarness.idle(500);
        assertFalse(starter._billing._licensed);
        assertFalse(licenceFile().exists());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /**
     * The installed version code, so the server can offer one higher or the same.
     */
    private static int versionCode() throws Exception {
        return RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo("fg.MasterOfRegolarity", 0).versionCode;
    }

    private void versionServer(int onlineVersion) throws Exception {
        // Port 0 lets the server take a free port; the app finds it through the mor.server
        // property.
        server = VersionServer.start(0);
        server.setVersion("fg.MasterOfRegolarity", onlineVersion);
        System.setProperty("mor.server", "http://127.0.0.1:" + server.getPort());
    }

    @Test
    public void newerVersionIsShownOnceMainIsInFront() throws Exception {
        versionServer(versionCode() + 1);
        AppHarness.launch(main.class);
        // Lets the pending HTTP request finish so the app can react before the dialog is read.
        AppHarness.finishRequests();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New version", shadowOf(d).getTitle().toString());
        assertEquals("A new version of the app is available in the store.", message(d));
    }

    @Test
    public void sameVersionOrFailedConnectionShowsNothing() throws Exception {
        versionServer(versionCode());
        AppHarness.launch(main.class);
        AppHarness.finishRequests();
        // The latest dialog is then the lite offer, not a version notice.
        assertNotEquals("New version", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        server.stop();
        // Nulled so tearDown does not stop the server a second time; the next launch's request
        // fails and still no version dialog shows.
        server = null;
        AppHarness.newProcess();
        AppHarness.launch(main.class);
        AppHarness.finishRequests();
        assertNotEquals("New version", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
