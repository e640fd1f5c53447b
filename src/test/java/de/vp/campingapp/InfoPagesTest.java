/*
 * Opens the drawer of a detail screen and checks its privacy and imprint entries. Each entry
 * starts its own screen, which loads a page into a WebView, and that screen's close button
 * finishes it.
 */
package de.vp.campingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    private static ExpandableListView drawer() throws InterruptedException {
        // Reaches the detail screen through the second destination of the first region and its
        // first site.
        CampingDetail detail = AppFlow.openSite(AppFlow.openDestination(AppFlow.start(), 0, 1), 0);
        return (ExpandableListView) detail.findViewById(R.id.navList);
    }

    @Test
    public void privacyLoadsItsPageAndCloses() throws InterruptedException {
        ExpandableListView entries = drawer();
        // Flat position 1 selects the second drawer entry while no group above it is expanded.
        entries.performItemClick(null, 1, 1);
        // The drawer's context is the hosting CampingDetail, whose started intent is then
        // followed.
        Datenschutz privacy = AppFlow.follow((CampingDetail) entries.getContext(), Datenschutz.class);

        WebView page = (WebView) privacy.findViewById(R.id.privacy_text);
        // The privacy screen loads its page by URL.
        assertEquals("https://www.publisher.example/datenschutzerklaerung/", shadowOf(page).getLastLoadedUrl());
        privacy.findViewById(R.id.schliessen).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void imprintShowsItsTextAndCloses() throws InterruptedException {
        ExpandableListView entries = drawer();
        // Flat position 2 selects the third drawer entry.
        entries.performItemClick(null, 2, 2);
        Impressum imprint = AppFlow.follow((CampingDetail) entries.getContext(), Impressum.class);

        WebView page = (WebView) imprint.findViewById(R.id.impressumText);
        // the text arrives as written: "ß" and everything after it, not URL-decoded
        assertEquals("<h3>Impressum</h3><p>Herausgeber: Publisher Example GmbH, Musterstraße 1, 12345 Musterstadt</p>"
                + "<p>E-Mail: info@publisher.example<br>Web: https://www.publisher.example</p>",
                shadowOf(page).getLastLoadDataWithBaseURL().data);
        // The imprint is loaded as HTML data rather than from a URL.
        assertEquals("text/html", shadowOf(page).getLastLoadDataWithBaseURL().mimeType);
        imprint.findViewById(R.id.schliessen).performClick();
        assertTrue(imprint.isFinishing());
    }
}
