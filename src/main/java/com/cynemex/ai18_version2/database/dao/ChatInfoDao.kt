/*
 * Declares the statements on the chatInfo table as suspend functions. Rows are grouped by
 * modelType, picked out by exact or substring match, and paged with LIMIT and OFFSET. Several
 * deletes and reads pick rows by time or content instead of id.
 */
package com.cynemex.ai18_version2.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cynemex.ai18_version2.database.entity.ChatInfo

/**
 * Chat rows of every conversation; ChatInfoDaoImpl runs the statements.
 */
@Dao
interface ChatInfoDao {
    /**
     * REPLACE deletes any row that already holds the same id before inserting, and the returned
     * Long is the inserted row's id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(chatInfo: ChatInfo): Long

    /**
     * The same REPLACE rule applies to each element of the list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun inserts(chatInfos: List<ChatInfo>)

    @Delete
    suspend fun delete(vararg chatInfo: ChatInfo)

    @Update
    suspend fun update(vararg chatInfo: ChatInfo)

    /**
     * Removes every row whose time equals the value, not just one row.
     */
    @Query("DELETE FROM chatInfo WHERE time = :time")
    suspend fun delete(time: Long)

    @Query("DELETE FROM chatInfo WHERE  content = :content")
    suspend fun delete5(content: String)

    /**
     * The argument sits between % wildcards, so "ab" matches "ab" and "xaby". SQLite's LIKE
     * ignores ASCII case, and a % or _ inside the argument also acts as a wildcard.
     */
    @Query("DELETE FROM chatInfo WHERE modelType LIKE '%' || :modelType || '%'")
    suspend fun delete3(modelType: String)

    /**
     * An exact match; Kotlin picks this overload for a String argument and delete(time) for a
     * Long.
     */
    @Query("DELETE FROM chatInfo WHERE modelType = :modelType")
    suspend fun delete(modelType: String)

    @Query("SELECT * FROM chatInfo")
    suspend fun getAll(): List<ChatInfo>

    @Query("SELECT * FROM chatInfo WHERE id IN (:ids)")
    suspend fun getAllByIds(ids: IntArray): List<ChatInfo>

    /**
     * With no ORDER BY, limit 20 and offset 40 skip the first 40 rows in SQLite's own order and
     * return up to the next 20.
     */
    @Query("SELECT * FROM chatInfo LIMIT :limit OFFSET :offset")
    suspend fun getAllByParagraph(limit: Int, offset: Int): List<ChatInfo>

    /**
     * COUNT gives 0 on an empty table.
     */
    @Query("SELECT COUNT(*) FROM chatInfo")
    suspend fun getCount(): Int

    @Query("SELECT * FROM chatInfo WHERE modelType = :modelType")
    suspend fun getInfoInModelTypeAll(modelType: String): List<ChatInfo>

    @Query("SELECT * FROM chatInfo WHERE modelType LIKE '%' || :modelType || '%'")
    suspend fun getInfoInModelTypeAll2(modelType: String): List<ChatInfo>

    @Query("SELECT * FROM chatInfo WHERE  content = :content")
    suspend fun getInfoInModelTypeAll3(content: String): List<ChatInfo>

    @Query("SELECT * FROM chatInfo WHERE  content = :content  AND content2 = :content2")
    suspend fun getInfoInModelTypeAll4(content: String, content2: String): List<ChatInfo>

    /**
     * Rows with an id above the given id are left out before paging, so rows added after the first
     * page cannot shift later pages. The offset counts within the rows that remain.
     */
    @Query("SELECT * FROM chatInfo WHERE modelType = :modelType AND id <= :id LIMIT :limit OFFSET :offset")
    suspend fun getInfoInModelTypePage(modelType: String, id: Int, limit: Int, offset: Int): List<ChatInfo>

    @Query("SELECT COUNT(*) FROM chatInfo WHERE modelType = :modelType")
    suspend fun getModelTypeCount(modelType: String): Int

    /**
     * Returns a list of at most one row, the one with the highest id for that model, or an empty
     * list when the model has no rows.
     */
    @Query("SELECT * FROM chatInfo WHERE modelType = :modelType ORDER BY id DESC LIMIT 1")
    suspend fun getModelTypeLast(modelType: String): List<ChatInfo>
}
