// Stand-in for Umeng's com.umeng.commonsdk.UMConfigure (not served here; no analytics is sent):
// keeps the members the app calls and does nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
