/*
 * Routes the result of a consent-info update to MainActivity. A known status picks the matching ad
 * mode straight away. UNKNOWN either asks the user or falls back to personalized ads.
 */
package com.calrolix.mylocationshare;

import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

class ConsentInfoListener implements ConsentInfoUpdateListener {
    final MainActivity mainActivity;

    ConsentInfoListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        switch (consentStatus) {
            case PERSONALIZED:
                Log.d(MainActivity.TAG, "Showing Personalized ads");
                this.mainActivity.showPersonalizedAds();
                return;
            case NON_PERSONALIZED:
                Log.d(MainActivity.TAG, "Showing Non-Personalized ads");
                this.mainActivity.showNonPersonalizedAds();
                return;
            case UNKNOWN:
                Log.d(MainActivity.TAG, "Requesting Consent");
                // The result of d() on the consent information for the application context picks
                // the branch: when true, the user is asked for consent; otherwise personalized ads
                // are shown without asking.
                if (ConsentInformation.getInstance(App.getInstance()).d()) this.mainActivity.requestConsent();
                else this.mainActivity.showPersonalizedAds();
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
    }
}
