/*
 * Turns an updated consent status into the converter screen's next step. A known status sets up
 * the matching ads at once, while UNKNOWN either builds the consent form or falls back to
 * personalized ads.
 */
package com.calrolix.mylocationshare;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/**
 * ConsentInfoListener for the converter screen.
 */
class ConverterConsentInfoListener implements ConsentInfoUpdateListener {
    final ConverterActivity converterActivity;

    ConverterConsentInfoListener(ConverterActivity converterActivity) {
        this.converterActivity = converterActivity;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        switch (consentStatus) {
            case PERSONALIZED:
                this.converterActivity.initAds();
                return;
            case NON_PERSONALIZED:
                this.converterActivity.initNonPersonalizedAds();
                return;
            case UNKNOWN:
                // The d() result of the consent information picks the path. True builds the form;
                // false sets up personalized ads without showing it.
                if (ConsentInformation.getInstance(converterActivity).d()) this.converterActivity.buildConsentForm();
                else this.converterActivity.initAds();
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
    }
}
