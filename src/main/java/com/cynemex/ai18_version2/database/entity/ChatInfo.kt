/*
 * Room row for table chatInfo holding one chat message that is also Parcelable; the parcel carries
 * every field, including the flag Room does not store, in a single fixed order shared by
 * writeToParcel and the parcel constructor.
 */
package com.cynemex.ai18_version2.database.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "chatInfo")
data class ChatInfo(
    //模型类型
    @ColumnInfo
    var modelType: String,
    //回话角色
    @ColumnInfo
    var role: Int,
    //回话的时间，戳时间
    @ColumnInfo
    var time: Long,
    //回话显示的时间，String时间的
    @ColumnInfo
    var showTime: String,
    //消息内容
    @ColumnInfo
    var content: String,
    //不存入数据库的标记
    @Ignore
    var isIgnore: Boolean = false,
    //是否生成的标记
    @ColumnInfo
    var flagIsCreate: Int,
    //第二段内容
    @ColumnInfo
    var content2: String
) :
    Parcelable {
    /**
     * Declared in the body, so it is left out of the data class equals, hashCode and copy; Room
     * fills it on insert when it is 0.
     */
    @ColumnInfo
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString()!!
    ) {
        id = parcel.readInt()
    }

    constructor() : this("", 0, 0, "", "", false, 0 ,"") {
        id = 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(modelType)
        parcel.writeInt(role)
        parcel.writeLong(time)
        parcel.writeString(showTime)
        parcel.writeString(content)
        // The Boolean travels as a byte, 1 or 0, and the reader treats any nonzero byte as true,
        // so isIgnore survives parcelling although Room skips it.
        parcel.writeByte(if (isIgnore) 1 else 0)
        parcel.writeInt(flagIsCreate)
        parcel.writeString(content2)
        // id goes last so the parcel constructor can read it after the primary constructor has
        // consumed the other fields.
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatInfo> {
        override fun createFromParcel(parcel: Parcel): ChatInfo {
            return ChatInfo(parcel)
        }

        override fun newArray(size: Int): Array<ChatInfo?> {
            return arrayOfNulls(size)
        }
    }
}
