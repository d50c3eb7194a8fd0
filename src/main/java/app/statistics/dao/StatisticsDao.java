/*
 * Reads and writes per-user statistics rows in three Room tables through the RoomDatabase passed
 * to the constructor: ebook statistics, multimedia statistics and reader events. Writes go through
 * insertion adapters built once in the constructor. Each adapter binds an entity's getters to
 * twelve columns by position and runs an INSERT OR REPLACE inside a transaction. Reads acquire a
 * pooled RoomSQLiteQuery, bind the user key, run it through DBUtil, copy the columns onto a new
 * entity, and close the cursor and release the query in a finally block. The entity property names
 * do not match the column names, so the pairing used when reading must mirror the pairing used
 * when binding.
 */
package app.statistics.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.statistics.store.ReaderEvent;
import app.stats.model.ReadingStats;
import app.stats.model.ResourceStats;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method here that touches the database calls assertNotSuspendingTransaction first, so all
 * of them are blocking calls; emptyClassList is the only method that does not query.
 */
public final class StatisticsDao implements LocalStore {
    /**
     * Shared by every query and by both inserters, which were built against it, so compiled insert
     * statements and reads use the same database.
     */
    private final RoomDatabase database;
    /**
     * Writes ReadingStats rows into EBookStatistics; only insertScorm calls it.
     */
    private final EntityInsertionAdapter<ReadingStats> ebookInserter;
    /**
     * Writes ResourceStats rows into MultimediaStatistics; only insertContent calls it.
     */
    private final EntityInsertionAdapter<ResourceStats> multimediaInserter;

