/*
 * For each fresh fix, refreshes MainActivity's location views and replaces the red marker on its
 * map. It then installs an info window adapter and moves the camera to the fix at the activity's
 * zoom level. Enabling or disabling a provider restarts location updates through the activity.
 */
package com.calrolix.mylocationshare;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Callback for getting a location. Updates the map and UI elements based on the new location.
 * This class is used internally to [MainActivity].
 */
class LocationUpdateListener implements LocationListener {
    final MainActivity mainActivity;

    LocationUpdateListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.d(MainActivity.TAG, "Got location");

        // Ignore missing and out-of-date fixes.
        if (!HelperActivity.isFresh(location)) {
            return;
        }

        this.mainActivity.updateLocationViews(location);
        // The previous marker, if any, has a() called on it before currentMarker is replaced by
        // the new one.
        if (this.mainActivity.currentMarker != null) {
            this.mainActivity.currentMarker.a();
        }
        // Add marker for current location
        LatLng currentLatLng = new LatLng(Double.parseDouble(HelperActivity.formatLatitudeDecimal(location)),
                Double.parseDouble(HelperActivity.formatLongitudeDecimal(location)));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(currentLatLng);
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
        this.mainActivity.currentMarker = this.mainActivity.map.addMarker(markerOptions);
        // A new adapter is set on each fix; it reads latLngText and locationText when it builds
        // its view.
        this.mainActivity.map.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
        if (this.mainActivity.cameraFollowing) {
            this.mainActivity.currentMarker.b();
        }

        // Zoom to current location
        this.mainActivity.map.a(CameraUpdateFactory.newLatLngZoom(currentLatLng, this.mainActivity.zoomLevel));

    }


    @Override
    public void onProviderDisabled(String provider) {
        Log.d(MainActivity.TAG, "GPS provider disabled: " + provider);
        this.mainActivity.restartLocationUpdates();
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.d(MainActivity.TAG, "GPS provider enabled: " + provider);
        this.mainActivity.restartLocationUpdates();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.d(MainActivity.TAG, "GPS status changed: " + provider + "," + status);

    }

}
