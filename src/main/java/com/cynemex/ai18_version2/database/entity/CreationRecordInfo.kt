package com.cynemex.ai18_version2.database.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One generation of a creation tool: the prompt sent and the answer. type is the tool's
 * CreationListInfo.id; time identifies a single record when it is deleted.
 */
@Keep
@Entity(tableName = "creationRecordInfo")
data class CreationRecordInfo(
    @ColumnInfo
    var type: Int,
    @ColumnInfo
    var title: String,
    @ColumnInfo
    var sendData: String,
    @ColumnInfo
    var result: String,
    @ColumnInfo
    var time: Long
) {
    @ColumnInfo
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
