/*
 * Static wrapper over one private SharedPreferences file named net_cache. init must run before any
 * get or put, because both use the static preferences field that only init assigns.
 */
package com.cynemex.ai18_version2.net.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store; a value is read back by the type of its default.
 */
public class SharePreferenceUtils {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("net_cache", Context.MODE_PRIVATE);
    }

    /**
     * The default's runtime type picks the typed getter, so get("n", 0) reads an int and get("n",
     * 0L) a long. Reading a key with a getter of a different type than the one it was stored with
     * makes SharedPreferences throw ClassCastException.
     */
    public static Object get(String key, Object def) {
        if (def instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) def);
        } else if (def instanceof Integer) {
            return preferences.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            return preferences.getLong(key, (Long) def);
        } else if (def instanceof Float) {
            return preferences.getFloat(key, (Float) def);
        }
        // Strings, null and any other type fall through to here; a non-string default is used as
        // its toString text, and a null default returns null when the key is absent.
        return preferences.getString(key, def == null ? null : def.toString());
    }

    /**
     * Mirrors get: Boolean, Integer, Long and Float are stored natively, and any other value as
     * its toString text; putString with null removes the key.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk asynchronously, so a get right
        // afterwards already sees the value.
        editor.apply();
    }
}
