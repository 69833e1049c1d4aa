/*
 * Shows whatever ad ConverterActivity's interstitialAd field holds as soon as the personalized
 * request finishes loading.
 */
package com.calrolix.mylocationshare;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the converter's interstitial once it has loaded.
 */
class PersonalizedInterstitialListener extends AdListener {
    final ConverterActivity converterActivity;

    PersonalizedInterstitialListener(ConverterActivity converterActivity) {
        this.converterActivity = converterActivity;
    }

    @Override
    public void onAdLoaded() {
        this.converterActivity.interstitialAd.show();
    }
}
