/*
 * Reads the tool rows, either all of them or only the collected or history-marked ones in time
 * order, and writes changed rows back by id. No insert or delete is declared here, so every read
 * works on the rows seeded when the database was created.
 */
package com.cynemex.ai18_version2.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import com.cynemex.ai18_version2.database.entity.CreationListInfo

/**
 * The creation tools; CreationListInfoDaoImpl runs the statements.
 */
@Dao
interface CreationListInfoDao {
    @Query("SELECT * FROM creationListInfo")
    suspend fun getAll(): List<CreationListInfo>

    //收藏的，最近收藏的在前
    @Query("SELECT * FROM creationListInfo WHERE isCollect = 1 ORDER BY collectTime DESC")
    suspend fun getCollectList(): List<CreationListInfo>

    //有创作记录的，最近生成的在前
    @Query("SELECT * FROM creationListInfo WHERE history = 1 ORDER BY historyTime DESC")
    suspend fun getHistoryList(): List<CreationListInfo>

    @Update
    suspend fun update(info: CreationListInfo)

    @Update
    suspend fun update(list: List<CreationListInfo>)
}
