// Stand-in for the Google Maps SDK's GoogleMap: nothing is rendered and the camera is not kept; it
// shows a marker's info window in the map's panel.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
    private final ViewGroup panel;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;

    GoogleMap(ViewGroup panel) {
        this.panel = panel;
    }

    public interface InfoWindowAdapter {
        View a(Marker marker);

        View b(Marker marker);
    }

    /** Turns the my-location layer on or off; like the real map, it needs the location permission. */
    public void a(boolean enabled) {
        // Only the fine permission passes here, where the SDK also accepts coarse, and nothing is
        // turned on.
        if (panel.getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("The my-location layer needs ACCESS_FINE_LOCATION");
        }
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(this::removeMarker, this::showInfoWindow);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter infoWindowAdapter) {
        this.infoWindowAdapter = infoWindowAdapter;
    }

    /** Moves the camera. */
    public void a(CameraUpdate update) {
    }

    private void removeMarker(Marker marker) {
        if (marker == infoWindowMarker) panel.removeAllViews();
    }

    private void showInfoWindow(Marker marker) {
        if (infoWindowAdapter == null) return;
        View window = infoWindowAdapter.a(marker);
        if (window == null) window = infoWindowAdapter.b(marker);
        // Any earlier window is dropped, so one info window shows at a time, as in the SDK.
        panel.removeAllViews();
        if (window != null) {
            panel.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        infoWindowMarker = marker;
    }
}
