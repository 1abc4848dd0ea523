/*
 * Room row for table chatHistoryOld that can also travel in a Parcel; fields are written and read
 * back in one fixed order, with the generated id last.
 */
package com.cynemex.ai18_version2.database.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "chatHistoryOld")
data class ChatHistoryOld(
    //模型类型
    @ColumnInfo
    var modelType: String,
    //最后回话的时间，戳时间
    @ColumnInfo
    var time: Long,
    //标题
    @ColumnInfo
    var title: String,
    //消息内容
    @ColumnInfo
    var context: String,
    //图标类型
    @ColumnInfo
    var icon: Int
) :
    Parcelable {
    @ColumnInfo
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    /**
     * Reads fields in the exact order writeToParcel writes them; a null string throws through !!,
     * and id is read last because it is not a constructor parameter.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    ) {
        id = parcel.readInt()
    }

    /**
     * No-argument form yields empty strings and zeros; id 0 lets Room auto-generate the key on
     * insert.
     */
    constructor() : this("", 0, "", "", 0) {
        id = 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(modelType)
        parcel.writeLong(time)
        parcel.writeString(title)
        parcel.writeString(context)
        parcel.writeInt(icon)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatHistoryOld> {
        override fun createFromParcel(parcel: Parcel): ChatHistoryOld {
            return ChatHistoryOld(parcel)
        }

        override fun newArray(size: Int): Array<ChatHistoryOld?> {
            return arrayOfNulls(size)
        }
    }
}
