package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's listener; InterstitialAd calls onAdLoaded once a load completes.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
