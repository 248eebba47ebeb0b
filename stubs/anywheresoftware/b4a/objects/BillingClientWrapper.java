// Stand-in for the B4A billing library's BillingClientWrapper over Google Play Billing (neither is
// served by any registry here): answers as the store does for an account that bought nothing;
// only a test's call to addTestPurchase gives the account a purchase.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Currency;
import java.util.Locale;

public class BillingClientWrapper {
    private static final int OK = 0;
    private static final int SERVICE_DISCONNECTED = -1;
    private static final int BILLING_UNAVAILABLE = 3;
    private static final int ITEM_NOT_OWNED = 8;
    private static final String INAPP = "inapp";
    /** The store's catalogue of in-app products: id, price in euro cents, title, description. */
    private static final Object[][] CATALOGUE = {
        {"noad", 199, "No advertising", "The app without advertising"},
        {"1month", 249, "Licence for 1 month", "All functions for one month"},
        {"6month", 999, "Licence for 6 months", "All functions for six months"},
        {"1year", 1499, "Licence for 1 year", "All functions for one year"},
    };
    /** The account's purchases on the store's side; one account for every client. */
    private static final ArrayList<Purchase> owned = new ArrayList<>();
    private static final ArrayList<WeakReference<BillingClientWrapper>> clients = new ArrayList<>();
    private static boolean connectionAvailable = true;

