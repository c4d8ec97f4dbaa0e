// Stand-in for Google Play Billing (not reachable here): a purchase held in the store's memory.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;

public class Purchase {
    final String sku;
    private final String token;
    private final String signature;
    boolean owned = true;
    boolean reported = false;

    Purchase(String sku, String token, String signature) {
        this.sku = sku;
        this.token = token;
        this.signature = signature;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(Collections.singletonList(sku));
    }

    public String getPurchaseToken() {
        return token;
    }

    public String getSignature() {
        return signature;
    }

    public String getDeveloperPayload() {
        return "";
    }

    @Override
    public String toString() {
        // Gives only productId and token as JSON, while the library's toString prints "Purchase.
        // Json: " and the whole original JSON.
        return "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\"}";
    }
}
