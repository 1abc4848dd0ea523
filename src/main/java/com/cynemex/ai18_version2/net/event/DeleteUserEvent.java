/*
 * Immutable event carrying whether deleting the account succeeded and a message; both are fixed at
 * construction.
 */
package com.cynemex.ai18_version2.net.event;

public class DeleteUserEvent {

    private final boolean success;
    private final String msg;

    public DeleteUserEvent(boolean success, String msg) {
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
