// Stand-in for the Google Maps SDK's Marker; its map does the work.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public class Marker {
    private final Consumer<Marker> remover;
    private final Consumer<Marker> infoWindowShower;

    public Marker(Consumer<Marker> remover, Consumer<Marker> infoWindowShower) {
        this.remover = remover;
        this.infoWindowShower = infoWindowShower;
    }

    /** Removes the marker. */
    public void a() {
        remover.accept(this);
    }

    /** Shows the marker's info window. */
    public void b() {
        infoWindowShower.accept(this);
    }
}
