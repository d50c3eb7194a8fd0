/*
 * Stores ReadingBook objects in the Loan table of a Room database and reads them back, using SQL
 * and bindings written out by hand. The constructor compiles four statements once against the
 * given database: insert, delete, update and clear. The write methods wrap each statement in a
 * transaction that is marked successful only after the statement runs. The three query methods
 * each take a pooled query, map cursor rows onto ReadingBook through a fixed getter-to-column
 * pairing, and then close the cursor and release the query in finally. Each read and write method
 * first checks that it is not running on the main thread.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements BookDao2 for the Loan table by hand. Every statement text and every getter-to-column
 * binding is written out here, so a change to the Loan columns or to ReadingBook's fields must be
 * copied into the insert, the update and all three read mappings.
 */
public final class LoanDao implements BookDao2 {

    /**
     * The database that compiles every statement and query. It also provides the transaction calls
     * and the main-thread check that each method runs before touching data.
     */
    private final RoomDatabase database;
    /**
     * Compiled once and reused for each insert. Because it uses INSERT OR REPLACE, a row that
     * clashes on a unique or primary key deletes and replaces the stored row instead of making the
     * insert fail.
     */
    private final EntityInsertionAdapter<ReadingBook> insertionAdapter;
    /**
     * Deletes by the id column only, so the book's remote id is the only value that matters when
     * deleting.
     */
    private final EntityDeletionOrUpdateAdapter<ReadingBook> deletionAdapter;
    /**
     * Rewrites all fifteen columns of the row whose id equals the book's remote id. The remote id
     * is bound twice: once as the new id value and once as the WHERE key.
     */
    private final EntityDeletionOrUpdateAdapter<ReadingBook> updateAdapter;
    /**
     * A DELETE with no WHERE clause, which empties the whole Loan table. It is acquired and
     * released around each use in deleteAll.
     */
    private final SharedSQLiteStatement clearTableStatement;


