/*
 * Builds a recommendation message around the app's label and offers it through a chooser of
 * ACTION_SEND plain-text targets. shareWithUrl appends the app_download_url config read from
 * CacheUtils.getLoginData with "" as the default, so login data must be available when it is
 * called.
 */
package com.cynemex.ai18_version2.util;

import android.content.Context;
import android.content.Intent;

import com.cynemex.ai18_version2.net.CacheUtils;

import helper.ImageResourceHelper;

/**
 * Shares the app as text through the system share sheet, with or without its download address
 * (config app_download_url).
 */
public class ShareUtils {

    public static void shareWithUrl(Context context) {
        share(context, "推荐你使用「" + ImageResourceHelper.getAppName(context) + "」，下载地址："
                + CacheUtils.getLoginData().getConfig("app_download_url", ""));
    }

    public static void shareWithoutUrl(Context context) {
        share(context, "推荐你使用「" + ImageResourceHelper.getAppName(context) + "」，快去应用商店搜索下载吧！");
    }

    private static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }
}
