// Stand-in for Google Play Billing (not reachable here): one record of the purchase history.
package com.android.billingclient.api;

import java.util.ArrayList;

public class PurchaseHistoryRecord {
    private final Purchase purchase;

    PurchaseHistoryRecord(Purchase purchase) {
        this.purchase = purchase;
    }

    public ArrayList<String> getSkus() {
        return purchase.getSkus();
    }

    public String getPurchaseToken() {
        return purchase.getPurchaseToken();
    }

    public String getSignature() {
        return purchase.getSignature();
    }

    @Override
    public String toString() {
        // Gives the same bare JSON as Purchase, while the library prefixes "PurchaseHistoryRecord.
        // Json: ".
        return purchase.toString();
    }
}
