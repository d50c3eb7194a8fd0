/*
 * Room data access for the History table. Each insert binds a RecordEntity into one reused INSERT
 * OR REPLACE statement, deleteAll empties the table, and getAll maps every row back into a
 * RecordEntity. Each write runs inside its own transaction, opened and ended within the one call.
 * getAll reads through a pooled query, and its cursor and query are both released before it
 * returns. The column list in the insert, the bind positions and the constructor order in getAll
 * all follow the same nine History columns, so a schema change has to touch all three.
 */
package app.core.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.dao.RecordDao;
import app.data.local.entity.RecordEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordDaoImpl implements RecordDao {
  private final RoomDatabase __db;

  /**
   * Holds the compiled insert and reuses it for every entity, so insertAll does not prepare the
   * SQL again for each row.
   */
  private final EntityInsertionAdapter<RecordEntity> __insertionAdapterOfRecordEntity;

  /**
   * One compiled DELETE shared between calls; each acquire must be paired with a release, as
   * deleteAll does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RecordDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordEntity = new EntityInsertionAdapter<RecordEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with an existing one on a unique key deletes the
        // old row instead of failing the insert.
        return "INSERT OR REPLACE INTO `History` (`checkout_id`,`record_id`,`title`,`author`,`cover`,`format`,`start_time`,`end_time`,`special_format`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordEntity value) {
        // Placeholders are 1-based and follow the column order of the query above; each nullable
        // string is bound as SQL NULL when absent.
        if (value.getCheckoutId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCheckoutId());
        }
        if (value.getRecordId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRecordId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAuthor());
        }
        if (value.getCover() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCover());
        }
        if (value.getFormat() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFormat());
        }
        // The two times are primitive longs, so they are always bound and never stored as NULL
        // from here.
        stmt.bindLong(7, value.getStartTime());
        stmt.bindLong(8, value.getEndTime());
        if (value.getSpecialFormat() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSpecialFormat());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM History";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RecordEntity record) {
    // Room's guard against running this blocking method while a suspending transaction is in
    // progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecordEntity.insert(record);
      // Marking success before endTransaction is what commits; if the insert throws, this line is
      // skipped and the finally block rolls the row back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<RecordEntity> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: if any row fails, none of them remain. An
      // empty list commits nothing.
      __insertionAdapterOfRecordEntity.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction and given back in the finally block after it ends, so the
    // shared statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every History row; the count of affected rows is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<RecordEntity> getAll() {
    final String _sql = "SELECT * FROM History";
    // Pooled query with zero bind arguments; it must be released after use, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than a copy, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException rather than reading the wrong index.
      final int _cursorIndexOfCheckoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "checkout_id");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfSpecialFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "special_format");
      // Sized to the row count so the list need not grow while filling; an empty table yields an
      // empty list.
      final List<RecordEntity> _result = new ArrayList<RecordEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordEntity _item;
        final String _tmpCheckoutId;
        // Each text column is checked for NULL first, so a NULL cell becomes null in the entity
        // rather than being read as text.
        if (_cursor.isNull(_cursorIndexOfCheckoutId)) {
          _tmpCheckoutId = null;
        } else {
          _tmpCheckoutId = _cursor.getString(_cursorIndexOfCheckoutId);
        }
        final String _tmpRecordId;
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _tmpRecordId = null;
        } else {
          _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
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
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        final String _tmpFormat;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmpFormat = null;
        } else {
          _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        }
        final long _tmpStartTime;
        // The long columns are read directly, with no NULL check.
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final String _tmpSpecialFormat;
        if (_cursor.isNull(_cursorIndexOfSpecialFormat)) {
          _tmpSpecialFormat = null;
        } else {
          _tmpSpecialFormat = _cursor.getString(_cursorIndexOfSpecialFormat);
        }
        // Argument order must match the RecordEntity constructor: start_time and end_time are
        // seventh and eighth, and special_format is last.
        _item = new RecordEntity(_tmpCheckoutId,_tmpRecordId,_tmpTitle,_tmpAuthor,_tmpCover,_tmpFormat,_tmpStartTime,_tmpEndTime,_tmpSpecialFormat);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every History column maps to a plain String or long, so no type converter is
   * needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
