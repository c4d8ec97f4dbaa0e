// Stand-in for Google Mobile Ads (the ad service is not rebuilt): the reward a watched video gives.
package com.google.android.gms.ads.reward;

/**
 * Has no getType or getAmount here.
 */
public interface RewardItem {
}