    public StatisticsDao(RoomDatabase database) {
        this.database = database;
        ebookInserter = new EntityInsertionAdapter<ReadingStats>(database) {
            // Binds by 1-based position in the order of the column list in createQuery, so slot 1
            // is user_id and slot 12 is total_e_books. The getters do not match the columns:
            // getTitle fills user_id, getTimeText fills record_id and getDurationText fills title.
            // Reordering either the binds or the column list without the other stores values in
            // the wrong columns.
            @Override
            public void bind(final SupportSQLiteStatement statement, final ReadingStats entity) {
                // Each nullable string is checked so that a null value goes through bindNull as
                // SQL NULL instead of being passed to bindString.
                if (entity.getTitle() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTitle());
                }
                if (entity.getTimeText() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTimeText());
                }
                if (entity.getDurationText() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDurationText());
                }
                // These numeric values are bound with bindLong and no null check. getPageCount
                // fills progress and getTotalTime fills total_time.
                statement.bindLong(4, entity.getStartTime());
                statement.bindLong(5, entity.getEndTime());
                statement.bindLong(6, entity.getPageCount());
                statement.bindLong(7, entity.getTotalTime());
                // getPages fills minutes_hour, not a pages column.
                if (entity.getPages() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getPages());
                }
                // Slots 9 to 12 map elapsed to time_reading, resourceCount to pages_read, bytes to
                // total_pages and level to total_e_books; findScorm reads them back in the same
                // pairing.
                statement.bindLong(9, entity.getElapsed());
                statement.bindLong(10, entity.getResourceCount());
                statement.bindLong(11, entity.getBytes());
                statement.bindLong(12, entity.getLevel());
            }

            // INSERT OR REPLACE makes a write that collides with an existing row on a unique or
            // primary key delete that row and insert this one, so insertScorm replaces rather than
            // failing on a duplicate.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `EBookStatistics` (`user_id`,`record_id`,`title`,`first_date`,`last_date`,`progress`,`total_time`,`minutes_hour`,`time_reading`,`pages_read`,`total_pages`,`total_e_books`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        }
        ;
        multimediaInserter = new EntityInsertionAdapter<ResourceStats>(database) {
            // Uses the same positional scheme as the ebook adapter against MultimediaStatistics:
            // name fills user_id, rating fills type, dateText fills record_id and summary fills
            // title. The finders filter on type, so a row saved with rating 1, 2 or 3 is found by
            // findContentByKey, findCachedContent or findContent respectively.
            @Override
            public void bind(final SupportSQLiteStatement statement, final ResourceStats entity) {
                if (entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getName());
                }
                statement.bindLong(2, entity.getRating());
                if (entity.getDateText() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDateText());
                }
                if (entity.getSummary() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSummary());
                }
                // Slots 5 to 8 map startTime to first_date, endTime to last_date, resourceCount to
                // progress and lastAccess to total_time.
                statement.bindLong(5, entity.getStartTime());
                statement.bindLong(6, entity.getEndTime());
                statement.bindLong(7, entity.getResourceCount());
                statement.bindLong(8, entity.getLastAccess());
                // getPages fills minutes_hour here too.
                if (entity.getPages() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getPages());
                }
                // Slot 10 maps elapsed to total_reproduced and slot 11 maps sessionCount to
                // total_media.
                statement.bindLong(10, entity.getElapsed());
                statement.bindLong(11, entity.getSessionCount());
                // The finished flag is stored as 1 or 0 in completed, and the finders turn any
                // nonzero value back into true.
                statement.bindLong(12, (long) (entity.isFinished() ? 1 : 0));
            }

            // Same replace-on-conflict behaviour as the ebook insert.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `MultimediaStatistics` (`user_id`,`type`,`record_id`,`title`,`first_date`,`last_date`,`progress`,`total_time`,`minutes_hour`,`total_reproduced`,`total_media`,`completed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        }
        ;
        // Deletion adapter for reader events; constructed but not kept
        new EntityDeletionOrUpdateAdapter<ReaderEvent>(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final ReaderEvent entity) {
                // A null id binds SQL NULL, and `_id = NULL` is never true in SQL, so such a
                // delete would match no rows.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                // Removes the rows whose _id equals the single bound id.
                return "DELETE FROM `StatisticsEventReader` WHERE `_id` = ?";
            }
        }
        ;
    }

    /**
     * Returns the shared immutable empty list from Collections, so callers cannot add to it.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    /**
     * Returns the first MultimediaStatistics row for the given user whose type is 3, or null when
     * there is none. The argument is bound as the user_id value and never concatenated into the
     * SQL. A null argument binds NULL, and user_id = NULL matches nothing, so null always yields
     * null. With no ORDER BY, SQLite decides which row comes first when several match.
     */
    @Override
    public ResourceStats findContent(final String sql) {
        final String string = "SELECT * FROM MultimediaStatistics WHERE user_id=? AND type=3";
        // acquire takes the placeholder count, 1 here, and returns a pooled query object that must
        // be released, which the finally block does.
        final RoomSQLiteQuery resultSet = RoomSQLiteQuery.acquire(string, 1);
        String val = sql;
        if (val == null) {
            resultSet.bindNull(1);
        }
        else {
            resultSet.bindString(1, val);
        }
        // Room's guard against running this blocking read inside a suspending transaction; it runs
        // before the query, so misuse fails before any cursor is opened.
        database.assertNotSuspendingTransaction();
        // The false argument tells DBUtil not to copy the cursor into memory first, and the null
        // means there is no cancellation signal.
        final Cursor queryWithArgs = DBUtil.query(database, resultSet, false, null);
        try {
            // Indices are looked up by name once, before reading; getColumnIndexOrThrow throws
            // IllegalArgumentException if the result lacks any of these columns.
            final int userId = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "user_id");
            final int type = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "type");
            final int recordId = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "record_id");
            final int title = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "title");
            final int firstDate = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "first_date");
            final int lastDate = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "last_date");
            final int progress = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "progress");
            final int totalTime = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "total_time");
            final int minutesHour = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "minutes_hour");
            final int totalReproduced = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "total_reproduced");
            final int totalMedia = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "total_media");
            final int completed = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "completed");
            final ResourceStats resourceStats;
            // moveToFirst returns false on an empty result, which leads to the null return.
            if (queryWithArgs.moveToFirst()) {
                resourceStats = new ResourceStats();
                String str = null;
                String string2;
                // Read-back mirrors multimediaInserter: user_id goes to name, type to rating,
                // record_id to dateText and title to summary. Changing one side alone swaps fields
                // on a round trip.
                if (queryWithArgs.isNull(userId)) {
                    string2 = null;
                }
                else {
                    string2 = queryWithArgs.getString(userId);
                }
                resourceStats.setName(string2);
                resourceStats.setRating(queryWithArgs.getInt(type));
                String dateText;
                if (queryWithArgs.isNull(recordId)) {
                    dateText = null;
                }
                else {
                    dateText = queryWithArgs.getString(recordId);
                }
                resourceStats.setDateText(dateText);
                if (!queryWithArgs.isNull(title)) {
                    str = queryWithArgs.getString(title);
                }
                resourceStats.setSummary(str);
                resourceStats.setStartTime(queryWithArgs.getLong(firstDate));
                resourceStats.setEndTime(queryWithArgs.getLong(lastDate));
                // progress goes to resourceCount, total_time to lastAccess and, below,
                // minutes_hour to pages, as in the inserter.
                resourceStats.setResourceCount(queryWithArgs.getInt(progress));
                resourceStats.setLastAccess(queryWithArgs.getLong(totalTime));
                String pages;
                if (queryWithArgs.isNull(minutesHour)) {
                    pages = null;
                }
                else {
                    pages = queryWithArgs.getString(minutesHour);
                }
                resourceStats.setPages(pages);
                resourceStats.setElapsed(queryWithArgs.getLong(totalReproduced));
                resourceStats.setSessionCount(queryWithArgs.getInt(totalMedia));
                // Any nonzero completed value becomes true, matching the 1 or 0 the inserter
                // writes.
                resourceStats.setFinished(queryWithArgs.getInt(completed) != 0);
            }
            else {
                resourceStats = null;
            }
            return resourceStats;
        }
        finally {
            // Runs on both the return and exception paths. After release the RoomSQLiteQuery goes
            // back to Room's pool and may be reused, so it must not be touched again.
            queryWithArgs.close();
            resultSet.release();
        }
    }

    /**
     * Identical to findContent except for the filter type=2; this body, findContent and
     * findContentByKey must be changed together.
     */
    @Override
    public ResourceStats findCachedContent(final String sql) {
        // The literal type value is the only difference between the three multimedia finders.
        final String string = "SELECT * FROM MultimediaStatistics WHERE user_id=? AND type=2";
        final RoomSQLiteQuery resultSet = RoomSQLiteQuery.acquire(string, 1);
        String val = sql;
        if (val == null) {
            resultSet.bindNull(1);
        }
        else {
            resultSet.bindString(1, val);
        }
        database.assertNotSuspendingTransaction();
        final Cursor queryWithArgs = DBUtil.query(database, resultSet, false, null);
        try {
            final int userId = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "user_id");
            final int type = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "type");
            final int recordId = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "record_id");
            final int title = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "title");
            final int firstDate = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "first_date");
            final int lastDate = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "last_date");
            final int progress = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "progress");
            final int totalTime = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "total_time");
            final int minutesHour = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "minutes_hour");
            final int totalReproduced = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "total_reproduced");
            final int totalMedia = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "total_media");
            final int completed = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "completed");
            final ResourceStats resourceStats;
            // Only the first matching row is used; the result is null when no row has this user
            // and type 2.
            if (queryWithArgs.moveToFirst()) {
                resourceStats = new ResourceStats();
                String str = null;
                String string2;
                if (queryWithArgs.isNull(userId)) {
                    string2 = null;
                }
                else {
                    string2 = queryWithArgs.getString(userId);
                }
                resourceStats.setName(string2);
                resourceStats.setRating(queryWithArgs.getInt(type));
                String dateText;
                if (queryWithArgs.isNull(recordId)) {
                    dateText = null;
                }
                else {
                    dateText = queryWithArgs.getString(recordId);
                }
                resourceStats.setDateText(dateText);
                if (!queryWithArgs.isNull(title)) {
                    str = queryWithArgs.getString(title);
                }
                resourceStats.setSummary(str);
                resourceStats.setStartTime(queryWithArgs.getLong(firstDate));
                resourceStats.setEndTime(queryWithArgs.getLong(lastDate));
                resourceStats.setResourceCount(queryWithArgs.getInt(progress));
                resourceStats.setLastAccess(queryWithArgs.getLong(totalTime));
                String pages;
                if (queryWithArgs.isNull(minutesHour)) {
                    pages = null;
                }
                else {
                    pages = queryWithArgs.getString(minutesHour);
                }
                resourceStats.setPages(pages);
                resourceStats.setElapsed(queryWithArgs.getLong(totalReproduced));
                resourceStats.setSessionCount(queryWithArgs.getInt(totalMedia));
                resourceStats.setFinished(queryWithArgs.getInt(completed) != 0);
            }
            else {
                resourceStats = null;
            }
            return resourceStats;
        }
        finally {
            // Closes and releases on every path, as in findContent.
            queryWithArgs.close();
            resultSet.release();
        }
    }

    /**
     * Loads every StatisticsEventReader row, with no filter, into a new list. An empty table
     * yields an empty list, never null.
     */
    @Override
    public List<ReaderEvent> listLessons() {
        final String string = "SELECT * FROM StatisticsEventReader";
        // Zero bound arguments, since this SQL has no placeholder.
        final RoomSQLiteQuery resultSet = RoomSQLiteQuery.acquire(string, 0);
        database.assertNotSuspendingTransaction();
        final Cursor queryWithArgs = DBUtil.query(database, resultSet, false, null);
        try {
            // The local index names do not match their columns, so go by the string: the index
            // called type is for pages, id is for reading_percentage and date is for is_closed.
            final int deletedRecord = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "_id");
            final int storeRecord = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "st_id");
            final int document = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "date_open");
            final int recordId = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "date_close");
            final int userId = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "checkoutid");
            final int nextSlide = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "recordId");
            final int type = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "pages");
            final int id = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "reading_percentage");
            final int date = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "is_closed");
            final int endTime = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "chapter");
            final int startTime = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "is_audio");
            final int visibility = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "is_video");
            // getCount presizes the list to the exact row count, so it never grows while being
            // filled.
            final ArrayList<ReaderEvent> list = new ArrayList<>(queryWithArgs.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one and
            // the loop ends after the last row.
            while (queryWithArgs.moveToNext()) {
                final ReaderEvent item = new ReaderEvent();
                Long value;
                // _id is read as a nullable Long, so a NULL id stays null instead of becoming a
                // number.
                if (queryWithArgs.isNull(deletedRecord)) {
                    value = null;
                }
                else {
                    value = queryWithArgs.getLong(deletedRecord);
                }
                item.setId(value);
                String stId;
                if (queryWithArgs.isNull(storeRecord)) {
                    stId = null;
                }
                else {
                    stId = queryWithArgs.getString(storeRecord);
                }
                item.setStId(stId);
                item.setDateOpen(queryWithArgs.getLong(document));
                item.setDateClose(queryWithArgs.getLong(recordId));
                String checkoutId;
                if (queryWithArgs.isNull(userId)) {
                    checkoutId = null;
                }
                else {
                    checkoutId = queryWithArgs.getString(userId);
                }
                item.setCheckoutId(checkoutId);
                String recordId2;
                if (queryWithArgs.isNull(nextSlide)) {
                    recordId2 = null;
                }
                else {
                    recordId2 = queryWithArgs.getString(nextSlide);
                }
                item.setRecordId(recordId2);
                // pages and reading_percentage are read as doubles, not integers.
                item.setPages(queryWithArgs.getDouble(type));
                item.setReadingPercentage(queryWithArgs.getDouble(id));
                // is_closed, is_audio and is_video are integer flags where any nonzero value means
                // true.
                item.setClosed(queryWithArgs.getInt(date) != 0);
                String chapter;
                if (queryWithArgs.isNull(endTime)) {
                    chapter = null;
                }
                else {
                    chapter = queryWithArgs.getString(endTime);
                }
                item.setChapter(chapter);
                item.setAudio(queryWithArgs.getInt(startTime) != 0);
                item.setVideo(queryWithArgs.getInt(visibility) != 0);
                list.add(item);
            }
            return list;
        }
        finally {
            queryWithArgs.close();
            resultSet.release();
        }
    }

    /**
     * Returns the first EBookStatistics row for the user, or null. Unlike the multimedia finders,
     * it has no type filter. A null argument binds NULL and so returns null.
     */
    @Override
    public ReadingStats findScorm(String sql) {
        final String string = "SELECT * FROM EBookStatistics WHERE user_id=?";
        final RoomSQLiteQuery resultSet = RoomSQLiteQuery.acquire(string, 1);
        String val = sql;
        if (val == null) {
            resultSet.bindNull(1);
        }
        else {
            resultSet.bindString(1, val);
        }
        database.assertNotSuspendingTransaction();
        final Cursor queryWithArgs = DBUtil.query(database, resultSet, false, null);
        try {
            final int userId = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "user_id");
            final int recordId = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "record_id");
            final int title = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "title");
            final int firstDate = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "first_date");
            final int lastDate = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "last_date");
            final int progress = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "progress");
            final int totalTime = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "total_time");
            final int minutesHour = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "minutes_hour");
            final int timeReading = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "time_reading");
            final int pagesRead = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "pages_read");
            final int totalPages = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "total_pages");
            final int totalEBooks = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "total_e_books");
            final ReadingStats readingStats;
            if (queryWithArgs.moveToFirst()) {
                readingStats = new ReadingStats();
                String str = null;
                String string2;
                // Mirrors ebookInserter: user_id goes to title, record_id to timeText and title to
                // durationText, so a ReadingStats saved by insertScorm comes back with the same
                // values.
                if (queryWithArgs.isNull(userId)) {
                    string2 = null;
                }
                else {
                    string2 = queryWithArgs.getString(userId);
                }
                readingStats.setTitle(string2);
                String timeText;
                if (queryWithArgs.isNull(recordId)) {
                    timeText = null;
                }
                else {
                    timeText = queryWithArgs.getString(recordId);
                }
                readingStats.setTimeText(timeText);
                if (!queryWithArgs.isNull(title)) {
                    str = queryWithArgs.getString(title);
                }
                readingStats.setDurationText(str);
                readingStats.setStartTime(queryWithArgs.getLong(firstDate));
                readingStats.setEndTime(queryWithArgs.getLong(lastDate));
                // progress goes to pageCount and, below, minutes_hour to pages, matching slots 6
                // and 8 of the inserter.
                readingStats.setPageCount(queryWithArgs.getInt(progress));
                readingStats.setTotalTime(queryWithArgs.getLong(totalTime));
                String pages;
                if (queryWithArgs.isNull(minutesHour)) {
                    pages = null;
                }
                else {
                    pages = queryWithArgs.getString(minutesHour);
                }
                readingStats.setPages(pages);
                // time_reading, pages_read, total_pages and total_e_books fill elapsed,
                // resourceCount, bytes and level, the reverse of inserter slots 9 to 12.
                readingStats.setElapsed(queryWithArgs.getLong(timeReading));
                readingStats.setResourceCount(queryWithArgs.getInt(pagesRead));
                readingStats.setBytes(queryWithArgs.getLong(totalPages));
                readingStats.setLevel(queryWithArgs.getInt(totalEBooks));
            }
            else {
                readingStats = null;
            }
            return readingStats;
        }
        finally {
            queryWithArgs.close();
            // Closes and releases on every path, as in the other finders.
            resultSet.release();
        }
    }

    /**
     * Writes one ResourceStats inside its own transaction. setTransactionSuccessful runs only if
     * insert returns, so an exception leaves the transaction unmarked and endTransaction rolls it
     * back. endTransaction in finally keeps begin and end paired on every path.
     */
    @Override
    public void insertContent(final ResourceStats entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            multimediaInserter.insert(entity);
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }

    /**
     * Same as findContent with type 1; the space in "type= 1" does not change the SQL.
     */
    @Override
    public ResourceStats findContentByKey(final String sql) {
        final String string = "SELECT * FROM MultimediaStatistics WHERE user_id=? AND type= 1";
        final RoomSQLiteQuery resultSet = RoomSQLiteQuery.acquire(string, 1);
        String val = sql;
        if (val == null) {
            resultSet.bindNull(1);
        }
        else {
            resultSet.bindString(1, val);
        }
        database.assertNotSuspendingTransaction();
        final Cursor queryWithArgs = DBUtil.query(database, resultSet, false, null);
        try {
            final int userId = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "user_id");
            final int type = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "type");
            final int recordId = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "record_id");
            final int title = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "title");
            final int firstDate = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "first_date");
            final int lastDate = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "last_date");
            final int progress = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "progress");
            final int totalTime = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "total_time");
            final int minutesHour = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "minutes_hour");
            final int totalReproduced = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "total_reproduced");
            final int totalMedia = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "total_media");
            final int completed = CursorUtil.getColumnIndexOrThrow(queryWithArgs, "completed");
            final ResourceStats resourceStats;
            // Only the first matching row is read; the result is null when this user has no type 1
            // row.
            if (queryWithArgs.moveToFirst()) {
                resourceStats = new ResourceStats();
                String str = null;
                String string2;
                if (queryWithArgs.isNull(userId)) {
                    string2 = null;
                }
                else {
                    string2 = queryWithArgs.getString(userId);
                }
                resourceStats.setName(string2);
                resourceStats.setRating(queryWithArgs.getInt(type));
                String dateText;
                if (queryWithArgs.isNull(recordId)) {
                    dateText = null;
                }
                else {
                    dateText = queryWithArgs.getString(recordId);
                }
                resourceStats.setDateText(dateText);
                if (!queryWithArgs.isNull(title)) {
                    str = queryWithArgs.getString(title);
                }
                resourceStats.setSummary(str);
                resourceStats.setStartTime(queryWithArgs.getLong(firstDate));
                resourceStats.setEndTime(queryWithArgs.getLong(lastDate));
                resourceStats.setResourceCount(queryWithArgs.getInt(progress));
                resourceStats.setLastAccess(queryWithArgs.getLong(totalTime));
                String pages;
                if (queryWithArgs.isNull(minutesHour)) {
                    pages = null;
                }
                else {
                    pages = queryWithArgs.getString(minutesHour);
                }
                resourceStats.setPages(pages);
                resourceStats.setElapsed(queryWithArgs.getLong(totalReproduced));
                resourceStats.setSessionCount(queryWithArgs.getInt(totalMedia));
                resourceStats.setFinished(queryWithArgs.getInt(completed) != 0);
            }
            else {
                resourceStats = null;
            }
            return resourceStats;
        }
        finally {
            queryWithArgs.close();
            resultSet.release();
        }
    }

    /**
     * Same transaction pattern as insertContent, for one ReadingStats through ebookInserter; a row
     * that conflicts on a unique key is replaced.
     */
    @Override
    public void insertScorm(final ReadingStats entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ebookInserter.insert(entity);
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }
}
