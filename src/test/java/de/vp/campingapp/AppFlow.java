/*
 * Test helper that drives the app through Robolectric as a user would. It starts at Splash,
 * follows each started intent into a freshly built activity, taps list entries and fetches the tab
 * fragments. Each step returns the next screen, so tests chain calls such as
 * openSite(openDestination(start(), g, c), p). After each activity setup the main looper is idled,
 * so posted work has run before assertions.
 */
package de.vp.campingapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import de.vp.campingapp.fragmente.CampingTab_List;
import de.vp.campingapp.fragmente.CampingTab_Map;

import java.util.ArrayList;
import java.util.List;

/** Walks the app from Splash as a user would. */
final class AppFlow {

    /** Starts the app at its launcher activity and waits out the splash pause. */
    static DestinationListActivity start() throws InterruptedException {
        Splash splash = Robolectric.setupActivity(Splash.class);
        // Joining the splash thread ensures it has already started the next activity before its
        // intent is read.
        splash.splashThread.join();
        return follow(splash, DestinationListActivity.class);
    }

    /** Opens the activity that the given one started last, which must be of the expected class. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns. If nothing was started it is null,
        // and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The next activity is built from the captured intent, so its extras and data reach it.
        // The previous activity stays alive.
        T next = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    /** Taps the destination (group, child) in the list and opens the MapActivity it starts. */
    static MapActivity openDestination(DestinationListActivity list, int group, int child) {
        ExpandableListView view = (ExpandableListView) list.findViewById(R.id.destinationList);
        // A collapsed group's children have no flat position, so the group is expanded first.
        view.expandGroup(group);
        // The packed position is turned into the flat index the list clicks on, which counts every
        // visible row above. For example, with only group 0 expanded, its child 1 sits at flat
        // position 2.
        long packed = ExpandableListView.getPackedPositionForChild(group, child);
        view.performItemClick(null, view.getFlatListPosition(packed), 0);
        return follow(list, MapActivity.class);
    }

    /** The list tab of the map screen. */
    static CampingTab_List siteList(MapActivity map) {
        // The list tab is page 1 and the map tab is page 0.
        return (CampingTab_List) page(map, 1);
    }

    /** The map tab of the map screen. */
    static CampingTab_Map siteMap(MapActivity map) {
        return (CampingTab_Map) page(map, 0);
    }

    private static Fragment page(MapActivity map, int position) {
        ViewPager pager = (ViewPager) map.findViewById(R.id.pager);
        // Asks the pager's adapter for the fragment at that page.
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    /** Taps the site at the position of the list tab and opens the CampingDetail it starts. */
    static CampingDetail openSite(MapActivity map, int position) {
        ListView rows = siteList(map).getListView();
        // The position serves as both the flat list position and the row id.
        rows.performItemClick(rows.getChildAt(position), position, position);
        return follow(map, CampingDetail.class);
    }

    /** The texts of all shown TextViews below the view, in screen order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden or gone views are skipped together with their children, so blocks a screen hides
        // contribute no texts.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // Depth-first, with a view's own text before its children's.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
