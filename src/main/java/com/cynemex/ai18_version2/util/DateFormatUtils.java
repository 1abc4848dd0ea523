/*
 * Formats an epoch-millisecond time with the given SimpleDateFormat pattern in the device's
 * default locale.
 */
package com.cynemex.ai18_version2.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
