/*
 * Holds one process-wide Room database, built lazily on the first getInstance call with the
 * application as context and a seed callback attached.
 */
package com.cynemex.ai18_version2.database

import androidx.room.Room
import com.cynemex.ai18_version2.MyApplication

class DatabaseSingle private constructor() {

    val db: AppDatabase

    init {
        val context = MyApplication.getInstance()

        db = Room.databaseBuilder(context, AppDatabase::class.java, "yyddai1.db")
            // 迁移失败时删除并重新创建整个数据库
            .fallbackToDestructiveMigration()
            .addCallback(AppDatabase.ToolsSeed(context))
            .build()
    }

    companion object {

        /**
         * The synchronized lazy keeps concurrent first callers from building two database
         * instances.
         */
        private val single: DatabaseSingle by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { DatabaseSingle() }

        @JvmStatic
        fun getInstance(): DatabaseSingle = single
    }
}
