/*
 * Immutable event carrying whether an automatic login succeeded and a message; both are fixed at
 * construction.
 */
package com.cynemex.ai18_version2.net.event;

public class AutoLoginEvent {

    private final boolean success;
    private final String msg;

    public AutoLoginEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
