/*
 * Implements StatisticsDao with Room's SQLite helpers for two tables, StatisticsTotalReader and
 * StatisticsEventReader. The constructor prepares reusable statements: insert and update adapters
 * that copy each entity field to a numbered placeholder, a delete adapter keyed by _id, and two
 * unfiltered DELETE statements. Read methods bind their argument, run a query, map columns by name
 * into new entity objects, and always close the cursor and release the query in finally. Each
 * write method runs in its own transaction, committed only if the statement does not throw, and
 * every method first asserts it is not inside a suspending transaction.
 */
package app.statistics.store;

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

public final class StatisticsDaoImpl implements StatisticsDao {
    /**
     * Supplies the connection and the transactions for every statement built in the constructor.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<TotalReaderStats> totalInsertAdapter;
    private final EntityInsertionAdapter<ReaderEvent> eventInsertAdapter;
    private final EntityDeletionOrUpdateAdapter<ReaderEvent> eventDeleteAdapter;
    private final EntityDeletionOrUpdateAdapter<ReaderEvent> eventUpdateAdapter;
    private final SharedSQLiteStatement clearTotalsQuery;
    private final SharedSQLiteStatement clearEventsQuery;

    /**
     * Reports that this DAO uses no type converter classes.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public StatisticsDaoImpl(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE: when the new row conflicts with an existing one on a unique or
        // primary-key constraint, SQLite deletes the old row and inserts this one instead of
        // failing.
        this.totalInsertAdapter = new EntityInsertionAdapter<TotalReaderStats>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `StatisticsTotalReader` (`userId`,`ebookFirstDate`,`ebookLastDate`,`ebookTimeReading`,`ebookPagesRead`,`ebookReadingPercentage`,`totalEbooks`,`totalPages`,`totalTime`,`ebookTitle`,`minutesReadByHourInLast30days`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TotalReaderStats value) {
                // Placeholders are numbered from 1 in the column order of the query; nullable
                // strings bind SQL NULL, primitive fields bind directly.
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserId());
                }
                stmt.bindLong(2, value.getEbookFirstDate());
                stmt.bindLong(3, value.getEbookLastDate());
                stmt.bindLong(4, value.getEbookTimeReading());
                stmt.bindLong(5, value.getEbookPagesRead());
                // The int fields widen to long for binding, and the reader uses getInt for them,
                // so values keep their int range on the way back.
                stmt.bindLong(6, value.getEbookReadingPercentage());
                stmt.bindLong(7, value.getTotalEbooks());
                stmt.bindLong(8, value.getTotalPages());
                stmt.bindLong(9, value.getTotalTime());
                if (value.getEbookTitle() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getEbookTitle());
                }
                if (value.getMinutesReadByHourInLast30days() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getMinutesReadByHourInLast30days());
                }
            }
        };
        this.eventInsertAdapter = new EntityInsertionAdapter<ReaderEvent>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `StatisticsEventReader` (`_id`,`st_id`,`date_open`,`date_close`,`checkoutid`,`recordId`,`pages`,`reading_percentage`,`is_closed`,`chapter`,`is_audio`,`is_video`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ReaderEvent value) {
                // All 12 columns are bound, including _id, in the same order as the column list of
                // the query.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getStId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getStId());
                }
                stmt.bindLong(3, value.getDateOpen());
                stmt.bindLong(4, value.getDateClose());
                if (value.getCheckoutId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCheckoutId());
                }
                if (value.getRecordId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRecordId());
                }
                // Pages and percentage are doubles and are bound as REAL values.
                stmt.bindDouble(7, value.getPages());
                stmt.bindDouble(8, value.getReadingPercentage());
                // Booleans are stored as 1 or 0; the readers turn any nonzero stored value back
                // into true.
                stmt.bindLong(9, value.isClosed() ? 1 : 0);
                if (value.getChapter() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getChapter());
                }
                stmt.bindLong(11, value.isAudio() ? 1 : 0);
                stmt.bindLong(12, value.isVideo() ? 1 : 0);
            }
        };
        // Deletes by _id only; every other field of the passed event is ignored.
        this.eventDeleteAdapter = new EntityDeletionOrUpdateAdapter<ReaderEvent>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `StatisticsEventReader` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ReaderEvent value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        // UPDATE OR ABORT: a constraint violation aborts the statement and throws, so the
        // surrounding transaction in updateEvent ends without being marked successful. The row is
        // chosen by _id, the 13th placeholder.
        this.eventUpdateAdapter = new EntityDeletionOrUpdateAdapter<ReaderEvent>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `StatisticsEventReader` SET `_id` = ?,`st_id` = ?,`date_open` = ?,`date_close` = ?,`checkoutid` = ?,`recordId` = ?,`pages` = ?,`reading_percentage` = ?,`is_closed` = ?,`chapter` = ?,`is_audio` = ?,`is_video` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ReaderEvent value) {
                // Placeholders 1 to 12 mirror the insert binding, so _id is also rewritten with
                // its own value.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getStId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getStId());
                }
                stmt.bindLong(3, value.getDateOpen());
                stmt.bindLong(4, value.getDateClose());
                if (value.getCheckoutId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCheckoutId());
                }
                if (value.getRecordId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRecordId());
                }
                stmt.bindDouble(7, value.getPages());
                stmt.bindDouble(8, value.getReadingPercentage());
                stmt.bindLong(9, value.isClosed() ? 1 : 0);
                if (value.getChapter() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getChapter());
                }
                stmt.bindLong(11, value.isAudio() ? 1 : 0);
                stmt.bindLong(12, value.isVideo() ? 1 : 0);
                // Binds the id again for the WHERE clause; with a null id, WHERE _id = NULL is
                // never true, so no row is updated.
                if (value.getId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getId());
                }
            }
        };
        // Shared statements are compiled once and reused; each acquire must be paired with a
        // release, as the two delete-all methods do in finally.
        this.clearTotalsQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM StatisticsTotalReader";
            }
        };
        this.clearEventsQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM StatisticsEventReader";
            }
        };
    }

    @Override
    public TotalReaderStats getTotalStatistics(String userId) {
        TotalReaderStats _result;
        // LIMIT 1 returns at most one row even if several match. LIKE compares ASCII letters
        // case-insensitively and treats % and _ inside the bound id as wildcards.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM StatisticsTotalReader WHERE userId LIKE ? LIMIT 1", 1);
        // A null userId binds NULL, and NULL LIKE anything is never true, so no row matches and
        // the method returns null.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        // Throws if called from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // false means the cursor is used directly rather than copied into memory; null means no
        // cancellation signal.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the cursor moves; a column missing
            // from the result throws IllegalArgumentException.
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfEbookFirstDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ebookFirstDate");
            int _cursorIndexOfEbookLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ebookLastDate");
            int _cursorIndexOfEbookTimeReading = CursorUtil.getColumnIndexOrThrow(_cursor, "ebookTimeReading");
            int _cursorIndexOfEbookPagesRead = CursorUtil.getColumnIndexOrThrow(_cursor, "ebookPagesRead");
            int _cursorIndexOfEbookReadingPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "ebookReadingPercentage");
            int _cursorIndexOfTotalEbooks = CursorUtil.getColumnIndexOrThrow(_cursor, "totalEbooks");
            int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPages");
            int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
            int _cursorIndexOfEbookTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ebookTitle");
            int _cursorIndexOfMinutesReadByHourInLast30days = CursorUtil.getColumnIndexOrThrow(_cursor, "minutesReadByHourInLast30days");
            // Only the first row is read; with no rows the result is null.
            if (_cursor.moveToFirst()) {
                _result = new TotalReaderStats();
                _result.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
                _result.setEbookFirstDate(_cursor.getLong(_cursorIndexOfEbookFirstDate));
                _result.setEbookLastDate(_cursor.getLong(_cursorIndexOfEbookLastDate));
                _result.setEbookTimeReading(_cursor.getLong(_cursorIndexOfEbookTimeReading));
                // Ints are read with getInt and timestamps and totals with getLong, matching each
                // field's type.
                _result.setEbookPagesRead(_cursor.getInt(_cursorIndexOfEbookPagesRead));
                _result.setEbookReadingPercentage(_cursor.getInt(_cursorIndexOfEbookReadingPercentage));
                _result.setTotalEbooks(_cursor.getInt(_cursorIndexOfTotalEbooks));
                _result.setTotalPages(_cursor.getLong(_cursorIndexOfTotalPages));
                _result.setTotalTime(_cursor.getLong(_cursorIndexOfTotalTime));
                _result.setEbookTitle(_cursor.isNull(_cursorIndexOfEbookTitle) ? null : _cursor.getString(_cursorIndexOfEbookTitle));
                _result.setMinutesReadByHourInLast30days(_cursor.isNull(_cursorIndexOfMinutesReadByHourInLast30days) ? null : _cursor.getString(_cursorIndexOfMinutesReadByHourInLast30days));
            } else {
                // Callers such as StatisticsSender.getCachedTotalStatistics pass this null on when
                // no totals are cached.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ReaderEvent> getOpenEvents(String checkoutId) {
        List<ReaderEvent> _result;
        // is_closed LIKE 0 selects rows whose flag is stored as 0, that is events not yet closed.
        // The checkoutid match follows the same null and wildcard rules as getTotalStatistics.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM StatisticsEventReader WHERE checkoutid  LIKE ? AND is_closed LIKE 0", 1);
        if (checkoutId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, checkoutId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfStId = CursorUtil.getColumnIndexOrThrow(_cursor, "st_id");
            int _cursorIndexOfDateOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "date_open");
            int _cursorIndexOfDateClose = CursorUtil.getColumnIndexOrThrow(_cursor, "date_close");
            int _cursorIndexOfCheckoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutid");
            int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
            int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
            int _cursorIndexOfReadingPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_percentage");
            int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_closed");
            int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
            int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "is_audio");
            int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video");
            // The list is presized to the row count; with no rows an empty list is returned, never
            // null.
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ReaderEvent _item = new ReaderEvent();
                _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
                _item.setStId(_cursor.isNull(_cursorIndexOfStId) ? null : _cursor.getString(_cursorIndexOfStId));
                _item.setDateOpen(_cursor.getLong(_cursorIndexOfDateOpen));
                _item.setDateClose(_cursor.getLong(_cursorIndexOfDateClose));
                // setCheckoutId also queries a repository and sets recordId, so setRecordId must
                // run after it for the stored value to win.
                _item.setCheckoutId(_cursor.isNull(_cursorIndexOfCheckoutId) ? null : _cursor.getString(_cursorIndexOfCheckoutId));
                _item.setRecordId(_cursor.isNull(_cursorIndexOfRecordId) ? null : _cursor.getString(_cursorIndexOfRecordId));
                _item.setPages(_cursor.getDouble(_cursorIndexOfPages));
                _item.setReadingPercentage(_cursor.getDouble(_cursorIndexOfReadingPercentage));
                // Any nonzero stored flag maps to true.
                _item.setClosed(_cursor.getInt(_cursorIndexOfClosed) != 0);
                _item.setChapter(_cursor.isNull(_cursorIndexOfChapter) ? null : _cursor.getString(_cursorIndexOfChapter));
                _item.setAudio(_cursor.getInt(_cursorIndexOfAudio) != 0);
                _item.setVideo(_cursor.getInt(_cursorIndexOfVideo) != 0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ReaderEvent> getAllEvents() {
        List<ReaderEvent> _result;
        // No filter and no arguments: every event row, closed or not, is loaded into memory at
        // once.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM StatisticsEventReader", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfStId = CursorUtil.getColumnIndexOrThrow(_cursor, "st_id");
            int _cursorIndexOfDateOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "date_open");
            int _cursorIndexOfDateClose = CursorUtil.getColumnIndexOrThrow(_cursor, "date_close");
            int _cursorIndexOfCheckoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutid");
            int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
            int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
            int _cursorIndexOfReadingPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_percentage");
            int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_closed");
            int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
            int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "is_audio");
            int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video");
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ReaderEvent _item = new ReaderEvent();
                _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
                _item.setStId(_cursor.isNull(_cursorIndexOfStId) ? null : _cursor.getString(_cursorIndexOfStId));
                _item.setDateOpen(_cursor.getLong(_cursorIndexOfDateOpen));
                _item.setDateClose(_cursor.getLong(_cursorIndexOfDateClose));
                // As in getOpenEvents, each row triggers a book lookup inside setCheckoutId before
                // the stored recordId replaces its result.
                _item.setCheckoutId(_cursor.isNull(_cursorIndexOfCheckoutId) ? null : _cursor.getString(_cursorIndexOfCheckoutId));
                _item.setRecordId(_cursor.isNull(_cursorIndexOfRecordId) ? null : _cursor.getString(_cursorIndexOfRecordId));
                _item.setPages(_cursor.getDouble(_cursorIndexOfPages));
                _item.setReadingPercentage(_cursor.getDouble(_cursorIndexOfReadingPercentage));
                _item.setClosed(_cursor.getInt(_cursorIndexOfClosed) != 0);
                _item.setChapter(_cursor.isNull(_cursorIndexOfChapter) ? null : _cursor.getString(_cursorIndexOfChapter));
                _item.setAudio(_cursor.getInt(_cursorIndexOfAudio) != 0);
                _item.setVideo(_cursor.getInt(_cursorIndexOfVideo) != 0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertTotalStatistics(TotalReaderStats statistics) {
        this.database.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // transaction back before the exception propagates.
        this.database.beginTransaction();
        try {
            this.totalInsertAdapter.insert(statistics);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertEvent(ReaderEvent event) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.eventInsertAdapter.insert(event);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateEvent(ReaderEvent event) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the event and runs the update; an event whose id matches no row changes
            // nothing and does not throw.
            this.eventUpdateAdapter.handle(event);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteEvent(ReaderEvent event) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Same transaction pattern as insertEvent; deleting an id that is not stored changes
            // nothing.
            this.eventDeleteAdapter.handle(event);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAllEvents() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it returns to the shared statement even when the delete fails.
        SupportSQLiteStatement _stmt = this.clearEventsQuery.acquire();
        this.database.beginTransaction();
        try {
            // Removes every row of the event table, closed or open.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearEventsQuery.release(_stmt);
        }
    }

    @Override
    public void deleteAllTotalStatistics() {
        this.database.assertNotSuspendingTransaction();
        // Same acquire, transaction and release order as deleteAllEvents, applied to the totals
        // table.
        SupportSQLiteStatement _stmt = this.clearTotalsQuery.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearTotalsQuery.release(_stmt);
        }
    }
}
