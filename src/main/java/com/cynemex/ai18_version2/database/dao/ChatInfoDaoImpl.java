/*
 * Maps ChatInfo objects to and from rows of the chatInfo table and runs each statement as a
 * suspendable call on Room's coroutine support. The constructor builds three entity adapters
 * (insert, delete by id, update by id) and four shared delete statements, all bound to the one
 * RoomDatabase held in __db. Every write method opens a transaction, runs its statement, marks the
 * transaction successful and ends it in a finally block, so a thrown exception rolls the whole
 * call back. Every read method binds its arguments into a pooled RoomSQLiteQuery, runs it outside
 * a transaction with a cancellation signal, turns each cursor row into a new ChatInfo by column
 * name, and always closes the cursor and releases the query when done.
 */
package com.cynemex.ai18_version2.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cynemex.ai18_version2.database.entity.ChatInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The adapters and shared statements below are created once per instance and keep compiled
 * statements for __db, so callers gain the most by reusing a single ChatInfoDaoImpl rather than
 * building one per call.
 */
@SuppressWarnings("unchecked")
public final class ChatInfoDaoImpl implements ChatInfoDao {
  /**
   * Database every adapter, shared statement and query in this class runs against; it also
   * supplies the transaction calls each write method brackets its work with.
   */
  public final RoomDatabase __db;

  /**
   * Runs the INSERT OR REPLACE built in the constructor; used by insert for one row and by inserts
   * for a list.
   */
  public final EntityInsertionAdapter<ChatInfo> __insertionAdapterOfChatInfo;

  /**
   * Deletes one row per ChatInfo by matching only its id; the other fields of the object play no
   * part.
   */
  public final EntityDeletionOrUpdateAdapter<ChatInfo> __deletionAdapterOfChatInfo;

  /**
   * Rewrites every column of the row whose id equals the object's id; handleMultiple applies it to
   * each element of an array.
   */
  public final EntityDeletionOrUpdateAdapter<ChatInfo> __updateAdapterOfChatInfo;