    /**
     * Returns an empty list because every column is bound and read as a plain string, a long or a
     * 0/1 integer, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters(){
        return Collections.emptyList();
    }

    /**
     * Constructor
     * @param database
     */
    public LoanDao(RoomDatabase database) {
        this.database = database;

        // The bind calls below must follow the fifteen placeholders in column order: the nth bind
        // fills the nth column in the list, starting with id at position 1.
        this.insertionAdapter = new EntityInsertionAdapter<ReadingBook>(database) {
            @Override
            public String createQuery(){
                return "INSERT OR REPLACE INTO `Loan` (`id`,`record_id`,`start_date`,`end_date`,`format`," +
                        "`downloadUrl`,`renewable`,`renewed`,`returnable`,`issue_date`,`title`,`author`,`cover`,`file_error`,`special_format`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ReadingBook book){
                // Each nullable string goes through bindNull when it is missing, so an absent
                // value is stored as SQL NULL. The id column takes the book's remote id.
                if(book.getRemoteId() == null){
                    statement.bindNull(1);
                }else{
                    statement.bindString(1, book.getRemoteId());
                }
                // The record_id column is filled from getAuthor. findByRecordId searches this
                // column, and the readers put its value back through setAuthor.
                if(book.getAuthor() == null){
                    statement.bindNull(2);
                }else{
                    statement.bindString(2, book.getAuthor());
                }
                // start_date and end_date receive updatedAt and size as plain longs, with no null
                // branch and no conversion.
                statement.bindLong(3, book.getUpdatedAt());
                statement.bindLong(4, book.getSize());
                // The format column is written from getDisplayName.
                if(book.getDisplayName() == null){
                    statement.bindNull(5);
                }else{
                    statement.bindString(5, book.getDisplayName());
                }
                if(book.getDownloadUrl() == null){
                    statement.bindNull(6);
                }else{
                    statement.bindString(6, book.getDownloadUrl());
                }
                // The renewable, renewed and returnable columns store isLocked, isRead and
                // isDownloaded as 1 or 0. The readers treat any nonzero value as true.
                statement.bindLong(7, book.isLocked() ? 1L : 0L);
                statement.bindLong(8, book.isRead() ? 1L : 0L);
                statement.bindLong(9, book.isDownloaded() ? 1L : 0L);
                // The issue_date, title and author columns receive groupKey, fileKey and bookId as
                // strings, each stored as NULL when missing.
                if(book.getGroupKey() == null){
                    statement.bindNull(10);
                }else{
                    statement.bindString(10, book.getGroupKey());
                }
                if(book.getFileKey() == null){
                    statement.bindNull(11);
                }else{
                    statement.bindString(11, book.getFileKey());
                }
                if(book.getBookId() == null){
                    statement.bindNull(12);
                }else{
                    statement.bindString(12, book.getBookId());
                }
                if(book.getCoverUrl() == null){
                    statement.bindNull(13);
                }else{
                    statement.bindString(13, book.getCoverUrl());
                }
                // file_error stores isFavorite as 1 or 0, and special_format at position 15 takes
                // the status string.
                statement.bindLong(14, book.isFavorite() ? 1L : 0L);
                if(book.getStatus() == null){
                    statement.bindNull(15);
                }else{
                    statement.bindString(15, book.getStatus());
                }
            }
        };

        // Binds only the remote id. A null remote id binds NULL, and in SQL `id` = NULL is never
        // true, so in that case no row is removed.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ReadingBook>(database) {
            @Override
            public String createQuery(){
                return "DELETE FROM `Loan` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ReadingBook book){
                if(book.getRemoteId() == null){
                    statement.bindNull(1);
                }else{
                    statement.bindString(1, book.getRemoteId());
                }
            }
        };

        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ReadingBook>(database) {
            @Override
            public String createQuery(){
                // UPDATE OR ABORT makes a constraint violation fail the statement with an
                // exception and undo its changes. The exception also skips update's
                // setTransactionSuccessful, so the whole transaction rolls back.
                return "UPDATE OR ABORT `Loan` SET `id` = ?,`record_id` = ?,`start_date` = ?,`end_date` = ?,`format` = ?,"
                +"`downloadUrl` = ?,`renewable` = ?,`renewed` = ?,`returnable` = ?,`issue_date` = ?,`title` = ?,"
                +"`author` = ?,`cover` = ?,`file_error` = ?,`special_format` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ReadingBook book){
                // Positions 1 to 15 repeat the insert mapping exactly, so any change must be made
                // in both adapters.
                if(book.getRemoteId() == null){
                    statement.bindNull(1);
                }else{
                    statement.bindString(1, book.getRemoteId());
                }
                if(book.getAuthor() == null){
                    statement.bindNull(2);
                }else{
                    statement.bindString(2, book.getAuthor());
                }
                statement.bindLong(3, book.getUpdatedAt());
                statement.bindLong(4, book.getSize());
                if(book.getDisplayName() == null){
                    statement.bindNull(5);
                }else{
                    statement.bindString(5, book.getDisplayName());
                }
                if(book.getDownloadUrl() == null){
                    statement.bindNull(6);
                }else{
                    statement.bindString(6, book.getDownloadUrl());
                }
                statement.bindLong(7, book.isLocked() ? 1L : 0L);
                statement.bindLong(8, book.isRead() ? 1L : 0L);
                statement.bindLong(9, book.isDownloaded() ? 1L : 0L);
                if(book.getGroupKey() == null){
                    statement.bindNull(10);
                }else{
                    statement.bindString(10, book.getGroupKey());
                }
                if(book.getFileKey() == null){
                    statement.bindNull(11);
                }else{
                    statement.bindString(11, book.getFileKey());
                }
                if(book.getBookId() == null){
                    statement.bindNull(12);
                }else{
                    statement.bindString(12, book.getBookId());
                }
                if(book.getCoverUrl() == null){
                    statement.bindNull(13);
                }else{
                    statement.bindString(13, book.getCoverUrl());
                }
                statement.bindLong(14, book.isFavorite() ? 1L : 0L);
                if(book.getStatus() == null){
                    statement.bindNull(15);
                }else{
                    statement.bindString(15, book.getStatus());
                }
                // Position 16 is the WHERE key. It is bound to the same remote id that position 1
                // writes, so the row is found by the id it is rewritten with, and this update
                // cannot change a book's id. A null remote id matches no row.
                if(book.getRemoteId() == null){
                    statement.bindNull(16);
                }else{
                    statement.bindString(16, book.getRemoteId());
                }
            }
        };

