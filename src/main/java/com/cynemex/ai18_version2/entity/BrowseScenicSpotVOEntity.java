/*
 * Serializable record of a browsable scenic spot with map coordinates, converted to and from JSON.
 */
package com.cynemex.ai18_version2.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowseScenicSpotVOEntity implements Serializable {
    public String title;
    public String url;
    public String poster;
    public boolean vip;
    public int openType;
    public double longitude;
    public double latitude;
    public String panoId;

    public BrowseScenicSpotVOEntity() {
    }

    /**
     * The four opt reads cannot fail. The get calls throw on a missing or mistyped key, and the
     * empty catch stops there, so later fields keep their earlier values. For example, with no
     * "longitude" key, openType is set but longitude, latitude and panoId stay 0, 0.0 and null on
     * a new instance.
     */
    public void fromJSON(JSONObject jsonObject) {
        title = jsonObject.optString("title");
        url = jsonObject.optString("url");
        poster = jsonObject.optString("poster");
        vip = jsonObject.optBoolean("vip");
        try {
            openType = jsonObject.getInt("openType");
            longitude = jsonObject.getDouble("longitude");
            latitude = jsonObject.getDouble("latitude");
            panoId = jsonObject.getString("panoId");
        } catch (JSONException e) {

        }
    }

    /**
     * put throws JSONException when a coordinate is NaN or infinite.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("title", title);
        jsonObject.put("url", url);
        jsonObject.put("poster", poster);
        jsonObject.put("vip", vip);
        jsonObject.put("openType", openType);
        jsonObject.put("longitude", longitude);
        jsonObject.put("latitude", latitude);
        jsonObject.put("panoId", panoId);
        return jsonObject;
    }
}
