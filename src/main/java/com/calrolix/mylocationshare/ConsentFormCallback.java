/*
 * Listener that handles the consent form's events for MainActivity. Its a() callback asks the
 * activity to show the form. When the form closes, the chosen status picks personalized or
 * non-personalized ads. Open and error events are only logged.
 */
package com.calrolix.mylocationshare;

import android.util.Log;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

class ConsentFormCallback extends ConsentFormListener {
    final MainActivity mainActivity;

    ConsentFormCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void a() {
        Log.d(MainActivity.TAG, "Requesting Consent: onConsentFormLoaded");
        this.mainActivity.showConsentForm();
    }
    //Returns the consent status and whether or not a user prefers an ad free experience.
    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        Log.d(MainActivity.TAG, "Requesting Consent: onConsentFormClosed");
        // When the user prefers no ads, neither ad method on the activity is called.
        if (userPrefersAdFree) {
            Log.d(MainActivity.TAG, "Requesting Consent: User prefers AdFree");

        } else {
            Log.d(MainActivity.TAG, "Requesting Consent: Requesting consent again");
            switch (consentStatus) {
                case PERSONALIZED:
                    this.mainActivity.showPersonalizedAds();
                    break;
                // UNKNOWN falls through to the NON_PERSONALIZED branch, so a form closed without a
                // clear choice still gets non-personalized ads.
                case NON_PERSONALIZED:
                case UNKNOWN:
                    this.mainActivity.showNonPersonalizedAds();
            }
        }
    }

    @Override
    public void onConsentFormError(String errorDescription) {
        Log.d(MainActivity.TAG, "Requesting Consent: onConsentFormError. Error - " + errorDescription);

    }

    @Override
    public void b() {
        Log.d(MainActivity.TAG, "Requesting Consent: onConsentFormOpened");
    }
}
