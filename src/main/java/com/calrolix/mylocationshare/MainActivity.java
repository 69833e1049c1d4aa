/*
 * Keeps GPS updates running while this screen is in front and writes each fix into three text
 * views and into shared fields that copy, share and the converter screen read. It also shows an ad
 * banner once the consent answer is known. onCreate wires the buttons, starts the remote-config
 * fetch and the consent lookup, and asks for location permission. The callbacks created there
 * receive this activity, and the package-visible methods below act on its ad and consent state.
 * Listening follows the lifecycle: onResume and a granted permission restart the updates, and
 * onPause stops them.
 */
package com.calrolix.mylocationshare;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.calrolix.mylocationshare.config.AdIds;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Shows the phone's location on the map and in text, to copy or share, and hosts a banner behind
 * the consent answer.
 */
public class MainActivity extends AppCompatActivity {
    static final String TAG = "MainActivity";
    /**
     * onRequestPermissionsResult matches this request code to recognise the answer to the prompt
     * sent from onCreate.
     */
    private static final int LOCATION_REQUEST = 1;
    /** A burst of provider changes within this delay restarts the updates once. */
    private static final long RESTART_DELAY_MILLIS = 1000;

    /**
     * This is static, so the converter screen and the tests can read it. It stays null until the
     * first fix, and copy and share check it for freshness before use.
     */
    static Location lastLocation;
    /**
     * Holds the degree-minute-second text of the last fix, e.g. "35° 30′ 0.000″ N, 51° 15′ 0.000″
     * W" for 35.5, -51.25.
     */
    static String locationText;
    /**
     * Holds the decimal text with five places, e.g. "35.50000, -51.25000".
     */
    String latLngText;
    /**
     * restartLocationUpdates sets this flag; it is cleared only after RESTART_DELAY_MILLIS, as the
     * tests show.
     */
    boolean locationBusy;
    boolean cameraFollowing = true;
    float zoomLevel = 16;
    GoogleMap map;
    Marker currentMarker;
    FirebaseRemoteConfig remoteConfig;

