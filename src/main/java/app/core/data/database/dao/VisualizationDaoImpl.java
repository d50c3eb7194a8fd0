/*
 * Room data access for the Visualization table, built the same way as the History DAO. A reusable
 * insert statement binds each VisualizationEntity into eight columns. A shared DELETE clears the
 * table, and getAll rebuilds the entities from a pooled query. Writes are wrapped in a transaction
 * that commits only when the statement finishes without throwing. The insert's column list, its
 * bind indexes and the constructor call in getAll all rely on one column order, so adding or
 * moving a column means editing all three.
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

import app.data.dao.VisualizationDao;
import app.data.local.entity.VisualizationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VisualizationDaoImpl implements VisualizationDao {
  private final RoomDatabase __db;

  /**
   * Compiled once in the constructor; insert and insertAll both go through it, so a batch reuses
   * one prepared statement.
   */
  private final EntityInsertionAdapter<VisualizationEntity> __insertionAdapterOfVisualizationEntity;

  /**
   * The DELETE is kept compiled between calls; deleteAll acquires it and always releases it
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VisualizationDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVisualizationEntity = new EntityInsertionAdapter<VisualizationEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a conflicting row on a unique key get replaced rather than raising a
        // constraint error, so writing the same entry twice keeps one row.
        return "INSERT OR REPLACE INTO `Visualization` (`visualization_id`,`record_id`,`title`,`author`,`cover`,`type`,`date`,`iconId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VisualizationEntity value) {
        // getId fills the visualization_id column; position 1 matches the first name in the column
        // list.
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
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        // date is a primitive long and is always bound; the nullable string fields fall back to
        // bindNull.
        stmt.bindLong(7, value.getDate());
        if (value.getIconId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIconId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Visualization";
        return _query;
      }
    };
  }

  @Override
  public void insert(final VisualizationEntity visualization) {
    // Room checks that this blocking call is not made while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVisualizationEntity.insert(visualization);
      // Only reached when the insert did not throw; without it endTransaction rolls the write
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<VisualizationEntity> visualizations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole batch, so a failure on any entity leaves the table
      // unchanged. An empty list changes nothing.
      __insertionAdapterOfVisualizationEntity.insert(visualizations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released in finally after endTransaction, so the shared
    // statement is free for the next caller even on failure.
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
  public List<VisualizationEntity> getAll() {
    final String _sql = "SELECT * FROM Visualization";
    // No bind arguments, hence 0; the pooled query is handed back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly rather than copied, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name before iterating; if a named column is absent the call
      // throws instead of returning -1.
      final int _cursorIndexOfVisualizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "visualization_id");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      // Presized to the cursor's row count; zero rows give an empty list, not null.
      final List<VisualizationEntity> _result = new ArrayList<VisualizationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VisualizationEntity _item;
        final String _tmpVisualizationId;
        // A NULL string column stays null in the entity rather than being read as text.
        if (_cursor.isNull(_cursorIndexOfVisualizationId)) {
          _tmpVisualizationId = null;
        } else {
          _tmpVisualizationId = _cursor.getString(_cursorIndexOfVisualizationId);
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
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final long _tmpDate;
        // date is read with getLong and no NULL check, unlike the string columns.
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final String _tmpIconId;
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _tmpIconId = null;
        } else {
          _tmpIconId = _cursor.getString(_cursorIndexOfIconId);
        }
        // Constructor arguments follow the column order, with the long date seventh and iconId
        // last; swapping two string arguments would compile and silently mix fields.
        _item = new VisualizationEntity(_tmpVisualizationId,_tmpRecordId,_tmpTitle,_tmpAuthor,_tmpCover,_tmpType,_tmpDate,_tmpIconId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs even if building an entity throws: the cursor closes and the query returns to
      // the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every Visualization column is a String or long, so no type converters are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
