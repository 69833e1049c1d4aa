/*
 * Finds the launcher class by name from the package's launch intent instead of naming
 * MainActivity, so it follows whatever the manifest declares. The fix it delivers has no accuracy
 * set and is stamped at the current time, so its age is zero. Native graphics mode makes the decor
 * view draw real pixels, which the bitmap then captures.
 */
package com.calrolix.mylocationshare;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start, the host's part only: starts the manifest's launcher activity with the
 * location permission granted, delivers one GPS fix at -Dlat and -Dlon, prints the screen's texts
 * and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the build so onResume can register for updates at once.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // A missing -Dlat or -Dlon makes getProperty return null, and parseDouble then throws,
        // failing the run.
        fix.setLatitude(Double.parseDouble(System.getProperty("lat")));
        fix.setLongitude(Double.parseDouble(System.getProperty("lon")));
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative, so a target directory must exist under the working directory or
        // FileOutputStream throws.
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }

    private static void print(View view) {
        // Only TextViews with text are printed. Children are visited in index order, so the output
        // follows the tree depth first.
        if (view instanceof TextView && ((TextView) view).length() > 0) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
