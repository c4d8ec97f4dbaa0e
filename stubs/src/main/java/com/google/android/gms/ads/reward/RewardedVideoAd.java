// Stand-in for Google Mobile Ads (the ad service is not rebuilt): a rewarded video that loads at once and, shown, plays through to its reward.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded = false;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        loaded = true;
        mainHandler.post(() -> listener.onRewardedVideoAdLoaded());
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Always plays through to onRewarded, while in the library a viewer may close early and get no
     * reward.
     */
    public void show() {
        loaded = false;
        mainHandler.post(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem() { });
            listener.onRewardedVideoAdClosed();
        });
    }
}
