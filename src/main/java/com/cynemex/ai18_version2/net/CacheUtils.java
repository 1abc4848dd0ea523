/*
 * Acts as the single static store for account state, backed by SharePreferenceUtils: the user name
 * and password, the login data as Gson JSON under "login_data", and per-type service tokens with
 * their times. init must run first, because it loads the login data into the static field.
 * getLoginData returns that object directly, and setLoginData replaces it and writes it back.
 * Changes made on a fetched LoginVO therefore persist only once it is passed to setLoginData.
 * Config and feature checks read this in-memory copy.
 */
package com.cynemex.ai18_version2.net;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.cynemex.ai18_version2.net.common.vo.LoginVO;
import com.cynemex.ai18_version2.net.common.vo.UserFeatureVO;
import com.cynemex.ai18_version2.net.constants.FeatureEnum;
import com.cynemex.ai18_version2.net.constants.SysConfigEnum;
import com.cynemex.ai18_version2.net.util.SharePreferenceUtils;

/**
 * Keeps the signed-in user and password, the login data (session, server config, user features)
 * and the service tokens, in SharePreferenceUtils.
 */
public class CacheUtils {

    /**
     * Empty until init loads the saved data, so config reads made before init see only their
     * defaults.
     */
    private static LoginVO loginData = new LoginVO();

    public static class UserPassword {

        private final String userName;
        private final String password;

        UserPassword(String userName, String password) {
            this.userName = userName;
            this.password = password;
        }

        public String getUserName() {
            return userName;
        }

        public String getPassword() {
            return password;
        }
    }

    public static void init(Context context) {
        SharePreferenceUtils.init(context);
        // A missing key falls back to "{}", which Gson turns into an empty LoginVO.
        loginData = GsonUtils.fromJson((String) SharePreferenceUtils.get("login_data", "{}"), LoginVO.class);
    }

    public static UserPassword getUserPassword() {
        return new UserPassword((String) SharePreferenceUtils.get("user_name", ""),
                (String) SharePreferenceUtils.get("password", ""));
    }

    public static void setUserPassword(String userName, String password) {
        SharePreferenceUtils.put("user_name", userName);
        SharePreferenceUtils.put("password", password);
    }

    public static LoginVO getLoginData() {
        return loginData;
    }

    public static void setLoginData(LoginVO data) {
        loginData = data;
        SharePreferenceUtils.put("login_data", GsonUtils.toJson(data));
    }

    /**
     * Being signed in means a stored user name is present. The password may be empty, as it is
     * after a one-key sign-in.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getUserPassword().getUserName());
    }

    public static void exitLogin() {
        setUserPassword("", "");
        setLoginData(new LoginVO());
    }

    public static String getConfig(String key, String def) {
        return loginData.getConfig(key, def);
    }

    public static boolean getConfigBoolean(String key, boolean def) {
        return loginData.getConfigBoolean(key, def);
    }

    public static int getConfigInt(SysConfigEnum config) {
        try {
            // A missing or non-numeric value gives 0: "12" gives 12, and "abc" gives 0.
            return Integer.parseInt(getConfig(config.keyName, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Whether pay is on, as the server config says.
     */
    public static boolean isNeedPay() {
        return getConfigBoolean("need_pay", false);
    }

    /**
     * Whether one of the user's features grants this one.
     */
    public static boolean canUse(FeatureEnum feature) {
        // A missing feature list means nothing is granted.
        if (loginData.getUserFeatures() != null) {
            for (UserFeatureVO userFeature : loginData.getUserFeatures()) {
                if (userFeature.canUse(feature.name())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getBaiduToken(String type) {
        return (String) SharePreferenceUtils.get("baidu_token_" + type, "");
    }

    public static void setBaiduToken(String type, String token) {
        SharePreferenceUtils.put("baidu_token_" + type, token);
    }

    public static long getBaiduTokenTime(String type) {
        // Stored as a long, and 0 when it has never been set.
        return (Long) SharePreferenceUtils.get("baidu_token_time_" + type, 0L);
    }

    public static void setBaiduTokenTime(String type, long time) {
        SharePreferenceUtils.put("baidu_token_time_" + type, time);
    }
}
