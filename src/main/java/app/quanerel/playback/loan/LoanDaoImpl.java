/*
 * Room data access for the QuanerelLoan table, whose columns are loan_id, findawaResources and
 * contentId. The constructor binds an insert-or-replace adapter and two shared delete statements
 * to the given database. Inserts and deletes each run inside their own transaction. The two
 * finders run a LIMIT 1 query and map the first row into a LoanRecord, or return null when no row
 * matches. Every acquired statement or query is released in a finally block.
 */
package app.quanerel.playback.loan;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class LoanDaoImpl implements LoanDao {
    /**
     * Every adapter, statement and query in this class runs against this database.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LoanRecord> __insertionAdapterOfLoanRecord;

    private final SharedSQLiteStatement __preparedStmtOfDeleteLoan;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public LoanDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE means a second insert with the same loan_id, the primary key of
        // LoanRecord, overwrites the earlier row rather than failing.
        this.__insertionAdapterOfLoanRecord = new EntityInsertionAdapter<LoanRecord>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `QuanerelLoan` (`loan_id`,`findawaResources`,`contentId`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LoanRecord value) {
                // Bind positions 1 to 3 follow the column order in the insert query; null fields
                // are bound as SQL NULL.
                if (value.getLoanId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getLoanId());
                }
                if (value.getResourcesJson() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getResourcesJson());
                }
                if (value.getContentId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getContentId());
                }
            }
        };
        // Shared statements are compiled once and reused between calls, so each use must pair
        // acquire with release.
        this.__preparedStmtOfDeleteLoan = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The argument is matched with LIKE, so % and _ in it act as wildcards, and
                // SQLite's LIKE ignores ASCII case.
                return "DELETE FROM QuanerelLoan WHERE loan_id LIKE ? ";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM QuanerelLoan";
            }
        };
    }

    /**
     * The assertion rejects calls made while a suspending transaction is open. If the insert
     * throws, setTransactionSuccessful is skipped and endTransaction rolls the change back.
     */
    @Override
    public void insert(LoanRecord loanRecord) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLoanRecord.insert(loanRecord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteLoan(String loandId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = __preparedStmtOfDeleteLoan.acquire();
        if (loandId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, loandId);
        }
        __db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteLoan.release(statement);
        }
    }

    @Override
    public LoanRecord findByLoanId(String loandId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM QuanerelLoan WHERE loan_id LIKE ? LIMIT 1", 1);
        if (loandId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, loandId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfLoanId = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_id");
            final int _cursorIndexOfResourcesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "findawaResources");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
            final LoanRecord _result;
            // An empty cursor yields null. Otherwise each column is null-checked separately, so a
            // NULL value reaches the record as null instead of being read with getString.
            if (_cursor.moveToFirst()) {
                _result = new LoanRecord();
                final String _tmpLoanId;
                if (_cursor.isNull(_cursorIndexOfLoanId)) {
                    _tmpLoanId = null;
                } else {
                    _tmpLoanId = _cursor.getString(_cursorIndexOfLoanId);
                }
                _result.setLoanId(_tmpLoanId);
                final String _tmpResourcesJson;
                if (_cursor.isNull(_cursorIndexOfResourcesJson)) {
                    _tmpResourcesJson = null;
                } else {
                    _tmpResourcesJson = _cursor.getString(_cursorIndexOfResourcesJson);
                }
                _result.setResourcesJson(_tmpResourcesJson);
                final String _tmpContentId;
                if (_cursor.isNull(_cursorIndexOfContentId)) {
                    _tmpContentId = null;
                } else {
                    _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
                }
                _result.setContentId(_tmpContentId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query happen even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LoanRecord findByContentId(String contentId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM QuanerelLoan WHERE contentId LIKE ? LIMIT 1", 1);
        if (contentId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, contentId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfLoanId = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_id");
            final int _cursorIndexOfResourcesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "findawaResources");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
            final LoanRecord _result;
            if (_cursor.moveToFirst()) {
                _result = new LoanRecord();
                final String _tmpLoanId;
                if (_cursor.isNull(_cursorIndexOfLoanId)) {
                    _tmpLoanId = null;
                } else {
                    _tmpLoanId = _cursor.getString(_cursorIndexOfLoanId);
                }
                _result.setLoanId(_tmpLoanId);
                final String _tmpResourcesJson;
                if (_cursor.isNull(_cursorIndexOfResourcesJson)) {
                    _tmpResourcesJson = null;
                } else {
                    _tmpResourcesJson = _cursor.getString(_cursorIndexOfResourcesJson);
                }
                _result.setResourcesJson(_tmpResourcesJson);
                final String _tmpContentId;
                if (_cursor.isNull(_cursorIndexOfContentId)) {
                    _tmpContentId = null;
                } else {
                    _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
                }
                _result.setContentId(_tmpContentId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns an empty list because every column is stored as a plain string.
     */
    public static List<Class<?>> requiredConverters() {
        return Collections.emptyList();
    }
}
