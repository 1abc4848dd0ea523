package com.cynemex.ai18_version2.entity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A saved place. It is stored as JSON in ListCacheConfig's lists; two places are equal by name.
 */
public class PoiBean {
    private String name;

    public void fromJSON(JSONObject jsonObject) {
        name = jsonObject.optString("name");
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", name);
        return jsonObject;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PoiBean && Objects.equals(name, ((PoiBean) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
