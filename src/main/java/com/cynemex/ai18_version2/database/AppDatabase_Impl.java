/*
 * Builds and opens the SQLite file behind AppDatabase through Room's RoomOpenHelper.
 * createOpenHelper supplies a delegate that creates or drops the three tables and passes the
 * create, open and destructive-migration events on to the builder's callbacks. onOpen hands the
 * opened database to Room through mDatabase and the invalidation tracker. clearAllTables empties
 * all three tables in one transaction, and the DAO getters lazily build one DAO per database
 * instance.
 */
package com.cynemex.ai18_version2.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cynemex.ai18_version2.database.dao.ChatInfoDao;
import com.cynemex.ai18_version2.database.dao.ChatInfoDaoImpl;
import com.cynemex.ai18_version2.database.dao.CreationListInfoDao;
import com.cynemex.ai18_version2.database.dao.CreationListInfoDaoImpl;
import com.cynemex.ai18_version2.database.dao.CreationRecordInfoDao;
import com.cynemex.ai18_version2.database.dao.CreationRecordInfoDaoImpl;

import java.util.List;

/**
 * The AppDatabase that Room.databaseBuilder loads by name (AppDatabase + "_Impl"). It creates the
 * three tables, runs the builder's callbacks and hands out one instance of each DAO. The identity
 * hash stored in room_master_table must change whenever a table's schema does.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile, so a DAO assigned inside the synchronized block is visible to threads that read the
  // field on the unlocked fast path; the other two DAO fields work the same way.
  private volatile ChatInfoDao _chatInfoDao;

  private volatile CreationListInfoDao _creationListInfoDao;

  private volatile CreationRecordInfoDao _creationRecordInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Delegate(1) carries the schema version, which matches version = 1 on AppDatabase. The two
    // strings passed after the delegate are identity hashes. RoomOpenHelper writes the first into
    // room_master_table when it creates the file and compares it on each open. A stored value that
    // matches neither string makes the open fail.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Every column is NOT NULL. AUTOINCREMENT keys mean SQLite does not hand a deleted row's
        // id to a new row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chatInfo` (`modelType` TEXT NOT NULL, `role` INTEGER NOT NULL, `time` INTEGER NOT NULL, `showTime` TEXT NOT NULL, `content` TEXT NOT NULL, `flagIsCreate` INTEGER NOT NULL, `content2` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `creationListInfo` (`title` TEXT NOT NULL, `introduction` TEXT NOT NULL, `image` TEXT NOT NULL, `content` TEXT NOT NULL, `isCollect` INTEGER NOT NULL, `collectTime` INTEGER NOT NULL, `history` INTEGER NOT NULL, `messageContent` TEXT NOT NULL, `historyTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `creationRecordInfo` (`type` INTEGER NOT NULL, `title` TEXT NOT NULL, `sendData` TEXT NOT NULL, `result` TEXT NOT NULL, `time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `chatInfo`");
        db.execSQL("DROP TABLE IF EXISTS `creationListInfo`");
        db.execSQL("DROP TABLE IF EXISTS `creationRecordInfo`");
        // Each callback's onDestructiveMigration runs only after all three tables have been
        // dropped.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs once, right after createAllTables on a new file; AppDatabase.ToolsSeed fills the
      // tools here.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is set and the tracker is initialised before any callback runs, so a
        // callback's onOpen already sees a usable database and tracker.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }
    }, "5f0c3b1e9a7d4c2b8e6f1a3d5c7b9e02", "0d2e4f6a8b1c3e5d7f9a2b4c6e8d0f13");
    // The file name comes from the builder's config; under SupportSQLiteOpenHelper's rules, a null
    // name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Room watches only the tables listed here for changes; a table left out would not notify
    // observers of writes to it.
    return new InvalidationTracker(this, "chatInfo", "creationListInfo", "creationRecordInfo");
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread throws on the main thread unless the builder allowed main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chatInfo`");
      _db.execSQL("DELETE FROM `creationListInfo`");
      _db.execSQL("DELETE FROM `creationRecordInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs in finally, whether or not the deletes committed. VACUUM is skipped
      // while a transaction is still open, because SQLite refuses VACUUM inside one; a caller that
      // wrapped this in its own transaction leaves the file unvacuumed. ToolsSeed writes the tools
      // only when the file is created, so after this creationListInfo has no rows and nothing in
      // these files writes the tools back.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ChatInfoDao chatInfoDao() {
    // Double-checked locking: the common path reads the volatile field without a lock. The check
    // repeats inside synchronized(this) so that two racing callers end up sharing one DAO.
    if (_chatInfoDao != null) {
      return _chatInfoDao;
    } else {
      synchronized(this) {
        if(_chatInfoDao == null) {
          _chatInfoDao = new ChatInfoDaoImpl(this);
        }
        return _chatInfoDao;
      }
    }
  }

  @Override
  public CreationListInfoDao creationListInfoDao() {
    // The same double-checked pattern as chatInfoDao.
    if (_creationListInfoDao != null) {
      return _creationListInfoDao;
    } else {
      synchronized(this) {
        if(_creationListInfoDao == null) {
          _creationListInfoDao = new CreationListInfoDaoImpl(this);
        }
        return _creationListInfoDao;
      }
    }
  }

  @Override
  public CreationRecordInfoDao creationRecordInfoDao() {
    if (_creationRecordInfoDao != null) {
      return _creationRecordInfoDao;
    } else {
      synchronized(this) {
        if(_creationRecordInfoDao == null) {
          _creationRecordInfoDao = new CreationRecordInfoDaoImpl(this);
        }
        return _creationRecordInfoDao;
      }
    }
  }
}
