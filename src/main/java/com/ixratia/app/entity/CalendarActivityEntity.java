package com.ixratia.app.entity;

/**
 * An event of the activity calendar. time is a date-time string.
 */
public class CalendarActivityEntity {
    private String title;
    private String description;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTime() {
        return time;
    }
}
