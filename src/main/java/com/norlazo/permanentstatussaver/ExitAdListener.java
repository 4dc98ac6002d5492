/*
 * Shows the exit interstitial as soon as the ad that MainActivity requests on a back press
 * finishes loading.
 */
package com.norlazo.permanentstatussaver;

class ExitAdListener extends com.google.android.gms.ads.AdListener {
    final MainActivity activity;

    ExitAdListener(MainActivity activity){
        this.activity=activity;
    }
    @Override
    public void onAdLoaded() {
        activity.interstitialAd.show();
    }
}
