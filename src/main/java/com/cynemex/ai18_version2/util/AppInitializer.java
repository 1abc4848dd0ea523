package com.cynemex.ai18_version2.util;

import android.app.Application;

import com.cynemex.ai18_version2.net.util.SharePreferenceUtils;

/**
 * App start-up helper. It holds the app's key-value settings, in the app's key-value store
 * (SharePreferenceUtils), that screens read with getParam and write with put. The value type
 * follows the default / the value given.
 */
public class AppInitializer {

    public static void init(Application application) {
        SharePreferenceUtils.init(application);
    }

    public static Object getParam(String key, Object defaultValue) {
        return SharePreferenceUtils.get(key, defaultValue);
    }

    public static void put(String key, Object value) {
        SharePreferenceUtils.put(key, value);
    }
}
