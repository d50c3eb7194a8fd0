/*
 * Maps FavoriteEntity objects to rows of the Favorites table through adapters and statements that
 * are built once in the constructor and reused by every call. Each write (insert, delete,
 * deleteAll) runs in its own transaction. The transaction is marked successful only after the
 * statement returns, so an exception makes the finally block end it without committing.
 * findByRecordId binds its single argument into a pooled query, reads at most one row by column
 * name and fills a new entity through setters. Booleans are stored as 0/1 integers and the date as
 * a long, while string fields turn null into SQL NULL and back.
 */
package app.favorites.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class FavoritesDaoImpl implements FavoritesDao {
  /**
   * Database that every adapter and statement is tied to; it also supplies the transactions and
   * the suspending-transaction check used by each method.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so a row that conflicts on a primary or unique key is replaced instead
   * of making the insert fail.
   */
  private final EntityInsertionAdapter<FavoriteEntity> __insertionAdapterOfFavoriteEntity;

  /**
   * Deletes by id alone; every other field of the passed entity is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<FavoriteEntity> __deletionAdapterOfFavoriteEntity;

  /**
   * Compiled once and shared; each acquire must be matched by a release, as deleteAll does in its
   * finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public FavoritesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteEntity = new EntityInsertionAdapter<FavoriteEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes placeholder indexes 1 to 11 used in bind below, so adding or
        // moving a column means changing both places.
        return "INSERT OR REPLACE INTO `Favorites` (`id`,`record_id`,`available_for_checkout`,`available`,`title`,`author`,`date`,`cover_url`,`format`,`special_format`,`iconId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FavoriteEntity value) {
        // A null id is bound as SQL NULL rather than skipped, so placeholder positions never
        // shift.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getRecordId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getRecordId());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; findByRecordId reads any nonzero value back as true.
        _tmp = value.isAvailableForCheckout() ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAvailable() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        if (value.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getTitle());
        }
        if (value.getAuthor() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getAuthor());
        }
        // The date is bound directly as a long with no null branch.
        statement.bindLong(7, value.getDate());
        if (value.getCoverUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getCoverUrl());
        }
        if (value.getFormat() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getFormat());
        }
        if (value.getSpecialFormat() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getSpecialFormat());
        }
        if (value.getIconId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getIconId());
        }
      }
    };
    this.__deletionAdapterOfFavoriteEntity = new EntityDeletionOrUpdateAdapter<FavoriteEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Favorites` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FavoriteEntity value) {
        // A null id binds NULL, and in SQL `id = NULL` matches no row, so such an entity deletes
        // nothing.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }
    };
    // The update adapter is built but never kept or used.
    new EntityDeletionOrUpdateAdapter<FavoriteEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Favorites` SET `id` = ?,`record_id` = ?,`available_for_checkout` = ?,`available` = ?,`title` = ?,`author` = ?,`date` = ?,`cover_url` = ?,`format` = ?,`special_format` = ?,`iconId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FavoriteEntity value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getRecordId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getRecordId());
        }
        final int _tmp;
        _tmp = value.isAvailableForCheckout() ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAvailable() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        if (value.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getTitle());
        }
        if (value.getAuthor() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getAuthor());
        }
        statement.bindLong(7, value.getDate());
        if (value.getCoverUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getCoverUrl());
        }
        if (value.getFormat() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getFormat());
        }
        if (value.getSpecialFormat() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getSpecialFormat());
        }
        if (value.getIconId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getIconId());
        }
        // Placeholder 12 is the WHERE key, bound from the same id as column 1, so the row is
        // matched by its current id.
        if (value.getId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so the statement removes every row in the table.
        final String _query = "DELETE FROM Favorites";
        return _query;
      }
    };
  }

  @Override
  public void insert(FavoriteEntity vararg) {
    // Room's guard that throws if this blocking method is called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteEntity.insert(vararg);
      // Marked successful only after the insert returns; if it throws, endTransaction in finally
      // rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FavoriteEntity objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is discarded here, so deleting an entity
      // that has no row is silent.
      __deletionAdapterOfFavoriteEntity.handle(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released after it ends in
    // finally, so it goes back to the shared pool even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public FavoriteEntity findByRecordId(String id) {
    // LIKE rather than =, so % and _ in the argument act as wildcards (for example "ab%" matches
    // "abc"), and SQLite's LIKE ignores ASCII case. LIMIT 1 returns one row even when several
    // match, and with no ORDER BY which one is returned is not fixed.
    final String _sql = "SELECT * FROM Favorites WHERE record_id LIKE ? LIMIT 1";
    // Takes a query object from Room's pool sized for one argument; it is released in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null argument the condition becomes `LIKE NULL`, which is never true, so the method
    // returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name; a missing column throws here before any row
      // is read.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfAvailableForCheckout = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "available_for_checkout");
      final int _cursorIndexOfAvailable = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "available");
      final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCoverUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cover_url");
      final int _cursorIndexOfFormat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfSpecialFormat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "special_format");
      final int _cursorIndexOfIconId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final FavoriteEntity _result;
      // An empty result leaves moveToFirst false and the method returns null instead of an empty
      // entity.
      if (_cursor.moveToFirst()) {
        _result = new FavoriteEntity();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpRecordId;
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _tmpRecordId = null;
        } else {
          _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
        }
        _result.setRecordId(_tmpRecordId);
        final boolean _tmpAvailableForCheckout;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAvailableForCheckout);
        // Any nonzero integer counts as true, matching the 1/0 written by the insert adapter.
        _tmpAvailableForCheckout = _tmp != 0;
        _result.setAvailableForCheckout(_tmpAvailableForCheckout);
        final boolean _tmpAvailable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAvailable);
        _tmpAvailable = _tmp_1 != 0;
        _result.setAvailable(_tmpAvailable);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _result.setAuthor(_tmpAuthor);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        }
        _result.setCoverUrl(_tmpCoverUrl);
        final String _tmpFormat;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmpFormat = null;
        } else {
          _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        }
        _result.setFormat(_tmpFormat);
        final String _tmpSpecialFormat;
        if (_cursor.isNull(_cursorIndexOfSpecialFormat)) {
          _tmpSpecialFormat = null;
        } else {
          _tmpSpecialFormat = _cursor.getString(_cursorIndexOfSpecialFormat);
        }
        _result.setSpecialFormat(_tmpSpecialFormat);
        final String _tmpIconId;
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _tmpIconId = null;
        } else {
          _tmpIconId = _cursor.getString(_cursorIndexOfIconId);
        }
        _result.setIconId(_tmpIconId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is returned to the pool, whether the mapping
      // succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This DAO needs no type converters, so the list is always empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
