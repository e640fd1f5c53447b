package de.vp.campingapp;

import android.app.Application;

import de.vp.campingapp.daten.CampingSiteMemo;
import de.vp.campingapp.daten.DestinationBean;

/**
 *
 * Klasse für das Speichern von Variablen
 *
 * */

public class MyApplication extends Application {

    //Objekte für das Speichern der ausgewählten Region und Destination
    static DestinationBean selectedRegion;
    /**
     * The static fields hold the user's current choices so they are shared between activities for
     * the life of the process.
     */
    static DestinationBean selectedDestination;
    //Objekt für das Speichern des ausgewählten Campingplatzes

    static CampingSiteMemo selectedCamping;

    /**
     * @return selectedCamping
     */
    public static CampingSiteMemo getSelectedCamping() {

        // The result is null until setSelectedCamping is called. CampingDetail uses it without a
        // check, so the value must be set before that screen starts.
        return selectedCamping;
    }

    /**
     * @param selectedcamping
     */
    public static void setSelectedCamping(CampingSiteMemo selectedcamping) {
        MyApplication.selectedCamping = selectedcamping;
    }


    public static DestinationBean getSelectedDestination() {
        return selectedDestination;
    }

    public static void setSelectedDestination(DestinationBean selectedDestination) {
        MyApplication.selectedDestination = selectedDestination;
    }

    public static DestinationBean getSelectedRegion() {
        return selectedRegion;
    }

    /**
     * Sets the region.
     */
    public static void setSelectedRegion(DestinationBean selectedRegion) {
        MyApplication.selectedRegion = selectedRegion;
    }
}
