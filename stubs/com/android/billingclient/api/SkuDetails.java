// Stand-in for Google Play Billing's SkuDetails (the billing library is not served by any
// registry here): what the store tells about one product offered for sale.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String type;
    private final String price;
    private final String title;
    private final String description;

    public SkuDetails(String sku, String type, String price, String title, String description) {
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.title = title;
        this.description = description;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "SkuDetails: " + sku + " " + price;
    }
}
