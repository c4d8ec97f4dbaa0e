// Stand-in for Google Mobile Ads (the ad service is not rebuilt): a banner's size.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
