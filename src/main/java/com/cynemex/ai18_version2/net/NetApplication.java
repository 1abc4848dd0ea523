package com.cynemex.ai18_version2.net;

import android.app.Application;

/**
 * Base application of the net layer. MyApplication extends it and calls CacheUtils.init.
 */
public class NetApplication extends Application {
}
