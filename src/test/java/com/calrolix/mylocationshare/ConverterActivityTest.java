/*
 * Drives the converter screen under Robolectric. Each test types into the decimal or
 * degree-minute-second fields, clicks a field to convert, and reads all eight fields back as one
 * space-joined string. Other tests check the prefill from MainActivity.lastLocation, the up
 * button, and which ads appear for each stored consent status. lastLocation and the Ads log are
 * shared state, so setup clears the former and adLogs trims the latter.
 */
package com.calrolix.mylocationshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.ads.consent.ConsentStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.Collectors;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class ConverterActivityTest {
    private ConverterActivity activity;

    @Before
    public void forgetLocation() {
        // lastLocation is static on MainActivity, so without this a fix from another test would
        // prefill the fields.
        MainActivity.lastLocation = null;
    }

    private void start() {
        activity = Robolectric.buildActivity(ConverterActivity.class).setup().get();
        // Idling lets work posted to the main thread during startup finish before assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String fields() {
        // The order is decimal lat and lon, then lat and lon degrees, minutes and seconds. Empty
        // fields still add a separator, so eight empty fields give seven spaces.
        return Stream.of(activity.latDecimalInput, activity.lonDecimalInput, activity.latDegreesInput,
                        activity.latMinutesInput, activity.latSecondsInput, activity.lonDegreesInput,
                        activity.lonMinutesInput, activity.lonSecondsInput)
                .map(field -> field.getText().toString()).collect(Collectors.joining(" "));
    }

    private void convertFrom(EditText clicked, String latitude, String longitude) {
        activity.latDecimalInput.setText(latitude);
        activity.lonDecimalInput.setText(longitude);
        // Clicking a field triggers a conversion, and the clicked field decides its direction.
        clicked.performClick();
    }

    /** The ad log lines of this test, from the last started screen's banner on. */
    private String adLogs() {
        String logs = ShadowLog.getLogsForTag("Ads").stream().map(log -> log.msg).collect(Collectors.joining("\n"));
        // Keeps only text from the last "Banner" line, so earlier starts in the same test don't
        // count. With no Banner line, lastIndexOf gives -1 and substring throws.
        return logs.substring(logs.lastIndexOf("Banner"));
    }

    @Test
    public void convertsDecimalToDmsAndBack() {
        start();
        // -33.5 gives -33 30 0 because 0.5 × 60 = 30, and 40.7 gives 40 42 0 because 0.7 × 60 =
        // 42.
        convertFrom(activity.latDecimalInput, "-33.5", "40.7");
        assertEquals("-33.5 40.7 -33 30 0 40 42 0", fields());

        activity.latMinutesInput.setText("15");
        activity.lonSecondsInput.setText("36");
        // Back to decimal: 33 + 15/60 = 33.25 with the minus kept, and 40 + 42/60 + 36/3600 =
        // 40.71.
        activity.lonDegreesInput.performClick();
        assertEquals("-33.25 40.71 -33 15 0 40 42 36", fields());
    }

    @Test
    public void longitudeJustWestOfGreenwichKeepsItsSign() {
        start();
        // -0.99999 carries up to -1 0 0. For -0.5, zero degrees has no sign of its own, so the
        // minus survives only as the "-0" degree text.
        convertFrom(activity.lonDecimalInput, "-0.99999", "-0.5");
        assertEquals("-0.99999 -0.5 -1 0 0 -0 30 0", fields());
        // Converting back gives -1 and -0.5, so the -0 survives the round trip.
        activity.lonDegreesInput.performClick();
        assertEquals("-1 -0.5 -1 0 0 -0 30 0", fields());
    }

    @Test
    @Config(qualifiers = "de")
    public void commaLocaleWritesFieldsThatParseBack() {
        // The German locale writes decimals with a comma, yet the fields must show dots so that
        // clicking parses them back unchanged, without a toast.
        MainActivity.lastLocation = MainActivityTest.fix(48.8584, 2.2945, 0);
        start();
        // 0.8584 × 60 = 51.504 gives 51′, and 0.504 × 60 = 30.24″. Likewise 0.2945 × 60 = 17.67
        // gives 17′, and 0.67 × 60 = 40.2″.
        assertEquals("48.8584 2.2945 48 51 30.24 2 17 40.2", fields());
        activity.latSecondsInput.performClick();
        assertEquals("48.8584 2.2945 48 51 30.24 2 17 40.2", fields());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondsAndMinutesCarryAwayFromZero() {
        start();
        // 0.99999 × 60 = 59.9994′, so the seconds carry into minutes and the minutes into degrees,
        // giving 11 0 0.
        convertFrom(activity.lonDecimalInput, "10.99999", "-33");
        assertEquals("10.99999 -33 11 0 0 -33 0 0", fields());
    }

    @Test
    public void badDecimalChangesNoField() {
        start();
        convertFrom(activity.latDecimalInput, "abc", "40.7");
        assertEquals(activity.getString(R.string.invalid_value), ShadowToast.getTextOfLatestToast());
        // The bad latitude stops the whole conversion: all six DMS fields stay empty, hence six
        // trailing spaces.
        assertEquals("abc 40.7      ", fields());
    }

    @Test
    public void badLongitudeDmsStillWritesTheLatitude() {
        start();
        activity.latDegreesInput.setText("-33");
        activity.latMinutesInput.setText("30");
        activity.latSecondsInput.setText("0");
        // Only the latitude DMS is filled. It still becomes -33.5, while the empty longitude
        // triggers the toast and stays blank.
        activity.latSecondsInput.performClick();
        assertEquals(activity.getString(R.string.invalid_value), ShadowToast.getTextOfLatestToast());
        assertEquals("-33.5  -33 30 0   ", fields());
    }

    @Test
    public void onlyAFreshFixFillsTheFields() {
        // A 31-second-old fix is not used for the prefill, but the brand-new one below is.
        MainActivity.lastLocation = MainActivityTest.fix(35.7, 51.4, 31);
        start();
        assertEquals("       ", fields());

        MainActivity.lastLocation = MainActivityTest.fix(35.7, 51.4, 0);
        start();
        assertEquals("35.7 51.4 35 42 0 51 24 0", fields());
    }

    @Test
    public void upReturnsToTheMainScreen() {
        start();
        // Home-as-up must be on. Selecting android.R.id.home relaunches MainActivity with
        // CLEAR_TOP and finishes this screen.
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Intent up = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedConsentSetsUpBannerAndInterstitial() {
        MainActivityTest.storeConsent("PERSONALIZED");
        start();
        assertFalse(adLogs().contains("npa"));
        // With PERSONALIZED stored, neither request carries npa, and the interstitial from the
        // first interstitial unit id is shown.
        assertTrue(adLogs().contains("Interstitial YOUR_INTERSTITIAL_AD_UNIT_ID_1 shown"));

        MainActivityTest.storeConsent("NON_PERSONALIZED");
        start();
        // (?s) lets . cross the joined newlines. The banner line and then the interstitial line
        // must both carry npa=1, in that order.
        assertTrue(adLogs().matches("(?s)Banner .*npa=1.*Interstitial .*npa=1.*shown"));
    }

    @Test
    public void unknownConsentOpensTheFormFirst() {
        start();
        // With no stored consent, no banner is logged until the form is answered. The positive
        // button then leads to personalized ads.
        assertFalse(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.startsWith("Banner")));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(adLogs().contains("npa"));
        assertTrue(adLogs().contains("shown"));
    }

    @Test
    public void closedFormSetsUpAdsUnlessAdFreeIsPreferred() {
        MainActivityTest.storeConsent("PERSONALIZED");
        start();
        LinearLayout banner = activity.findViewById(R.id.adVBanner);
        ConverterConsentFormListener listener = new ConverterConsentFormListener(activity);
        // The ad-free preference adds nothing, leaving the startup banner alone. UNKNOWN then
        // takes the non-personalized branch and adds a second banner.
        listener.onConsentFormClosed(ConsentStatus.PERSONALIZED, true);
        assertEquals(1, banner.getChildCount());
        listener.onConsentFormClosed(ConsentStatus.UNKNOWN, false);
        assertEquals(2, banner.getChildCount());
        assertTrue(adLogs().contains("npa=1"));
    }
}