    private BA ba;
    private String eventName;
    private boolean connected;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        for (WeakReference<BillingClientWrapper> ref : clients) {
            if (ref.get() == this) {
                return;
            }
        }
        clients.add(new WeakReference<>(this));
    }

    /** Connects to the store; raises connected(result) with the returned object as sender. */
    public Object ConnectIfNeeded(BA ba) {
        connected = connectionAvailable;
        BillingResultWrapper r = connected ? new BillingResultWrapper(OK, "")
                : new BillingResultWrapper(BILLING_UNAVAILABLE, "Billing service unavailable on device.");
        return raise(ba, "connected", r);
    }

    /** Raises purchasesquerycompleted(result, List of Purchase): the account's purchases of that type. */
    public Object QueryPurchases(BA ba, String type) {
        BillingResultWrapper r = connectionResult();
        List list = newList();
        // Only in-app purchases are kept, so a query for subscriptions succeeds with an empty
        // list, whereas Play Billing returns the account's subscriptions.
        if (r.getIsSuccess() && INAPP.equals(type)) {
            for (Purchase p : owned) {
                list.Add(p);
            }
        }
        return raise(ba, "purchasesquerycompleted", r, list);
    }

    /** Raises skuquerycompleted(result, List of SkuDetails): the requested products the catalogue has. */
    public Object QuerySkuDetails(BA ba, String type, List skus) {
        BillingResultWrapper r = connectionResult();
        List list = newList();
        if (r.getIsSuccess() && INAPP.equals(type)) {
            // Prices always come from the fixed catalogue as euros formatted in the device's
            // locale, whereas Play Billing returns the price string that the store sets for the
            // user's country and currency.
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
            format.setCurrency(Currency.getInstance("EUR"));
            for (Object sku : skus.getObject()) {
                for (Object[] item : CATALOGUE) {
                    if (item[0].equals(String.valueOf(sku))) {
                        list.Add(new SkuDetails((String) item[0], INAPP, format.format((Integer) item[1] / 100.0),
                                (String) item[2], (String) item[3]));
                    }
                }
            }
        }
        return raise(ba, "skuquerycompleted", r, list);
    }

    /** Marks the owned purchase as acknowledged; raises acknowledgecompleted(result). */
    public Object AcknowledgePurchase(BA ba, String purchaseToken, String developerPayload) {
        BillingResultWrapper r = connectionResult();
        Purchase p = find(purchaseToken);
        if (r.getIsSuccess() && p == null) {
            r = new BillingResultWrapper(ITEM_NOT_OWNED, "Item is not owned by the user.");
        } else if (p != null && r.getIsSuccess()) {
            p.setAcknowledged(true);
        }
        return raise(ba, "acknowledgecompleted", r);
    }

    /** Consumes the owned purchase (the account no longer owns it); raises consumecompleted(result). */
    public Object Consume(BA ba, String purchaseToken, String developerPayload) {
        BillingResultWrapper r = connectionResult();
        Purchase p = find(purchaseToken);
        if (r.getIsSuccess() && p == null) {
            r = new BillingResultWrapper(ITEM_NOT_OWNED, "Item is not owned by the user.");
        } else if (p != null && r.getIsSuccess()) {
            owned.remove(p);
        }
        return raise(ba, "consumecompleted", r);
    }

    /** Checks the purchase's signature (SHA1withRSA over its original JSON) against the base64 X.509 key. */
    public boolean VerifyPurchase(PurchaseWrapper purchase, String base64PublicKey) {
        Purchase p = purchase.getObject();
        if (base64PublicKey == null || base64PublicKey.isEmpty() || p.getSignature() == null) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.getMimeDecoder().decode(base64PublicKey)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(p.getOriginalJson().getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.getMimeDecoder().decode(p.getSignature()));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /** For tests only: the account buys p; every initialized client gets purchasesupdated(result, [p]). */
    public static void addTestPurchase(Purchase p) {
        // The purchase is held only in this static list, which every client shares and which is
        // gone when the process ends, whereas Play Billing keeps purchases with the account.
        owned.add(p);
        for (WeakReference<BillingClientWrapper> ref : clients) {
            BillingClientWrapper c = ref.get();
            if (c != null) {
                List list = newList();
                list.Add(p);
                c.raise(c.ba, "purchasesupdated", new BillingResultWrapper(OK, ""), list);
            }
        }
    }

    /** For tests only: false makes connecting fail (BILLING_UNAVAILABLE) and later calls disconnected. */
    public static void setConnectionAvailable(boolean available) {
        connectionAvailable = available;
    }

    /** For tests only: back to an account that bought nothing, a reachable store and no clients. */
    public static void resetStore() {
        owned.clear();
        clients.clear();
        connectionAvailable = true;
    }

    private BillingResultWrapper connectionResult() {
        return connected && connectionAvailable ? new BillingResultWrapper(OK, "")
                : new BillingResultWrapper(SERVICE_DISCONNECTED, "Service disconnected.");
    }

    private static Purchase find(String purchaseToken) {
        for (Purchase p : owned) {
            if (p.getPurchaseToken().equals(purchaseToken)) {
                return p;
            }
        }
        return null;
    }

    private static List newList() {
        List list = new List();
        list.Initialize();
        return list;
    }

    /** Raises the event later on the main looper with a new sender, which is returned as filter. */
    private Object raise(BA ba, String what, Object... params) {
        Object sender = new Object();
        ba.raiseEventFromDifferentThread(sender, null, 0, eventName + "_" + what, false, params);
        return sender;
    }

    public static class BillingResultWrapper {
        private final int responseCode;
        private final String debugMessage;

        private BillingResultWrapper(int responseCode, String debugMessage) {
            this.responseCode = responseCode;
            this.debugMessage = debugMessage;
        }

        public boolean getIsSuccess() {
            return responseCode == OK;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public String getDebugMessage() {
            return debugMessage;
        }

        @Override
        public String toString() {
            return "BillingResult: " + responseCode + " " + debugMessage;
        }
    }

    public static class PurchaseWrapper extends AbsObjectWrapper<Purchase> {
        public String getSku() {
            return getObject().getSku();
        }

        public String getPurchaseToken() {
            return getObject().getPurchaseToken();
        }

        public long getPurchaseTime() {
            return getObject().getPurchaseTime();
        }

        public int getPurchaseState() {
            return getObject().getPurchaseState();
        }

        public boolean getIsAcknowledged() {
            return getObject().isAcknowledged();
        }
    }

    public static class SkuDetailsWrapper extends AbsObjectWrapper<SkuDetails> {
        public String getSku() {
            return getObject().getSku();
        }

        public String getPrice() {
            return getObject().getPrice();
        }
    }
}
