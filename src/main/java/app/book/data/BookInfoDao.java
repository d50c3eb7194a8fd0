/*
 * Reads and writes BookInfo rows in the `BookInfo` table through the writable SQLite database of
 * the given Room database, with no generated Room code in between. toValues maps each BookInfo
 * getter to its column, and findProgress maps the columns back through the setters, so the two
 * column lists must stay in step with each other and with the table. Lookup, update and single
 * delete all match on `record_id`; deleteAll empties the table.
 */
package app.book.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Collections;
import java.util.List;

/** DAO of the `BookInfo` table. */
public final class BookInfoDao implements BookInfoDataSource {

    /**
     * The Room database is held only for its open helper; every call asks it for the writable
     * database again.
     */
    private final RoomDatabase db;

    public BookInfoDao(RoomDatabase db) {
        this.db = db;
    }

    /**
     * Empty list: no Room type converters are needed, as every column here is a string or a long.
     */
    public static List<Class<?>> requiredConverters() {
        return Collections.emptyList();
    }

    private SupportSQLiteDatabase database() {
        return db.getOpenHelper().getWritableDatabase();
    }

    /**
     * Because the getters for author, title, publisher, resume and media id turn null into "",
     * those columns are written as "" rather than NULL. The other string columns keep null. Column
     * names such as "Author" and "publiser" must match the table exactly.
     */
    private static ContentValues toValues(BookInfo info) {
        ContentValues values = new ContentValues();
        values.put("record_id", info.getRecordId());
        values.put("Author", info.getAuthor());
        values.put("title", info.getTitle());
        values.put("publiser", info.getPublisher());
        values.put("resume", info.getResume());
        values.put("materials", info.getMaterials());
        values.put("image", info.getImage());
        values.put("original_image_url", info.getOriginalImageUrl());
        values.put("isbn", info.getIsbn());
        values.put("file_format", info.getFileFormat());
        values.put("format", info.getFormat());
        values.put("file_size", info.getFileSize());
        values.put("response_size", info.getResponseSize());
        values.put("media_id", info.getMediaId());
        values.put("language", info.getLanguage());
        return values;
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the column is missing, so a
     * schema that lacks any mapped column fails at read time and does not yield a half-filled
     * object.
     */
    private static String text(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    @Override
    public BookInfo findProgress(String recordId) {
        // The cursor is closed by try-with-resources on every path, including the null return and
        // any exception from a column lookup.
        try (Cursor c = database().query("SELECT * FROM `BookInfo` WHERE `record_id` = ?", new Object[]{recordId})) {
            // No row for the id gives null. If several rows matched, only the first would be read.
            if (!c.moveToFirst()) return null;
            BookInfo info = new BookInfo();
            info.setRecordId(text(c, "record_id"));
            info.setAuthor(text(c, "Author"));
            info.setTitle(text(c, "title"));
            info.setPublisher(text(c, "publiser"));
            info.setResume(text(c, "resume"));
            info.setMaterials(text(c, "materials"));
            info.setImage(text(c, "image"));
            info.setOriginalImageUrl(text(c, "original_image_url"));
            info.setIsbn(text(c, "isbn"));
            info.setFileFormat(text(c, "file_format"));
            info.setFormat(text(c, "format"));
            info.setFileSize(c.getLong(c.getColumnIndexOrThrow("file_size")));
            info.setResponseSize(c.getLong(c.getColumnIndexOrThrow("response_size")));
            info.setMediaId(text(c, "media_id"));
            info.setLanguage(text(c, "language"));
            return info;
        }
    }

    @Override
    public void insertProgress(BookInfo bookInfo) {
        // CONFLICT_REPLACE makes this an upsert: a row that clashes on a unique key is removed and
        // the new values are written in its place.
        database().insert("BookInfo", SQLiteDatabase.CONFLICT_REPLACE, toValues(bookInfo));
    }

    @Override
    public void updateProgress(BookInfo bookInfo) {
        // CONFLICT_ABORT stops this update if it would break a constraint. When no row has this
        // record id, nothing changes and no error is raised.
        database().update("BookInfo", SQLiteDatabase.CONFLICT_ABORT, toValues(bookInfo), "`record_id` = ?", new Object[]{bookInfo.getRecordId()});
    }

    @Override
    public void deleteProgress(BookInfo bookInfo) {
        // A null argument is ignored, so callers may pass the result of findProgress directly even
        // when it found nothing.
        if (bookInfo == null) return;
        database().delete("BookInfo", "`record_id` = ?", new Object[]{bookInfo.getRecordId()});
    }

    @Override
    public void deleteAll() {
        database().execSQL("DELETE FROM `BookInfo`");
    }
}
