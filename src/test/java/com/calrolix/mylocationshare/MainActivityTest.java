/*
 * Runs MainActivity under Robolectric with simulated GPS fixes and stored consent states. It
 * checks the location texts, the permission flow, the restart guard, copy and share, remote config
 * and the banner. fix builds a Location back-dated by a chosen number of seconds, deliver pushes
 * it through the shadow LocationManager, and storeConsent saves the status that decides the ads at
 * startup. Several tests change static state (MainActivity.lastLocation, AdIds fields, a system
 * property) and reset it before or after.
 */
package com.calrolix.mylocationshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.mylocationshare.config.AdIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void forgetLocation() {
        // lastLocation is static, so otherwise a fix from an earlier test would pass for this
        // test's fix.
        MainActivity.lastLocation = null;
    }

    /**
     * Wall time and an accuracy of 5.4 are fixed. Only the elapsed-realtime stamp moves back, and
     * the tests treat an age of 0 as fresh and 31 as stale.
     */
    static Location fix(double latitude, double longitude, long ageSeconds) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5.4f);
        location.setTime(System.currentTimeMillis());
        // For example, 31 seconds becomes 31,000,000,000 ns before now.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() - ageSeconds * 1_000_000_000L);
        return location;
    }

    private MainActivity start() {
        // Granting before the build means onCreate sends no prompt and onResume starts updates
        // straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void deliver(Location location) {
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(location);
        // Idling runs the main-thread work, so the views are updated before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void storeConsent(String status) {
        // commit writes synchronously, so the value is in place before the next start reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("consent", 0).edit().putString("status", status).commit();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String adLogs() {
        return ShadowLog.getLogsForTag("Ads").stream().map(log -> log.msg).collect(Collectors.joining("\n"));
    }

    private int banners() {
        return ((LinearLayout) activity.findViewById(R.id.adVBanner)).getChildCount();
    }

    @Test
    public void appIsPublishedOnStartUp() {
        start();
        // App.getInstance must return the same Application object Robolectric created.
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
    }

    @Test
    public void fixIsShownInTextAndInTheMarkerWindow() {
        start();
        deliver(fix(35.5, -51.25, 0));
        // 35.5 gives 30′ because 0.5 × 60 = 30. -51.25 loses its minus and becomes W with 0.25 ×
        // 60 = 15′. The accuracy 5.4 shows as " 5m".
        assertEquals("35° 30′ 0.000″ N", text(R.id.latitude));
        assertEquals("51° 15′ 0.000″ W", text(R.id.longitude));
        assertEquals(" 5m", text(R.id.accuracy));
        assertEquals("35.50000, -51.25000", text(R.id.tv_latLng));
        assertEquals("35° 30′ 0.000″ N, 51° 15′ 0.000″ W", text(R.id.tvLocation));
    }

    @Test
    public void locationIsAskedForAndAGrantStartsUpdates() {
        // Built without start, so permission is missing and onCreate sends the prompt.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        deliver(fix(35.5, 51.25, 0));
        // No updates were requested without permission, so this fix never arrives.
        assertNull(MainActivity.lastLocation);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // 1 is LOCATION_REQUEST, and the grant triggers the restart that registers the listener.
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        deliver(fix(35.5, 51.25, 0));
        assertEquals(35.5, MainActivity.lastLocation.getLatitude(), 0);
    }

    @Test
    public void staleFixChangesNothing() {
        start();
        // A 31-second-old fix is dropped before it reaches lastLocation or the views.
        deliver(fix(35.5, 51.25, 31));
        assertNull(MainActivity.lastLocation);
        assertEquals("", text(R.id.latitude));
    }

    @Test
    public void restartWhileBusyIsSkippedUntilTheDelayPasses() {
        start();
        // start's onResume already set the busy flag. Pausing removes the updates, and the restart
        // right after returns early, so no fix arrives.
        activity.onPause();
        activity.restartLocationUpdates();
        deliver(fix(35.5, 51.25, 0));
        assertNull(MainActivity.lastLocation);

        // After one second of looper time the delayed reset has run, and the restart goes through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.restartLocationUpdates();
        deliver(fix(35.5, 51.25, 0));
        assertEquals(35.5, MainActivity.lastLocation.getLatitude(), 0);
    }

    @Test
    public void copyAndShareUseTheTemplate() {
        start();
        deliver(fix(35.5, 51.25, 0));
        activity.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // The template output for 35.5, 51.25 has decimals to five places.
        assertEquals("geo:35.50000,51.25000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.share).performClick();
        // Share opens a chooser, and the send intent travels inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("geo:35.50000,51.25000", send.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.converter).performClick();
        assertEquals(ConverterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void copyAndShareWithoutFixOnlyToast() {
        start();
        activity.findViewById(R.id.share).performClick();
        activity.findViewById(R.id.copy).performClick();
        assertEquals(activity.getString(R.string.no_location), ShadowToast.getTextOfLatestToast());
        // Without a fix both buttons only toast: no activity starts and the clipboard stays empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.getSystemService(ClipboardManager.class).hasPrimaryClip());
    }

    @Test
    public void remoteConfigIsAppliedAndAFailedFetchChangesNothing() throws Exception {
        // AdIds fields are static. The saved values serve as the expected defaults and are
        // restored in finally.
        String publisherId = AdIds.publisherId, bannerAdUnit = AdIds.bannerAdUnit;
        File file = File.createTempFile("remote", ".properties");
        try {
            // A path that doesn't exist makes the fetch fail, and AdIds must keep its defaults.
            System.setProperty("remoteconfig.file", file.getPath() + ".missing");
            start();
            assertEquals(bannerAdUnit, AdIds.bannerAdUnit);

            try (FileWriter writer = new FileWriter(file)) {
                writer.write("Banner_Token=remote-banner\n");
            }
            System.setProperty("remoteconfig.file", file.getPath());
            start();
            // Only Banner_Token is in the file, so Pub_Id stays at its default.
            assertEquals("remote-banner", AdIds.bannerAdUnit);
            assertEquals(publisherId, AdIds.publisherId);
        } finally {
            System.clearProperty("remoteconfig.file");
            AdIds.bannerAdUnit = bannerAdUnit;
        }
    }

    @Test
    public void storedConsentChoosesTheBanner() {
        storeConsent("PERSONALIZED");
        start();
        // Each start is a new activity with one banner, and the log text tells personalized from
        // non-personalized.
        assertEquals(1, banners());
        assertFalse(adLogs().contains("npa"));

        storeConsent("NON_PERSONALIZED");
        start();
        assertEquals(1, banners());
        assertTrue(adLogs().contains("npa=1"));
    }

    @Test
    public void unknownConsentOpensTheFormAndTheChoiceShowsAds() {
        start();
        assertEquals(0, banners());
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // The negative answer leads to non-personalized ads: one banner, logged with npa=1.
        form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, banners());
        assertTrue(adLogs().contains("npa=1"));
    }

    @Test
    public void adsSwitchedOffShowNoBanner() {
        storeConsent("PERSONALIZED");
        // Any value but "true" disables banners, and finally restores the switch for later tests.
        AdIds.adsEnabled = "false";
        try {
            start();
            assertEquals(0, banners());
        } finally {
            AdIds.adsEnabled = "true";
        }
    }

    @Test
    public void pushTokenIsLogged() {
        start();
        List<ShadowLog.LogItem> tokens = ShadowLog.getLogsForTag("newToken");
        // Expects exactly one non-empty log line from the startup token lookup.
        assertEquals(1, tokens.size());
        assertFalse(tokens.get(0).msg.isEmpty());
    }
}
