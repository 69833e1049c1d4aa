/*
 * Static helpers that turn a Location into text and hand text to the clipboard or a share chooser.
 * Decimal formats use five digits with Locale.US, so the converter and the location listener can
 * parse them back with Double.parseDouble. DMS formats show the absolute value with a hemisphere
 * letter. isFresh lets those callers reject null fixes or fixes older than 30 seconds.
 */
package com.calrolix.mylocationshare;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.MessageFormat;
import java.util.Locale;

public class HelperActivity extends AppCompatActivity {
    private static final String TAG = "HelperActivity";


    public static String formatLatitudeDecimal(Location lastLocation) {
        return String.format(Locale.US, "%2.5f", lastLocation.getLatitude());


    }


    public static String formatLatitude(Location lastLocation) {
        double latitude = lastLocation.getLatitude();
        // Each part comes from the absolute value: 40.7125 gives 40°, floor(2442.75 % 60) = 42′
        // and 146565 % 60 = 45.000″. A latitude of exactly 0.0 is labelled S, because only values
        // above zero count as N.
        return String.format(Locale.US,
                "%.0f\u00B0 %2.0f\u2032 %2.3f\u2033 %s",
                Math.floor(Math.abs(latitude)),
                Math.floor(Math.abs(latitude * 60) % 60),
                Math.abs(latitude) * 3600 % 60,
                latitude > 0.0 ? "N" : "S"
        );
    }

    public static String formatLongitude(Location lastLocation) {
        double longitude = lastLocation.getLongitude();
        // A longitude of exactly 0.0 is labelled W for the same reason.
        return String.format(
                Locale.US,
                "%.0f\u00B0 %2.0f\u2032 %2.3f\u2033 %s",
                Math.floor(Math.abs(longitude)),
                Math.floor(Math.abs(longitude * 60) % 60),
                Math.abs(longitude) * 3600 % 60,
                longitude > 0.0 ? "E" : "W"
        );
    }


    public static String formatAccuracy(Location lastLocation) {
        float accuracy = lastLocation.getAccuracy();
        // Values below 0.01 m, including the 0 reported by a fix without accuracy, show ?. Values
        // above 99 show 99+. Others show whole metres padded to width 2, so 12.6 gives 13m and 5.2
        // gives " 5m".
        if (accuracy < 0.01) return "?";
        if (accuracy > 99) return "99+";
        return String.format(Locale.US, "%2.0fm", accuracy);
    }

    public static String formatLongitudeDecimal(Location lastLocation) {
        return String.format(Locale.US, "%3.5f", lastLocation.getLongitude());
    }

    /**
     * The template receives the decimal latitude as {0} and the longitude as {1}; MessageFormat
     * treats single quotes in it as escapes.
     */
    public static String formatLocationTemplate(Location lastLocation, String locationTemplate) {
        return MessageFormat.format(locationTemplate,
                formatLatitudeDecimal(lastLocation), formatLongitudeDecimal(lastLocation));
    }

    public static boolean isFresh(Location location) {
        if (location == null) return false;
        // Before API 17 the age comes from wall-clock time. Later versions compare
        // elapsed-realtime nanoseconds, which do not shift when the wall clock is changed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            long ageMillis = System.currentTimeMillis() - location.getTime();
            return ageMillis < 30 * 1000;
        } else {
            long ageNanos = SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos();
            return ageNanos < 30 * 1000000000L;
        }
    }




    public static void copyToClipboard(Context context, String text) {
        // The clip is labelled with the app name; without a clipboard service the error is logged
        // and clipboard_error is shown instead of copied.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            ClipData clipData = ClipData.newPlainText(context.getString(R.string.app_name), text);
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(context.getApplicationContext(), R.string.copied, Toast.LENGTH_SHORT).show();
        } else {
            Log.e(TAG, "Failed to get the clipboard service");
            Toast.makeText(context.getApplicationContext(), R.string.clipboard_error, Toast.LENGTH_SHORT).show();
        }
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        context.startActivity(Intent.createChooser(intent,
                context.getString(R.string.share_location_via)));
    }



}
