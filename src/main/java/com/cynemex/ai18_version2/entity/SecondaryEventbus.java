package com.cynemex.ai18_version2.entity;

/**
 * Event carrying a string value, e.g. "rightIcons".
 */
public class SecondaryEventbus {
    public String value;

    public SecondaryEventbus(String value) {
        this.value = value;
    }
}
