package com.cynemex.ai18_version2.entity;

import org.json.JSONObject;

/**
 * Chat character the user made. Stored as JSON in the same keys as AiChatBean.
 */
public class MyCreateChatBean {
    public String name;
    public String content;
    public String essentialinformation;
    public String modelType;

    public void fromJSON(JSONObject jsonObject) {
        essentialinformation = jsonObject.optString("nameStart");
        name = jsonObject.optString("nameEnd");
        content = jsonObject.optString("latStart");
        modelType = jsonObject.optString("modelType");
    }
}
