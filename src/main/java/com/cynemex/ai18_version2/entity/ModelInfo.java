/*
 * Holds a model's title, type, two greetings, a system text, two image strings, a sex string and
 * two int flags, and can be passed as an Android Parcel. Two constructors fill it directly, the
 * shorter one leaving img2 and sex null. The Parcel constructor rebuilds an instance from the
 * output of writeToParcel, and the rest of the class is plain getters and setters.
 */
package com.cynemex.ai18_version2.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelInfo implements Parcelable {



    /**
     * Leaves img2 and sex null; writeString accepts null, so such an instance can still be written
     * to a Parcel.
     */
    public ModelInfo(String title, String modelType, String greeting, String system, int flagIsCreate, String img, int isCollect, String greeting2) {
        this.title = title;
        this.modelType = modelType;
        this.greeting = greeting;
        this.system = system;
        this.flagIsCreate = flagIsCreate;
        this.img = img;
        this.isCollect = isCollect;
        this.greeting2 = greeting2;
    }

    /**
     * Full form that also sets img2 and sex.
     */
    public ModelInfo(String title, String modelType, String greeting, String system, int flagIsCreate, String img, int isCollect, String greeting2, String img2, String sex) {
        this.title = title;
        this.modelType = modelType;
        this.greeting = greeting;
        this.system = system;
        this.flagIsCreate = flagIsCreate;
        this.img = img;
        this.isCollect = isCollect;
        this.greeting2 = greeting2;
        this.img2 = img2;
        this.sex = sex;
    }




    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ten values whose order and kinds, strings or ints, must match the Parcel constructor
     * one for one. flagIsCreate and isCollect are written as ints at the fifth and seventh
     * positions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(modelType);
        dest.writeString(greeting);
        dest.writeString(system);
        dest.writeInt(flagIsCreate);
        dest.writeString(img);
        dest.writeInt(isCollect);
        dest.writeString(greeting2);
        dest.writeString(img2);
        dest.writeString(sex);
    }

    /**
     * Reads values back in the order writeToParcel wrote them. A new field must go at the same
     * position on both sides, or every later field lands in the wrong slot.
     */
    public ModelInfo(Parcel in) {
        title = in.readString();
        modelType = in.readString();
        greeting = in.readString();
        system = in.readString();
        flagIsCreate = in.readInt();
        img = in.readString();
        isCollect = in.readInt();
        greeting2 = in.readString();
        img2 = in.readString();
        sex = in.readString();
    }

    /**
     * Lets Android recreate ModelInfo objects and arrays from a Parcel.
     */
    public static final Creator<ModelInfo> CREATOR = new Creator<ModelInfo>() {
        @Override
        public ModelInfo createFromParcel(Parcel in) {
            return new ModelInfo(in);
        }

        @Override
        public ModelInfo[] newArray(int size) {
            return new ModelInfo[size];
        }
    };

    /**
     * flagIsCreate and isCollect are ints, so callers compare them with numbers rather than
     * booleans.
     */
    public int getFlagIsCreate() {
        return flagIsCreate;
    }

    public void setFlagIsCreate(int flagIsCreate) {
        this.flagIsCreate = flagIsCreate;
    }

    public String getGreeting() {
        return greeting;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    public String getGreeting2() {
        return greeting2;
    }

    public void setGreeting2(String greeting2) {
        this.greeting2 = greeting2;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Fields are declared after the methods. Their order here has no effect on parceling, which
     * follows writeToParcel alone.
     */
    private int flagIsCreate;
    private String title;
    private String modelType;
    private String greeting;
    private String greeting2;
    private String system;
    private String img;
    private String img2;
    private String sex;
    private int isCollect;

}