    /**
     * A single listener instance lets removeUpdates in onPause and in each restart drop the very
     * registration that requestLocationUpdates made.
     */
    private final LocationUpdateListener locationListener = new LocationUpdateListener(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationManager locationManager;
    private ConsentForm consentForm;
    private TextView latitudeText, longitudeText, accuracyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));

        latitudeText = findViewById(R.id.latitude);
        longitudeText = findViewById(R.id.longitude);
        accuracyText = findViewById(R.id.accuracy);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(new MapReadyCallback(this));

        // Copy and share act only on a fresh fix. Otherwise hasFreshLocation toasts and nothing is
        // copied or started.
        findViewById(R.id.copy).setOnClickListener(view -> {
            if (hasFreshLocation()) HelperActivity.copyToClipboard(this, locationForTemplate());
        });
        findViewById(R.id.share).setOnClickListener(view -> {
            if (hasFreshLocation()) HelperActivity.shareText(this, locationForTemplate());
        });
        findViewById(R.id.converter).setOnClickListener(view -> startActivity(new Intent(this, ConverterActivity.class)));

        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Defaults are set before the fetch starts, so the values exist even when the fetch fails.
        remoteConfig.setDefaults(new AdConfigMap(this));
        remoteConfig.fetch().addOnCompleteListener(this, new RemoteConfigFetchListener(this));
        // Sends the publisher id AdIds holds right now. The fetch completes asynchronously, so a
        // fetched Pub_Id cannot reach this request.
        ConsentInformation.getInstance(this).requestConsentInfoUpdate(new String[]{AdIds.publisherId}, new ConsentInfoListener(this));
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new FirebaseTokenListener(this));

        // Only the prompt is sent here. Updates start in onRequestPermissionsResult after a grant,
        // or in onResume when permission already exists.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        restartLocationUpdates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops GPS while the screen is hidden.
        locationManager.removeUpdates(locationListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled prompt delivers empty grantResults, hence the length check before reading
        // the first entry.
        if (requestCode == LOCATION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            restartLocationUpdates();
        }
    }

    /**
     * Runs at most once per RESTART_DELAY_MILLIS; calls in between return at once.
     */
    void restartLocationUpdates() {
        if (locationBusy) return;
        // Without permission the call returns before setting the flag, so a call after a later
        // grant still runs.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return;
        locationBusy = true;
        // Drops any earlier registration of the same listener before asking again.
        locationManager.removeUpdates(locationListener);
        // Asks GPS for at most one update per 1000 ms with no minimum distance.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, locationListener);
        // The posted runnable clears the flag later. A restart right after onResume is therefore
        // skipped until the delay passes.
        handler.postDelayed(new FlagResetRunnable(this), RESTART_DELAY_MILLIS);
    }

    void updateLocationViews(Location location) {
        // Stored before formatting, so copy, share and the converter see the new fix.
        lastLocation = location;
        String latitude = HelperActivity.formatLatitude(location);
        String longitude = HelperActivity.formatLongitude(location);
        latitudeText.setText(latitude);
        longitudeText.setText(longitude);
        // An accuracy of 5.4 shows as " 5m".
        accuracyText.setText(HelperActivity.formatAccuracy(location));
        latLngText = HelperActivity.formatLatitudeDecimal(location) + ", " + HelperActivity.formatLongitudeDecimal(location);
        locationText = latitude + ", " + longitude;
    }

    /**
     * Shows the toast itself, so callers need only the boolean. A null lastLocation counts as not
     * fresh.
     */
    private boolean hasFreshLocation() {
        if (HelperActivity.isFresh(lastLocation)) return true;
        Toast.makeText(this, R.string.no_location, Toast.LENGTH_SHORT).show();
        return false;
    }

    private String locationForTemplate() {
        // With the tests' template, 35.5, 51.25 gives "geo:35.50000,51.25000".
        return HelperActivity.formatLocationTemplate(lastLocation, getString(R.string.location_template));
    }

    void applyRemoteConfig() {
        // Overwrites the shared AdIds statics that addBanner and requestConsent read. A key the
        // fetch leaves out keeps its default, as the tests show.
        AdIds.adsEnabled = remoteConfig.a("Admob_Enabled");
        AdIds.publisherId = remoteConfig.a("Pub_Id");
        AdIds.appId = remoteConfig.a("App_Id");
        AdIds.bannerAdUnit = remoteConfig.a("Banner_Token");
        AdIds.bannerAdUnit1 = remoteConfig.a("Banner_Token1");
        AdIds.bannerAdUnit2 = remoteConfig.a("Banner_Token2");
        AdIds.interstitialAdUnit = remoteConfig.a("Interstitial_Token");
        AdIds.interstitialAdUnit1 = remoteConfig.a("Interstitial_Token1");
        AdIds.interstitialAdUnit2 = remoteConfig.a("Interstitial_Token2");
    }

    void requestConsent() {
        URL privacyUrl = null;
        // A malformed URL is only logged, and the builder then receives null.
        try {
            privacyUrl = new URL(AdIds.privacyPolicyUrl);
        } catch (MalformedURLException e) {
            Log.e(TAG, "Bad privacy policy URL", e);
        }
        consentForm = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormCallback(this))
                .c()
                .b()
                .a();
        consentForm.a();
    }

    void showConsentForm() {
        // Does nothing until requestConsent has built the form.
        if (consentForm != null) consentForm.b();
    }

    void showPersonalizedAds() {
        addBanner(new AdRequest.Builder().a());
    }

    void showNonPersonalizedAds() {
        // The extras bundle from ConverterActivity marks the request non-personalized; the tests
        // see npa=1 in the ad log.
        addBanner(new AdRequest.Builder().a(AdMobAdapter.class, ConverterActivity.buildNpaBundle()).a());
    }

    /** Does nothing while the Admob_Enabled switch isn't "true". */
    private void addBanner(AdRequest adRequest) {
        // An exact, case-sensitive match on "true" is required, so null or any other value turns
        // banners off.
        if (!"true".equals(AdIds.adsEnabled)) return;
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.a);
        adView.setAdUnitId(AdIds.bannerAdUnit);
        // Each call adds another AdView, so two consent outcomes in one visit leave two banners.
        adView.loadAd(adRequest);
        ((LinearLayout) findViewById(R.id.adVBanner)).addView(adView);
    }
}
