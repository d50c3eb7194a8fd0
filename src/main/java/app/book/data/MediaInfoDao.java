/*
 * Stores AudioStream entries in the MediaInfo table and reads them back by resource id, using
 * Room's statement and query helpers. The constructor compiles an insert that ignores conflicts
 * and a statement that clears the table. insertAll and deleteAll run those statements inside
 * transactions. findByResourceId and getTotalSizeByResourceId run pooled queries that match
 * resource_id with LIKE and release the cursor and query in finally. Rows read back fill the
 * setters that match the getters used by the insert, column for column.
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
 * Implements MediaInfoDaoContract for the MediaInfo table by hand. Each column is bound and read
 * explicitly, so any schema change must be mirrored in the insert binding and in the reader.
 */
public final class MediaInfoDao implements MediaInfoDaoContract{

    /**
     * The database that compiles the statements and runs the queries. It also supplies the
     * transaction calls and the main-thread check that each data method runs first.
     */
    private final RoomDatabase database;
    /**
     * A reused insert statement. Its OR IGNORE clause skips any row that would break a unique or
     * primary key constraint, instead of failing the whole batch.
     */
    private final EntityInsertionAdapter<AudioStream> insertionAdapter;
    /**
     * A compiled DELETE with no WHERE clause, used by deleteAll to empty MediaInfo.
     */
    private final SharedSQLiteStatement clearTableStatement;

