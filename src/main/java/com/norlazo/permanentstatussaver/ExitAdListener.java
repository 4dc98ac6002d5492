package com.norlazo.permanentstatussaver;

class ExitAdListener extends com.google.android.gms.ads.a_2 {
    final MainActivity activity;

    ExitAdListener(MainActivity activity){
        this.activity=activity;
    }
    @Override
    public void d() {
        activity.interstitialAd.b();
    }
}
