// Stand-in for Google Play Billing's Purchase (the billing library is not served by any registry
// here): one purchase as the store reports it, read from its original JSON and its signature.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final String sku;
    private final String purchaseToken;
    private final long purchaseTime;
    private final int purchaseState;
    private boolean acknowledged;

    /**
     * The JSON holds "productId", "purchaseToken", "purchaseTime" (ms), "purchaseState"
     * (1 purchased, 2 pending; 1 when missing) and "acknowledged" (false when missing).
     */
    public Purchase(String originalJson, String signature) throws JSONException {
        JSONObject o = new JSONObject(originalJson);
        this.originalJson = originalJson;
        this.signature = signature;
        sku = o.getString("productId");
        purchaseToken = o.getString("purchaseToken");
        purchaseTime = o.getLong("purchaseTime");
        purchaseState = o.optInt("purchaseState", 1);
        acknowledged = o.optBoolean("acknowledged", false);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /** Marked by the store when the app acknowledges the purchase. */
    public void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
