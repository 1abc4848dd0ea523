/*
 * Describes one form field of a creation tool and lets it pass between Android components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds an instance
 * through the Parcel constructor, which must read that same order. getItemType exposes itemType so
 * that a multi-item adapter can choose the row layout for each field.
 */
package com.cynemex.ai18_version2.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One field of a creation tool's form. itemType 1 is an option grid (data, spanCount columns), 2 is
 * free text (maxType2 caps it, -1 or 0 for none), 3 is a number-like field (maxType3, or a cap
 * written in inputPrompt).
 */
public class CreationContentInfo implements MultiItemEntity, Parcelable {
    /**
     * Returned by getItemType, so it is the value the adapter uses to select this field's row
     * layout.
     */
    public int itemType;
    public String title;
    public boolean notNull;
    public List<String> data;
    public String inputPrompt;
    public boolean showClearTextType2;
    public boolean showNumType2;
    public int maxType2;
    public boolean showNumType3;
    public int maxType3;
    public int spanCount;

    public CreationContentInfo() {
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected CreationContentInfo(Parcel in) {
        itemType = in.readInt();
        title = in.readString();
        // Booleans travel as one byte, 1 for true, so any nonzero byte reads back as true.
        notNull = in.readByte() != 0;
        // A list written as null comes back as null rather than empty, so readers of data must
        // still check for null.
        data = in.createStringArrayList();
        inputPrompt = in.readString();
        showClearTextType2 = in.readByte() != 0;
        showNumType2 = in.readByte() != 0;
        maxType2 = in.readInt();
        showNumType3 = in.readByte() != 0;
        maxType3 = in.readInt();
        spanCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must be the read order of the Parcel constructor. A field added, removed
        // or moved here must change there too, or every later value is read from the wrong slot.
        dest.writeInt(itemType);
        dest.writeString(title);
        dest.writeByte((byte) (notNull ? 1 : 0));
        dest.writeStringList(data);
        dest.writeString(inputPrompt);
        dest.writeByte((byte) (showClearTextType2 ? 1 : 0));
        dest.writeByte((byte) (showNumType2 ? 1 : 0));
        dest.writeInt(maxType2);
        dest.writeByte((byte) (showNumType3 ? 1 : 0));
        dest.writeInt(maxType3);
        dest.writeInt(spanCount);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags to report.
        return 0;
    }

    public static final Creator<CreationContentInfo> CREATOR = new Creator<CreationContentInfo>() {
        @Override
        public CreationContentInfo createFromParcel(Parcel in) {
            return new CreationContentInfo(in);
        }

        @Override
        public CreationContentInfo[] newArray(int size) {
            return new CreationContentInfo[size];
        }
    };
}
