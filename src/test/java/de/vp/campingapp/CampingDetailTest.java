/*
 * Robolectric tests of the camping detail screen, reached through the real flow: the first
 * destination of the first region, then a site by its list position. They check which text blocks
 * show for a complete and a sparse site, and the intents that the phone, web and mail texts start.
 * They also cover the small map's marker and camera, its tap back to the map screen, and
 * navigation through the drawer and the toolbar.
 */
package de.vp.campingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;

import com.google.android.gms.maps.GoogleMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CampingDetailTest {

    private static CampingDetail open(int position) throws InterruptedException {
        // Every call walks from Splash again, so each detail screen sits on a new chain of
        // activities.
        return AppFlow.openSite(AppFlow.openDestination(AppFlow.start(), 0, 0), position);
    }

    /** Plays the drawer's slide to its end: Robolectric draws no frames, which would move it. */
    private static void slide(DrawerLayout drawer) {
        // Advances the looper clock past the slide so its scheduled steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Applies the scroller's end position, which otherwise only a drawn frame would apply.
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsSiteAndHidesBlocksWithoutValue() throws InterruptedException {
        CampingDetail full = open(0);
        // Order follows the layout: title with the external id in brackets, description, opening
        // hours, address, field size and the three contact labels.
        assertEquals(Arrays.asList("Seeblick (42)", "Ruhiger Platz direkt am Bodden.", "Öffnungszeiten", "08:00-20:00",
                "Am Bodden 1", "18528 Bergen", "Platzgröße", "120 m²", "Anrufen", "Webseite", "E-Mail"),
                AppFlow.texts((View) full.findViewById(R.id.campingTitel).getParent()));

        // This site lacks most optional values, so only title and description remain visible.
        CampingDetail bare = open(1);
        assertEquals(Arrays.asList("Kreidefelsen (43)", "Zeltwiese nahe der Steilküste."),
                AppFlow.texts((View) bare.findViewById(R.id.campingTitel).getParent()));
    }

    @Test
    public void contactTextsStartDialerBrowserAndMail() throws InterruptedException {
        CampingDetail detail = open(0);
        detail.findViewById(R.id.telefonnummer).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is passed on in the tel URI as stored, spaces included.
        assertEquals("tel:+49 3838 100100", dial.getDataString());

        detail.findViewById(R.id.webAdresse).performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://seeblick.example", web.getDataString());

        detail.findViewById(R.id.emailAdresse).performClick();
        Intent mail = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:info@seeblick.example", mail.getDataString());
    }

    @Test
    public void smallMapShowsSiteAndOpensMapScreen() throws InterruptedException {
        CampingDetail detail = open(2);
        // The map field of the detail screen is read directly to inspect its markers and camera.
        GoogleMap map = detail.mMap;
        assertEquals(1, map.markers.size());
        assertEquals(54.38, map.markers.get(0).getPosition().latitude, 0);
        assertEquals(13.61, map.camera.target.longitude, 0);
        // Zoom 14 for the single site, closer than the map tab's 10.
        assertEquals(14f, map.camera.zoom, 0);

        // tapMarker returns the listener's result, and true means the screen consumed the tap.
        assertTrue(map.tapMarker(map.markers.get(0)));
        AppFlow.follow(detail, MapActivity.class);
    }

    @Test
    public void toolbarAndDrawerNavigate() throws InterruptedException {
        CampingDetail detail = open(0);
        DrawerLayout drawer = (DrawerLayout) detail.findViewById(R.id.drawer_layout);

        // The burger item opens the drawer at the end edge. The slide must finish before
        // isDrawerOpen reports it.
        shadowOf(detail).clickMenuItem(R.id.burger);
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        // imageView3 closes the drawer. isDrawerVisible turns false only once that slide has
        // finished too.
        detail.findViewById(R.id.imageView3).performClick();
        slide(drawer);
        assertFalse(drawer.isDrawerVisible(Gravity.END));

        ExpandableListView entries = (ExpandableListView) detail.findViewById(R.id.navList);
        // The first entry has no children, so a tap at flat position 0 acts on the entry itself.
        assertEquals(0, entries.getExpandableListAdapter().getChildrenCount(0));
        entries.performItemClick(null, 0, 0);
        Intent destinations = shadowOf(detail).getNextStartedActivity();
        assertEquals(DestinationListActivity.class.getName(), destinations.getComponent().getClassName());
        // CLEAR_TOP with SINGLE_TOP returns to an existing list screen in the task instead of
        // stacking a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, destinations.getFlags());

        ViewGroup toolbar = (ViewGroup) detail.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The toolbar's navigation button is an ImageButton child, and a click on it is
            // expected to finish the screen.
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertTrue(detail.isFinishing());
    }
}
