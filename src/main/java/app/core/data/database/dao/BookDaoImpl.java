/*
 * Room DAO for the `Holds` table, implementing HoldsDao with Room's adapters and prepared
 * statements. An insertion adapter binds the 14 Holds fields to an INSERT OR REPLACE, a deletion
 * adapter removes one row by `id`, and a shared statement empties the table. Each write runs
 * inside its own Room transaction and first asserts that it is not inside a suspending
 * transaction. getAll reads every row back into new Holds objects, so the column order in the
 * insert, the bind indexes, the cursor mapping and the Holds constructor must all agree.
 */
package app.core.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import velvitro.reader_kotlin.data.database.model.Holds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BookDaoImpl implements HoldsDao {
  /**
   * The Room database; it owns the transactions and backs the adapters and the shared statement.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and reused on every insertAll; Room caches its prepared statement.
   */
  private final EntityInsertionAdapter<Holds> __insertionAdapterOfBookEntity;

  private final EntityDeletionOrUpdateAdapter<Holds> __deletionAdapterOfBookEntity;

  /**
   * A single prepared DELETE shared across calls, taken with acquire and handed back with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BookDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookEntity = new EntityInsertionAdapter<Holds>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE turns an insert into an upsert: a row that clashes with an existing
        // key is removed and replaced by the new one, so inserting the same hold twice leaves one
        // row.
        return "INSERT OR REPLACE INTO `Holds` (`id`,`record_id`,`available`,`start_time`,`notified_time`,`available_until_time`,`status`,`issue_date`,`title`,`author`,`cover_url`,`format`,`special_format`,`parent_record_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Holds value) {
        // Each nullable string is bound as SQL NULL when absent, because SQLite's bindString does
        // not accept null values.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getRecordId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRecordId());
        }
        // SQLite has no boolean type, so availability is stored as 1 for true and 0 for false;
        // getAll reads any non-zero value back as true.
        final int _tmp_3 = value.isAvailable() ? 1 : 0;
        stmt.bindLong(3, _tmp_3);
        // The three time fields are primitive longs, so they are always bound as numbers and never
        // as NULL.
        stmt.bindLong(4, value.getStartTime());
        stmt.bindLong(5, value.getNotifiedTime());
        stmt.bindLong(6, value.getAvailableUntilTime());
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
        if (value.getIssueDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIssueDate());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAuthor());
        }
        if (value.getCover() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCover());
        }
        if (value.getFormat() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFormat());
        }
        if (value.getSpecialFormat() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSpecialFormat());
        }
        if (value.getParentRecordId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getParentRecordId());
        }
      }
    };
    this.__deletionAdapterOfBookEntity = new EntityDeletionOrUpdateAdapter<Holds>(__db) {
      @Override
      public String createQuery() {
        // Matches on `id` only, so the other fields of the Holds passed in do not affect which row
        // is deleted.
        return "DELETE FROM `Holds` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Holds value) {
        if (value.getId() == null) {
          // A null id binds NULL, and `id = NULL` is never true in SQL, so a hold without an id
          // deletes nothing.
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every hold row is removed.
        final String _query = "DELETE FROM Holds";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Holds> books) {
    // Room throws here if the call is made inside a suspending (coroutine) transaction, because
    // this blocking write must not run on that thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written inside one transaction, so if any row fails, nothing from this
      // call is kept; an empty list commits no change.
      __insertionAdapterOfBookEntity.insert(books);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Holds book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE; a hold with no matching row leaves the table as
      // it is.
      __deletionAdapterOfBookEntity.handle(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block after it
    // ends, so it goes back to the shared pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Holds> getAll() {
    final String _sql = "SELECT * FROM Holds";
    // A pooled query with 0 arguments; it is released in the finally block so the pool entry can
    // be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is not copied into memory, and null means there is no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is looked up once before the loop; a missing column throws before any
      // row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfNotifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "notified_time");
      final int _cursorIndexOfAvailableUntilTime = CursorUtil.getColumnIndexOrThrow(_cursor, "available_until_time");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_url");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfSpecialFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "special_format");
      final int _cursorIndexOfParentRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_record_id");
      // Sized from the row count up front, so the list does not need to grow; an empty table gives
      // an empty list, not null.
      final List<Holds> _result = new ArrayList<Holds>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Holds _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpRecordId;
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _tmpRecordId = null;
        } else {
          _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
        }
        final boolean _tmpAvailable;
        final int _tmp_available;
        _tmp_available = _cursor.getInt(_cursorIndexOfAvailable);
        // Any non-zero stored value counts as available, matching the 1/0 written by the insertion
        // adapter.
        _tmpAvailable = _tmp_available != 0;
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpNotifiedTime;
        _tmpNotifiedTime = _cursor.getLong(_cursorIndexOfNotifiedTime);
        final long _tmpAvailableUntilTime;
        _tmpAvailableUntilTime = _cursor.getLong(_cursorIndexOfAvailableUntilTime);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpIssueDate;
        if (_cursor.isNull(_cursorIndexOfIssueDate)) {
          _tmpIssueDate = null;
        } else {
          _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        }
        final String _tmpFormat;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmpFormat = null;
        } else {
          _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        }
        final String _tmpSpecialFormat;
        if (_cursor.isNull(_cursorIndexOfSpecialFormat)) {
          _tmpSpecialFormat = null;
        } else {
          _tmpSpecialFormat = _cursor.getString(_cursorIndexOfSpecialFormat);
        }
        final String _tmpParentRecordId;
        if (_cursor.isNull(_cursorIndexOfParentRecordId)) {
          _tmpParentRecordId = null;
        } else {
          _tmpParentRecordId = _cursor.getString(_cursorIndexOfParentRecordId);
        }
        // The arguments follow the Holds constructor's order; moving a field in Holds without
        // changing this call would put values into the wrong fields without any error.
        _item = new Holds(_tmpId,_tmpRecordId,_tmpAvailable,_tmpStartTime,_tmpNotifiedTime,_tmpAvailableUntilTime,_tmpStatus,_tmpIssueDate,_tmpTitle,_tmpAuthor,_tmpCoverUrl,_tmpFormat,_tmpSpecialFormat,_tmpParentRecordId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to its pool on every path, including when a column
      // lookup or row read throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty list: no Room type converters are needed, because every column maps to a string, a long
   * or a 0/1 integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
