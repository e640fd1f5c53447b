/*
 * Shows the host MapActivity's sites as rows labelled by CampingSiteMemo.toString. A tapped site
 * is stored on MyApplication, and then the detail screen opens.
 */
package de.vp.campingapp.fragmente;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import de.vp.campingapp.CampingDetail;
import de.vp.campingapp.MapActivity;
import de.vp.campingapp.MyApplication;
import de.vp.campingapp.daten.CampingSiteMemo;

/**
 * Liste der Campingplätze: Titel und Entfernung
 **/
public class CampingTab_List extends ListFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By onActivityCreated the host's onCreate has finished, so the list is already loaded.
        // The cast requires the host to be MapActivity.
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                ((MapActivity) getActivity()).getCampingList()));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The item is taken from the ListView so the position maps to the adapter's entry. It is
        // stored before the start because the detail screen reads it.
        MyApplication.setSelectedCamping((CampingSiteMemo) l.getItemAtPosition(position));
        startActivity(new Intent(getActivity(), CampingDetail.class));
    }
}
