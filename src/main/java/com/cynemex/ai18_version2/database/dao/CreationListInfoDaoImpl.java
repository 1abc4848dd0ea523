/*
 * Implements CreationListInfoDao with hand-built statements over creationListInfo. Both update
 * methods run the one update adapter inside a write transaction. The three reads share the query
 * helper, which turns each cursor row back into a CreationListInfo and decodes its content with
 * the Converters this DAO holds. Each call goes through CoroutinesRoom.execute, so the suspend
 * interface resumes once the work has run on Room's executor.
 */
package com.cynemex.ai18_version2.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cynemex.ai18_version2.database.Converters;
import com.cynemex.ai18_version2.database.entity.CreationListInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * CreationListInfoDao over the creationListInfo table. content goes through Converters as JSON
 * text; the two flags are stored as 0/1.
 */
@SuppressWarnings("unchecked")
public final class CreationListInfoDaoImpl implements CreationListInfoDao {
  public final RoomDatabase __db;

  /**
   * One Converters per DAO; the class has no fields.
   */
  private final Converters __converters = new Converters();

  /**
   * Built once in the constructor; the adapter compiles its UPDATE from createQuery and reuses
   * that statement between calls.
   */
  public final EntityDeletionOrUpdateAdapter<CreationListInfo> __updateAdapterOfCreationListInfo;

  public CreationListInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Writes every column of the row with the entity's id.
    this.__updateAdapterOfCreationListInfo = new EntityDeletionOrUpdateAdapter<CreationListInfo>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 9 set the columns, 10 rewrites id with its own value, and 11 selects
        // the row. OR ABORT makes a constraint failure throw and undoes this statement.
        return "UPDATE OR ABORT `creationListInfo` SET `title` = ?,`introduction` = ?,`image` = ?,`content` = ?,`isCollect` = ?,`collectTime` = ?,`history` = ?,`messageContent` = ?,`historyTime` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CreationListInfo value) {
        // The bind order must follow the placeholders in createQuery; moving one column shifts
        // every value after it.
        stmt.bindString(1, value.getTitle());
        stmt.bindString(2, value.getIntroduction());
        stmt.bindString(3, value.getImage());
        stmt.bindString(4, __converters.contentToJson(value.getContent()));
        // Booleans are stored as 1 or 0, the values that getCollectList and getHistoryList test
        // with = 1.
        stmt.bindLong(5, value.isCollect() ? 1 : 0);
        stmt.bindLong(6, value.getCollectTime());
        stmt.bindLong(7, value.getHistory() ? 1 : 0);
        stmt.bindString(8, value.getMessageContent());
        stmt.bindLong(9, value.getHistoryTime());
        // id is bound twice: once for the SET of id and once for the WHERE clause.
        stmt.bindLong(10, value.getId());
        stmt.bindLong(11, value.getId());
      }
    };
  }

  @Override
  public Object update(final CreationListInfo info, final Continuation<? super Unit> continuation) {
    // true sends the work to Room's transaction dispatcher, and the explicit begin/end pair makes
    // the update one transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of changed rows, which is dropped, so an id with no matching
          // row finishes without error.
          __updateAdapterOfCreationListInfo.handle(info);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // When the update throws, this is reached without setTransactionSuccessful, so the
          // transaction rolls back.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * The whole list is written in one transaction.
   */
  @Override
  public Object update(final List<CreationListInfo> list, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A failure partway through skips setTransactionSuccessful, and endTransaction then
          // rolls back the rows already written.
          __updateAdapterOfCreationListInfo.handleMultiple(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<CreationListInfo>> continuation) {
    // All three reads go through query, using SQL identical to the interface's @Query text.
    return query("SELECT * FROM creationListInfo", continuation);
  }

  @Override
  public Object getCollectList(final Continuation<? super List<CreationListInfo>> continuation) {
    return query("SELECT * FROM creationListInfo WHERE isCollect = 1 ORDER BY collectTime DESC", continuation);
  }

  @Override
  public Object getHistoryList(final Continuation<? super List<CreationListInfo>> continuation) {
    return query("SELECT * FROM creationListInfo WHERE history = 1 ORDER BY historyTime DESC", continuation);
  }

  /**
   * Runs a query without arguments and reads every row, finding columns by name.
   */
  private Object query(final String _sql, final Continuation<? super List<CreationListInfo>> continuation) {
    // The statement comes from RoomSQLiteQuery's pool and goes back to it in the finally below; 0
    // is the number of bound arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets a cancelled calling coroutine cancel the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: this is a read and does not run as a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CreationListInfo>>() {
      @Override
      public List<CreationListInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter; a missing
          // column throws IllegalArgumentException.
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollect");
          final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collectTime");
          final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
          final int _cursorIndexOfMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "messageContent");
          final int _cursorIndexOfHistoryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "historyTime");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized to the row count so the list does not grow while it fills.
          final List<CreationListInfo> _result = new ArrayList<CreationListInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // The arguments follow the CreationListInfo constructor order. A JSON error from
            // jsonToContent in any row ends the whole read.
            final CreationListInfo _item = new CreationListInfo(
                _cursor.getString(_cursorIndexOfTitle),
                _cursor.getString(_cursorIndexOfIntroduction),
                _cursor.getString(_cursorIndexOfImage),
                __converters.jsonToContent(_cursor.getString(_cursorIndexOfContent)),
                _cursor.getInt(_cursorIndexOfIsCollect) != 0,
                _cursor.getLong(_cursorIndexOfCollectTime),
                _cursor.getInt(_cursorIndexOfHistory) != 0,
                _cursor.getString(_cursorIndexOfMessageContent),
                _cursor.getLong(_cursorIndexOfHistoryTime));
            // id is not a constructor parameter, so it is set after construction.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement in finally also covers reads that fail
          // partway.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Converters is a plain @TypeConverters class, made here; none has to be provided.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
