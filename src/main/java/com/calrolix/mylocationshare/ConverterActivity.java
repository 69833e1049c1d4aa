/*
 * Screen that converts latitude and longitude between decimal degrees and degrees/minutes/seconds,
 * and also sets up ads and a consent request. Both coordinates share one set of fields. setDms or
 * setDecimalDegrees writes them and runs the conversion, and the update methods then read the
 * getters, so latitude must reach its views before longitude overwrites the fields. Clicking an
 * input reconverts from the clicked side. On opening, a fresh fix from MainActivity fills the
 * decimal fields and the rest is derived from them.
 */
package com.calrolix.mylocationshare;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.calrolix.mylocationshare.config.AdIds;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConverterActivity extends AppCompatActivity {

    /**
     * Working values for one coordinate at a time; they are reused for latitude and then
     * longitude, so they hold whichever coordinate was converted last.
     */
    private double degrees;
    private double minutes;
    private double seconds;
    private double decimalDegrees;
    /** Every field is written with US digits and a point, so that parseDouble reads it back. */
    private static final DecimalFormatSymbols US_DIGITS = DecimalFormatSymbols.getInstance(Locale.US);

    /**
     * Two decimal fields and three DMS fields for each coordinate; a click on a decimal field
     * converts to DMS, and a click on any DMS field converts the other way.
     */
    EditText latDecimalInput, lonDecimalInput, latDegreesInput, latMinutesInput, latSecondsInput, lonDegreesInput,
            lonMinutesInput, lonSecondsInput;
    private AdView adView;
    InterstitialAd interstitialAd;
    public ConsentForm consentForm;



    /**
     * Loads a banner into the adVBanner container and an interstitial, both with plain requests,
     * and attaches the personalized listener to the interstitial.
     */
    final void initAds() {
        LinearLayout adViewContainer= findViewById(R.id.adVBanner);
        adViewContainer.setOrientation(LinearLayout.VERTICAL);
        adView = new AdView(this);
        adView.setAdSize(AdSize.a);
        adView.setAdUnitId(AdIds.bannerAdUnit1);
        adView.loadAd(new AdRequest.Builder().a());
        adViewContainer.addView(adView);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdIds.interstitialAdUnit1);
        interstitialAd.loadAd(new AdRequest.Builder().a());
        interstitialAd.a(new PersonalizedInterstitialListener(this));

    }


    /**
     * The sign comes from degrees only, and minutes and seconds are added as magnitudes: -33, 30,
     * 0 gives -33 - 0.5 = -33.5, and -0, 30, 0 gives -0.5.
     */
    private void dmsToDecimal() {
        // Minutes and seconds become fractions of a degree: 30′ 0″ gives 0.5 + 0 = 0.5.
        double mins = this.minutes / 60;
        double secs = this.seconds / 3600;
        double decimal = mins + secs;
        // copySign is tested rather than degrees < 0 so that a typed -0 still counts as negative,
        // since -0.0 < 0 is false.
        if (Math.copySign(1, this.degrees) < 0) {
            decimal = this.degrees - decimal;
        } else {
            decimal = this.degrees + decimal;
        }
        this.decimalDegrees = decimal;
    }
    /**
     * Example: 40.7 gives degrees 40 and a fraction of 0.7 * 3600 = 2520 s, so 42′ 0″. For
     * negatives the floor is raised by one, so -33.5 gives degrees -33 and a fraction of 0.5, and
     * the sign is kept: -0.5 gives degrees -0.
     */
    private void decimalToDms() {
        this.degrees = Math.floor(decimalDegrees);
        // A whole negative such as -33.0 floors to -33 and becomes -32 here, giving 3600 s below;
        // the minute carry further down brings it back to -33° 0′ 0″.
        if (this.degrees < 0) {
            this.degrees = Math.copySign(this.degrees + 1, this.decimalDegrees);
        }
        // The fractional part in seconds: -33.5 gives 1800.
        double fractionSeconds = Math.abs(this.decimalDegrees - this.degrees) * 3600;
        // Whole minutes are taken from the seconds: 1800 s gives 30′ with 0″ left over.
        this.minutes = Math.floor(fractionSeconds / 60);
        this.seconds = fractionSeconds - (this.minutes * 60);
        // Seconds that round to 60, such as 59.996, are carried into minutes and set to 0, so the
        // two-decimal display never shows 60″.
        if (Math.rint(this.seconds) == 60) {
            this.minutes = this.minutes + 1;
            this.seconds = 0;
        }
        // Minutes that reach 60, directly or after the carry above, move the degrees one step away
        // from zero in the direction of decimalDegrees' sign.
        if (Math.rint(this.minutes) == 60) {
            if (this.decimalDegrees < 0) {
                this.degrees = this.degrees - 1;
            } else {
                this.degrees = this.degrees + 1;
            }
            this.minutes = 0;
        }

    }
    /**
     * The answer for the configured publisher ID goes to a ConverterConsentInfoListener bound to
     * this activity.
     */
    private void requestConsentStatus() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {AdIds.publisherId};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConverterConsentInfoListener(this));
    }
    /**
     * Stores the built form in consentForm for showConsentForm to use. If the privacy URL is
     * malformed, the stack trace is printed and the builder receives a null URL.
     */
    final void buildConsentForm() {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(AdIds.privacyPolicyUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        ConsentFormListener consentFormListener = new ConverterConsentFormListener(this);
        consentForm = new ConsentForm.Builder(this, privacyUrl)
                .withListener(consentFormListener)
                .c()
                .b()
                .a();
        consentForm.a();
    }
    /**
     * Only logs when buildConsentForm has not stored a form yet; otherwise calls b() on the stored
     * form.
     */
    final void showConsentForm() {
        if (consentForm == null) {
            Log.d("Main", "Consent form is null");
        }
        if (consentForm != null) {
            Log.d("Main", "Showing consent form");
            consentForm.b();
        } else {
            Log.d("Main", "Not Showing consent form");
        }
    }
    /**
     * Same setup as initAds, but both requests carry the npa extra through AdMobAdapter, and the
     * interstitial gets NonPersonalizedInterstitialListener.
     */
    final void initNonPersonalizedAds() {
        LinearLayout adViewContainer= findViewById(R.id.adVBanner);
        adViewContainer.setOrientation(LinearLayout.VERTICAL);
        adView = new AdView(this);
        adView.setAdSize(AdSize.a);
        adView.setAdUnitId(AdIds.bannerAdUnit1);
        adView.loadAd(new AdRequest.Builder().a(
                AdMobAdapter.class, buildNpaBundle()).a());
        adViewContainer.addView(adView);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdIds.interstitialAdUnit1);
        interstitialAd.loadAd(new AdRequest.Builder().a(
                AdMobAdapter.class, buildNpaBundle()).a());
        interstitialAd.a(new NonPersonalizedInterstitialListener(this));
    }
    /**
     * Overwrites degrees, minutes and seconds with values derived from the new decimal.
     */
    public void setDecimalDegrees(double decimalDegrees) {
        this.decimalDegrees = decimalDegrees;
        decimalToDms();
    }

    /**
     * Minutes and seconds are not range-checked, so 90′ simply adds 1.5°.
     */
    public void setDms(double degrees, double minutes, double seconds) {
        this.degrees = degrees;
        this.minutes = minutes;
        this.seconds = seconds;
        dmsToDecimal();
    }

    public double getDecimalDegrees() {
        return this.decimalDegrees;
    }
    public double getDegrees() {
        return this.degrees;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_converter);
        requestConsentStatus();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        setTitle(R.string.converter);
        if (k() != null) {
            k().d(true);
            k().e(true);
        }

        latDecimalInput = findViewById(R.id.latDecimal);
        lonDecimalInput = findViewById(R.id.lonDecimal);
        latDegreesInput = findViewById(R.id.degreelat);
        latMinutesInput = findViewById(R.id.minutelat);
        latSecondsInput = findViewById(R.id.secondlat);
        lonDegreesInput = findViewById(R.id.degreelon);
        lonMinutesInput = findViewById(R.id.minutelon);
        lonSecondsInput = findViewById(R.id.secondlon);
        // Conversion runs on click rather than on each keystroke, and the clicked field decides
        // the direction.
        latDecimalInput.setOnClickListener(view -> updateFromDecimal());

        lonDecimalInput.setOnClickListener(view -> updateFromDecimal());

        latDegreesInput.setOnClickListener(view -> updateFromDms());

        latMinutesInput.setOnClickListener(view -> updateFromDms());

        latSecondsInput.setOnClickListener(view -> updateFromDms());
        lonDegreesInput.setOnClickListener(view -> updateFromDms());
        lonMinutesInput.setOnClickListener(view -> updateFromDms());
        lonSecondsInput.setOnClickListener(view -> updateFromDms());
        // Without a fix under 30 seconds old from MainActivity, the fields stay empty and nothing
        // is converted.
        if (!HelperActivity.isFresh(MainActivity.lastLocation)) return;

        // The fix is formatted to five decimals, parsed back and reformatted with #.#####, which
        // drops trailing zeros: 40.70000 shows as 40.7.
        latDecimalInput.setText(new DecimalFormat("#.#####", US_DIGITS).format(Double.parseDouble(HelperActivity.formatLatitudeDecimal(MainActivity.lastLocation))));
        lonDecimalInput.setText(new DecimalFormat("#.#####", US_DIGITS).format(Double.parseDouble(HelperActivity.formatLongitudeDecimal(MainActivity.lastLocation))));
        updateFromDecimal();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button clears any activities above MainActivity and finishes this screen,
        // instead of the default up handling.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public double getMinutes() {
        return this.minutes;
    }
    /**
     * Attached by both non-personalized requests through AdMobAdapter.
     */
    public static Bundle buildNpaBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }
    public double getSeconds() {
        return this.seconds;
    }
    /**
     * Latitude is converted and written before longitude is parsed, so a bad longitude still
     * leaves the new latitude in place. Any empty or unparsable field shows the invalid_value
     * toast.
     */
    public void updateFromDms() {
        try {
            double latDegrees = Double.parseDouble(latDegreesInput.getText().toString());
            double latMinutes = Double.parseDouble(latMinutesInput.getText().toString());
            double latSeconds = Double.parseDouble(latSecondsInput.getText().toString());
            this.setDms(latDegrees, latMinutes, latSeconds);
            // Up to five decimals: 40, 42, 0 gives 40.7.
            latDecimalInput.setText(new DecimalFormat("#.#####", US_DIGITS).format(this.getDecimalDegrees()));
            double lonDegrees = Double.parseDouble(lonDegreesInput.getText().toString());
            double lonMinutes = Double.parseDouble(lonMinutesInput.getText().toString());
            double lonSeconds = Double.parseDouble(lonSecondsInput.getText().toString());
            this.setDms(lonDegrees, lonMinutes, lonSeconds);
            lonDecimalInput.setText(new DecimalFormat("#.#####", US_DIGITS).format(this.getDecimalDegrees()));
        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.invalid_value), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Both decimals are parsed before any DMS field is written, so one bad value leaves all six
     * DMS fields unchanged.
     */
    public void updateFromDecimal() {
        try {
            double latDecimal = Double.parseDouble(latDecimalInput.getText().toString());
            double lonDecimal = Double.parseDouble(lonDecimalInput.getText().toString());
            this.setDecimalDegrees(latDecimal);
            // Degrees and minutes show as whole numbers, and seconds keep up to two decimals, so
            // 40.7 gives 40, 42 and 0.
            latDegreesInput.setText(new DecimalFormat("#", US_DIGITS).format(this.getDegrees()));
            latMinutesInput.setText(new DecimalFormat("#", US_DIGITS).format(this.getMinutes()));
            latSecondsInput.setText(new DecimalFormat("#.##", US_DIGITS).format(this.getSeconds()));
            this.setDecimalDegrees(lonDecimal);
            lonDegreesInput.setText(new DecimalFormat("#", US_DIGITS).format(this.getDegrees()));
            lonMinutesInput.setText(new DecimalFormat("#", US_DIGITS).format(this.getMinutes()));
            lonSecondsInput.setText(new DecimalFormat("#.##", US_DIGITS).format(this.getSeconds()));
        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.invalid_value), Toast.LENGTH_LONG).show();
        }
    }
}
