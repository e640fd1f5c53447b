/*
 * Pairs an id with a title, and toString returns the title so list rows show it. It keeps Object's
 * equals and hashCode, so as a map key it matches only the same instance.
 */
package de.vp.campingapp.daten;

/**
 * Region oder Ziel aus destinations.json; die id eines Ziels ist die did der Campingplätze.
 */
public class DestinationBean {
    private String id;
    private String title;

    public DestinationBean(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return title;
    }
}
