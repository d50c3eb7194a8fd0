/*
 * Stores ProgressEntity objects in the Reminder table keyed by reminder_id, keeping is_active as 0
 * or 1 and time as a long. The insert adapter turns an id of 0 into NULL, leaving the key to the
 * table's own rules, and insertAndReturnId reports the resulting row id. Each write runs one
 * adapter or shared statement in its own transaction, committing only after it returns. Reads bind
 * a pooled query, build entities through the five-argument constructor, and close the cursor and
 * release the query in a finally block.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.data.local.entity.ProgressEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReminderDaoImpl implements ProgressDao {
  private final RoomDatabase database;

  /**
   * INSERT OR REPLACE writer shared by insertAndReturnId. A row clashing on a unique column is
   * replaced.
   */
  private final EntityInsertionAdapter<ProgressEntity> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<ProgressEntity> deleteAdapter;

  /**
   * Rewrites every column of the row picked by its current reminder_id. update uses it.
   */
  private final EntityDeletionOrUpdateAdapter<ProgressEntity> updateAdapter;

  private final SharedSQLiteStatement clearAdapter;

  public ReminderDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<ProgressEntity>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) yields NULL when the bound id is 0 and the id itself otherwise. Id 0
        // becomes NULL and id 7 stays 7, so a zero id is never written as key 0.
        return "INSERT OR REPLACE INTO `Reminder` (`reminder_id`,`title`,`is_active`,`time`,`repeat`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final ProgressEntity entity) {
        statement.bindLong(1, entity.getReminderId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        // The flag is stored as 1 or 0, and reads map any nonzero value back to true.
        final int _tmp = entity.isActive() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, entity.getTime());
        if (entity.getRepeat() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getRepeat());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ProgressEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Reminder` WHERE `reminder_id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final ProgressEntity entity) {
        // Only reminder_id is bound. An entity with id 0 matches a row only if one is stored under
        // key 0.
        statement.bindLong(1, entity.getReminderId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ProgressEntity>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Reminder` SET `reminder_id` = ?,`title` = ?,`is_active` = ?,`time` = ?,`repeat` = ? WHERE `reminder_id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final ProgressEntity entity) {
        statement.bindLong(1, entity.getReminderId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        final int _tmp = entity.isActive() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, entity.getTime());
        if (entity.getRepeat() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getRepeat());
        }
        // Position 6 is the WHERE key and repeats position 1, so the matched row keeps its id. A
        // reminder_id that matches no row changes nothing.
        statement.bindLong(6, entity.getReminderId());
      }
    };
    this.clearAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Unconditional delete: all reminders are removed.
        final String _query = "DELETE FROM Reminder";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // Borrowed before the transaction opens and returned in finally, after endTransaction, so the
    // compiled statement can be reused.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.clearAdapter.acquire();
    this.database.beginTransaction();
    try {
      // The removed-row count is ignored. Clearing an empty table still commits.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.clearAdapter.release(_stmt);
    }
  }

  @Override
  public ProgressEntity findById(final int id) {
    // LIKE with an integer argument compares text forms, and no wildcard can be bound from an int.
    // Id 5 therefore matches reminder_id 5 but not 15. LIMIT 1 returns at most one row.
    final String _sql = "SELECT * FROM Reminder WHERE reminder_id LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is widened to a long. There is no null case for a primitive argument.
    _statement.bindLong(_argIndex, id);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfReminderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_id");
      final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIsActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfRepeat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final ProgressEntity _result;
      // No matching row means moveToFirst is false, and the method returns null.
      if (_cursor.moveToFirst()) {
        final int _tmpReminderId;
        _tmpReminderId = _cursor.getInt(_cursorIndexOfReminderId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final boolean _tmpIsActive;
        final int _tmp;
        // is_active arrives as an int: 0 becomes false, and any other value becomes true.
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp != 0;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpRepeat;
        if (_cursor.isNull(_cursorIndexOfRepeat)) {
          _tmpRepeat = null;
        } else {
          _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
        }
        // Constructor order: reminder_id, title, is_active, time, repeat.
        _result = new ProgressEntity(_tmpReminderId,_tmpTitle,_tmpIsActive,_tmpTime,_tmpRepeat);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed on every path, including when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final ProgressEntity reminder) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The row count from handle is discarded, so deleting an absent reminder is silent and still
      // commits.
      this.deleteAdapter.handle(reminder);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void update(final ProgressEntity reminder) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // UPDATE OR ABORT throws on a constraint clash. The transaction is then never marked
      // successful and rolls back.
      this.updateAdapter.handle(reminder);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public long insertAndReturnId(final ProgressEntity reminder) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns the row ID of the inserted row, or -1 if the insert fails. For an entity with id
      // 0, this is the key the table assigned to the NULL. The value is kept while endTransaction
      // commits in finally, then returned.
      final long _result = this.insertAdapter.insertAndReturnId(reminder);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<ProgressEntity> getAll() {
    final String _sql = "SELECT * FROM Reminder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfReminderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_id");
      final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIsActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfRepeat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      // Sized from the row count. An empty table yields an empty list, never null.
      final List<ProgressEntity> _result = new ArrayList<ProgressEntity>(_cursor.getCount());
      // Walks every row once in cursor order, building one entity per row.
      while (_cursor.moveToNext()) {
        final ProgressEntity _item;
        final int _tmpReminderId;
        _tmpReminderId = _cursor.getInt(_cursorIndexOfReminderId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final boolean _tmpIsActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp != 0;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpRepeat;
        if (_cursor.isNull(_cursorIndexOfRepeat)) {
          _tmpRepeat = null;
        } else {
          _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
        }
        _item = new ProgressEntity(_tmpReminderId,_tmpTitle,_tmpIsActive,_tmpTime,_tmpRepeat);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, since every column binds as a long, a String or a 0/1 integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
