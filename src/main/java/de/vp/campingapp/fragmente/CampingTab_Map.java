/*
 * Puts one marker per site of the host MapActivity on the map once it is ready, and centres the
 * camera on the average of their coordinates at zoom 10. markerCamping is filled in onMapReady and
 * read by the click listener. That is how a tapped marker leads back to its site, which is stored
 * on MyApplication before the detail screen opens.
 */
package de.vp.campingapp.fragmente;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import de.vp.campingapp.CampingDetail;
import de.vp.campingapp.MapActivity;
import de.vp.campingapp.MyApplication;
import de.vp.campingapp.R;
import de.vp.campingapp.daten.CampingSiteMemo;

import java.util.HashMap;
import java.util.List;

/**
 * Karte mit einem Marker je Campingplatz
 **/
public class CampingTab_Map extends SupportMapFragment implements OnMapReadyCallback {

    /**
     * Keyed by the Marker objects that addMarker returned for this map.
     */
    private HashMap<Marker, CampingSiteMemo> markerCamping = new HashMap<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The map arrives asynchronously, so onMapReady runs later, not within this call.
        getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        List<CampingSiteMemo> campingList = ((MapActivity) getActivity()).getCampingList();
        // An empty list returns before the division by its size below. The camera stays at its
        // default, and no click listener is set.
        if (campingList.isEmpty()) {
            return;
        }
        // Kamera auf die Mitte der Plätze
        double lat = 0;
        double lon = 0;
        for (CampingSiteMemo camping : campingList) {
            Marker marker = googleMap.addMarker(new MarkerOptions()
                    .position(camping.getPosition())
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.pin_map)));
            markerCamping.put(marker, camping);
            lat += camping.getPosition().latitude;
            lon += camping.getPosition().longitude;
        }
        // Plain arithmetic mean of the positions. For example, two sites at latitude 54.0 and 55.0
        // put the centre at 54.5.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat / campingList.size(), lon / campingList.size()), 10));

        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                MyApplication.setSelectedCamping(markerCamping.get(marker));
                startActivity(new Intent(getActivity(), CampingDetail.class));
                // Returning true consumes the tap, so the map's default marker handling does not
                // run.
                return true;
            }
        });
    }
}
