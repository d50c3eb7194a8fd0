/*
 * Room-style data access for the ReaderSetting table. The constructor builds the insert, update
 * and delete-all statements once; each write method wraps one of them in a transaction, and the
 * two queries map cursor rows back into ReaderSetting objects. Enum fields are stored as integers
 * through ReaderSettingConverters, so those int mappings must stay stable for rows already
 * written, and the bind order here must match the column list in each SQL string.
 */
package reader.settings.model;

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

@SuppressWarnings("unchecked")
public final class ReaderSettingDaoImpl implements ReaderSettingDao {
  /**
   * Database that every statement and transaction here runs against.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReaderSetting> __insertionAdapterOfReaderSetting;

  private final EntityDeletionOrUpdateAdapter<ReaderSetting> __updateAdapterOfReaderSetting;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ReaderSettingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE makes an insert that conflicts with an existing row on a unique constraint
    // replace that row instead of failing.
    this.__insertionAdapterOfReaderSetting = new EntityInsertionAdapter<ReaderSetting>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ReaderSetting` (`record_id`,`font_family`,`interline_size`,`margin_size`,`text_size`,`themes`,`column_number`,`brightness`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ReaderSetting value) {
        // Placeholders are numbered from 1 in the column order of the INSERT; a null record id is
        // bound explicitly as SQL NULL.
        if (value.recordId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.recordId);
        }
        // Each enum is written as its converter's int; brightness goes in unchanged.
        statement.bindLong(2, ReaderSettingConverters.fontFamilyToInt(value.fontFamily));
        statement.bindLong(3, ReaderSettingConverters.interlineSizeToInt(value.interlineSize));
        statement.bindLong(4, ReaderSettingConverters.marginSizeToInt(value.marginSize));
        statement.bindLong(5, ReaderSettingConverters.textSizeToInt(value.textSize));
        statement.bindLong(6, ReaderSettingConverters.themeToInt(value.themes));
        statement.bindLong(7, ReaderSettingConverters.columnNumberToInt(value.columnNumber));
        statement.bindLong(8, value.brightness);
      }
    };
    // The deletion adapter is built but not kept; no method uses it.
    new EntityDeletionOrUpdateAdapter<ReaderSetting>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ReaderSetting` WHERE `record_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ReaderSetting value) {
        if (value.recordId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.recordId);
        }
      }
    };
    // Record id is bound twice: position 1 rewrites the key column with its own value and position
    // 9 feeds the WHERE clause. An update whose id matches no row changes nothing and raises no
    // error, so the row must have been inserted first.
    this.__updateAdapterOfReaderSetting = new EntityDeletionOrUpdateAdapter<ReaderSetting>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ReaderSetting` SET `record_id` = ?,`font_family` = ?,`interline_size` = ?,`margin_size` = ?,`text_size` = ?,`themes` = ?,`column_number` = ?,`brightness` = ? WHERE `record_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ReaderSetting value) {
        if (value.recordId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.recordId);
        }
        statement.bindLong(2, ReaderSettingConverters.fontFamilyToInt(value.fontFamily));
        statement.bindLong(3, ReaderSettingConverters.interlineSizeToInt(value.interlineSize));
        statement.bindLong(4, ReaderSettingConverters.marginSizeToInt(value.marginSize));
        statement.bindLong(5, ReaderSettingConverters.textSizeToInt(value.textSize));
        statement.bindLong(6, ReaderSettingConverters.themeToInt(value.themes));
        statement.bindLong(7, ReaderSettingConverters.columnNumberToInt(value.columnNumber));
        statement.bindLong(8, value.brightness);
        // A null id binds NULL here, and record_id = NULL is never true in SQL, so such an update
        // touches no rows.
        if (value.recordId == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.recordId);
        }
      }
    };
    // Reusable statement: acquire hands out the shared compiled statement and release returns it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM ReaderSetting";
        return query;
      }
    };
  }

  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Room's guard against running this blocking call inside a suspending transaction; the same
    // check precedes every query and write here.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = __preparedStmtOfDeleteAll.acquire();
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the delete back; release in the finally block returns the statement either way.
    __db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(stmt);
    }
  }

  @Override
  public ReaderSetting findByRecordId(final String recordId) {
    // LIKE instead of = means % and _ in the id act as wildcards and ASCII letters match
    // regardless of case, so with LIMIT 1 a lookup for "a_c" can return a row stored under "abc".
    final String _sql = "SELECT * FROM ReaderSetting WHERE record_id LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the result is null.
    if (recordId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, recordId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once; a missing column throws instead of reading the
      // wrong field.
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfFontFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "font_family");
      final int _cursorIndexOfInterlineSize = CursorUtil.getColumnIndexOrThrow(_cursor, "interline_size");
      final int _cursorIndexOfMarginSize = CursorUtil.getColumnIndexOrThrow(_cursor, "margin_size");
      final int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "text_size");
      final int _cursorIndexOfThemes = CursorUtil.getColumnIndexOrThrow(_cursor, "themes");
      final int _cursorIndexOfColumnNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "column_number");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final ReaderSetting _result;
      // Only the first row is read; no match yields null, which SettingsRepository treats as the
      // cue to create defaults.
      if (_cursor.moveToFirst()) {
        _result = new ReaderSetting();
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _result.recordId = null;
        } else {
          _result.recordId = _cursor.getString(_cursorIndexOfRecordId);
        }
        // Each call builds a new ReaderSetting, so callers get their own copy and edits reach the
        // table only through update.
        _result.fontFamily = ReaderSettingConverters.toFontFamily(_cursor.getInt(_cursorIndexOfFontFamily));
        _result.interlineSize = ReaderSettingConverters.toInterlineSize(_cursor.getInt(_cursorIndexOfInterlineSize));
        _result.marginSize = ReaderSettingConverters.toMarginSize(_cursor.getInt(_cursorIndexOfMarginSize));
        _result.textSize = ReaderSettingConverters.toTextSize(_cursor.getInt(_cursorIndexOfTextSize));
        _result.themes = ReaderSettingConverters.toTheme(_cursor.getInt(_cursorIndexOfThemes));
        _result.columnNumber = ReaderSettingConverters.toColumnNumber(_cursor.getInt(_cursorIndexOfColumnNumber));
        _result.brightness = _cursor.getInt(_cursorIndexOfBrightness);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final ReaderSetting readerSetting) {
    __db.assertNotSuspendingTransaction();
    // A single insert still gets its own transaction; without setTransactionSuccessful the
    // endTransaction call rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReaderSetting.insert(readerSetting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ReaderSetting readerSetting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity into the UPDATE statement and executes it.
      __updateAdapterOfReaderSetting.handle(readerSetting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ReaderSetting> getAll() {
    final String _sql = "SELECT * FROM ReaderSetting";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfFontFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "font_family");
      final int _cursorIndexOfInterlineSize = CursorUtil.getColumnIndexOrThrow(_cursor, "interline_size");
      final int _cursorIndexOfMarginSize = CursorUtil.getColumnIndexOrThrow(_cursor, "margin_size");
      final int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "text_size");
      final int _cursorIndexOfThemes = CursorUtil.getColumnIndexOrThrow(_cursor, "themes");
      final int _cursorIndexOfColumnNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "column_number");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      // Sized to the row count up front; an empty table gives an empty list, never null.
      final List<ReaderSetting> _result = new ArrayList<ReaderSetting>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReaderSetting _item;
        _item = new ReaderSetting();
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _item.recordId = null;
        } else {
          _item.recordId = _cursor.getString(_cursorIndexOfRecordId);
        }
        _item.fontFamily = ReaderSettingConverters.toFontFamily(_cursor.getInt(_cursorIndexOfFontFamily));
        _item.interlineSize = ReaderSettingConverters.toInterlineSize(_cursor.getInt(_cursorIndexOfInterlineSize));
        _item.marginSize = ReaderSettingConverters.toMarginSize(_cursor.getInt(_cursorIndexOfMarginSize));
        _item.textSize = ReaderSettingConverters.toTextSize(_cursor.getInt(_cursorIndexOfTextSize));
        _item.themes = ReaderSettingConverters.toTheme(_cursor.getInt(_cursorIndexOfThemes));
        _item.columnNumber = ReaderSettingConverters.toColumnNumber(_cursor.getInt(_cursorIndexOfColumnNumber));
        _item.brightness = _cursor.getInt(_cursorIndexOfBrightness);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
