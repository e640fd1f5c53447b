/*
 * Shows the detail screen for the camping site stored in MyApplication.getSelectedCamping(), which
 * must be non-null before this activity starts, since every section reads it without a check.
 * onCreate sets up the drawer, the toolbar and the map request, then fills the text sections. Each
 * optional section (opening hours, address, field size, phone, web, email) is hidden with
 * View.GONE when its value is null. Phone, web and email become tap actions that launch dial, view
 * and mail intents. Once onMapReady runs, it pins the site on the map, and a tap on that pin opens
 * MapActivity. The options-menu burger item opens the drawer, whose three entries lead to the
 * destination list, the privacy page and the imprint.
 */
package de.vp.campingapp;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import de.vp.campingapp.adapter.MyExpandableListAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * CampingDetail-Klasse
 **/
public class CampingDetail extends AppCompatActivity implements OnMapReadyCallback{
    private DrawerLayout mDrawerLayout;
    /**
     * Refers to the same view as expandableListView, since both are looked up by R.id.navList; the
     * ListView cast succeeds because ExpandableListView is a ListView subclass.
     */
    private ListView mDrawerList;

    /**
     * The adapter, the list view and the two collections that feed them are all created together
     * in addDrawerItems.
     */
    MyExpandableListAdapter expandableListAdapter;
    ExpandableListView expandableListView;
    List expandableListTitle;
    /**
     * Insertion order matters here: group positions 0, 1 and 2 in the click switch follow the
     * order in which keys are put into this map.
     */
    LinkedHashMap expandableListDetail;
    /**
     * Stays null until onMapReady is called.
     */
    GoogleMap mMap;


    //#############################################################################################
    //Methoden, die bei Start der App automatisch aufgerufen werden                               #
    //#############################################################################################

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before any findViewById call below, because every lookup searches this
        // layout.
        setContentView(R.layout.activity_camping_detail);


        /** ###############################################################
         *  Balkenhintergrund-Farbe einstellen (Bedingung: API 21 und höher)
         **/
        changeStatusBarColor();
        //################################################################



        /** ######################
         * Initialization der Drawer Layout
         */

        mDrawerList = (ListView) findViewById(R.id.navList);
        // Shared by the burger image listener, which closes the drawer, and by
        // onOptionsItemSelected, which opens it.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Runs after setContentView because it looks up R.id.navList in the inflated layout.
        addDrawerItems();


