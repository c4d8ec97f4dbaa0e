// Stand-in for Google Play Billing (not reachable here): a client of the in-memory store in Store.
// It answers unpaid: a purchase exists only when a test has paid for it at the store.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Store store;
    private final PurchasesUpdatedListener listener;
    private boolean ready = false;

    private BillingClient(Store store, PurchasesUpdatedListener listener) {
        this.store = store;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(Store.of(context), listener);
        }
    }

    /**
     * Here ready is true at once and setup always reports OK, unlike Play Billing, which reports
     * its result only after binding to the Play Store service, and that can fail.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        mainHandler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * No purchase screen opens; the result comes from the in-memory store, and an unpaid item is
     * reported as canceled by the user, unlike Play Billing, which shows its purchase flow.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = store.takeUnreported(params.skuDetails.getSku());
        mainHandler.post(() -> {
            if (purchase != null) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase));
            } else {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        int code = store.consume(params.purchaseToken) ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        mainHandler.post(() -> consumeListener.onConsumeResponse(new BillingResult(code), params.purchaseToken));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        mainHandler.post(() -> detailsListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener historyListener) {
        List<PurchaseHistoryRecord> records = store.history();
        mainHandler.post(() -> historyListener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), records));
    }
}
