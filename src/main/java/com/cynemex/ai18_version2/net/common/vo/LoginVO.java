/*
 * Read-only once parsed, except userFeatures, which has a setter so the list can be replaced after
 * login.
 */
package com.cynemex.ai18_version2.net.common.vo;

import java.util.List;
import java.util.Map;

/**
 * The login data: the session token, the user, the server config and the user's features.
 */
public class LoginVO {

    private String token;
    private String userName;
    private Map<String, String> config;
    private List<UserFeatureVO> userFeatures;

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * A missing config map, an absent key and an empty value all yield def; e.g. with config
     * {"free_trials": ""}, getConfig("free_trials", "3") returns "3".
     */
    public String getConfig(String key, String def) {
        String value = config == null ? null : config.get(key);
        return value == null || value.isEmpty() ? def : value;
    }

    /**
     * Boolean.parseBoolean accepts only "true", ignoring case, so a stored "1" or "yes" reads
     * false even when def is true; def applies only when the value is missing or empty.
     */
    public boolean getConfigBoolean(String key, boolean def) {
        return Boolean.parseBoolean(getConfig(key, String.valueOf(def)));
    }

    public List<UserFeatureVO> getUserFeatures() {
        return userFeatures;
    }

    public void setUserFeatures(List<UserFeatureVO> userFeatures) {
        this.userFeatures = userFeatures;
    }
}
