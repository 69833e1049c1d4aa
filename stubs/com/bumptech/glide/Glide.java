// Stand-in for the Glide image loader: reads the image that a file: or http: address points at on
// a background thread and shows it in the view; null or unreadable leaves the view empty.
package com.bumptech.glide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Glide {
    private String address;

    public static Glide with(Activity activity) {
        return new Glide();
    }

    public Glide asBitmap() {
        return this;
    }

    public Glide load(String address) {
        this.address = address;
        return this;
    }

    public void into(ImageView view) {
        if (address == null) return;
        String source = address;
        // A bare thread for each call, with no cache and no tie to the activity's lifecycle, where
        // Glide has both.
        new Thread(() -> {
            try (InputStream in = new URL(source).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) new Handler(Looper.getMainLooper()).post(() -> view.setImageBitmap(bitmap));
            } catch (IOException e) {
                Log.w("Glide", "Can't load " + source, e);
            }
        }).start();
    }
}
