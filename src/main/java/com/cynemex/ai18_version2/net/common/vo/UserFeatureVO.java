package com.cynemex.ai18_version2.net.common.vo;

/**
 * A feature the user has bought: usable until expireTime (millis) and while amount lasts, where
 * the feature is limited so.
 */
public class UserFeatureVO {

    private String feature;
    private boolean limitExpireTime;
    private long expireTime;
    private boolean limitAmount;
    private int amount;

    public boolean canUse(String feature) {
        return feature.equals(this.feature)
                && (!limitExpireTime || expireTime > System.currentTimeMillis())
                && (!limitAmount || amount > 0);
    }
}
