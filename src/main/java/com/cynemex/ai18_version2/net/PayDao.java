/*
 * A process-wide singleton whose setters return itself for chaining. PayInterface.pay reads the
 * API through getApi. That value stays null until setApi is called, and pay then treats the
 * payment as failing to start.
 */
package com.cynemex.ai18_version2.net;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Holds the paying screen and its WeChat API for PayInterface.pay.
 */
public class PayDao {

    private static final PayDao INSTANCE = new PayDao();

    private Activity activity;
    private IWXAPI api;

    public static PayDao getInstance() {
        return INSTANCE;
    }

    public PayDao setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public PayDao setApi(IWXAPI api) {
        this.api = api;
        return this;
    }

    public IWXAPI getApi() {
        return api;
    }
}
