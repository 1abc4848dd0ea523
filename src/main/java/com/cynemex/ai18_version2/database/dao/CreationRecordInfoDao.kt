/*
 * Inserts generation records and reads or deletes them by tool, by time or all at once. The two
 * delete overloads are chosen by argument type: a Long goes to the time delete and an Int to the
 * type delete.
 */
package com.cynemex.ai18_version2.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.cynemex.ai18_version2.database.entity.CreationRecordInfo

/**
 * Generation records of the creation tools; CreationRecordInfoDaoImpl runs the statements.
 */
@Dao
interface CreationRecordInfoDao {
    @Insert
    suspend fun insert(record: CreationRecordInfo): Long

    //一个工具的全部记录
    @Query("SELECT * FROM creationRecordInfo WHERE type = :id")
    suspend fun getInfoInTypeAll(id: Int): List<CreationRecordInfo>

    //删除一条记录
    @Query("DELETE FROM creationRecordInfo WHERE time = :time")
    suspend fun delete(time: Long)

    //删除一个工具的全部记录
    @Query("DELETE FROM creationRecordInfo WHERE type = :id")
    suspend fun delete(id: Int)

    /**
     * Empties the table but keeps SQLite's AUTOINCREMENT counter, so ids assigned later keep
     * rising.
     */
    @Query("DELETE FROM creationRecordInfo")
    suspend fun deleteAll()
}
