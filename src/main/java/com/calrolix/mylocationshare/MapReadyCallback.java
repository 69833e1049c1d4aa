package com.calrolix.mylocationshare;

import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Callback for when the map is ready to be used.
 */
class MapReadyCallback implements OnMapReadyCallback {
    final MainActivity mainActivity;


    MapReadyCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored before the overlay call, so map stays set even if that call throws
        // SecurityException.
        this.mainActivity.map = googleMap;

        // Enable our 'current location' overlay
        try {
            this.mainActivity.map.a(true);
        } catch (SecurityException e) {
            Log.e(MainActivity.TAG, "Location not found", e);
        }
    }
}
