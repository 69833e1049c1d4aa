// Stand-in for the Google consent SDK's ConsentForm: a plain dialog with the privacy URL and a
// button for each offered choice, which it stores.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;

public class ConsentForm {
    private final Builder form;

    private ConsentForm(Builder form) {
        this.form = form;
    }

    /** Loads the form. */
    public void a() {
        if (form.privacyUrl == null) form.listener.onConsentFormError("No privacy policy URL");
        else form.listener.a();
    }

    /** Shows the form. */
    public void b() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(form.context)
                .setMessage(form.privacyUrl.toString())
                .setCancelable(false);
        // A plain dialog takes the place of the SDK's web form; with neither choice offered it has
        // no button and, being not cancelable, cannot be closed.
        if (form.personalized) dialog.setPositiveButton("Personalized", (d, which) -> close(ConsentStatus.PERSONALIZED));
        if (form.nonPersonalized) dialog.setNegativeButton("Non-personalized", (d, which) -> close(ConsentStatus.NON_PERSONALIZED));
        dialog.show();
        form.listener.b();
    }

    private void close(ConsentStatus status) {
        ConsentInformation.getInstance(form.context).setConsentStatus(status);
        // No ad-free choice is offered here, so userPrefersAdFree is always false.
        form.listener.onConsentFormClosed(status, false);
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalized;
        private boolean nonPersonalized;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** Offers the personalized choice. */
        public Builder c() {
            personalized = true;
            return this;
        }

        /** Offers the non-personalized choice. */
        public Builder b() {
            nonPersonalized = true;
            return this;
        }

        /** Builds the form. */
        public ConsentForm a() {
            return new ConsentForm(this);
        }
    }
}
