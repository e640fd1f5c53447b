/*
 * Tests the map screen for the first destination. Tabs and pager stay in step, and the list tab
 * shows three sites in order. The map tab has one marker per site with the camera at their centre.
 * A row tap and a marker tap both open the right site, and another destination shows only its own
 * site.
 */
package de.vp.campingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @Test
    public void tabsShowTheDestinationsSitesAndOpenThem() throws InterruptedException {
        DestinationListActivity list = AppFlow.start();
        MapActivity map = AppFlow.openDestination(list, 0, 0);

        TabLayout tabs = (TabLayout) map.findViewById(R.id.tabs);
        ViewPager pager = (ViewPager) map.findViewById(R.id.pager);
        // Checks both directions of the link: selecting a tab moves the pager, and moving the
        // pager selects the tab.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());

        ListView rows = AppFlow.siteList(map).getListView();
        assertEquals(3, rows.getCount());
        assertTrue(rows.getItemAtPosition(0).toString().startsWith("Seeblick ("));
        assertTrue(rows.getItemAtPosition(2).toString().startsWith("Dünencamp ("));

        GoogleMap googleMap = map(AppFlow.siteMap(map));
        assertEquals(3, googleMap.markers.size());
        assertEquals(54.55, googleMap.markers.get(1).getPosition().latitude, 0);
        // The centre is the mean of the three site latitudes. The tolerance absorbs rounding in
        // the summed doubles.
        assertEquals(54.45, googleMap.camera.target.latitude, 1e-9);

        assertEquals("Kreidefelsen (43)", title(AppFlow.openSite(map, 1)));
        // Markers are added in list order, so the third marker belongs to the third row.
        googleMap.tapMarker(googleMap.markers.get(2));
        assertEquals("Dünencamp (44)", title(AppFlow.follow(map, CampingDetail.class)));

        // Uses the same list screen again. The new MapActivity reads the newly selected
        // destination's sites.
        MapActivity other = AppFlow.openDestination(list, 1, 0);
        assertEquals(1, AppFlow.siteList(other).getListView().getCount());
        assertEquals(1, map(AppFlow.siteMap(other)).markers.size());
    }

    private static GoogleMap map(com.google.android.gms.maps.SupportMapFragment fragment) {
        final List<GoogleMap> ready = new ArrayList<>();
        // A second callback on the same fragment receives the map that the tab already filled.
        fragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                ready.add(googleMap);
            }
        });
        // Idling lets the asynchronous callback run. Without that, ready stays empty and get(0)
        // throws.
        shadowOf(Looper.getMainLooper()).idle();
        return ready.get(0);
    }

    static String title(CampingDetail detail) {
        // The first text under the title view is the title with its external id.
        return AppFlow.texts(detail.findViewById(R.id.campingTitel)).get(0);
    }
}
