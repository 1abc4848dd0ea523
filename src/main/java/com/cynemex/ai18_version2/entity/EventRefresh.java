/*
 * Event object that carries an int path and an optional date string; the static ints are shared
 * path values.
 */
package com.cynemex.ai18_version2.entity;

public class EventRefresh {

    public static int EVENTREFRESH1 = 500;
    public static int EVENTREFRESH15 = 128085;
    public static int EVENTREFRESH23 = 128050;
    public static int EVENTREFRESH24 = 129110;
    public static int EVENTREFRESH25 = 128306;
    public static int EVENTREFRESH26 = 2053476;
    public int path;

    public String date;

    /**
     * Leaves date null.
     */
    public EventRefresh(int path) {
        this.path = path;
    }

    public EventRefresh(String date, int path) {
        this.date = date;
        this.path = path;
    }
}
