/*
 * Routes the consent form's callbacks for the converter screen back into ConverterActivity. a()
 * asks the activity to show the form, closing the form decides which ads to set up, and an error
 * or b() only writes a debug log line.
 */
package com.calrolix.mylocationshare;

import android.util.Log;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

/**
 * ConsentFormCallback for the converter screen.
 */
class ConverterConsentFormListener extends ConsentFormListener {
    private static final String TAG = "ConverterActivity";
    final ConverterActivity converterActivity;

    ConverterConsentFormListener(ConverterActivity converterActivity) {
        this.converterActivity = converterActivity;
    }

    @Override
    public void a() {
        this.converterActivity.showConsentForm();
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        // An ad-free preference sets up no ads at all. Otherwise only PERSONALIZED gets
        // personalized ads, and every other status, UNKNOWN included, gets non-personalized ones,
        // as the converter test shows.
        if (userPrefersAdFree) return;
        if (consentStatus == ConsentStatus.PERSONALIZED) this.converterActivity.initAds();
        else this.converterActivity.initNonPersonalizedAds();
    }

    @Override
    public void onConsentFormError(String errorDescription) {
        Log.d(TAG, "Consent form error: " + errorDescription);
    }

    @Override
    public void b() {
        Log.d(TAG, "Consent form opened");
    }
}
