package com.cynemex.ai18_version2.net;

/**
 * Where the servers the app calls are reached. Every fixed host in the code goes through
 * {@link #base(String)}: when the system property {@value #PROPERTY} is set (for instance to
 * http://127.0.0.1:PORT), it replaces every named host; otherwise each host stays as named.
 */
public final class Servers {

    public static final String PROPERTY = "ai18.server";

    private Servers() {
    }

    public static String base(String named) {
        String base = System.getProperty(PROPERTY);
        return base == null || base.isEmpty() ? named : base;
    }
}
