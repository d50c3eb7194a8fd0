/*
 * Room data access for the LastReading table: it writes BookDetails rows with insert-or-replace,
 * reads one back by book id, and empties the table. The constructor builds the insertion adapter
 * and a shared delete-all statement once against the given database. The public methods reuse
 * them, and each write runs in a transaction on that database after checking that no suspending
 * transaction is in progress. Column order in the insert statement, the parameter indexes in bind
 * and the cursor reads in getByBookId must stay in step.
 */
package app.book.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class LastReadingDaoImpl implements LastReadingDao {
  private final RoomDatabase __db;

  /**
   * Reused for every insert: Room prepares the statement from createQuery and calls bind once per
   * entity.
   */
  private final EntityInsertionAdapter<BookDetails> __insertionAdapterOfBookDetails;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public LastReadingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookDetails = new EntityInsertionAdapter<BookDetails>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that conflicts on a unique or primary key overwrite the
        // existing row instead of failing, so insert also updates.
        return "INSERT OR REPLACE INTO `LastReading` (`book_id`,`id`,`date_last_read`,`content_cfi`,`hRef`,`progress`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final BookDetails entity) {
        // Nullable strings are bound as SQL NULL, while the long date and double progress are
        // primitives and are always bound as values.
        if (entity.getBookId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBookId());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        statement.bindLong(3, entity.getDateLastRead());
        if (entity.getContentCfi() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getContentCfi());
        }
        if (entity.getHRef() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getHRef());
        }
        statement.bindDouble(6, entity.getProgress());
      }
    };
    // The delete and update adapters are built but not kept; no such query is exposed.
    new EntityDeletionOrUpdateAdapter<BookDetails>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LastReading` WHERE `book_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final BookDetails entity) {
        if (entity.getBookId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBookId());
        }
      }
    };
    // Binding order is the six SET columns, then book_id again as parameter 7 for the WHERE
    // clause, so the matched key and the written key are the same entity value.
    new EntityDeletionOrUpdateAdapter<BookDetails>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `LastReading` SET `book_id` = ?,`id` = ?,`date_last_read` = ?,`content_cfi` = ?,`hRef` = ?,`progress` = ? WHERE `book_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final BookDetails entity) {
        if (entity.getBookId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBookId());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        statement.bindLong(3, entity.getDateLastRead());
        if (entity.getContentCfi() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getContentCfi());
        }
        if (entity.getHRef() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getHRef());
        }
        statement.bindDouble(6, entity.getProgress());
        if (entity.getBookId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getBookId());
        }
      }
    };
    // Compiled once and handed out by acquire; each caller must release it afterwards so the next
    // call can reuse it.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LastReading";
        return _query;
      }
    };
  }

  @Override
  public void clear() {
    // Throws when called inside a suspending transaction. The delete commits only after
    // setTransactionSuccessful, and the statement is released in finally even if the delete
    // throws.
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public BookDetails getByBookId(final String bookId) {
    // LIKE rather than = makes SQLite compare ASCII letters case-insensitively and treat % and _
    // in bookId as wildcards; LIMIT 1 keeps the first match. A null bookId binds NULL, which LIKE
    // never matches, so the result is null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LastReading WHERE book_id LIKE ? LIMIT 1", 1);
    if (bookId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, bookId);
    }
    this.__db.assertNotSuspendingTransaction();
    BookDetails _result = null;
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Columns are looked up by name, so a missing column throws here rather than letting a field
      // be read from the wrong position.
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateLastRead = CursorUtil.getColumnIndexOrThrow(_cursor, "date_last_read");
      final int _cursorIndexOfContentCfi = CursorUtil.getColumnIndexOrThrow(_cursor, "content_cfi");
      final int _cursorIndexOfHRef = CursorUtil.getColumnIndexOrThrow(_cursor, "hRef");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      // When no row matches, _result stays null and that null is what callers receive.
      if (_cursor.moveToFirst()) {
        _result = new BookDetails();
        _result.setBookId(_cursor.isNull(_cursorIndexOfBookId) ? null : _cursor.getString(_cursorIndexOfBookId));
        _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
        _result.setDateLastRead(_cursor.getLong(_cursorIndexOfDateLastRead));
        _result.setContentCfi(_cursor.isNull(_cursorIndexOfContentCfi) ? null : _cursor.getString(_cursorIndexOfContentCfi));
        _result.setHRef(_cursor.isNull(_cursorIndexOfHRef) ? null : _cursor.getString(_cursorIndexOfHRef));
        _result.setProgress(_cursor.getDouble(_cursorIndexOfProgress));
      }
    } finally {
      // The cursor is closed and the pooled query released in finally, also when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
    return _result;
  }

  @Override
  public void insert(final BookDetails lastReading) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // A failing insert throws before setTransactionSuccessful, so endTransaction rolls it back.
      this.__insertionAdapterOfBookDetails.insert(lastReading);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Returns no type converters, since every column maps to a string, long or double.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
