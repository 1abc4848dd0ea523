package com.cynemex.ai18_version2.net.common.vo;

import java.util.Map;

/**
 * An order: its number, its status and the parameters the payment app is started with.
 */
public class OrderVO {

    public enum PayStatusEnum {
        PENDING,
        PAID,
        CLOSED,
        REFUNDED
    }

    private String orderNo;
    private PayStatusEnum payStatus;
    private Map<String, String> payParams;

    public String getOrderNo() {
        return orderNo;
    }

    public PayStatusEnum getPayStatus() {
        return payStatus;
    }

    public Map<String, String> getPayParams() {
        return payParams;
    }
}
