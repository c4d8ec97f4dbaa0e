// Stand-in for Google Play Billing (not reachable here): the store's memory of what was paid,
// one per installed application. Only a test's own call adds a purchase (see PlayStore in the stubs' test sources).
package com.android.billingclient.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class Store {
    private static final Map<Context, Store> stores = new WeakHashMap<>();

    private final List<Purchase> purchases = new ArrayList<>();

    static synchronized Store of(Context context) {
        return stores.computeIfAbsent(context.getApplicationContext(), c -> new Store());
    }

    synchronized void pay(String sku) {
        int n = purchases.size() + 1;
        purchases.add(new Purchase(sku, "token-" + sku + "-" + n, "signature-" + sku + "-" + n));
    }

    synchronized Purchase takeUnreported(String sku) {
        for (Purchase purchase : purchases) {
            if (purchase.owned && !purchase.reported && purchase.sku.equals(sku)) {
                purchase.reported = true;
                return purchase;
            }
        }
        return null;
    }

    synchronized boolean consume(String token) {
        for (Purchase purchase : purchases) {
            if (purchase.owned && purchase.getPurchaseToken().equals(token)) {
                purchase.owned = false;
                return true;
            }
        }
        return false;
    }

    synchronized List<PurchaseHistoryRecord> history() {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase purchase : purchases) {
            records.add(new PurchaseHistoryRecord(purchase));
        }
        return records;
    }
}
