package com.cynemex.ai18_version2.database.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cynemex.ai18_version2.entity.CreationContentInfo

/**
 * One creation tool: its card (title, introduction, image as a drawable name), its form fields in
 * content, and the user's collect and history marks. The rows come from assets/creation_tools.json
 * (AppDatabase.ToolsSeed).
 */
@Keep
@Entity(tableName = "creationListInfo")
data class CreationListInfo(
    @ColumnInfo
    var title: String,
    @ColumnInfo
    var introduction: String,
    //图片，drawable的名字
    @ColumnInfo
    var image: String,
    //表单项，以JSON存入（Converters）
    @ColumnInfo
    var content: List<CreationContentInfo>,
    @ColumnInfo
    var isCollect: Boolean = false,
    @ColumnInfo
    var collectTime: Long = 0,
    @ColumnInfo
    var history: Boolean = false,
    //最近一次生成的请求内容
    @ColumnInfo
    var messageContent: String = "",
    @ColumnInfo
    var historyTime: Long = 0
) :
    Parcelable {
    /**
     * Int, not Long: creationRecordInfoDao().delete(id) must pick the Int overload, as delete(Long)
     * goes by a record's time.
     */
    @ColumnInfo
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createTypedArrayList(CreationContentInfo.CREATOR)!!,
        parcel.readByte() != 0.toByte(),
        parcel.readLong(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()!!,
        parcel.readLong()
    ) {
        id = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(introduction)
        parcel.writeString(image)
        parcel.writeTypedList(content)
        parcel.writeByte(if (isCollect) 1 else 0)
        parcel.writeLong(collectTime)
        parcel.writeByte(if (history) 1 else 0)
        parcel.writeString(messageContent)
        parcel.writeLong(historyTime)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreationListInfo> {
        override fun createFromParcel(parcel: Parcel): CreationListInfo {
            return CreationListInfo(parcel)
        }

        override fun newArray(size: Int): Array<CreationListInfo?> {
            return arrayOfNulls(size)
        }
    }
}
