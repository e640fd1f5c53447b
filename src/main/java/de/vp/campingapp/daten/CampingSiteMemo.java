/*
 * Value object for one camping site as read from the database. It carries address, contact
 * details, opening hours and a distance in metres that is fixed when the object is built.
 * getPosition turns the stored coordinates into a LatLng for the map markers. toString gives the
 * row label, which is why ArrayAdapter can show these objects directly.
 */
package de.vp.campingapp.daten;

import com.google.android.gms.maps.model.LatLng;

/**
 * Ein Campingplatz, eine Zeile der Tabelle camping, mit der Entfernung vom aktuellen Standort.
 */
public class CampingSiteMemo {
    private int id;
    /**
     * Destination key of the site, the value that getAllCampingSiteMemos filters by.
     */
    private int did;
    private String countryId;
    private String countryName;
    private String title;
    private String description;
    /**
     * Boxed coordinates. getPosition unboxes them, so a null here throws a NullPointerException
     * there.
     */
    private Double lat;
    private Double lon;
    private String country;
    private String isoCountryCode;
    private String state;
    private String zip;
    private String location;
    private String street;
    private String phone;
    private String web;
    private String email;
    private Long lastUpdate;
    private String externalId;
    private String fieldSize;
    private String openingHours;
    private String info;
    /**
     * Whole metres from the location known when the row was read. The value does not change if the
     * location changes later.
     */
    private int distance;

    /**
     * Arguments go in field order. Many String parameters sit next to each other, so swapped
     * arguments compile without complaint.
     */
    public CampingSiteMemo(int id, int did, String countryId, String countryName, String title, String description,
                           Double lat, Double lon, String country, String isoCountryCode, String state, String zip,
                           String location, String street, String phone, String web, String email, Long lastUpdate,
                           String externalId, String fieldSize, String openingHours, String info, int distance) {
        this.id = id;
        this.did = did;
        this.countryId = countryId;
        this.countryName = countryName;
        this.title = title;
        this.description = description;
        this.lat = lat;
        this.lon = lon;
        this.country = country;
        this.isoCountryCode = isoCountryCode;
        this.state = state;
        this.zip = zip;
        this.location = location;
        this.street = street;
        this.phone = phone;
        this.web = web;
        this.email = email;
        this.lastUpdate = lastUpdate;
        this.externalId = externalId;
        this.fieldSize = fieldSize;
        this.openingHours = openingHours;
        this.info = info;
        this.distance = distance;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public LatLng getPosition() {
        // A new LatLng is built on every call from the stored coordinates.
        return new LatLng(lat, lon);
    }

    public String getZip() {
        return zip;
    }

    public String getLocation() {
        return location;
    }

    public String getStreet() {
        return street;
    }

    public String getPhone() {
        return phone;
    }

    public String getWeb() {
        return web;
    }

    public String getEmail() {
        return email;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getFieldSize() {
        return fieldSize;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    /**
     * Zeile der Platzliste: Titel und Entfernung in Metern.
     */
    @Override
    public String toString() {
        // For example, title Seeblick with distance 0 gives Seeblick (0 m). A null title prints as
        // null.
        return title + " (" + distance + " m)";
    }
}
