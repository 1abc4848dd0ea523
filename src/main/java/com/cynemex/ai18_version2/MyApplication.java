/*
 * Application subclass that stores itself in a static field on creation, runs the app's startup
 * initializers in a fixed order, and offers lookups of chat entries by model type. Each lookup
 * reads a fresh list from ChatBeanStore and returns the first entry whose modelType equals the
 * argument. initUmeng configures analytics separately and is not called from onCreate.
 */
package com.cynemex.ai18_version2;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.cynemex.ai18_version2.entity.AiChatBean;
import com.cynemex.ai18_version2.entity.MyCreateChatBean;
import com.cynemex.ai18_version2.net.CacheUtils;
import com.cynemex.ai18_version2.net.NetApplication;
import com.cynemex.ai18_version2.util.AppInitializer;
import com.cynemex.ai18_version2.util.ChatBeanStore;

import member.MemberUtils;

import helper.ImageResourceHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public class MyApplication extends NetApplication {

    /**
     * Set in onCreate after super.onCreate returns, so getInstance returns null if it is called
     * earlier.
     */
    public static MyApplication instance;
    public AiChatBean aiChatBean;
    public MyCreateChatBean myCreateChatBean;
    public List<String> hotList = new ArrayList<>();

    public MyApplication() {
        new ArrayList<>();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs the base context to be attached first, so it follows
        // super.attachBaseContext.
        MultiDex.install(this);
    }

    public static void disableFileUriExposure() {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                builder.detectFileUriExposure();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        int screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        Utils.init(this);
        CacheUtils.init(this);
        MemberUtils.init(this);
        MyApplication.disableFileUriExposure();
        AppInitializer.init(this);
    }

    public void initUmeng() {
        String channel = ImageResourceHelper.getMetaDataString(this, "UMENG_CHANNEL");
        // A channel of exactly "360" is passed on as "c360"; any other value, including null, is
        // used as read.
        if ("360".equals(channel)) {
            channel = "c360";
        }
        String umengKey = ImageResourceHelper.getMetaDataString(this, "UMENG_APPKEY");
        // Init runs first, and then the page collection mode and log setting below are applied.
        UMConfigure.init(getApplicationContext(), umengKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);
    }

    /**
     * Returns the first AiChatBean whose modelType equals the argument. It returns null when the
     * store gives null, an empty list or no match, or when reading the list throws JSONException.
     * The list is scanned by index.
     */
    public AiChatBean findAiChatByModelType(String modelType) {
        try {
            LinkedList<AiChatBean> aiChatBeans = ChatBeanStore.getAiChatBeans();
            if (aiChatBeans != null && aiChatBeans.size() > 0) {
                for (int i = 0; i < aiChatBeans.size(); i++) {
                    AiChatBean nowAiChatBean = aiChatBeans.get(i);
                    if (nowAiChatBean.modelType.equals(modelType)) {
                        return nowAiChatBean;
                    }
                }
            }
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Same search over ChatBeanStore.getMyCreateChatBeans(): returns the first MyCreateChatBean
     * with the given modelType, or null on no match, an empty or null list, or a JSONException.
     */
    public MyCreateChatBean findMyCreateChatByModelType(String modelType) {
        try {
            LinkedList<MyCreateChatBean> myCreateChatBeans = ChatBeanStore.getMyCreateChatBeans();
            if (myCreateChatBeans != null && myCreateChatBeans.size() > 0) {
                for (int i = 0; i < myCreateChatBeans.size(); i++) {
                    MyCreateChatBean nowMyCreateChatBeans = myCreateChatBeans.get(i);
                    if (nowMyCreateChatBeans.modelType.equals(modelType)) {
                        return nowMyCreateChatBeans;
                    }
                }
            }
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
