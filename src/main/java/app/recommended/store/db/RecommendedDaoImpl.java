/*
 * Implements RecommendedDao by hand over a RoomDatabase. Insert, update and delete go through Room
 * entity adapters whose SQL takes positional parameters filled by bindItem and bindText, and each
 * write runs in its own transaction. The three reads share one query helper that turns rows into
 * RecommendedItem objects. The column order of the INSERT and UPDATE statements must stay in step
 * with the indexes in bindItem, and every statement acquired from Room is released after use.
 */
package app.recommended.store.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class RecommendedDaoImpl implements RecommendedDao {
  private final RoomDatabase database;

  /**
   * Uses INSERT OR REPLACE, so inserting an item whose unique key already exists overwrites that
   * row.
   */
  private final EntityInsertionAdapter<RecommendedItem> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<RecommendedItem> deleteAdapter;

  /**
   * Rewrites all eight columns of the row whose record_id equals parameter 9; OR ABORT stops the
   * statement on a constraint clash.
   */
  private final EntityDeletionOrUpdateAdapter<RecommendedItem> updateAdapter;

  /**
   * One reusable DELETE statement, acquired and released in deleteAll.
   */
  private final SharedSQLiteStatement clearAdapter;

  public RecommendedDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<RecommendedItem>(database) {
      @Override
      public String createQuery() {
        // Columns 1 to 8 are listed in the same order bindItem fills them.
        return "INSERT OR REPLACE INTO `Recommended` (`record_id`,`author`,`title`,`resume`,`image`,`year`,`publisher`,`is_deleted`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final RecommendedItem entity) {
        bindItem(statement, entity);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<RecommendedItem>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Recommended` WHERE `record_id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final RecommendedItem entity) {
        // Deletion needs only the key, so only parameter 1 is bound.
        bindText(statement, 1, entity.getRecordId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<RecommendedItem>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Recommended` SET `record_id` = ?,`author` = ?,`title` = ?,`resume` = ?,`image` = ?,`year` = ?,`publisher` = ?,`is_deleted` = ? WHERE `record_id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final RecommendedItem entity) {
        bindItem(statement, entity);
        // Parameter 9 is the WHERE key; the same record id is also written back into column 1.
        bindText(statement, 9, entity.getRecordId());
      }
    };
    this.clearAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM Recommended";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return java.util.Collections.emptyList();
  }

  /**
   * A null string is bound as SQL NULL instead of being passed to bindString.
   */
  private static void bindText(final androidx.sqlite.db.SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  private static void bindItem(final androidx.sqlite.db.SupportSQLiteStatement statement,
      final RecommendedItem entity) {
    bindText(statement, 1, entity.getRecordId());
    bindText(statement, 2, entity.getAuthor());
    bindText(statement, 3, entity.getTitle());
    bindText(statement, 4, entity.getResume());
    bindText(statement, 5, entity.getImage());
    bindText(statement, 6, entity.getYear());
    bindText(statement, 7, entity.getPublisher());
    // is_deleted is stored as 1 or 0; getNotDeleted selects the rows holding 0.
    statement.bindLong(8, entity.isDeleted() ? 1 : 0);
  }

  /**
   * Returns null for a NULL column rather than reading it as a string.
   */
  private static String readText(Cursor cursor, int index) {
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  /**
   * Column indexes are looked up once by name, so the column order of SELECT * does not matter.
   * The finally block closes the cursor and releases the acquired query even when mapping throws.
   */
  private List<RecommendedItem> query(final RoomSQLiteQuery statement) {
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, statement, false, null);
    try {
      final int _cursorIndexOfRecordId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfResume = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "resume");
      final int _cursorIndexOfImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfYear = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfPublisher = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final List<RecommendedItem> _result = new ArrayList<RecommendedItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecommendedItem _item = new RecommendedItem();
        _item.setRecordId(readText(_cursor, _cursorIndexOfRecordId));
        _item.setAuthor(readText(_cursor, _cursorIndexOfAuthor));
        _item.setTitle(readText(_cursor, _cursorIndexOfTitle));
        _item.setResume(readText(_cursor, _cursorIndexOfResume));
        _item.setImage(readText(_cursor, _cursorIndexOfImage));
        _item.setYear(readText(_cursor, _cursorIndexOfYear));
        _item.setPublisher(readText(_cursor, _cursorIndexOfPublisher));
        // Any non-zero is_deleted value reads back as true.
        _item.setDeleted(_cursor.getInt(_cursorIndexOfDeleted) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      statement.release();
    }
  }

  @Override
  public List<RecommendedItem> getAll() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM Recommended", 0));
  }

  @Override
  public List<RecommendedItem> getNotDeleted() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM Recommended WHERE is_deleted = 0", 0));
  }

  @Override
  public RecommendedItem findByRecordId(final String recordId) {
    // LIKE lets % and _ in the id act as wildcards, and LIMIT 1 keeps only the first match. A null
    // id binds NULL, which matches no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Recommended WHERE record_id LIKE ? LIMIT 1", 1);
    if (recordId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, recordId);
    }
    final List<RecommendedItem> _result = query(_statement);
    // Returns null when no row matches.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public void insert(final RecommendedItem item) {
    this.database.assertNotSuspendingTransaction();
    // The write is committed only when setTransactionSuccessful is reached; an exception ends the
    // transaction without it, so the change is rolled back.
    this.database.beginTransaction();
    try {
      this.insertAdapter.insert(item);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void update(final RecommendedItem item) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Updating an item with no matching record_id changes no row and raises no error.
      this.updateAdapter.handle(item);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void delete(final RecommendedItem item) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Removes the row by record_id only; the item's other fields play no part.
      this.deleteAdapter.handle(item);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so it can
    // be reused by the next call.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.clearAdapter.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.clearAdapter.release(_stmt);
    }
  }
}
