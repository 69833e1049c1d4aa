// Stand-in for the Google Mobile Ads SDK's interstitial: no ad server is reached; the load is
// reported on the main thread and show() only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i(AdView.TAG, "Interstitial " + adUnitId + " loading with extras " + request.networkExtras);
        // The load always reports success here; no failure callback exists, unlike the SDK.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded();
        });
    }

    /** Sets the listener. */
    public void a(AdListener listener) {
        this.listener = listener;
    }

    public void show() {
        Log.i(AdView.TAG, "Interstitial " + adUnitId + " shown");
    }
}
