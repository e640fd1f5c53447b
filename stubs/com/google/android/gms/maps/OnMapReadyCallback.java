/*
 * Stand-in for the Google Maps SDK (see README): it draws and fetches nothing.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
