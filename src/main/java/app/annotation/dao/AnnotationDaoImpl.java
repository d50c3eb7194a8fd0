/*
 * Maps Annotation objects to rows of the Annotation table and back, with fixed SQL run on a
 * RoomDatabase. Writes go through three Room adapters built once in the constructor; each binds
 * the thirteen fields, plus the key for updates, to positional parameters in column order, and
 * each write opens its own transaction. Reads take a pooled RoomSQLiteQuery, bind the arguments,
 * run it through DBUtil and turn each cursor row into an Annotation with readRow, closing the
 * cursor and releasing the query in finally blocks. List queries return an empty list when no row
 * matches; single-row lookups return null.
 */
package app.annotation.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of {@link AnnotationDao} on the {@code Annotation} table (schema in AppDatabase_Impl).
 */
@SuppressWarnings("unchecked")
public final class AnnotationDaoImpl implements AnnotationDao {
  private final RoomDatabase __db;

  /**
   * Room compiles the statement from createQuery and reuses it across insert calls.
   */
  private final EntityInsertionAdapter<Annotation> __insertionAdapterOfAnnotation;

  private final EntityDeletionOrUpdateAdapter<Annotation> __deletionAdapterOfAnnotation;

  private final EntityDeletionOrUpdateAdapter<Annotation> __updateAdapterOfAnnotation;

