package com.cynemex.ai18_version2.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import com.cynemex.ai18_version2.database.dao.ChatInfoDao
import com.cynemex.ai18_version2.database.dao.CreationListInfoDao
import com.cynemex.ai18_version2.database.dao.CreationRecordInfoDao
import com.cynemex.ai18_version2.database.entity.ChatInfo
import com.cynemex.ai18_version2.database.entity.CreationListInfo
import com.cynemex.ai18_version2.database.entity.CreationRecordInfo
import org.json.JSONArray

/**
 * The app's Room database; AppDatabase_Impl is its implementation, written by hand as Room would
 * generate it (no Room processor runs in this build).
 */
@Database(
    entities = [ChatInfo::class, CreationListInfo::class, CreationRecordInfo::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun chatInfoDao(): ChatInfoDao

    abstract fun creationListInfoDao(): CreationListInfoDao

    abstract fun creationRecordInfoDao(): CreationRecordInfoDao

    /**
     * Writes the creation tools listed in assets/creation_tools.json into creationListInfo when the
     * database file is created; nothing else inserts them. Each tool's "content" is stored as it
     * stands, in the JSON form Converters reads.
     */
    class ToolsSeed(private val context: Context) : Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            val tools = JSONArray(context.assets.open("creation_tools.json").bufferedReader().use { it.readText() })
            for (i in 0 until tools.length()) {
                val tool = tools.getJSONObject(i)
                val values = ContentValues()
                values.put("title", tool.getString("title"))
                values.put("introduction", tool.getString("introduction"))
                values.put("image", tool.getString("image"))
                values.put("content", tool.getJSONArray("content").toString())
                values.put("isCollect", 0)
                values.put("collectTime", 0L)
                values.put("history", 0)
                values.put("messageContent", "")
                values.put("historyTime", 0L)
                db.insert("creationListInfo", SQLiteDatabase.CONFLICT_NONE, values)
            }
        }
    }
}
