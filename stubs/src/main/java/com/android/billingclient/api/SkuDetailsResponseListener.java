// Stand-in for Google Play Billing (not reachable here): a listener the store answers.
package com.android.billingclient.api;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, java.util.List<SkuDetails> skuDetails);
}
