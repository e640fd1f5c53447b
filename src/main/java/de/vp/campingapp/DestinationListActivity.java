/*
 * Reads the bundled destinations asset into a two-level list of regions and their destinations and
 * shows it in an expandable list. A tapped destination is stored with its region on MyApplication,
 * and then MapActivity is started. At creation the screen also deals with fine location
 * permission. Once it is granted, either at once or later through the permission callback,
 * readLocation copies the last known coordinates into the static lat and lon. The tests show that
 * DatabaseAccess computes site distances from these. The asset is parsed in onCreate before the
 * adapter is attached, so the list starts out with the filled collections.
 */
package de.vp.campingapp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import de.vp.campingapp.adapter.MyExpandableListAdapter;
import de.vp.campingapp.daten.DestinationBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Liste der Regionen und ihrer Ziele aus destinations.json
 **/
public class DestinationListActivity extends AppCompatActivity {

    /**
     * Aktueller Standort; null, solange keiner bekannt ist.
     */
    public static Double lat;
    /**
     * Set together with lat, and both stay null until readLocation finds a location. They are
     * static, so they outlive this activity and other screens can read them.
     */
    public static Double lon;

    /**
     * Identifies this request in onRequestPermissionsResult, where a result carrying any other
     * code is ignored.
     */
    private static final int LOCATION_REQUEST = 1;

    /**
     * Group order of the list, and the same bean objects are the keys of destinations.
     */
    List<DestinationBean> regions = new ArrayList<>();
    /**
     * DestinationBean keeps Object's equals and hashCode, so a lookup here only succeeds with the
     * very instance stored in regions.
     */
    LinkedHashMap<DestinationBean, List<DestinationBean>> destinations = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destination_list);

        // With the permission already granted, the location is read straight away. Otherwise the
        // request is answered asynchronously, so lat and lon can still be null while the list is
        // shown.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            readLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST);
        }

        try {
            // Expected shape is an array of regions, each with id, title and a destinations array
            // of objects that have their own id and title.
            JSONArray json = new JSONArray(loadJSONFromAsset());
            for (int i = 0; i < json.length(); i++) {
                JSONObject region = json.getJSONObject(i);
                DestinationBean regionBean = new DestinationBean(region.getString("id"), region.getString("title"));
                List<DestinationBean> children = new ArrayList<>();
                JSONArray ziele = region.getJSONArray("destinations");
                for (int j = 0; j < ziele.length(); j++) {
                    // The child's id is later passed by MapActivity to DatabaseAccess to pick that
                    // destination's sites.
                    children.add(new DestinationBean(ziele.getJSONObject(j).getString("id"), ziele.getJSONObject(j).getString("title")));
                }
                // A region is added to both collections only after all its children parsed, so a
                // parse failure inside a region drops that whole region.
                regions.add(regionBean);
                destinations.put(regionBean, children);
            }
        } catch (JSONException | IOException e) {
            // On a missing asset or malformed JSON the error is only printed. Regions completed
            // before the failure stay, so the list may be partial or empty.
            e.printStackTrace();
        }

        ExpandableListView listView = (ExpandableListView) findViewById(R.id.destinationList);
        listView.setAdapter(new MyExpandableListAdapter(this, regions, destinations));
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // groupPosition indexes regions, which is the same list the adapter uses for its
                // groups.
                DestinationBean region = regions.get(groupPosition);
                MyApplication.setSelectedRegion(region);
                // The selection is stored before the start because MapActivity reads the selected
                // destination in its onCreate.
                MyApplication.setSelectedDestination(destinations.get(region).get(childPosition));
                startActivity(new Intent(DestinationListActivity.this, MapActivity.class));
                return true;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults may be empty when the request was interrupted. Only the first entry is
        // checked because a single permission was requested.
        if (requestCode == LOCATION_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            readLocation();
        }
    }

    /**
     * Letzten bekannten Standort lesen, GPS vor Netzwerk
     */
    private void readLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            // The network provider is asked only when GPS has no last known location.
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // If neither provider has one, lat and lon keep whatever they held before, null on a first
        // start.
        if (location != null) {
            lat = location.getLatitude();
            lon = location.getLongitude();
        }
    }

    private String loadJSONFromAsset() throws IOException {
        InputStream is = getAssets().open("destinations.json");
        // The buffer is sized from available() and filled by one read, and the bytes are then
        // decoded as UTF-8.
        byte[] buffer = new byte[is.available()];
        is.read(buffer);
        is.close();
        return new String(buffer, "UTF-8");
    }
}
