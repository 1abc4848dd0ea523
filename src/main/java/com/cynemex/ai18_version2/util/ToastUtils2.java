/*
 * Shows a toast with the given text, using Toast.LENGTH_SHORT when no duration is passed.
 */
package com.cynemex.ai18_version2.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils2 {

    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
