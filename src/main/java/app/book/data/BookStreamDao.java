/*
 * Stores the chapter or stream rows of a book in the `BookStream` table, calling the writable
 * SQLite database of the given Room database directly. read maps one cursor row to a BookChapter,
 * and list runs a query and gathers every row through read; both finders build on these two.
 * insertAll writes a whole list inside one transaction, while the list deleteAll removes rows one
 * at a time by their row id.
 */
package app.book.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** DAO of the `BookStream` table. */
public final class BookStreamDao implements BookStreamDataSource {

    private final RoomDatabase db;

    public BookStreamDao(RoomDatabase db) {
        this.db = db;
    }

    /**
     * Empty list: no Room type converters are used by this DAO.
     */
    public static List<Class<?>> requiredConverters() {
        return Collections.emptyList();
    }

    private SupportSQLiteDatabase database() {
        return db.getOpenHelper().getWritableDatabase();
    }

    /**
     * The ratio column can hold NULL and is kept as null rather than read as 0, so callers can
     * tell "no ratio" from "zero progress". The other columns are read without a null check.
     */
    private static BookChapter read(Cursor c) {
        BookChapter chapter = new BookChapter();
        chapter.setRowId(c.getInt(c.getColumnIndexOrThrow("id")));
        chapter.setBookId(c.getString(c.getColumnIndexOrThrow("resource_id")));
        chapter.setStreamId(c.getString(c.getColumnIndexOrThrow("stream_id")));
        chapter.setHref(c.getString(c.getColumnIndexOrThrow("href")));
        int ratio = c.getColumnIndexOrThrow("pctOverTotal");
        chapter.setProgressRatio(c.isNull(ratio) ? null : c.getDouble(ratio));
        chapter.setSize(c.getLong(c.getColumnIndexOrThrow("streamSize")));
        return chapter;
    }

    private List<BookChapter> list(String sql, Object[] args) {
        List<BookChapter> chapters = new ArrayList<>();
        // The cursor is closed by try-with-resources. An empty result gives an empty list, never
        // null.
        try (Cursor c = database().query(sql, args)) {
            while (c.moveToNext()) chapters.add(read(c));
        }
        return chapters;
    }

    @Override
    public List<BookChapter> findByBookId(String bookId) {
        // Ordered by row id, so chapters come back in the order they were first inserted, as long
        // as row ids grow with each insert.
        return list("SELECT * FROM `BookStream` WHERE `resource_id` = ? ORDER BY `id`", new Object[]{bookId});
    }

    @Override
    public BookChapter findReadingSet(String bookId, String href) {
        List<BookChapter> found = list("SELECT * FROM `BookStream` WHERE `resource_id` = ? AND `href` = ? LIMIT 1", new Object[]{bookId, href});
        // LIMIT 1 means only one row is read even when several chapters share a book id and href.
        // No match gives null.
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public void insertAll(List<BookChapter> chapters) {
        SupportSQLiteDatabase database = database();
        // One transaction for the whole list: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row of this call.
        database.beginTransaction();
        try {
            for (BookChapter chapter : chapters) {
                ContentValues values = new ContentValues();
                // A row id of 0 or less leaves the id column out of the insert, so the row does
                // not replace an existing one by id; a positive id, with CONFLICT_REPLACE,
                // overwrites the row that has that id.
                if (chapter.getRowId() > 0) values.put("id", chapter.getRowId());
                values.put("resource_id", chapter.getBookId());
                values.put("stream_id", chapter.getStreamId());
                values.put("href", chapter.getHref());
                // ContentValues accepts a null Double and stores it as NULL, which read turns back
                // into null.
                values.put("pctOverTotal", chapter.getProgressRatio());
                values.put("streamSize", chapter.getSize());
                database.insert("BookStream", SQLiteDatabase.CONFLICT_REPLACE, values);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll(List<BookChapter> chapters) {
        for (BookChapter chapter : chapters) {
            // Each delete runs on its own, outside any transaction, so if one fails the rows
            // deleted before it stay deleted. Chapters whose row id matches no row are skipped
            // silently.
            database().delete("BookStream", "`id` = ?", new Object[]{chapter.getRowId()});
        }
    }

    @Override
    public void deleteAll() {
        database().execSQL("DELETE FROM `BookStream`");
    }
}
