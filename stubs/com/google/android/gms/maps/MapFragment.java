// Stand-in for the Google Maps SDK's MapFragment: no map is rendered, its view is a plain solid
// panel that shows the marker's info window.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout panel = new FrameLayout(inflater.getContext());
        panel.setBackgroundColor(Color.rgb(200, 230, 201));
        return panel;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // getView() is read when the post runs, so it is null before onCreateView.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(new GoogleMap((ViewGroup) getView())));
    }
}
