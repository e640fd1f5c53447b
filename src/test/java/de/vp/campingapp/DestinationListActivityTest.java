/*
 * Tests the destination list screen. Tapping an entry stores region and destination and opens
 * their sites. The location is read only once permission is granted, and the site rows then show
 * distances from it.
 */
package de.vp.campingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DestinationListActivityTest {

    @Before
    public void noLocationYet() {
        // Reset so no value from an earlier test counts as a location read by this screen.
        DestinationListActivity.lat = null;
        DestinationListActivity.lon = null;
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(54.42);
        here.setLongitude(13.43);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A GPS fix is placed in the location manager beforehand. readLocation reaches it only
        // along a granted path.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void tappingDestinationStoresItAndOpensItsSites() throws InterruptedException {
        // Group 0, child 1: the second destination of the first region.
        MapActivity map = AppFlow.openDestination(AppFlow.start(), 0, 1);

        assertEquals("Ostsee", MyApplication.getSelectedRegion().getTitle());
        assertEquals("Usedom", MyApplication.getSelectedDestination().getTitle());
        assertEquals(2, map.getCampingList().size());
    }

    @Test
    public void grantedLocationGivesDistances() throws InterruptedException {
        // Granted before the start, so onCreate reads the location directly instead of requesting
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapActivity map = AppFlow.openDestination(AppFlow.start(), 0, 0);

        assertEquals(54.42, DestinationListActivity.lat, 0);
        assertEquals(13.43, DestinationListActivity.lon, 0);
        ListView rows = AppFlow.siteList(map).getListView();
        // The current location is placed at this site's coordinates, hence 0 m.
        assertEquals("Seeblick (0 m)", rows.getItemAtPosition(0).toString());
        float[] metres = new float[1];
        Location.distanceBetween(54.42, 13.43, 54.55, 13.64, metres);
        // Expected value computed the same way as the app does and truncated to whole metres.
        assertEquals("Kreidefelsen (" + (int) metres[0] + " m)", rows.getItemAtPosition(1).toString());
    }

    @Test
    public void locationIsAskedForAndReadOnlyOnceGranted() throws InterruptedException {
        DestinationListActivity list = AppFlow.start();
        // Without the grant, onCreate requested fine location instead of reading it.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(list).getLastRequestedPermission().requestedPermissions[0]);
        int requestCode = shadowOf(list).getLastRequestedPermission().requestCode;
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};

        // A denied result must not trigger readLocation, so both coordinates stay null.
        list.onRequestPermissionsResult(requestCode, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(DestinationListActivity.lat);
        assertNull(DestinationListActivity.lon);

        // Granted here as the system would before it reports success.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        list.onRequestPermissionsResult(requestCode, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(54.42, DestinationListActivity.lat, 0);
    }
}
