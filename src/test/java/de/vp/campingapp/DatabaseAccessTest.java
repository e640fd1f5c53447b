/*
 * Checks DatabaseAccess against the bundled data. It reads all six rows in id order with their
 * fields and gets null for empty columns. It also filters by destination id, and the distance
 * label comes from the static location in DestinationListActivity.
 */
package de.vp.campingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.vp.campingapp.daten.CampingSiteMemo;
import de.vp.campingapp.helper.DatabaseAccess;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseAccessTest {

    @Test
    public void readsAllSitesOrThoseOfOneDestinationWithDistance() {
        // Set before any query, because the distances are computed while rows are read.
        DestinationListActivity.lat = 54.0;
        DestinationListActivity.lon = 14.0;
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        databaseAccess.open();

        List<CampingSiteMemo> all = databaseAccess.getAllCampingSiteMemos();
        assertEquals(6, all.size());
        CampingSiteMemo first = all.get(0);
        assertEquals(1, first.getId());
        assertEquals("42", first.getExternalId());
        assertEquals("info@seeblick.example", first.getEmail());
        assertEquals(13.43, first.getPosition().longitude, 0);
        CampingSiteMemo bare = all.get(1);
        // An empty column arrives as null, not as an empty string.
        assertNull(bare.getZip());
        assertNull(bare.getOpeningHours());

        List<CampingSiteMemo> usedom = databaseAccess.getAllCampingSiteMemos("2");
        assertEquals(2, usedom.size());
        float[] metres = new float[1];
        // The expected distance uses the same platform method and is cast to int, matching the
        // whole metres in the label.
        Location.distanceBetween(54.0, 14.0, 53.95, 14.13, metres);
        assertEquals("Waldcamping Usedom (" + (int) metres[0] + " m)", usedom.get(1).toString());
        // An unknown destination gives an empty list, not null.
        assertTrue(databaseAccess.getAllCampingSiteMemos("99").isEmpty());
        databaseAccess.close();
    }
}
