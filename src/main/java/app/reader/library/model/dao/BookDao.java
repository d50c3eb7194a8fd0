/*
 * Reads and writes rows of the Book table through Room's SQLite helper with hand-written SQL,
 * keyed by record_id. toValues maps a Book to the six columns used by insert and update, and
 * findBook maps a row back. Each call opens the writable database afresh from the helper.
 */
package app.reader.library.model.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Collections;
import java.util.List;

import app.book.data.Book;
import app.book.data.BookDataSource;

/** DAO of the `Book` table. */
public final class BookDao implements BookDataSource {

    private final RoomDatabase db;

    public BookDao(RoomDatabase db) {
        this.db = db;
    }

    public static List<Class<?>> requiredConverters() {
        return Collections.emptyList();
    }

    private SupportSQLiteDatabase database() {
        return db.getOpenHelper().getWritableDatabase();
    }

    /**
     * is_audio_book is stored as 1 or 0; findBook turns any non-zero value back into true.
     */
    private static ContentValues toValues(Book book) {
        ContentValues values = new ContentValues();
        values.put("record_id", book.getRecordId());
        values.put("loan_id", book.getLoanId());
        values.put("download_progress", book.getDownloadProgress());
        values.put("page_number", book.getPageNumber());
        values.put("total_page", book.getTotalPage());
        values.put("is_audio_book", book.isAudioBook() ? 1 : 0);
        return values;
    }

    @Override
    public Book findBook(String recordId) {
        // Only the first matching row is read, null is returned when there is none, and the cursor
        // is closed by the try block.
        try (Cursor c = database().query("SELECT * FROM `Book` WHERE `record_id` = ?", new Object[]{recordId})) {
            if (!c.moveToFirst()) return null;
            Book book = new Book();
            book.setRecordId(c.getString(c.getColumnIndexOrThrow("record_id")));
            book.setLoanId(c.getString(c.getColumnIndexOrThrow("loan_id")));
            book.setDownloadProgress(c.getInt(c.getColumnIndexOrThrow("download_progress")));
            // page_number is read as a double, so fractional page positions keep their fraction.
            book.setPageNumber(c.getDouble(c.getColumnIndexOrThrow("page_number")));
            book.setTotalPage(c.getInt(c.getColumnIndexOrThrow("total_page")));
            book.setAudioBook(c.getInt(c.getColumnIndexOrThrow("is_audio_book")) != 0);
            return book;
        }
    }

    @Override
    public void insertBook(Book book) {
        // A row clashing with an existing row on a unique key is replaced rather than rejected.
        database().insert("Book", SQLiteDatabase.CONFLICT_REPLACE, toValues(book));
    }

    @Override
    public void updateBook(Book book) {
        // Matches the row by record_id; no error is raised when no row matches.
        database().update("Book", SQLiteDatabase.CONFLICT_ABORT, toValues(book), "`record_id` = ?", new Object[]{book.getRecordId()});
    }

    @Override
    public void deleteBook(Book book) {
        // A null book is ignored instead of running a delete.
        if (book == null) return;
        database().delete("Book", "`record_id` = ?", new Object[]{book.getRecordId()});
    }

    @Override
    public void deleteAll() {
        database().execSQL("DELETE FROM `Book`");
    }
}