  /**
   * Compiled once and shared: each use must acquire it, bind, execute and then release it, as
   * delete(long) does.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByTime;

  /**
   * Shared statement behind delete5; follows the same acquire, bind, execute, release order as the
   * time delete.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByContent;

  /**
   * Shared statement behind delete(String), matching modelType exactly.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByModelType;

  /**
   * Shared statement behind delete3, matching modelType as a substring through LIKE.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByModelTypeLike;

  /**
   * Builds every statement holder up front; none of the SQL runs here, since each createQuery is
   * only called when its statement is first needed.
   */
  public ChatInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatInfo = new EntityInsertionAdapter<ChatInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a new ChatInfo left at id 0 gets its
        // key chosen by SQLite when id is an integer primary key, while any other id, say 42, is
        // written as 42; OR REPLACE then deletes an existing row that conflicts on a unique key
        // before inserting, so saving id 42 twice leaves one row holding the second values.
        return "INSERT OR REPLACE INTO `chatInfo` (`modelType`,`role`,`time`,`showTime`,`content`,`flagIsCreate`,`content2`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      // Placeholder positions must follow the column list of the INSERT: 1 modelType, 2 role, 3
      // time, 4 showTime, 5 content, 6 flagIsCreate, 7 content2, 8 id; reordering either side
      // without the other writes values into the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, ChatInfo value) {
        // bindString does not take null, so each nullable string field branches to bindNull and is
        // stored as SQL NULL.
        if (value.getModelType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getModelType());
        }
        // role, time and flagIsCreate come from primitive getters, so they are bound directly with
        // no null branch.
        stmt.bindLong(2, value.getRole());
        stmt.bindLong(3, value.getTime());
        if (value.getShowTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShowTime());
        }
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        stmt.bindLong(6, value.getFlagIsCreate());
        if (value.getContent2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent2());
        }
        // id goes last to feed the nullif wrapper, so an id of 0 is the one value that reaches the
        // table as NULL.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__deletionAdapterOfChatInfo = new EntityDeletionOrUpdateAdapter<ChatInfo>(__db) {
      @Override
      public String createQuery() {
        // Matching by id alone means deleting an object whose id has no row simply changes nothing
        // and raises no error.
        return "DELETE FROM `chatInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatInfo value) {
        // Only the primary key is bound; this adapter needs nothing else from the object.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfChatInfo = new EntityDeletionOrUpdateAdapter<ChatInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops the statement on a constraint violation and throws, which in the calling
        // update method leaves the transaction unmarked so the whole batch rolls back.
        return "UPDATE OR ABORT `chatInfo` SET `modelType` = ?,`role` = ?,`time` = ?,`showTime` = ?,`content` = ?,`flagIsCreate` = ?,`content2` = ?,`id` = ? WHERE `id` = ?";
      }

      // Positions 1 to 8 follow the SET list in the same order as the insert binding; position 9
      // is the WHERE key.
      @Override
      public void bind(SupportSQLiteStatement stmt, ChatInfo value) {
        if (value.getModelType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getModelType());
        }
        stmt.bindLong(2, value.getRole());
        stmt.bindLong(3, value.getTime());
        if (value.getShowTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShowTime());
        }
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        stmt.bindLong(6, value.getFlagIsCreate());
        if (value.getContent2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent2());
        }
        // The id is written back into its own column, so the row keeps the key it is found by.
        stmt.bindLong(8, value.getId());
        // Second copy of the id fills the WHERE clause; with id 7, both ? 8 and ? 9 get 7,
        // updating row 7 in place.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Exact match on the stored time value; every row sharing that time is removed, not just
        // one.
        final String _query = "DELETE FROM chatInfo WHERE time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByContent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With an equality test, a NULL argument compares as unknown rather than true under SQL
        // rules, so binding null deletes no rows.
        final String _query = "DELETE FROM chatInfo WHERE  content = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByModelType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Exact, case-sensitive equality on modelType, unlike the LIKE statement that follows.
        final String _query = "DELETE FROM chatInfo WHERE modelType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByModelTypeLike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The argument is wrapped in % on both sides, so "chat" removes rows whose modelType is
        // "chat", "mychat" or "chat2"; any % or _ inside the argument also acts as a wildcard, and
        // SQLite's LIKE ignores ASCII case by default.
        final String _query = "DELETE FROM chatInfo WHERE modelType LIKE '%' || ? || '%'";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one row and resumes the caller with the row id SQLite reports for it.
   */
  @Override
  public Object insert(final ChatInfo chatInfo, final Continuation<? super Long> continuation) {
    // Passing true asks Room to run the callable on its transaction dispatcher; the returned
    // Object is Room's coroutine result for the given continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction wraps the single insert so a failure rolls back cleanly and matches the
        // pattern of the batch methods.
        __db.beginTransaction();
        try {
          // insertAndReturnId gives the rowid of the inserted row, or -1 when SQLite reports that
          // no row was inserted.
          long _result = __insertionAdapterOfChatInfo.insertAndReturnId(chatInfo);
          // Must come after the insert succeeds and before endTransaction; without it the finally
          // block rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on success and on exception alike, committing only when setTransactionSuccessful
          // was reached.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Inserts or replaces every element of the list within one transaction and returns nothing
   * useful beyond completion.
   */
  @Override
  public Object inserts(final List<ChatInfo> chatInfos, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter reuses one compiled statement for each element in turn; an exception on,
          // say, the third of five rows rolls back the first two as well.
          __insertionAdapterOfChatInfo.insert(chatInfos);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes each object in the array by its id, all in one transaction.
   */
  @Override
  public Object delete(final ChatInfo[] chatInfo, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple deletes element by element and sums the affected rows, a count this
          // method drops; ids that match nothing are passed over silently.
          __deletionAdapterOfChatInfo.handleMultiple(chatInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Rewrites each object in the array over the row with the same id, in one transaction.
   */
  @Override
  public Object update(final ChatInfo[] chatInfo, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An aborted element throws out of handleMultiple, so rows already updated earlier in
          // the array are rolled back with it.
          __updateAdapterOfChatInfo.handleMultiple(chatInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes every row whose time column equals the given value.
   */
  @Override
  public Object delete(final long time, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement when no other call holds it, so it must
        // be paired with the release below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTime.acquire();
        int _argIndex = 1;
        // Binding happens before the transaction opens; only the execution itself needs to sit
        // inside it.
        _stmt.bindLong(_argIndex, time);
        __db.beginTransaction();
        try {
          // The number of deleted rows is returned by executeUpdateDelete but not passed on to the
          // caller.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction and in the finally block, so the shared statement
          // is handed back even when the delete throws.
          __preparedStmtOfDeleteByTime.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Removes rows whose content equals the argument exactly, using the shared content statement.
   */
  @Override
  public Object delete5(final String content, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByContent.acquire();
        int _argIndex = 1;
        // A null content binds NULL, and since NULL = NULL is not true in SQL, that call deletes
        // nothing.
        if (content == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, content);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByContent.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Despite taking the same kind of argument as delete(String), this method uses the LIKE
   * statement, so it removes every row whose modelType contains the text.
   */
  @Override
  public Object delete3(final String modelType, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByModelTypeLike.acquire();
        int _argIndex = 1;
        // With a null argument the concatenated pattern is NULL, so LIKE matches no row and
        // nothing is deleted.
        if (modelType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, modelType);
        }
        __db.beginTransaction();
        try {
          // All matching rows go in this one statement, inside one transaction.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByModelTypeLike.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Exact-match counterpart of delete3: only rows whose modelType equals the argument are removed.
   */
  @Override
  public Object delete(final String modelType, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByModelType.acquire();
        int _argIndex = 1;
        // A null modelType deletes nothing, for the same NULL comparison rule as delete5.
        if (modelType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, modelType);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released last, after the transaction ends, mirroring the other shared-statement
          // deletes.
          __preparedStmtOfDeleteByModelType.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Loads every row of the table as a list of ChatInfo.
   */
  @Override
  public Object getAll(final Continuation<? super List<ChatInfo>> continuation) {
    final String _sql = "SELECT * FROM chatInfo";
    // RoomSQLiteQuery.acquire takes a query object from Room's pool sized for zero arguments; it
    // is given back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to execute, which cancels it if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false keeps the read out of a transaction; Room runs it on its query dispatcher instead.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChatInfo>>() {
      @Override
      public List<ChatInfo> call() throws Exception {
        // The last two arguments ask for the cursor as returned, with no copy and no cancellation
        // signal of its own.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop; a missing column throws
          // IllegalArgumentException before any row is read.
          final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "modelType");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfFlagIsCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "flagIsCreate");
          final int _cursorIndexOfContent2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content2");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // getCount sizes the list to the row count up front, so adding rows never resizes it.
          final List<ChatInfo> _result = new ArrayList<ChatInfo>(_cursor.getCount());
          // Each row produces a fresh ChatInfo whose fields are set one by one through setters.
          while(_cursor.moveToNext()) {
            final ChatInfo _item;
            _item = new ChatInfo();
            final String _tmpModelType;
            // String columns are checked with isNull first so a stored NULL becomes a Java null
            // rather than going through getString.
            if (_cursor.isNull(_cursorIndexOfModelType)) {
              _tmpModelType = null;
            } else {
              _tmpModelType = _cursor.getString(_cursorIndexOfModelType);
            }
            _item.setModelType(_tmpModelType);
            final int _tmpRole;
            // role, flagIsCreate and id are read with getInt and time with getLong, with no null
            // check, since their setters take primitives.
            _tmpRole = _cursor.getInt(_cursorIndexOfRole);
            _item.setRole(_tmpRole);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final String _tmpShowTime;
            if (_cursor.isNull(_cursorIndexOfShowTime)) {
              _tmpShowTime = null;
            } else {
              _tmpShowTime = _cursor.getString(_cursorIndexOfShowTime);
            }
            _item.setShowTime(_tmpShowTime);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _item.setContent(_tmpContent);
            final int _tmpFlagIsCreate;
            _tmpFlagIsCreate = _cursor.getInt(_cursorIndexOfFlagIsCreate);
            _item.setFlagIsCreate(_tmpFlagIsCreate);
            final String _tmpContent2;
            if (_cursor.isNull(_cursorIndexOfContent2)) {
              _tmpContent2 = null;
            } else {
              _tmpContent2 = _cursor.getString(_cursorIndexOfContent2);
            }
            _item.setContent2(_tmpContent2);
            final int _tmpId;
            // id was bound as a long on write but is read back here as an int.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          // A table with no rows yields an empty list, never null.
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, and both happen even if
          // mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Loads the rows whose id is in the given array, building the IN list to the array's length.
   */
  @Override
  public Object getAllByIds(final int[] ids, final Continuation<? super List<ChatInfo>> continuation) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM chatInfo WHERE id IN (");
    // The array must not be null; its length is read here, before anything is sent to the
    // database.
    final int _inputSize = ids.length;
    // appendPlaceholders writes one ? per id separated by commas: for ids {3, 7} the SQL becomes
    // "SELECT * FROM chatInfo WHERE id IN (?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids, since no other placeholder appears in the
    // query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in array order starting at position 1, so {3, 7} binds 3 at 1 and 7 at 2; a
    // repeated id still returns its row only once.
    for (int _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Binding finishes before the callable is created, so the query is complete when execute runs
    // it.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChatInfo>>() {
      @Override
      public List<ChatInfo> call() throws Exception {
        // Rows are mapped exactly as in getAll, using the columns looked up below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "modelType");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfFlagIsCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "flagIsCreate");
          final int _cursorIndexOfContent2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content2");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<ChatInfo> _result = new ArrayList<ChatInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Named _item_1 to keep it apart from the _item loop variable of the enclosing method.
            final ChatInfo _item_1;
            _item_1 = new ChatInfo();
            final String _tmpModelType;
            if (_cursor.isNull(_cursorIndexOfModelType)) {
              _tmpModelType = null;
            } else {
              _tmpModelType = _cursor.getString(_cursorIndexOfModelType);
            }
            _item_1.setModelType(_tmpModelType);
            final int _tmpRole;
            _tmpRole = _cursor.getInt(_cursorIndexOfRole);
            _item_1.setRole(_tmpRole);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item_1.setTime(_tmpTime);
            final String _tmpShowTime;
            if (_cursor.isNull(_cursorIndexOfShowTime)) {
              _tmpShowTime = null;
            } else {
              _tmpShowTime = _cursor.getString(_cursorIndexOfShowTime);
            }
            _item_1.setShowTime(_tmpShowTime);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _item_1.setContent(_tmpContent);
            final int _tmpFlagIsCreate;
            _tmpFlagIsCreate = _cursor.getInt(_cursorIndexOfFlagIsCreate);
            _item_1.setFlagIsCreate(_tmpFlagIsCreate);
            final String _tmpContent2;
            if (_cursor.isNull(_cursorIndexOfContent2)) {
              _tmpContent2 = null;
            } else {
              _tmpContent2 = _cursor.getString(_cursorIndexOfContent2);
            }
            _item_1.setContent2(_tmpContent2);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            _result.add(_item_1);
          }
          // Ids with no matching row are simply absent, and rows come back in the order SQLite
          // returns them, not the order of the ids array.
          return _result;
        } finally {
          // Close and release follow the same order as in getAll.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns one page of rows: at most limit rows after skipping offset rows.
   */
  @Override
  public Object getAllByParagraph(final int limit, final int offset,
      final Continuation<? super List<ChatInfo>> continuation) {
    // With limit 20 and offset 40 this skips forty rows and returns up to the next twenty; with no
    // ORDER BY, SQL promises no row order, so the pages follow whatever order SQLite scans in.
    final String _sql = "SELECT * FROM chatInfo LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both values are bound as integers; in SQLite a negative LIMIT means no upper bound.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChatInfo>>() {
      @Override
      public List<ChatInfo> call() throws Exception {
        // Same mapping and cleanup as getAll once the cursor is open.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "modelType");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfFlagIsCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "flagIsCreate");
          final int _cursorIndexOfContent2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content2");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // An offset past the last row leaves the cursor empty, so this list stays empty and is
          // returned as is.
          final List<ChatInfo> _result = new ArrayList<ChatInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatInfo _item;
            _item = new ChatInfo();
            final String _tmpModelType;
            if (_cursor.isNull(_cursorIndexOfModelType)) {
              _tmpModelType = null;
            } else {
              _tmpModelType = _cursor.getString(_cursorIndexOfModelType);
            }
            _item.setModelType(_tmpModelType);
            final int _tmpRole;
            _tmpRole = _cursor.getInt(_cursorIndexOfRole);
            _item.setRole(_tmpRole);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final String _tmpShowTime;
            if (_cursor.isNull(_cursorIndexOfShowTime)) {
              _tmpShowTime = null;
            } else {
              _tmpShowTime = _cursor.getString(_cursorIndexOfShowTime);
            }
            _item.setShowTime(_tmpShowTime);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _item.setContent(_tmpContent);
            final int _tmpFlagIsCreate;
            _tmpFlagIsCreate = _cursor.getInt(_cursorIndexOfFlagIsCreate);
            _item.setFlagIsCreate(_tmpFlagIsCreate);
            final String _tmpContent2;
            if (_cursor.isNull(_cursorIndexOfContent2)) {
              _tmpContent2 = null;
            } else {
              _tmpContent2 = _cursor.getString(_cursorIndexOfContent2);
            }
            _item.setContent2(_tmpContent2);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          // Holds at most limit rows, as set by the LIMIT clause.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the number of rows in the table as an Integer.
   */
  @Override
  public Object getCount(final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM chatInfo";
    // Zero arguments, so the pooled query needs no binding before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always produces one row, so moveToFirst succeeds; the else branch keeps the
          // general single-value read path.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // Column 0 is the count itself; the isNull check lets the boxed Integer carry a NULL
            // if one were returned.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns every row whose modelType equals the argument exactly.
   */
  @Override
  public Object getInfoInModelTypeAll(final String modelType,
      final Continuation<? super List<ChatInfo>> continuation) {
    final String _sql = "SELECT * FROM chatInfo WHERE modelType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding null makes the equality test unknown for every row, so the result is an empty list.
    if (modelType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, modelType);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChatInfo>>() {
      @Override
      public List<ChatInfo> call() throws Exception {
        // Rows are turned into ChatInfo objects with the same column mapping as getAll.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "modelType");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfFlagIsCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "flagIsCreate");
          final int _cursorIndexOfContent2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content2");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<ChatInfo> _result = new ArrayList<ChatInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatInfo _item;
            _item = new ChatInfo();
            final String _tmpModelType;
            if (_cursor.isNull(_cursorIndexOfModelType)) {
              _tmpModelType = null;
            } else {
              _tmpModelType = _cursor.getString(_cursorIndexOfModelType);
            }
            _item.setModelType(_tmpModelType);
            final int _tmpRole;
            _tmpRole = _cursor.getInt(_cursorIndexOfRole);
            _item.setRole(_tmpRole);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final String _tmpShowTime;
            if (_cursor.isNull(_cursorIndexOfShowTime)) {
              _tmpShowTime = null;
            } else {
              _tmpShowTime = _cursor.getString(_cursorIndexOfShowTime);
            }
            _item.setShowTime(_tmpShowTime);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _item.setContent(_tmpContent);
            final int _tmpFlagIsCreate;
            _tmpFlagIsCreate = _cursor.getInt(_cursorIndexOfFlagIsCreate);
            _item.setFlagIsCreate(_tmpFlagIsCreate);
            final String _tmpContent2;
            if (_cursor.isNull(_cursorIndexOfContent2)) {
              _tmpContent2 = null;
            } else {
              _tmpContent2 = _cursor.getString(_cursorIndexOfContent2);
            }
            _item.setContent2(_tmpContent2);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          // An empty list means no row had this exact modelType.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Substring variant of getInfoInModelTypeAll, using the same LIKE pattern as delete3.
   */
  @Override
  public Object getInfoInModelTypeAll2(final String modelType,
      final Continuation<? super List<ChatInfo>> continuation) {
    // For an argument of "chat", rows with modelType "chat", "mychat" or "Chat2" all match, since
    // % spans any text and SQLite's LIKE ignores ASCII case by default.
    final String _sql = "SELECT * FROM chatInfo WHERE modelType LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument makes the whole pattern NULL, so no row matches.
    if (modelType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, modelType);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChatInfo>>() {
      @Override
      public List<ChatInfo> call() throws Exception {
        // Mapping and cleanup are the same as in getAll.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "modelType");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfFlagIsCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "flagIsCreate");
          final int _cursorIndexOfContent2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content2");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<ChatInfo> _result = new ArrayList<ChatInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatInfo _item;
            _item = new ChatInfo();
            final String _tmpModelType;
            if (_cursor.isNull(_cursorIndexOfModelType)) {
              _tmpModelType = null;
            } else {
              _tmpModelType = _cursor.getString(_cursorIndexOfModelType);
            }
            _item.setModelType(_tmpModelType);
            final int _tmpRole;
            _tmpRole = _cursor.getInt(_cursorIndexOfRole);
            _item.setRole(_tmpRole);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final String _tmpShowTime;
            if (_cursor.isNull(_cursorIndexOfShowTime)) {
              _tmpShowTime = null;
            } else {
              _tmpShowTime = _cursor.getString(_cursorIndexOfShowTime);
            }
            _item.setShowTime(_tmpShowTime);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _item.setContent(_tmpContent);
            final int _tmpFlagIsCreate;
            _tmpFlagIsCreate = _cursor.getInt(_cursorIndexOfFlagIsCreate);
            _item.setFlagIsCreate(_tmpFlagIsCreate);
            final String _tmpContent2;
            if (_cursor.isNull(_cursorIndexOfContent2)) {
              _tmpContent2 = null;
            } else {
              _tmpContent2 = _cursor.getString(_cursorIndexOfContent2);
            }
            _item.setContent2(_tmpContent2);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          // The list may hold rows of several different modelType values, all containing the
          // search text.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns every row whose content equals the argument exactly; the modelType in the name plays
   * no part in the query.
   */
  @Override
  public Object getInfoInModelTypeAll3(final String content,
      final Continuation<? super List<ChatInfo>> continuation) {
    // Equality on content only; a null argument matches no row.
    final String _sql = "SELECT * FROM chatInfo WHERE  content = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChatInfo>>() {
      @Override
      public List<ChatInfo> call() throws Exception {
        // Rows are mapped as in getAll.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "modelType");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfFlagIsCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "flagIsCreate");
          final int _cursorIndexOfContent2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content2");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<ChatInfo> _result = new ArrayList<ChatInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatInfo _item;
            _item = new ChatInfo();
            final String _tmpModelType;
            if (_cursor.isNull(_cursorIndexOfModelType)) {
              _tmpModelType = null;
            } else {
              _tmpModelType = _cursor.getString(_cursorIndexOfModelType);
            }
            _item.setModelType(_tmpModelType);
            final int _tmpRole;
            _tmpRole = _cursor.getInt(_cursorIndexOfRole);
            _item.setRole(_tmpRole);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final String _tmpShowTime;
            if (_cursor.isNull(_cursorIndexOfShowTime)) {
              _tmpShowTime = null;
            } else {
              _tmpShowTime = _cursor.getString(_cursorIndexOfShowTime);
            }
            _item.setShowTime(_tmpShowTime);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _item.setContent(_tmpContent);
            final int _tmpFlagIsCreate;
            _tmpFlagIsCreate = _cursor.getInt(_cursorIndexOfFlagIsCreate);
            _item.setFlagIsCreate(_tmpFlagIsCreate);
            final String _tmpContent2;
            if (_cursor.isNull(_cursorIndexOfContent2)) {
              _tmpContent2 = null;
            } else {
              _tmpContent2 = _cursor.getString(_cursorIndexOfContent2);
            }
            _item.setContent2(_tmpContent2);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          // Several rows may share the same content, so the list can hold more than one.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns rows whose content and content2 both equal their arguments.
   */
  @Override
  public Object getInfoInModelTypeAll4(final String content, final String content2,
      final Continuation<? super List<ChatInfo>> continuation) {
    // Both conditions must hold; a null in either argument makes that comparison unknown, so the
    // result is empty.
    final String _sql = "SELECT * FROM chatInfo WHERE  content = ?  AND content2 = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
    }
    // content2 goes to the second placeholder, after content at the first.
    _argIndex = 2;
    if (content2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content2);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChatInfo>>() {
      @Override
      public List<ChatInfo> call() throws Exception {
        // Mapping and cleanup match getAll from here on.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "modelType");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfFlagIsCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "flagIsCreate");
          final int _cursorIndexOfContent2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content2");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<ChatInfo> _result = new ArrayList<ChatInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatInfo _item;
            _item = new ChatInfo();
            final String _tmpModelType;
            if (_cursor.isNull(_cursorIndexOfModelType)) {
              _tmpModelType = null;
            } else {
              _tmpModelType = _cursor.getString(_cursorIndexOfModelType);
            }
            _item.setModelType(_tmpModelType);
            final int _tmpRole;
            _tmpRole = _cursor.getInt(_cursorIndexOfRole);
            _item.setRole(_tmpRole);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final String _tmpShowTime;
            if (_cursor.isNull(_cursorIndexOfShowTime)) {
              _tmpShowTime = null;
            } else {
              _tmpShowTime = _cursor.getString(_cursorIndexOfShowTime);
            }
            _item.setShowTime(_tmpShowTime);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _item.setContent(_tmpContent);
            final int _tmpFlagIsCreate;
            _tmpFlagIsCreate = _cursor.getInt(_cursorIndexOfFlagIsCreate);
            _item.setFlagIsCreate(_tmpFlagIsCreate);
            final String _tmpContent2;
            if (_cursor.isNull(_cursorIndexOfContent2)) {
              _tmpContent2 = null;
            } else {
              _tmpContent2 = _cursor.getString(_cursorIndexOfContent2);
            }
            _item.setContent2(_tmpContent2);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          // Holds only the rows passing both equality tests, possibly none.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns one page of rows for a modelType, restricted to ids at or below a given id.
   */
  @Override
  public Object getInfoInModelTypePage(final String modelType, final int id, final int limit,
      final int offset, final Continuation<? super List<ChatInfo>> continuation) {
    // With modelType "a", id 100, limit 10 and offset 0 this returns up to ten "a" rows whose id
    // is 100 or less; there is no ORDER BY, so which ten come back follows SQLite's scan order.
    final String _sql = "SELECT * FROM chatInfo WHERE modelType = ? AND id <= ? LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null modelType matches nothing, so the page is empty whatever the other arguments are.
    if (modelType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, modelType);
    }
    _argIndex = 2;
    // The id bound here is the upper bound of the id <= ? test, so rows inserted after that id are
    // left out of every page.
    _statement.bindLong(_argIndex, id);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    // offset is the last of four arguments, after modelType, id and limit.
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChatInfo>>() {
      @Override
      public List<ChatInfo> call() throws Exception {
        // Mapping and cleanup are those of getAll.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "modelType");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfFlagIsCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "flagIsCreate");
          final int _cursorIndexOfContent2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content2");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<ChatInfo> _result = new ArrayList<ChatInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatInfo _item;
            _item = new ChatInfo();
            final String _tmpModelType;
            if (_cursor.isNull(_cursorIndexOfModelType)) {
              _tmpModelType = null;
            } else {
              _tmpModelType = _cursor.getString(_cursorIndexOfModelType);
            }
            _item.setModelType(_tmpModelType);
            final int _tmpRole;
            _tmpRole = _cursor.getInt(_cursorIndexOfRole);
            _item.setRole(_tmpRole);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final String _tmpShowTime;
            if (_cursor.isNull(_cursorIndexOfShowTime)) {
              _tmpShowTime = null;
            } else {
              _tmpShowTime = _cursor.getString(_cursorIndexOfShowTime);
            }
            _item.setShowTime(_tmpShowTime);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _item.setContent(_tmpContent);
            final int _tmpFlagIsCreate;
            _tmpFlagIsCreate = _cursor.getInt(_cursorIndexOfFlagIsCreate);
            _item.setFlagIsCreate(_tmpFlagIsCreate);
            final String _tmpContent2;
            if (_cursor.isNull(_cursorIndexOfContent2)) {
              _tmpContent2 = null;
            } else {
              _tmpContent2 = _cursor.getString(_cursorIndexOfContent2);
            }
            _item.setContent2(_tmpContent2);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          // At most limit rows, each with id not above the bound.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Counts the rows whose modelType equals the argument exactly.
   */
  @Override
  public Object getModelTypeCount(final String modelType,
      final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM chatInfo WHERE modelType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null modelType counts no rows, so the result is 0 rather than null.
    if (modelType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, modelType);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) yields one row even when nothing matches, so the value read is 0 in that
          // case.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // Same single-value read as getCount, reading the count from column 0.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the row with the highest id for the given modelType, wrapped in a list.
   */
  @Override
  public Object getModelTypeLast(final String modelType,
      final Continuation<? super List<ChatInfo>> continuation) {
    // ORDER BY id DESC with LIMIT 1 keeps only the top id: among "a" rows with ids 3, 8 and 5,
    // only row 8 comes back.
    final String _sql = "SELECT * FROM chatInfo WHERE modelType = ? ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null modelType matches nothing and gives an empty list.
    if (modelType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, modelType);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChatInfo>>() {
      @Override
      public List<ChatInfo> call() throws Exception {
        // Same column lookup and row mapping as getAll.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "modelType");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfFlagIsCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "flagIsCreate");
          final int _cursorIndexOfContent2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content2");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<ChatInfo> _result = new ArrayList<ChatInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatInfo _item;
            _item = new ChatInfo();
            final String _tmpModelType;
            if (_cursor.isNull(_cursorIndexOfModelType)) {
              _tmpModelType = null;
            } else {
              _tmpModelType = _cursor.getString(_cursorIndexOfModelType);
            }
            _item.setModelType(_tmpModelType);
            final int _tmpRole;
            _tmpRole = _cursor.getInt(_cursorIndexOfRole);
            _item.setRole(_tmpRole);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final String _tmpShowTime;
            if (_cursor.isNull(_cursorIndexOfShowTime)) {
              _tmpShowTime = null;
            } else {
              _tmpShowTime = _cursor.getString(_cursorIndexOfShowTime);
            }
            _item.setShowTime(_tmpShowTime);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _item.setContent(_tmpContent);
            final int _tmpFlagIsCreate;
            _tmpFlagIsCreate = _cursor.getInt(_cursorIndexOfFlagIsCreate);
            _item.setFlagIsCreate(_tmpFlagIsCreate);
            final String _tmpContent2;
            if (_cursor.isNull(_cursorIndexOfContent2)) {
              _tmpContent2 = null;
            } else {
              _tmpContent2 = _cursor.getString(_cursorIndexOfContent2);
            }
            _item.setContent2(_tmpContent2);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          // The list has size 0 when no row has this modelType and size 1 otherwise.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list, since none of the queries here rely on a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
