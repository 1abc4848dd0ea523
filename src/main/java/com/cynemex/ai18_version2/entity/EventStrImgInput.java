/*
 * Event object that carries a single path string to its receiver.
 */
package com.cynemex.ai18_version2.entity;

public class EventStrImgInput {

    public String path;

    public EventStrImgInput(String path) {
        this.path = path;
    }
}
