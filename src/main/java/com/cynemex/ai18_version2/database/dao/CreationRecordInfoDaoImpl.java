/*
 * Implements CreationRecordInfoDao with hand-built statements over creationRecordInfo. insert
 * binds a record through the insertion adapter and returns the generated id. The three deletes
 * share execute, each with its own reusable SharedSQLiteStatement. getInfoInTypeAll reads every
 * record of one type into CreationRecordInfo objects. The writes run in a transaction through
 * CoroutinesRoom.execute; the read does not.
 */
package com.cynemex.ai18_version2.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cynemex.ai18_version2.database.entity.CreationRecordInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * CreationRecordInfoDao over the creationRecordInfo table.
 */
@SuppressWarnings("unchecked")
public final class CreationRecordInfoDaoImpl implements CreationRecordInfoDao {
  public final RoomDatabase __db;

  /**
   * Built once; the adapter compiles its INSERT on first use and reuses it.
   */
  public final EntityInsertionAdapter<CreationRecordInfo> __insertionAdapterOfCreationRecordInfo;

  /**
   * Each shared statement compiles its SQL on first use and hands the same compiled statement out
   * again after it is released.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByTime;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CreationRecordInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCreationRecordInfo = new EntityInsertionAdapter<CreationRecordInfo>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL, so SQLite picks the new id.
        return "INSERT OR ABORT INTO `creationRecordInfo` (`type`,`title`,`sendData`,`result`,`time`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CreationRecordInfo value) {
        // The bind order must follow the six placeholders in createQuery.
        stmt.bindLong(1, value.getType());
        stmt.bindString(2, value.getTitle());
        stmt.bindString(3, value.getSendData());
        stmt.bindString(4, value.getResult());
        stmt.bindLong(5, value.getTime());
        // An id of 0 lets AUTOINCREMENT pick an id larger than any used before in the table. A
        // nonzero id that already exists makes OR ABORT throw.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM creationRecordInfo WHERE time = ?";
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM creationRecordInfo WHERE type = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM creationRecordInfo";
      }
    };
  }

  @Override
  public Object insert(final CreationRecordInfo record, final Continuation<? super Long> continuation) {
    // true routes the insert to Room's transaction dispatcher, inside the explicit transaction
    // below.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId gives the rowid SQLite assigned, for example the fresh id an id-0
          // record received.
          long _result = __insertionAdapterOfCreationRecordInfo.insertAndReturnId(record);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final long time, final Continuation<? super Unit> continuation) {
    // Every record carrying this time is removed.
    return execute(__preparedStmtOfDeleteByTime, time, continuation);
  }

  @Override
  public Object delete(final int id, final Continuation<? super Unit> continuation) {
    // The id is widened to long for bindLong. This statement goes by type, so it removes all the
    // records of one tool.
    return execute(__preparedStmtOfDeleteByType, (long) id, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    // null leaves this statement, which has no placeholders, unbound.
    return execute(__preparedStmtOfDeleteAll, null, continuation);
  }

  /**
   * Runs a shared delete statement in its own transaction, binding the one argument when there is
   * one, and releases the statement on every path.
   */
  private Object execute(final SharedSQLiteStatement statement, final Long arg,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, or a fresh one when another call holds
        // it.
        final SupportSQLiteStatement _stmt = statement.acquire();
        if (arg != null) {
          _stmt.bindLong(1, arg);
        }
        __db.beginTransaction();
        try {
          // The affected-row count is dropped, so zero matching rows is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing after endTransaction returns the statement for reuse even when the delete
          // threw.
          statement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getInfoInTypeAll(final int id,
      final Continuation<? super List<CreationRecordInfo>> continuation) {
    final String _sql = "SELECT * FROM creationRecordInfo WHERE type = ?";
    // One bound argument: the type to match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false keeps the read outside a transaction; the cancellation signal lets a cancelled
    // coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CreationRecordInfo>>() {
      @Override
      public List<CreationRecordInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSendData = CursorUtil.getColumnIndexOrThrow(_cursor, "sendData");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<CreationRecordInfo> _result = new ArrayList<CreationRecordInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // The arguments follow the constructor order type, title, sendData, result, time; id
            // is set after construction.
            final CreationRecordInfo _item = new CreationRecordInfo(
                _cursor.getInt(_cursorIndexOfType),
                _cursor.getString(_cursorIndexOfTitle),
                _cursor.getString(_cursorIndexOfSendData),
                _cursor.getString(_cursorIndexOfResult),
                _cursor.getLong(_cursorIndexOfTime));
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled statement in finally covers reads that
          // fail partway.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * No converters are needed, because every column is an Int, a Long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
