// Stand-in for a player who pays at Google Play: only a test's own call puts an owned purchase of a sku
// into the store's memory; nothing in the game can reach it.
package com.android.billingclient.api;

import android.content.Context;

public final class PlayStore {
    public static void pay(Context context, String sku) {
        Store.of(context).pay(sku);
    }
}
