/*
 * Mutable payment result, built by chaining, e.g. new
 * PayResultEvent().setSuccess(true).setResult(text). If never set, success is false and result is
 * null.
 */
package com.cynemex.ai18_version2.net.event;

public class PayResultEvent {

    private boolean success;
    private String result;

    public PayResultEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public PayResultEvent setResult(String result) {
        this.result = result;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getResult() {
        return result;
    }
}