        // A shared statement, so deleteAll reuses one compiled DELETE across calls instead of
        // preparing it each time.
        this.clearTableStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery(){
                return "DELETE FROM Loan";
            }
        };

    }


    /**
     * Removes every Loan row in a single transaction, so either all rows go or, if the delete
     * throws, none do.
     */
    @Override
    public void deleteAll(){
        // Room throws here when called on the main thread unless the database was built to allow
        // that, so callers must run this on a background thread.
        this.database.assertNotMainThread();
        // The statement is acquired before the transaction and released in finally, so it goes
        // back for reuse even when the delete throws.
        SupportSQLiteStatement statement = this.clearTableStatement.acquire();
        this.database.beginTransaction();
        try{
            statement.executeUpdateDelete();
            // Reached only when the delete succeeded. If this call is skipped, endTransaction
            // rolls the work back.
            this.database.setTransactionSuccessful();
        }finally{
            this.database.endTransaction();
            this.clearTableStatement.release(statement);
        }
    }

    /**
     * Deletes the row whose id matches the book's remote id, inside a transaction. The adapter's
     * affected-row count is discarded, so deleting a book that is not stored finishes without
     * error.
     */
    @Override
    public void delete(final ReadingBook book){
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try{
            this.deletionAdapter.handle(book);
            this.database.setTransactionSuccessful();
        }finally{
            this.database.endTransaction();
        }
    }

    /* (non-Java doc)
     * @see app.book.data.BookDao2#findByRecordId(java.lang.String)
     */
    @Override
    public ReadingBook findByRecordId(String recordId){
        int nextParamIndex;
        // Finds the first row whose record_id matches the argument as a LIKE pattern. % and _ act
        // as wildcards and ASCII letters match regardless of case, so "ab%" finds any record_id
        // starting with ab or AB. There is no ORDER BY, so when several rows match, which one is
        // returned is not fixed.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM Loan WHERE record_id LIKE ? LIMIT 1", 1);
        nextParamIndex = 1;
        // A null argument binds NULL. NULL LIKE anything is never true, so no row matches and the
        // method returns null.
        if(recordId == null){
            statement.bindNull(nextParamIndex);
        }else{
            statement.bindString(nextParamIndex, recordId);
        }
        this.database.assertNotMainThread();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try{
            // Column indexes are looked up once by name, so the order of columns in SELECT * does
            // not matter. A missing column throws immediately instead of reading the wrong slot.
            final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(cursor, "record_id");
            final int cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
            final int cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "end_date");
            final int cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(cursor, "format");
            final int cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl");
            final int cursorIndexOfRenewable = CursorUtil.getColumnIndexOrThrow(cursor, "renewable");
            final int cursorIndexOfRenewed = CursorUtil.getColumnIndexOrThrow(cursor, "renewed");
            final int cursorIndexOfReturnable = CursorUtil.getColumnIndexOrThrow(cursor, "returnable");
            final int cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(cursor, "issue_date");
            final int cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            final int cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
            final int cursorIndexOfFileError = CursorUtil.getColumnIndexOrThrow(cursor, "file_error");
            final int cursorIndexOfSpecialFormat = CursorUtil.getColumnIndexOrThrow(cursor, "special_format");
            final ReadingBook _result;
            // moveToFirst is false for an empty result, and then the method returns null instead
            // of a ReadingBook.
            if(cursor.moveToFirst()){
                _result = new ReadingBook();
                _result.setRemoteId(cursor.isNull(cursorIndexOfId) ? null : cursor.getString(cursorIndexOfId));
                // Each field is read from the column its getter fills on insert. For example,
                // record_id goes back through setAuthor and start_date through setUpdatedAt.
                _result.setAuthor(cursor.isNull(cursorIndexOfRecordId) ? null : cursor.getString(cursorIndexOfRecordId));
                _result.setUpdatedAt(cursor.getLong(cursorIndexOfStartDate));
                _result.setSize(cursor.getLong(cursorIndexOfEndDate));
                // The format column is read back through setFormat.
                _result.setFormat(cursor.isNull(cursorIndexOfFormat) ? null : cursor.getString(cursorIndexOfFormat));
                _result.setDownloadUrl(cursor.isNull(cursorIndexOfDownloadUrl) ? null : cursor.getString(cursorIndexOfDownloadUrl));
                // Stored flags are read as ints and compared with 0, so 1 gives true, 0 gives
                // false, and any other nonzero value also gives true.
                _result.setLocked(cursor.getInt(cursorIndexOfRenewable) != 0);
                _result.setRead(cursor.getInt(cursorIndexOfRenewed) != 0);
                _result.setDownloaded(cursor.getInt(cursorIndexOfReturnable) != 0);
                _result.setGroupKey(cursor.isNull(cursorIndexOfIssueDate) ? null : cursor.getString(cursorIndexOfIssueDate));
                _result.setFileKey(cursor.isNull(cursorIndexOfTitle) ? null : cursor.getString(cursorIndexOfTitle));
                _result.setBookId(cursor.isNull(cursorIndexOfAuthor) ? null : cursor.getString(cursorIndexOfAuthor));
                _result.setCoverUrl(cursor.isNull(cursorIndexOfCover) ? null : cursor.getString(cursorIndexOfCover));
                _result.setFavorite(cursor.getInt(cursorIndexOfFileError) != 0);
                _result.setStatus(cursor.isNull(cursorIndexOfSpecialFormat) ? null : cursor.getString(cursorIndexOfSpecialFormat));
            }else{
                _result = null;
            }
            return _result;
        }finally{
            // Closes the cursor and then releases the pooled query in finally, on both the normal
            // and the throwing paths. The query object must not be touched after it is released.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Same lookup and mapping as findByRecordId, but the LIKE pattern is tested against the id
     * column, which holds the remote id. A null id returns null, and an id containing % or _ can
     * match other ids.
     */
    @Override
    public ReadingBook findById(String id){
        int nextParamIndex;
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Loan WHERE id LIKE ? LIMIT 1", 1);
        nextParamIndex = 1;
        if(id == null){
            statement.bindNull(nextParamIndex);
        }else{
            statement.bindString(nextParamIndex, id);
        }
        this.database.assertNotMainThread();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try{
            final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(cursor, "record_id");
            final int cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
            final int cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "end_date");
            final int cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(cursor, "format");
            final int cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl");
            final int cursorIndexOfRenewable = CursorUtil.getColumnIndexOrThrow(cursor, "renewable");
            final int cursorIndexOfRenewed = CursorUtil.getColumnIndexOrThrow(cursor, "renewed");
            final int cursorIndexOfReturnable = CursorUtil.getColumnIndexOrThrow(cursor, "returnable");
            final int cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(cursor, "issue_date");
            final int cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            final int cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
            final int cursorIndexOfFileError = CursorUtil.getColumnIndexOrThrow(cursor, "file_error");
            final int cursorIndexOfSpecialFormat = CursorUtil.getColumnIndexOrThrow(cursor, "special_format");
            final ReadingBook _result;
            if(cursor.moveToFirst()){
                _result = new ReadingBook();
                _result.setRemoteId(cursor.isNull(cursorIndexOfId) ? null : cursor.getString(cursorIndexOfId));
                _result.setAuthor(cursor.isNull(cursorIndexOfRecordId) ? null : cursor.getString(
                        cursorIndexOfRecordId));
                _result.setUpdatedAt(cursor.getLong(cursorIndexOfStartDate));
                _result.setSize(cursor.getLong(cursorIndexOfEndDate));
                _result.setFormat(cursor.isNull(cursorIndexOfFormat) ? null : cursor.getString(cursorIndexOfFormat));
                _result.setDownloadUrl(cursor.isNull(cursorIndexOfDownloadUrl) ? null : cursor.getString(
                        cursorIndexOfDownloadUrl));
                _result.setLocked(cursor.getInt(cursorIndexOfRenewable) != 0);
                _result.setRead(cursor.getInt(cursorIndexOfRenewed) != 0);
                _result.setDownloaded(cursor.getInt(cursorIndexOfReturnable) != 0);
                _result.setGroupKey(cursor.isNull(cursorIndexOfIssueDate) ? null : cursor.getString(cursorIndexOfIssueDate));
                _result.setFileKey(cursor.isNull(cursorIndexOfTitle) ? null : cursor.getString(cursorIndexOfTitle));
                _result.setBookId(cursor.isNull(cursorIndexOfAuthor) ? null : cursor.getString(cursorIndexOfAuthor));
                _result.setCoverUrl(cursor.isNull(cursorIndexOfCover) ? null : cursor.getString(cursorIndexOfCover));
                _result.setFavorite(cursor.getInt(cursorIndexOfFileError) != 0);
                _result.setStatus(cursor.isNull(cursorIndexOfSpecialFormat) ? null : cursor.getString(
                        cursorIndexOfSpecialFormat));
            }else{
                _result = null;
            }
            return _result;
        }finally{
            cursor.close();
            statement.release();
        }
    }

    /**
     * Inserts or replaces one book in its own transaction. If binding or the insert throws, the
     * transaction ends without being marked successful and nothing is written.
     */
    @Override
    public void insert(ReadingBook book){
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try{
            this.insertionAdapter.insert(book);
            this.database.setTransactionSuccessful();
        }finally{
            this.database.endTransaction();
        }
    }

    /**
     * Rewrites the stored row that has the book's remote id. The count returned by handle is
     * ignored, so a book whose remote id is not in the table changes nothing and raises no error.
     */
    @Override
    public void update(final ReadingBook book){
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try{
            this.updateAdapter.handle(book);
            this.database.setTransactionSuccessful();
        }finally{
            this.database.endTransaction();
        }
    }

    /* (non-Java doc)
     * @see app.book.data.BookDao2#getAll()
     */
    @Override
    public List<ReadingBook> getAll(){
        // Reads every Loan row with no parameters (hence the argument count of 0), no WHERE and no
        // ORDER BY, so row order is whatever SQLite returns.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Loan", 0);
        this.database.assertNotMainThread();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try{
            final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(cursor, "record_id");
            final int cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
            final int cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "end_date");
            final int cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(cursor, "format");
            final int cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl");
            final int cursorIndexOfRenewable = CursorUtil.getColumnIndexOrThrow(cursor, "renewable");
            final int cursorIndexOfRenewed = CursorUtil.getColumnIndexOrThrow(cursor, "renewed");
            final int cursorIndexOfReturnable = CursorUtil.getColumnIndexOrThrow(cursor, "returnable");
            final int cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(cursor, "issue_date");
            final int cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            final int cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
            final int cursorIndexOfFileError = CursorUtil.getColumnIndexOrThrow(cursor, "file_error");
            final int cursorIndexOfSpecialFormat = CursorUtil.getColumnIndexOrThrow(cursor, "special_format");
            // The list is sized from the cursor's row count, so an empty table gives an empty
            // list, never null.
            final List<ReadingBook> _result = new ArrayList<ReadingBook>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once,
            // including the first.
            while(cursor.moveToNext()){
                final ReadingBook _item;
                _item = new ReadingBook();
                _item.setRemoteId(cursor.isNull(cursorIndexOfId) ? null : cursor.getString(cursorIndexOfId));
                _item.setAuthor(cursor.isNull(cursorIndexOfRecordId) ? null : cursor.getString(cursorIndexOfRecordId));
                _item.setUpdatedAt(cursor.getLong(cursorIndexOfStartDate));
                _item.setSize(cursor.getLong(cursorIndexOfEndDate));
                _item.setFormat(cursor.isNull(cursorIndexOfFormat) ? null : cursor.getString(cursorIndexOfFormat));
                _item.setDownloadUrl(cursor.isNull(cursorIndexOfDownloadUrl) ? null : cursor.getString(cursorIndexOfDownloadUrl));
                // Uses the same column pairing and 0/1 flag reading as the single-row finders, so
                // any mapping change there must be made here too.
                _item.setLocked(cursor.getInt(cursorIndexOfRenewable) != 0);
                _item.setRead(cursor.getInt(cursorIndexOfRenewed) != 0);
                _item.setDownloaded(cursor.getInt(cursorIndexOfReturnable) != 0);
                _item.setGroupKey(cursor.isNull(cursorIndexOfIssueDate) ? null : cursor.getString(cursorIndexOfIssueDate));
                _item.setFileKey(cursor.isNull(cursorIndexOfTitle) ? null : cursor.getString(cursorIndexOfTitle));
                _item.setBookId(cursor.isNull(cursorIndexOfAuthor) ? null : cursor.getString(cursorIndexOfAuthor));
                _item.setCoverUrl(cursor.isNull(cursorIndexOfCover) ? null : cursor.getString(cursorIndexOfCover));
                _item.setFavorite(cursor.getInt(cursorIndexOfFileError) != 0);
                _item.setStatus(cursor.isNull(cursorIndexOfSpecialFormat) ? null : cursor.getString(cursorIndexOfSpecialFormat));
                _result.add(_item);
            }
            return _result;
        }finally{
            // Closes the cursor and releases the pooled query even if building an item throws
            // partway through the rows.
            cursor.close();
            statement.release();
        }
    }

}