    /**
     * Constructor
     * @param database
     */
    public MediaInfoDao(RoomDatabase database) {
          this.database = database;

          this.insertionAdapter = new EntityInsertionAdapter<AudioStream>(database) {
              @Override
              public String createQuery(){
                  // nullif(?, 0) turns an id of 0 into NULL and passes any other id through, so id
                  // 7 is stored as 7. If id is an integer primary key, SQLite assigns the next
                  // rowid in place of the NULL.
                  return "INSERT OR IGNORE INTO `MediaInfo` (`id`,`resource_id`,`numero_informatico`,`titulo`,`path`,`in_cloud`,`longitud_segundos_mp3`,"
                          +"`language`,`subtitle`,`id_externo`,`nubeplayer_id`,`ocs_id`,`ocs_resource_id`,`size`,`external_type`,`physical`,`file_format`)"
                          +" VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
              }

              @Override
              public void bind(SupportSQLiteStatement statement, AudioStream info){
                  // Position 1 receives the raw id. The nullif in the statement, not this bind,
                  // decides whether 0 stands for "assign a new id".
                  statement.bindLong(1, info.getId());
                  if(info.getResourceId() == null){
                      statement.bindNull(2);
                  }else{
                      statement.bindString(2, info.getResourceId());
                  }
                  if(info.getNumeroInformatico() == null){
                      statement.bindNull(3);
                  }else{
                      statement.bindString(3, info.getNumeroInformatico());
                  }
                  if(info.getTitulo() == null){
                      statement.bindNull(4);
                  }else{
                      statement.bindString(4, info.getTitulo());
                  }
                  if(info.getPath() == null){
                      statement.bindNull(5);
                  }else{
                      statement.bindString(5, info.getPath());
                  }
                  // in_cloud is stored as 1 or 0, and the mp3 length in seconds is stored as a
                  // plain long with no null branch.
                  statement.bindLong(6, (info.isInCloud() ? 1 : 0));
                  statement.bindLong(7, info.getLongitudSegundosMp3());
                  if(info.getLanguage() == null){
                      statement.bindNull(8);
                  }else{
                      statement.bindString(8, info.getLanguage());
                  }
                  if(info.getSubtitle() == null){
                      statement.bindNull(9);
                  }else{
                      statement.bindString(9, info.getSubtitle());
                  }
                  if(info.getIdExterno() == null){
                      statement.bindNull(10);
                  }else{
                      statement.bindString(10, info.getIdExterno());
                  }
                  // getPlayerId fills the nubeplayer_id column, and the reader maps that column
                  // back through setPlayerId.
                  if(info.getPlayerId() == null){
                      statement.bindNull(11);
                  }else{
                      statement.bindString(11, info.getPlayerId());
                  }
                  if(info.getOcsId() == null){
                      statement.bindNull(12);
                  }else{
                      statement.bindString(12, info.getOcsId());
                  }
                  if(info.getOcsResourceId() == null){
                      statement.bindNull(13);
                  }else{
                      statement.bindString(13, info.getOcsResourceId());
                  }
                  statement.bindLong(14, info.getSize());
                  if(info.getExternalType() == null){
                      statement.bindNull(15);
                  }else{
                      statement.bindString(15, info.getExternalType());
                  }
                  // physical is stored as 1 or 0, and size at position 14 as a plain long. The
                  // remaining strings use bindNull when missing, so absent values are stored as
                  // NULL.
                  statement.bindLong(16, info.isPhysical() ? 1L : 0L);
                  if(info.getFileFormat() == null){
                      statement.bindNull(17);
                  }else{
                      statement.bindString(17, info.getFileFormat());
                  }
              }
          };

        // Deletion adapter is built but never kept
        new EntityDeletionOrUpdateAdapter<AudioStream>(database) {
            @Override
            public String createQuery(){
                return "DELETE FROM `MediaInfo` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AudioStream info){
                statement.bindLong(1, info.getId());
            }
        };

        this.clearTableStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery(){
                return "DELETE FROM MediaInfo";
            }
        };

    }

    /**
     * Returns an empty list because every column is a string, a number or a 0/1 flag, so no type
     * converters are needed.
     */
    public static List<Class<?>> getRequiredConverters(){
        return Collections.emptyList();
    }

    /**
     * Clears every MediaInfo row in one transaction. The shared statement is released in finally,
     * so it can be reused even after a failed delete.
     */
    @Override
    public void deleteAll(){
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.clearTableStatement.acquire();
        this.database.beginTransaction();
        try{
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }finally{
            this.database.endTransaction();
            this.clearTableStatement.release(statement);
        }
    }

    /**
     * Inserts the whole list in one transaction, reusing the compiled statement for each element.
     * Rows that hit a constraint are skipped by OR IGNORE, and an empty list commits with no
     * change. Any other exception leaves the transaction unmarked, so endTransaction rolls back
     * the rows already inserted.
     */
    @Override
    public void insertAll(List<AudioStream> infolist){
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try{
            this.insertionAdapter.insert(infolist);
            this.database.setTransactionSuccessful();
        }finally{
            this.database.endTransaction();
        }
    }

    @Override
    public List<AudioStream> findByResourceId(String resourceId){
        // The index 1 serves both as the bind position and as the argument count passed to
        // acquire, because the query has exactly one placeholder.
        int _argsIndex = 1;
        // resource_id is matched with LIKE, so % and _ in the argument act as wildcards and ASCII
        // case is ignored. A null argument binds NULL, which matches nothing and gives an empty
        // list.
        final String _sql = "SELECT * FROM MediaInfo WHERE resource_id LIKE ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argsIndex);
        if(resourceId == null){
            _statement.bindNull(_argsIndex);
        }else{
            _statement.bindString(_argsIndex, resourceId);
        }
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try{
            // Column indexes are resolved once by name before the loop. A missing column throws
            // instead of reading the wrong slot.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
            final int _cursorIndexOfNumeroInformatico = CursorUtil.getColumnIndexOrThrow(_cursor, "numero_informatico");
            final int _cursorIndexOfTitulo = CursorUtil.getColumnIndexOrThrow(_cursor, "titulo");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfInCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "in_cloud");
            final int _cursorIndexOfLongitudSegundosMp3 = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud_segundos_mp3");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
            final int _cursorIndexOfIdExterno = CursorUtil.getColumnIndexOrThrow(_cursor, "id_externo");
            final int _cursorIndexOfPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "nubeplayer_id");
            final int _cursorIndexOfOcsId = CursorUtil.getColumnIndexOrThrow(_cursor, "ocs_id");
            final int _cursorIndexOfOcsResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ocs_resource_id");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfExternalType = CursorUtil.getColumnIndexOrThrow(_cursor, "external_type");
            final int _cursorIndexOfPhysical = CursorUtil.getColumnIndexOrThrow(_cursor, "physical");
            final int _cursorIndexOfFileFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "file_format");
            final List<AudioStream> _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()){
                final AudioStream _item;
                _item = new AudioStream();
                // id is read with getInt and passed to setId as an int, although the insert bound
                // it as a long.
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setResourceId(_cursor.isNull(_cursorIndexOfResourceId) ? null : _cursor.getString(_cursorIndexOfResourceId));
                _item.setNumeroInformatico(_cursor.isNull(_cursorIndexOfNumeroInformatico) ? null : _cursor.getString(_cursorIndexOfNumeroInformatico));
                _item.setTitulo(_cursor.isNull(_cursorIndexOfTitulo) ? null : _cursor.getString(_cursorIndexOfTitulo));
                _item.setPath(_cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath));
                final int _tmp;
                // Flags stored as 1 or 0 are read back by comparing with 0, so any nonzero value
                // reads as true.
                _tmp = _cursor.getInt(_cursorIndexOfInCloud);
                _item.setInCloud(_tmp != 0);
                _item.setLongitudSegundosMp3(_cursor.getLong(_cursorIndexOfLongitudSegundosMp3));
                _item.setLanguage(_cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage));
                _item.setSubtitle(_cursor.isNull(_cursorIndexOfSubtitle) ? null : _cursor.getString(_cursorIndexOfSubtitle));
                _item.setIdExterno(_cursor.isNull(_cursorIndexOfIdExterno) ? null : _cursor.getString(_cursorIndexOfIdExterno));
                _item.setPlayerId(_cursor.isNull(_cursorIndexOfPlayerId) ? null : _cursor.getString(_cursorIndexOfPlayerId));
                _item.setOcsId(_cursor.isNull(_cursorIndexOfOcsId) ? null : _cursor.getString(_cursorIndexOfOcsId));
                _item.setOcsResourceId(_cursor.isNull(_cursorIndexOfOcsResourceId) ? null : _cursor.getString(_cursorIndexOfOcsResourceId));
                _item.setSize(_cursor.getLong(_cursorIndexOfSize));
                _item.setExternalType(_cursor.isNull(_cursorIndexOfExternalType) ? null : _cursor.getString(_cursorIndexOfExternalType));
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPhysical);
                _item.setPhysical(_tmp_1 != 0);
                _item.setFileFormat(_cursor.isNull(_cursorIndexOfFileFormat) ? null : _cursor.getString(_cursorIndexOfFileFormat));
                _result.add(_item);
            }
            // Returns every matching row in cursor order. An empty result gives an empty list, not
            // null.
            return _result;
        }finally{
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long getTotalSizeByResourceId(String resourceId){
        int _argsIndex = 1;
        // Sums size over the matching rows. An aggregate without GROUP BY returns exactly one row
        // even when nothing matches, and in that case the sum is NULL. SQLite raises an integer
        // overflow error if the total does not fit in 64 bits.
        final String _sql = "SELECT SUM(size) FROM MediaInfo WHERE resource_id LIKE ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argsIndex);
        if(resourceId == null){
            _statement.bindNull(_argsIndex);
        }else{
            _statement.bindString(_argsIndex, resourceId);
        }
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try{
            final long _result;
            // Column 0 holds the sum, so sizes 100 and 250 give 350. The fallback of 0 applies
            // only when the cursor has no row at all.
            if(_cursor.moveToFirst()){
                _result = _cursor.getLong(0);
            }else{
                _result = 0;
            }
            return _result;
        }finally{
            // Closes the cursor and releases the pooled query whether or not reading the sum
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
