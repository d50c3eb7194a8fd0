/*
 * Maps SuggestionEntity objects to rows of the CyraVelUser table and back, using Room's SQLite
 * helpers. The write methods insert, insertAll, delete and deleteAll each run one prepared
 * statement inside their own transaction, which commits only if that statement returns without
 * throwing. The read methods findByNInf and getAll bind their argument to a pooled
 * RoomSQLiteQuery, walk the cursor, and build entities through the seven-argument constructor.
 * They close the cursor and release the query in a finally block. The adapters and the clear
 * statement are built once in the constructor and shared by every later call on this instance.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.data.local.entity.SuggestionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CyraVelUserDaoImpl implements SuggestionDao {
  /**
   * Every statement is compiled against this database, and every transaction in this class is
   * opened on it.
   */
  private final RoomDatabase database;

  /**
   * Writes all seven columns with INSERT OR REPLACE, so a row that clashes on a unique column is
   * replaced instead of failing the insert. Both insert and insertAll use it.
   */
  private final EntityInsertionAdapter<SuggestionEntity> insertAdapter;

  /**
   * Matches rows on id alone, so the other fields of the entity passed in play no part in the
   * delete.
   */
  private final EntityDeletionOrUpdateAdapter<SuggestionEntity> deleteAdapter;

  /**
   * Compiled once and lent out through acquire and release, so repeated deleteAll calls reuse the
   * same statement.
   */
  private final SharedSQLiteStatement clearAdapter;

  public CyraVelUserDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<SuggestionEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CyraVelUser` (`id`,`nInf`,`title`,`author`,`creationDate`,`modificationDate`,`status`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final SuggestionEntity entity) {
        // Placeholder positions must follow the column list in createQuery exactly: 1 is id, 2 to
        // 4 are the text columns, 5 and 6 are the dates and 7 is status.
        statement.bindLong(1, entity.getId());
        // A null String field binds SQL NULL explicitly, so nothing null is ever handed to
        // bindString.
        if (entity.getNInf() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNInf());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAuthor());
        }
        // The dates are bound with no null branch, matching the longs that findByNInf and getAll
        // read back with getLong.
        statement.bindLong(5, entity.getCreationDate());
        statement.bindLong(6, entity.getModificationDate());
        if (entity.getStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStatus());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<SuggestionEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CyraVelUser` WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final SuggestionEntity entity) {
        // Only the id fills the single placeholder, so any entity carrying a stored id removes
        // that row, whatever its title or status hold.
        statement.bindLong(1, entity.getId());
      }
    };
    // The update adapter is built but never kept.
    new EntityDeletionOrUpdateAdapter<SuggestionEntity>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `CyraVelUser` SET `id` = ?,`nInf` = ?,`title` = ?,`author` = ?,`creationDate` = ?,`modificationDate` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final SuggestionEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getNInf() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNInf());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAuthor());
        }
        statement.bindLong(5, entity.getCreationDate());
        statement.bindLong(6, entity.getModificationDate());
        if (entity.getStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStatus());
        }
        statement.bindLong(8, entity.getId());
      }
    };
    this.clearAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of the table is removed.
        final String _query = "DELETE FROM CyraVelUser";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Throws if called from inside a coroutine-based suspending transaction, where this blocking
    // call is not allowed.
    this.database.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. The finally block hands it back after the transaction
    // ends, so later calls can reuse it.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.clearAdapter.acquire();
    this.database.beginTransaction();
    try {
      // The count of removed rows is discarded. An empty table simply removes zero rows and still
      // commits.
      _stmt.executeUpdateDelete();
      // Success is marked only after the delete returns. If it throws, endTransaction rolls the
      // work back.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.clearAdapter.release(_stmt);
    }
  }

  @Override
  public void insertAll(final List<SuggestionEntity> purchaseUser) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Runs the statement once per list element inside this single transaction. An exception
      // part-way rolls back every earlier row, and an empty list commits an empty transaction.
      this.insertAdapter.insert(purchaseUser);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public SuggestionEntity findByNInf(final String nInf) {
    // LIKE, not =, is used here. ASCII letters therefore match regardless of case, and % or _ in
    // nInf act as wildcards. With LIMIT 1, 'ab%' returns just one row starting with ab even when
    // several exist.
    final String _sql = "SELECT * FROM CyraVelUser WHERE nInf LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL. Because nInf LIKE NULL is never true, the method then returns
    // null.
    if (nInf == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nInf);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read. A missing column
      // throws instead of reading the wrong field.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNInf = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nInf");
      final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCreationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfModificationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modificationDate");
      final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final SuggestionEntity _result;
      // moveToFirst is false on an empty result, which yields null rather than an exception.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpNInf;
        // Each text column is tested with isNull first, so SQL NULL always becomes a Java null
        // field.
        if (_cursor.isNull(_cursorIndexOfNInf)) {
          _tmpNInf = null;
        } else {
          _tmpNInf = _cursor.getString(_cursorIndexOfNInf);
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
        final long _tmpCreationDate;
        _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
        final long _tmpModificationDate;
        _tmpModificationDate = _cursor.getLong(_cursorIndexOfModificationDate);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        // Arguments follow the constructor's order: id, nInf, title, author, creation date,
        // modification date, status.
        _result = new SuggestionEntity(_tmpId,_tmpNInf,_tmpTitle,_tmpAuthor,_tmpCreationDate,_tmpModificationDate,_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when mapping throws. Closing frees the cursor, and release returns the query
      // object to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final SuggestionEntity purchaseUser) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle binds the entity's id and runs the delete. Its affected-row count is dropped, so an
      // id that matches nothing raises no error.
      this.deleteAdapter.handle(purchaseUser);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insert(final SuggestionEntity purchaseUser) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // A single entity goes through the same INSERT OR REPLACE adapter as insertAll, so an
      // existing clashing row is overwritten.
      this.insertAdapter.insert(purchaseUser);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<SuggestionEntity> getAll() {
    final String _sql = "SELECT * FROM CyraVelUser";
    // Acquired with zero bind arguments because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNInf = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nInf");
      final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCreationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfModificationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modificationDate");
      final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Sized from the row count up front. A table with no rows gives an empty list, never null.
      final List<SuggestionEntity> _result = new ArrayList<SuggestionEntity>(_cursor.getCount());
      // The cursor starts before the first row. The first moveToNext lands on row one, and the
      // loop stops after the last row.
      while (_cursor.moveToNext()) {
        final SuggestionEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpNInf;
        if (_cursor.isNull(_cursorIndexOfNInf)) {
          _tmpNInf = null;
        } else {
          _tmpNInf = _cursor.getString(_cursorIndexOfNInf);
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
        final long _tmpCreationDate;
        _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
        final long _tmpModificationDate;
        _tmpModificationDate = _cursor.getLong(_cursorIndexOfModificationDate);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item = new SuggestionEntity(_tmpId,_tmpNInf,_tmpTitle,_tmpAuthor,_tmpCreationDate,_tmpModificationDate,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that no type converters are needed, since each column here is bound as a long or a
   * String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
