/*
 * Moves NotificationEntity objects in and out of the Notification table, where the properties sit
 * under other column names. notificationId is stored in id, title in subject, message in content,
 * timestamp in dateCreated and the read flag in unread. Each write method wraps one adapter or
 * shared statement in its own transaction and commits only after it returns. Each read binds a
 * pooled query, fills entities through the no-argument constructor and setters, then closes the
 * cursor and releases the query in a finally block. The id is a nullable String, which shapes how
 * lookups, deletes and updates match rows.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.data.local.entity.NotificationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NotificationDaoImpl implements NotificationDao {
  private final RoomDatabase database;

  /**
   * Writes all five columns with INSERT OR REPLACE, so re-inserting a notification with a clashing
   * id overwrites the stored row.
   */
  private final EntityInsertionAdapter<NotificationEntity> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<NotificationEntity> deleteAdapter;

  /**
   * Rewrites every column of the row picked by its current id. update uses it.
   */
  private final EntityDeletionOrUpdateAdapter<NotificationEntity> updateAdapter;

  private final SharedSQLiteStatement clearAdapter;

  public NotificationDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<NotificationEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Notification` (`id`,`subject`,`content`,`dateCreated`,`unread`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final NotificationEntity entity) {
        // The String id may be null, and then binds SQL NULL.
        if (entity.getNotificationId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getNotificationId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMessage());
        }
        statement.bindLong(4, entity.getTimestamp());
        // SQLite has no boolean type, so the flag is stored as 1 or 0. findById and getAll turn
        // any nonzero value back into true, so true round-trips as 1 and then true.
        final int _tmp = entity.isRead() ? 1 : 0;
        statement.bindLong(5, _tmp);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<NotificationEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Notification` WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final NotificationEntity entity) {
        // With a null id the WHERE clause compares against NULL, which matches no row, so nothing
        // is deleted.
        if (entity.getNotificationId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getNotificationId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<NotificationEntity>(database) {
      @Override
      public String createQuery() {
        // The id is both set and matched, so placeholders 1 and 6 carry the same value. UPDATE OR
        // ABORT throws on a constraint clash, and update's transaction then rolls back.
        return "UPDATE OR ABORT `Notification` SET `id` = ?,`subject` = ?,`content` = ?,`dateCreated` = ?,`unread` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final NotificationEntity entity) {
        if (entity.getNotificationId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getNotificationId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMessage());
        }
        statement.bindLong(4, entity.getTimestamp());
        final int _tmp = entity.isRead() ? 1 : 0;
        statement.bindLong(5, _tmp);
        // Position 6 is the WHERE key and repeats the id from position 1, so the row keeps its id.
        // A null id matches nothing and updates no row.
        if (entity.getNotificationId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNotificationId());
        }
      }
    };
    this.clearAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // No WHERE clause: every notification is removed in one statement.
        final String _query = "DELETE FROM Notification";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // The shared statement is borrowed before the transaction and returned in the finally block,
    // after endTransaction.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.clearAdapter.acquire();
    this.database.beginTransaction();
    try {
      // Rows removed are not counted or returned. An empty table still commits.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.clearAdapter.release(_stmt);
    }
  }

  @Override
  public void insertAll(final List<NotificationEntity> notification) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Each element is inserted in turn inside one transaction, so a throw on any element undoes
      // the ones already written.
      this.insertAdapter.insert(notification);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void update(final NotificationEntity notification) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Zero matched rows is not an error here, because handle's count is discarded. An absent id
      // leaves the table unchanged and still commits.
      this.updateAdapter.handle(notification);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void delete(final NotificationEntity notification) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Matches on id alone. For a null id, no row is removed, as the delete adapter's WHERE
      // shows.
      this.deleteAdapter.handle(notification);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public NotificationEntity findById(final String id) {
    // LIKE makes ASCII case irrelevant and treats % and _ in id as wildcards. For example, 'a%'
    // returns the first notification whose id starts with a. LIMIT 1 keeps one row.
    final String _sql = "SELECT * FROM Notification WHERE id LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL. Since id LIKE NULL is never true, the result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      // Looked up by column name, with each column feeding the differently named property set
      // below. A missing column throws here.
      final int _cursorIndexOfNotificationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfRead = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final NotificationEntity _result;
      if (_cursor.moveToFirst()) {
        // The entity is created only when a row exists. It is then filled field by field through
        // setters, not through a constructor.
        _result = new NotificationEntity();
        final String _tmpNotificationId;
        if (_cursor.isNull(_cursorIndexOfNotificationId)) {
          _tmpNotificationId = null;
        } else {
          _tmpNotificationId = _cursor.getString(_cursorIndexOfNotificationId);
        }
        _result.setNotificationId(_tmpNotificationId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _result.setMessage(_tmpMessage);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
        final boolean _tmpRead;
        final int _tmp;
        // The unread column is read as an int: 0 gives false, and 1 or any other nonzero value
        // gives true.
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp != 0;
        _result.setRead(_tmpRead);
      } else {
        // An empty cursor means no match, so null is returned to the caller.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every path, including exceptions from column lookup or mapping.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NotificationEntity> getAll() {
    final String _sql = "SELECT * FROM Notification";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfNotificationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfRead = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      // Capacity comes from the row count. No rows yields an empty list rather than null.
      final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
      // Each pass builds a fresh entity, so list elements never share state.
      while (_cursor.moveToNext()) {
        final NotificationEntity _item;
        _item = new NotificationEntity();
        final String _tmpNotificationId;
        if (_cursor.isNull(_cursorIndexOfNotificationId)) {
          _tmpNotificationId = null;
        } else {
          _tmpNotificationId = _cursor.getString(_cursorIndexOfNotificationId);
        }
        _item.setNotificationId(_tmpNotificationId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpMessage);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final boolean _tmpRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp != 0;
        _item.setRead(_tmpRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query even if building an entity throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are required: ids and text bind as Strings, the date as a long, and the
   * flag as 0 or 1.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
