/*
 * Loads the camping sites of the destination chosen on the list screen once, in onCreate, and
 * holds them for the map and list tab fragments. The fragments fetch the sites through
 * getCampingList. The pager and the tab layout listen to each other, so swiping and tapping a tab
 * stay in step.
 */
package de.vp.campingapp;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import de.vp.campingapp.daten.CampingSiteMemo;
import de.vp.campingapp.helper.CampingPagerAdapter;
import de.vp.campingapp.helper.DatabaseAccess;

import java.util.List;

/**
 * Campingplätze des gewählten Ziels, als Karte und als Liste
 **/
public class MapActivity extends AppCompatActivity {

    /**
     * Plätze des gewählten Ziels; beide Tabs zeigen diese.
     */
    List<CampingSiteMemo> campingList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        // The database is opened just for this one query and closed right after. The list is read
        // before the pager is set up, so the fragments find it filled.
        databaseAccess.open();
        // MyApplication must already hold a selected destination, as DestinationListActivity
        // ensures before starting this screen, or this line fails on null.
        campingList = databaseAccess.getAllCampingSiteMemos(MyApplication.getSelectedDestination().getId());
        databaseAccess.close();

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The page count comes from the number of tabs declared in the layout.
        viewPager.setAdapter(new CampingPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    public List<CampingSiteMemo> getCampingList() {
        return campingList;
    }
}
