/*
 * Supplies the pages of a tabbed view pager: position 0 gets a new map fragment, position 1 a new
 * list fragment, and the page count comes from the constructor.
 */
package de.vp.campingapp.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import de.vp.campingapp.fragmente.CampingTab_List;
import de.vp.campingapp.fragmente.CampingTab_Map;

public class CampingPagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public CampingPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // Each call builds a fresh fragment, since the state adapter may destroy pages and ask for
        // them again.
        switch (position) {
            case 0:
                return new CampingTab_Map();
            case 1:
                return new CampingTab_List();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

}
