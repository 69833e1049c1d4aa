/*
 * Info-window adapter whose a() inflates windowlayout and fills it with MainActivity's latLngText
 * and the static locationText, reaching the activity through the listener that created it; b()
 * returns null.
 */
package com.calrolix.mylocationshare;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    final LocationUpdateListener locationListener;

    MarkerInfoWindowAdapter(LocationUpdateListener locationUpdateListener) {
        locationListener = locationUpdateListener;
    }

    @Override
    public View a(Marker marker) {
        // A fresh view is inflated on each call, so it shows whatever text the activity holds at
        // that moment.
        View myContentsView = locationListener.mainActivity.getLayoutInflater().inflate(R.layout.windowlayout, null);
        TextView tvLatLng = myContentsView.findViewById(R.id.tv_latLng);
        tvLatLng.setText(locationListener.mainActivity.latLngText);
        TextView tvLocation = myContentsView.findViewById(R.id.tvLocation);
        tvLocation.setText(MainActivity.locationText);
        return myContentsView;
    }
    @Override
    public View b(Marker marker) {
        return null;
    }
}
