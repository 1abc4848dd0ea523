package com.cynemex.ai18_version2.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * App start-up helper. It holds the app's key-value settings (SharedPreferences) that screens read
 * with getParam and write with put. The value type follows the default / the value given.
 */
public class AppInitializer {
    private static SharedPreferences sp;

    public static void init(Application application) {
        sp = application.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static Object getParam(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, String.valueOf(defaultValue));
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
