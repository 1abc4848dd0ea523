/*
 * Immutable: succeed, orderNo and msg are fixed at construction, so a receiver reads the order
 * number together with the outcome and its message.
 */
package com.cynemex.ai18_version2.net.event;

/**
 * Outcome of handing an order to the payment app.
 */
public class PayEvent {

    private final boolean succeed;
    private final String orderNo;
    private final String msg;

    public PayEvent(boolean succeed, String orderNo, String msg) {
        this.succeed = succeed;
        this.orderNo = orderNo;
        this.msg = msg;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getMsg() {
        return msg;
    }
}
