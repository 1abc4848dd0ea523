/*
 * Holds one chat character's text and image strings and converts them to and from JSON and an
 * Android Parcel. Three fields are stored under JSON keys that differ from their names:
 * essentialinformation under "nameStart", name under "nameEnd" and content under "latStart".
 */
package com.cynemex.ai18_version2.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class AiChatBean  implements Parcelable {
    public String name;
    public String content;
    public String img;
    public String img2;
    public String sex;
    public String essentialinformation;
    public String modelType;

    public AiChatBean() {
    }

    /**
     * Every key is read with optString, so a missing key sets the field to an empty string rather
     * than null. The keys must match those written by toJSON for a round trip to work.
     */
    public void fromJSON(JSONObject jsonObject) {
        essentialinformation = jsonObject.optString("nameStart");
        name = jsonObject.optString("nameEnd");
        content = jsonObject.optString("latStart");
        modelType = jsonObject.optString("modelType");
        img = jsonObject.optString("img");
        img2 = jsonObject.optString("img2");
        sex = jsonObject.optString("sex");
    }

    /**
     * Android's JSONObject removes a key when it is given a null value, so a null field is left
     * out here and reads back as an empty string in fromJSON.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("nameStart", essentialinformation);
        jsonObject.put("nameEnd", name);
        jsonObject.put("latStart", content);
        jsonObject.put("modelType", modelType);
        jsonObject.put("img", img);
        jsonObject.put("img2", img2);
        jsonObject.put("sex", sex);
        return jsonObject;
    }

    /**
     * Returns the JSON text from toJSON, or the default Object string if building it throws.
     */
    @Override
    public String toString() {
        try {
            return toJSON().toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel strings are read back by position, so this order must match the Parcel constructor
     * exactly; reordering one side shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(essentialinformation);
        dest.writeString(name);
        dest.writeString(content);
        dest.writeString(modelType);
        dest.writeString(img);
        dest.writeString(img2);
        dest.writeString(sex);
    }

    /**
     * Reads the seven strings in the order writeToParcel wrote them.
     */
    public AiChatBean(Parcel in) {
        essentialinformation = in.readString();
        name = in.readString();
        content = in.readString();
        modelType = in.readString();
        img = in.readString();
        img2 = in.readString();
        sex = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<AiChatBean> CREATOR = new Creator<AiChatBean>() {
        @Override
        public AiChatBean createFromParcel(Parcel in) {
            return new AiChatBean(in);
        }

        @Override
        public AiChatBean[] newArray(int size) {
            return new AiChatBean[size];
        }
    };
}
