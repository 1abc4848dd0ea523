package com.cynemex.ai18_version2.entity;

/**
 * A title with its time in milliseconds.
 */
public class StringTimeBean {
    public String title;
    public long time;

    public StringTimeBean(String title, long time) {
        this.title = title;
        this.time = time;
    }
}
