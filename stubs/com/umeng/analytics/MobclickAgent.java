// Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent (not served here; no analytics
// is sent): keeps the members the app calls and does nothing.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