  public AnnotationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnnotation = new EntityInsertionAdapter<Annotation>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: when the new row clashes with an existing one on a uniqueness constraint
        // such as the primary key, SQLite deletes the old row and inserts this one, so inserting
        // the same annotation again overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `Annotation` (`annotationId`,`id`,`idRef`,`book_id`,`is_bookmark`,`notes`,`selected_text`,`content_cfi`,`color`,`deleted`,`date`,`progress`,`is_sync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Annotation value) {
        // Parameter numbers are 1-based and follow the column order in the SQL above, so a new
        // column means changing the SQL, these indices, the update adapter and readRow together.
        if (value.annotationId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.annotationId);
        }
        // The int is widened to a long; it stays 0 for annotations whose JSON id did not parse as
        // a number.
        statement.bindLong(2, value.strokeId);
        if (value.idRef == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.idRef);
        }
        if (value.bookId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.bookId);
        }
        // Booleans are stored as 1 or 0; readRow turns any non-zero value back into true.
        statement.bindLong(5, value.bookmark ? 1 : 0);
        if (value.notes == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.notes);
        }
        if (value.selectedText == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.selectedText);
        }
        if (value.cfi == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.cfi);
        }
        if (value.color == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.color);
        }
        statement.bindLong(10, value.deleted ? 1 : 0);
        statement.bindLong(11, value.date);
        statement.bindDouble(12, value.progress);
        statement.bindLong(13, value.sync ? 1 : 0);
      }
    };
    this.__deletionAdapterOfAnnotation = new EntityDeletionOrUpdateAdapter<Annotation>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by annotationId; a null id binds NULL, and = NULL is never true in
        // SQL, so such a delete removes no row.
        return "DELETE FROM `Annotation` WHERE `annotationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Annotation value) {
        if (value.annotationId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.annotationId);
        }
      }
    };
    this.__updateAdapterOfAnnotation = new EntityDeletionOrUpdateAdapter<Annotation>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint violation aborts this statement with an exception, and because
        // update then skips setTransactionSuccessful, its transaction rolls back.
        return "UPDATE OR ABORT `Annotation` SET `annotationId` = ?,`id` = ?,`idRef` = ?,`book_id` = ?,`is_bookmark` = ?,`notes` = ?,`selected_text` = ?,`content_cfi` = ?,`color` = ?,`deleted` = ?,`date` = ?,`progress` = ?,`is_sync` = ? WHERE `annotationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Annotation value) {
        if (value.annotationId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.annotationId);
        }
        statement.bindLong(2, value.strokeId);
        if (value.idRef == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.idRef);
        }
        if (value.bookId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.bookId);
        }
        statement.bindLong(5, value.bookmark ? 1 : 0);
        if (value.notes == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.notes);
        }
        if (value.selectedText == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.selectedText);
        }
        if (value.cfi == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.cfi);
        }
        if (value.color == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.color);
        }
        statement.bindLong(10, value.deleted ? 1 : 0);
        statement.bindLong(11, value.date);
        statement.bindDouble(12, value.progress);
        statement.bindLong(13, value.sync ? 1 : 0);
        // Parameter 14 is the WHERE key and takes the same annotationId as parameter 1, so the row
        // is found by the object's current id; an id that matches no row changes nothing, and
        // update ignores the count that handle returns.
        if (value.annotationId == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.annotationId);
        }
      }
    };
  }

  /**
   * No type converters are needed: every field is a String or a primitive that SQLite stores
   * directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Reads the cursor's current row, which the caller has already positioned. getColumnIndexOrThrow
   * throws IllegalArgumentException when a column is missing, which cannot happen while every
   * query selects *.
   */
  private static Annotation readRow(Cursor _cursor) {
      // The no-argument constructor makes a random id and takes the current time, but the lines
      // below overwrite both from the row.
      final Annotation _item = new Annotation();
      _item.annotationId = _cursor.isNull(_cursor.getColumnIndexOrThrow("annotationId")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("annotationId"));
      _item.strokeId = _cursor.getInt(_cursor.getColumnIndexOrThrow("id"));
      _item.idRef = _cursor.isNull(_cursor.getColumnIndexOrThrow("idRef")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("idRef"));
      _item.bookId = _cursor.isNull(_cursor.getColumnIndexOrThrow("book_id")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("book_id"));
      _item.bookmark = _cursor.getInt(_cursor.getColumnIndexOrThrow("is_bookmark")) != 0;
      // A NULL notes or selected_text column comes back as null here, not as the empty string that
      // the Annotation field initializers and setNote use.
      _item.notes = _cursor.isNull(_cursor.getColumnIndexOrThrow("notes")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("notes"));
      _item.selectedText = _cursor.isNull(_cursor.getColumnIndexOrThrow("selected_text")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("selected_text"));
      _item.cfi = _cursor.isNull(_cursor.getColumnIndexOrThrow("content_cfi")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("content_cfi"));
      _item.color = _cursor.isNull(_cursor.getColumnIndexOrThrow("color")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("color"));
      _item.deleted = _cursor.getInt(_cursor.getColumnIndexOrThrow("deleted")) != 0;
      _item.date = _cursor.getLong(_cursor.getColumnIndexOrThrow("date"));
      _item.progress = _cursor.getDouble(_cursor.getColumnIndexOrThrow("progress"));
      _item.sync = _cursor.getInt(_cursor.getColumnIndexOrThrow("is_sync")) != 0;
      return _item;
  }

  @Override
  public void insert(final Annotation annotation) {
    // Room check, made before any blocking work, that throws when this call runs inside a
    // suspending transaction's context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAnnotation.insert(annotation);
      // endTransaction commits only when this line was reached; if the insert throws, the finally
      // block rolls the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Annotation annotation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAnnotation.handle(annotation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Annotation annotation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAnnotation.handle(annotation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Annotation> getAll() {
    // Returns all rows, including those marked deleted; the interface's deleteAll relies on this
    // to remove every row.
    final String _sql = "SELECT * FROM Annotation";
    // Takes a query object from Room's pool with 0 argument slots; the count must match the ?
    // placeholders, and release in finally hands it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    // false: the cursor comes back as it is, without being copied; null: no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the row count, so the list does not grow while it is filled.
      final List<Annotation> _result = new ArrayList<Annotation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readRow(_cursor));
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, whether the method returns normally or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Annotation> getByBook(final String bookId) {
    // Includes rows marked deleted, unlike getByChapter. A null bookId binds NULL, and since =
    // NULL is never true, the result is then an empty list.
    final String _sql = "SELECT * FROM Annotation WHERE book_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (bookId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, bookId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Annotation> _result = new ArrayList<Annotation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readRow(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Annotation> getByChapter(final String bookId, final String idRef) {
    // Only rows with deleted = 0, so soft-deleted annotations of the chapter are left out.
    final String _sql = "SELECT * FROM Annotation WHERE book_id = ? AND idRef = ? AND deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (bookId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, bookId);
    }
    if (idRef == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, idRef);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Annotation> _result = new ArrayList<Annotation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readRow(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Annotation getById(final String bookId, final String annotationId) {
    // LIMIT 1 with moveToFirst: at most one row is read, and null is returned when none matches.
    // Rows marked deleted are still found.
    final String _sql = "SELECT * FROM Annotation WHERE book_id = ? AND annotationId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (bookId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, bookId);
    }
    if (annotationId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, annotationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? readRow(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Annotation findByCfi(final String bookId, final String cfi, final String idRef) {
    // All three columns must match exactly, so a highlight at the same CFI in another chapter or
    // book is not found; deleted rows are included.
    final String _sql = "SELECT * FROM Annotation WHERE book_id = ? AND content_cfi = ? AND idRef = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (bookId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, bookId);
    }
    if (cfi == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, cfi);
    }
    if (idRef == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, idRef);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? readRow(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Annotation findByStrokeId(final String bookId, final String strokeId) {
    // Matches the numeric id column (strokeId), not annotationId. For example, a JSON id of "12.7"
    // was stored as strokeId 12, because Annotation truncates with an int cast.
    final String _sql = "SELECT * FROM Annotation WHERE book_id = ? AND id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (bookId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, bookId);
    }
    if (strokeId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, strokeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? readRow(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Annotation findByRange(final String bookId, final String idRef, final String startCfi, final String endCfi) {
    // Both bounds are inclusive, so a stored CFI equal to startCfi or endCfi counts. The values
    // are compared as SQLite values, and text compares character by character, so /4/2/6 lies
    // between /4/2 and /4/4. Deleted rows are excluded and only the first match is returned.
    final String _sql = "SELECT * FROM Annotation WHERE book_id = ? AND idRef = ? AND deleted = 0 AND content_cfi >= ? AND content_cfi <= ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    if (bookId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, bookId);
    }
    if (idRef == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, idRef);
    }
    // A null bound makes the comparison NULL, so no row can match.
    if (startCfi == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, startCfi);
    }
    if (endCfi == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, endCfi);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? readRow(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Annotation findByStartCfi(final String bookId, final String cfi) {
    // Unlike findByCfi, the chapter is not checked; rows marked deleted are included.
    final String _sql = "SELECT * FROM Annotation WHERE book_id = ? AND content_cfi = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (bookId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, bookId);
    }
    if (cfi == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, cfi);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? readRow(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