        // Tapping this image only closes drawers; opening goes through the options menu item
        // R.id.burger.
        ImageView burger = (ImageView) findViewById(R.id.imageView3);
        burger.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View arg0) {
                mDrawerLayout.closeDrawers();
            }
        });


        /**###################################################
         * Platzhalter-Titelleiste
         ####################################################*/


       final Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
       // An empty title keeps the toolbar from showing the activity label next to the navigation
       // icon.
       myToolbar.setTitle("");
        // Once the toolbar is the support action bar, onCreateOptionsMenu inflates its items into
        // it.
        setSupportActionBar(myToolbar);
        myToolbar.setNavigationIcon(R.mipmap.pfeil_links);
        myToolbar.setNavigationOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View arg0) {
               // The back arrow acts like the system Back key, so the previous screen comes back
               // unchanged.
               onBackPressed();
            }
        });


        // Map
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Registers this activity as the callback, so onMapReady runs later; until then mMap is
        // null.
        mapFragment.getMapAsync(this);

            /**
             * Titel des Campingplatzes setzen
             */
            TextView textTitle = (TextView) findViewById(R.id.campingTitel);
            textTitle.setTypeface(Typeface.create("helvetica_neue_medium", Typeface.NORMAL));
            // The title is built as name, space and the external id in brackets: for the title
            // "Seeblick" and the id "17" it shows "Seeblick (17)".
            textTitle.setText(MyApplication.getSelectedCamping().getTitle()+" "+"("+MyApplication.getSelectedCamping().getExternalId()+")");

        /**
         * CampingInfo setzen
         */

        TextView textView = (TextView) findViewById(R.id.campingInfo);
        textView.setTypeface(Typeface.create("helvetica_neue_medium",Typeface.NORMAL));
        textView.setText(MyApplication.getSelectedCamping().getDescription());

        /**
         * Öffnungszeiten setzen
         */

        LinearLayout about = (LinearLayout) findViewById(R.id.layoutTime);
       // The label text is set here in code only when there is a value; with null opening hours
       // the whole layoutTime row disappears, label included.
       if(MyApplication.getSelectedCamping().getOpeningHours()!= null) {
            TextView textInfoOeffnungZeit = (TextView) findViewById(R.id.infoTime);
            textInfoOeffnungZeit.setTypeface(Typeface.create("helvetica_neue_medium", Typeface.NORMAL));
            textInfoOeffnungZeit.setText("Öffnungszeiten");
            TextView textOeffnungZeit = (TextView) findViewById(R.id.time);
            textOeffnungZeit.setTypeface(Typeface.create("helvetica_neue_medium", Typeface.NORMAL));
            textOeffnungZeit.setText(MyApplication.getSelectedCamping().getOpeningHours());
       }else {
           about.setVisibility(View.GONE);
       }

        /**
         * Adresse setzen
         */

        LinearLayout strasse = (LinearLayout) findViewById(R.id.layoutAdresse);
        // The row shows if either zip or location is present; the street is set whatever its
        // value.
        if(MyApplication.getSelectedCamping().getZip() != null || MyApplication.getSelectedCamping().getLocation()!= null){
            TextView strasseText = (TextView) findViewById(R.id.street);
            strasseText.setText(MyApplication.getSelectedCamping().getStreet());

            TextView adresseText = (TextView) findViewById(R.id.city);
            // Each part is included only when non-null: zip "12345" with location "Ulm" gives
            // "12345 Ulm", zip "12345" alone gives "12345 " with a trailing space, and location
            // "Ulm" alone gives "Ulm".
            adresseText.setText((MyApplication.getSelectedCamping().getZip() != null ? MyApplication.getSelectedCamping().getZip() + " " : "")
                    + (MyApplication.getSelectedCamping().getLocation() != null ? MyApplication.getSelectedCamping().getLocation() : ""));
        }else{
            strasse.setVisibility(View.GONE);
        }

        /**
         * Platzgröße setzen
         */

        LinearLayout platzgroesse = (LinearLayout) findViewById(R.id.layoutPlace);
        if(MyApplication.getSelectedCamping().getFieldSize()!= null){
            TextView platzInfo = (TextView) findViewById(R.id.platzInfo);
            platzInfo.setTypeface(Typeface.create("helvetica_neue_medium", Typeface.NORMAL));
            platzInfo.setText("Platzgröße");
            TextView place = (TextView) findViewById(R.id.place);
            place.setText(MyApplication.getSelectedCamping().getFieldSize());
        }else{
            platzgroesse.setVisibility(View.GONE);
        }

        /**
         * Telefonnummer setzen
         */

        LinearLayout anrufenLayout = (LinearLayout) findViewById(R.id.anrufenLayout);
        TextView telnummer = (TextView) findViewById(R.id.telefonnummer);
        // Only the listener depends on the phone value; the text of telnummer is not changed in
        // this method.
        if(MyApplication.getSelectedCamping().getPhone()!= null){
            telnummer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_DIAL);
                    // The number is read again when the tap happens, not when the listener is
                    // created; ACTION_DIAL opens the dialer with the number filled in and does not
                    // place the call.
                    i.setData(Uri.parse("tel:" +MyApplication.getSelectedCamping().getPhone()));
                    startActivity(i);
                }
            });
        }else{
            anrufenLayout.setVisibility(View.GONE);
        }

        /** Weburl setzen*/

        LinearLayout web = (LinearLayout) findViewById(R.id.webLayout);
        TextView webAdresse = (TextView) findViewById(R.id.webAdresse);
        if(MyApplication.getSelectedCamping().getWeb() != null){
            webAdresse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored web value is parsed as it is, so the app that handles its URI
                    // scheme is the one that opens it.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse( MyApplication.getSelectedCamping().getWeb()));
                    startActivity(browserIntent);
                }
            });
        }else{
            web.setVisibility(View.GONE);
        }

        /**
         * Emailadresse einfügen
         */

        LinearLayout email = (LinearLayout) findViewById(R.id.emailLayout);
        TextView emailAdresse = (TextView) findViewById(R.id.emailAdresse);
        if(MyApplication.getSelectedCamping().getEmail() != null){
            emailAdresse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
                     // ACTION_SENDTO with a mailto: URI limits the choice to apps that handle
                     // email addresses.
                     mailIntent.setData(Uri.parse("mailto:" + MyApplication.getSelectedCamping().getEmail()));
                    startActivity(mailIntent);
                }
            });

        }else{
            email.setVisibility(View.GONE);
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // Copies the latitude and longitude of the stored position into a new LatLng used for both
        // the marker and the camera.
        LatLng latLng = new LatLng(MyApplication.getSelectedCamping().getPosition().latitude, MyApplication.getSelectedCamping().getPosition().longitude);

        // The marker uses the pin_map image instead of the default map pin.
        Marker campingMarker = mMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.pin_map)));

        // Move the camera instantly to location with a zoom of 14.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));


        // Returning true consumes the tap, so the map does not run its default marker handling of
        // opening an info window and centering the camera; instead MapActivity starts with no
        // extras.
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Intent intent = new Intent(CampingDetail.this, MapActivity.class);
                startActivity(intent);
                return true;
            }
        });

    }


    //#############################################################################################
    //
    // Methoden, die durch User-Interaktion aufgerufen werden
    //
    //#############################################################################################


    @Override
    protected void onResume() {
        // Adds nothing to the base behaviour; the screen content is built only once, in onCreate.
        super.onResume();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only runs for configuration changes the activity declares it handles itself; any other
        // change recreates the activity and runs onCreate again.
        super.onConfigurationChanged(newConfig);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu appear in the toolbar.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.burger) {
            // Gravity.END opens the drawer attached to the end edge, which is the right side in
            // left-to-right layouts; returning true marks the click as handled.
            mDrawerLayout.openDrawer(Gravity.END);
            return true;
        }

        // Any other item goes to the default handling of the base class.
        return super.onOptionsItemSelected(item);
    }




    //#############################################################################################
    //
    // andere Methoden
    //
    //#############################################################################################

    /**
     * Drawer Layout anzeigen
     */

    private void addDrawerItems() {

        /**
         * Ziele setzen
         */
        expandableListDetail = new LinkedHashMap<>();

        // The three entries have null children, so each one is a group with nothing under it.
        // Equal strings would collapse into a single key, leaving fewer groups and shifting the
        // positions the switch expects.
        expandableListDetail.put(getString(R.string.destination), null);
        expandableListDetail.put(getString(R.string.privacy), null);
        expandableListDetail.put(getString(R.string.imprint), null);

        expandableListView = (ExpandableListView) findViewById(R.id.navList);
        // The keySet follows the map's insertion order, so the titles end up as destination,
        // privacy and imprint at positions 0, 1 and 2.
        expandableListTitle = new ArrayList(expandableListDetail.keySet());
        expandableListAdapter = new MyExpandableListAdapter(this, expandableListTitle, expandableListDetail);
        expandableListView.setAdapter(expandableListAdapter);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                switch (groupPosition)
                {
                    case 0:
                        Intent intent = new Intent(CampingDetail.this, DestinationListActivity.class);
                        // CLEAR_TOP with SINGLE_TOP reuses an instance of the target that is
                        // already in the task: the activities above it are removed and it gets the
                        // intent through onNewIntent instead of being created again.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        break;

                    case 1:
                        Intent intentToPrivacy = new Intent(CampingDetail.this, Datenschutz.class);
                        intentToPrivacy.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intentToPrivacy);
                        break;

                    case 2:
                        Intent intentToImprint = new Intent(CampingDetail.this, Impressum.class);
                        intentToImprint.setFlags(Intent .FLAG_ACTIVITY_CLEAR_TOP |Intent .FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intentToImprint);
                        break;
                }
                // Returning false leaves the list's own group-click handling in place after the
                // screen change has been started.
                return false;
            }
        });


    }



    /** Statusbar färben  */

    private void changeStatusBarColor(){
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            // Lets the window draw under the status bar, so the layout shows through once the bar
            // is made transparent.
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

}
