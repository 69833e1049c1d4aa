/*
 * Shows whatever ad ConverterActivity's interstitialAd field holds the moment the non-personalized
 * request finishes loading.
 */
package com.calrolix.mylocationshare;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the converter's non-personalized interstitial once it has loaded.
 */
class NonPersonalizedInterstitialListener extends AdListener {
    final ConverterActivity converterActivity;

    NonPersonalizedInterstitialListener(ConverterActivity converterActivity) {
        this.converterActivity = converterActivity;
    }

    @Override
    public void onAdLoaded() {
        this.converterActivity.interstitialAd.show();
    }
}
