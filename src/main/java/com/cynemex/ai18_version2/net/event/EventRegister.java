package com.cynemex.ai18_version2.net.event;

/**
 * Posted after a registration, so the login screen logs the new account in.
 */
public class EventRegister {

    private final String name;
    private final String password;

    public EventRegister(String name, String password) {
        this.name = name;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }
}
