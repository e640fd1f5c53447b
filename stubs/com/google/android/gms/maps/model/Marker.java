/*
 * Stand-in for the Google Maps SDK (see README): it draws and fetches nothing.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;

    /**
     * Public here, while SDK markers come only from GoogleMap.addMarker.
     */
    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
