/*
 * Room-style data access for the Bookmark table, implementing BookmarkStore. The constructor
 * builds prepared-statement adapters tied to one RoomDatabase, and the public methods reuse them.
 * Each write runs inside a transaction that commits only if setTransactionSuccessful is reached
 * before endTransaction. Each read acquires a pooled query, walks the cursor, and maps columns
 * onto Bookmark setters. It then closes the cursor and releases the query in a finally block. The
 * column order in each SQL string must match the numeric positions its bind method uses.
 */
package bookmark.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BookmarkDao implements BookmarkStore
{
  /**
   * The delete-all statement is shared and reused across calls, so every acquire must be paired
   * with a release.
   */
  private final SharedSQLiteStatement __deleteAllStatement;  private final RoomDatabase __db;
  private final EntityDeletionOrUpdateAdapter<Bookmark> __deletionAdapterOfBookmark;
  private final EntityInsertionAdapter<Bookmark> __insertionAdapterOfBookmark;

  public BookmarkDao(RoomDatabase db)
  {
    __db = db;
    // INSERT OR REPLACE: inserting a bookmark whose id already has a row overwrites that row
    // instead of failing, so repeated inserts of one id leave a single row holding the latest
    // values.
    __insertionAdapterOfBookmark = new EntityInsertionAdapter<Bookmark>(db)
    {
      @Override
      public void bind(SupportSQLiteStatement statement, Bookmark bookmark)
      {
        // Android statements do not accept a null string in bindString, so each nullable string
        // column is bound as SQL NULL explicitly; positions 1 to 9 follow the column list in
        // createQuery.
        if (bookmark.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, bookmark.getId());
        }
        if (bookmark.getMediaId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, bookmark.getMediaId());
        }
        if (bookmark.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, bookmark.getUserId());
        }
        if (bookmark.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, bookmark.getTitle());
        }
        // Chapter and cue time are primitives, so they are bound directly with no null check.
        statement.bindLong(5, bookmark.getChapter());
        statement.bindLong(6, bookmark.getCueTime());
        if (bookmark.getImage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, bookmark.getImage());
        }
        // Booleans are stored as integers 1 or 0, which the read methods turn back into true for
        // any nonzero value.
        statement.bindLong(8, bookmark.isPendingAdd() ? 1L : 0L);
        statement.bindLong(9, bookmark.isPendingDel() ? 1L : 0L);
      }

      @Override
      public String createQuery()
      {
        return "INSERT OR REPLACE INTO `Bookmark` (`id`,`mediaId`,`userId`,`title`,`chapter`,`cueTime`,`image`,`pendingAdd`,`pendingDel`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
    // Deletes match on id alone. A bookmark whose id is null binds NULL, and `id = NULL` is never
    // true in SQL, so such a delete removes no row.
    __deletionAdapterOfBookmark = new EntityDeletionOrUpdateAdapter<Bookmark>(db)
    {
      @Override
      public void bind(SupportSQLiteStatement statement, Bookmark bookmark)
      {
        if (bookmark.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, bookmark.getId());
        }
      }

      @Override
      public String createQuery()
      {
        return "DELETE FROM `Bookmark` WHERE `id` = ?";
      }
    };
    // The update adapter is built but never stored or used.
    new EntityDeletionOrUpdateAdapter<Bookmark>(db)
    {
      @Override
      public void bind(SupportSQLiteStatement statement, Bookmark bookmark)
      {
        if (bookmark.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, bookmark.getId());
        }
        if (bookmark.getMediaId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, bookmark.getMediaId());
        }
        if (bookmark.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, bookmark.getUserId());
        }
        if (bookmark.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, bookmark.getTitle());
        }
        statement.bindLong(5, bookmark.getChapter());
        statement.bindLong(6, bookmark.getCueTime());
        if (bookmark.getImage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, bookmark.getImage());
        }
        statement.bindLong(8, bookmark.isPendingAdd() ? 1L : 0L);
        statement.bindLong(9, bookmark.isPendingDel() ? 1L : 0L);
        if (bookmark.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, bookmark.getId());
        }
      }

      @Override
      public String createQuery()
      {
        return "UPDATE OR ABORT `Bookmark` SET `id` = ?,`mediaId` = ?,`userId` = ?,`title` = ?,`chapter` = ?,`cueTime` = ?,`image` = ?,`pendingAdd` = ?,`pendingDel` = ? WHERE `id` = ?";
      }
    };
    // Takes no parameters and removes every row in the table.
    __deleteAllStatement = new SharedSQLiteStatement(db)
    {
      @Override
      public String createQuery()
      {
        return "DELETE FROM Bookmark";
      }
    };
  }

  /**
   * Empty because every column maps to a String, long or boolean, which need no type converter.
   */
  public static List<Class<?>> getRequiredConverters()
  {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll()
  {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins. The finally block ends the
    // transaction and then releases the statement, so the statement goes back to the pool even if
    // the delete throws.
    SupportSQLiteStatement statement = __deleteAllStatement.acquire();
    __db.beginTransaction();
    try
    {
      statement.executeUpdateDelete();
      // If an exception skips this line, endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
      return;
    }
    finally
    {
      __db.endTransaction();
      __deleteAllStatement.release(statement);
    }
  }

  @Override
  public Bookmark findById(String id)
  {
    // Matches with LIKE rather than =, so % and _ in the id act as wildcards and ASCII letters
    // compare without case; for example "a_c" would match a row with id "ABC". LIMIT 1 returns at
    // most one row.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Bookmark WHERE id LIKE ? LIMIT 1", 1);
    // A null id binds NULL, and LIKE NULL never matches, so the method then returns null.
    if (id == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    // Passes false for copying the cursor into memory and no cancellation signal.
    Cursor cursor = DBUtil.query(__db, query, false, null);
    try
    {
      // Column indexes are looked up by name once before reading rows; any missing column throws
      // instead of returning bad data.
      int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(cursor, "mediaId");
      int cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
      int cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      int cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(cursor, "chapter");
      int cursorIndexOfCueTime = CursorUtil.getColumnIndexOrThrow(cursor, "cueTime");
      int cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
      int cursorIndexOfPendingAdd = CursorUtil.getColumnIndexOrThrow(cursor, "pendingAdd");
      int cursorIndexOfPendingDel = CursorUtil.getColumnIndexOrThrow(cursor, "pendingDel");
      Bookmark bookmark;
      // An empty result leaves moveToFirst false, and the method returns null instead of an empty
      // Bookmark.
      if (cursor.moveToFirst())
      {
        bookmark = new Bookmark();
        String value;
        // Each nullable string column is checked with isNull first so that SQL NULL becomes a Java
        // null.
        if (cursor.isNull(cursorIndexOfId)) {
          value = null;
        } else {
          value = cursor.getString(cursorIndexOfId);
        }
        bookmark.setId(value);
        if (cursor.isNull(cursorIndexOfMediaId)) {
          value = null;
        } else {
          value = cursor.getString(cursorIndexOfMediaId);
        }
        bookmark.setMediaId(value);
        if (cursor.isNull(cursorIndexOfUserId)) {
          value = null;
        } else {
          value = cursor.getString(cursorIndexOfUserId);
        }
        bookmark.setUserId(value);
        if (cursor.isNull(cursorIndexOfTitle)) {
          value = null;
        } else {
          value = cursor.getString(cursorIndexOfTitle);
        }
        bookmark.setTitle(value);
        bookmark.setChapter(cursor.getLong(cursorIndexOfChapter));
        bookmark.setCueTime(cursor.getLong(cursorIndexOfCueTime));
        if (cursor.isNull(cursorIndexOfImage)) {
          value = null;
        } else {
          value = cursor.getString(cursorIndexOfImage);
        }
        bookmark.setImage(value);
        boolean pending;
        // Any nonzero stored integer reads as true, matching the 1 or 0 written on insert.
        if (cursor.getInt(cursorIndexOfPendingAdd) != 0) {
          pending = true;
        } else {
          pending = false;
        }
        bookmark.setPendingAdd(pending);
        if (cursor.getInt(cursorIndexOfPendingDel) != 0) {
          pending = true;
        } else {
          pending = false;
        }
        bookmark.setPendingDel(pending);
      }
      else
      {
        bookmark = null;
      }
      return bookmark;
    }
    finally
    {
      cursor.close();
      query.release();
    }
  }

  @Override
  public List<Bookmark> findByMediaId(String mediaId)
  {
    // Uses the same LIKE rules as findById but returns every matching row. When nothing matches it
    // returns an empty list, never null.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Bookmark WHERE mediaId LIKE ?", 1);
    if (mediaId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, mediaId);
    }
    __db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(__db, query, false, null);
    try
    {
      int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(cursor, "mediaId");
      int cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
      int cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      int cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(cursor, "chapter");
      int cursorIndexOfCueTime = CursorUtil.getColumnIndexOrThrow(cursor, "cueTime");
      int cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
      int cursorIndexOfPendingAdd = CursorUtil.getColumnIndexOrThrow(cursor, "pendingAdd");
      int cursorIndexOfPendingDel = CursorUtil.getColumnIndexOrThrow(cursor, "pendingDel");
      // The list is sized from the row count up front, and moveToNext starting before the first
      // row visits each row once.
      List<Bookmark> bookmarks = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext())
      {
        Bookmark bookmark = new Bookmark();
        String value;
        if (cursor.isNull(cursorIndexOfId)) {
          value = null;
        } else {
          value = cursor.getString(cursorIndexOfId);
        }
        bookmark.setId(value);
        if (cursor.isNull(cursorIndexOfMediaId)) {
          value = null;
        } else {
          value = cursor.getString(cursorIndexOfMediaId);
        }
        bookmark.setMediaId(value);
        if (cursor.isNull(cursorIndexOfUserId)) {
          value = null;
        } else {
          value = cursor.getString(cursorIndexOfUserId);
        }
        bookmark.setUserId(value);
        if (cursor.isNull(cursorIndexOfTitle)) {
          value = null;
        } else {
          value = cursor.getString(cursorIndexOfTitle);
        }
        bookmark.setTitle(value);
        bookmark.setChapter(cursor.getLong(cursorIndexOfChapter));
        bookmark.setCueTime(cursor.getLong(cursorIndexOfCueTime));
        if (cursor.isNull(cursorIndexOfImage)) {
          value = null;
        } else {
          value = cursor.getString(cursorIndexOfImage);
        }
        bookmark.setImage(value);
        boolean pending;
        if (cursor.getInt(cursorIndexOfPendingAdd) != 0) {
          pending = true;
        } else {
          pending = false;
        }
        bookmark.setPendingAdd(pending);
        if (cursor.getInt(cursorIndexOfPendingDel) != 0) {
          pending = true;
        } else {
          pending = false;
        }
        bookmark.setPendingDel(pending);
        bookmarks.add(bookmark);
      }
      return bookmarks;
    }
    finally
    {
      cursor.close();
      query.release();
    }
  }

  @Override
  public List<Bookmark> getAll()
  {
    // Zero bind arguments: the query loads every row, in whatever order SQLite returns them.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Bookmark", 0);
    __db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(__db, query, false, null);
    try
    {
      int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(cursor, "mediaId");
      int cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
      int cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      int cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(cursor, "chapter");
      int cursorIndexOfCueTime = CursorUtil.getColumnIndexOrThrow(cursor, "cueTime");
      int cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
      int cursorIndexOfPendingAdd = CursorUtil.getColumnIndexOrThrow(cursor, "pendingAdd");
      int cursorIndexOfPendingDel = CursorUtil.getColumnIndexOrThrow(cursor, "pendingDel");
      List<Bookmark> bookmarks = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext())
      {
        Bookmark bookmark = new Bookmark();
        String value;
        if (cursor.isNull(cursorIndexOfId)) {
          value = null;
        } else {
          value = cursor.getString(cursorIndexOfId);
        }
        bookmark.setId(value);
        if (cursor.isNull(cursorIndexOfMediaId)) {
          value = null;
        } else {
          value = cursor.getString(cursorIndexOfMediaId);
        }
        bookmark.setMediaId(value);
        if (cursor.isNull(cursorIndexOfUserId)) {
          value = null;
        } else {
          value = cursor.getString(cursorIndexOfUserId);
        }
        bookmark.setUserId(value);
        if (cursor.isNull(cursorIndexOfTitle)) {
          value = null;
        } else {
          value = cursor.getString(cursorIndexOfTitle);
        }
        bookmark.setTitle(value);
        bookmark.setChapter(cursor.getLong(cursorIndexOfChapter));
        bookmark.setCueTime(cursor.getLong(cursorIndexOfCueTime));
        if (cursor.isNull(cursorIndexOfImage)) {
          value = null;
        } else {
          value = cursor.getString(cursorIndexOfImage);
        }
        bookmark.setImage(value);
        boolean pending;
        if (cursor.getInt(cursorIndexOfPendingAdd) != 0) {
          pending = true;
        } else {
          pending = false;
        }
        bookmark.setPendingAdd(pending);
        if (cursor.getInt(cursorIndexOfPendingDel) != 0) {
          pending = true;
        } else {
          pending = false;
        }
        bookmark.setPendingDel(pending);
        bookmarks.add(bookmark);
      }
      return bookmarks;
    }
    finally
    {
      cursor.close();
      query.release();
    }
  }

  @Override
  public void insert(Bookmark bookmark)
  {
    // A single insert still gets its own transaction. Because of INSERT OR REPLACE it either adds
    // a row or overwrites the one with the same id.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try
    {
      __insertionAdapterOfBookmark.insert(bookmark);
      __db.setTransactionSuccessful();
      return;
    }
    finally
    {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Bookmark bookmark)
  {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try
    {
      // handle deletes by id. A bookmark that has no row is a no-op, and the affected-row count is
      // not returned to the caller.
      __deletionAdapterOfBookmark.handle(bookmark);
      __db.setTransactionSuccessful();
      return;
    }
    finally
    {
      __db.endTransaction();
    }
  }
}
