/*
 * Holds one event's name, venue, district, date and category as strings. The constructor sets them
 * once, EventListAdapter reads them through getters, and no field can change afterward.
 */
package com.LorraVik;

public class EventInfo {

    private String eventname;
    private String venue;
    private String dist;
    private String date;
    private String category;


    public EventInfo(String eventname, String venue, String dist, String date,String category) {
        this.eventname = eventname;
        this.venue = venue;
        this.dist = dist;
        this.date = date;
        this.category=category;

    }

    public String getEventName() {
        return eventname;
    }

    public String getVenue() {
        return venue;
    }

    public String getDist() {
        return dist;
    }

    public String getDate() {
        return date;
    }

    public String getCategory() {
        return category;
    }
}
