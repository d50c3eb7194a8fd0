package app.favorites.db;

import android.database.Cursor;

import androidx.room.b0;
import androidx.room.c0;
import androidx.room.o0;
import androidx.room.r0;
import androidx.room.u0;

import c.t.a.f_2;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class FavoritesDaoImpl implements FavoritesDao {
  private final o0 __db;

  private final c0<FavoriteEntity> __insertionAdapterOfFavoriteEntity;

  private final b0<FavoriteEntity> __deletionAdapterOfFavoriteEntity;

  private final u0 __preparedStmtOfClear;

  public FavoritesDaoImpl(o0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteEntity = new c0<FavoriteEntity>(__db) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `Favorites` (`id`,`record_id`,`available_for_checkout`,`available`,`title`,`author`,`date`,`cover_url`,`format`,`special_format`,`iconId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(f_2 statement, FavoriteEntity value) {
        if (value.getId() == null) {
          statement.Y(1);
        } else {
          statement.k(1, value.getId());
        }
        if (value.getRecordId() == null) {
          statement.Y(2);
        } else {
          statement.k(2, value.getRecordId());
        }
        final int _tmp;
        _tmp = value.isAvailableForCheckout() ? 1 : 0;
        statement.J(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAvailable() ? 1 : 0;
        statement.J(4, _tmp_1);
        if (value.getTitle() == null) {
          statement.Y(5);
        } else {
          statement.k(5, value.getTitle());
        }
        if (value.getAuthor() == null) {
          statement.Y(6);
        } else {
          statement.k(6, value.getAuthor());
        }
        statement.J(7, value.getDate());
        if (value.getCoverUrl() == null) {
          statement.Y(8);
        } else {
          statement.k(8, value.getCoverUrl());
        }
        if (value.getFormat() == null) {
          statement.Y(9);
        } else {
          statement.k(9, value.getFormat());
        }
        if (value.getSpecialFormat() == null) {
          statement.Y(10);
        } else {
          statement.k(10, value.getSpecialFormat());
        }
        if (value.getIconId() == null) {
          statement.Y(11);
        } else {
          statement.k(11, value.getIconId());
        }
      }
    };
    this.__deletionAdapterOfFavoriteEntity = new b0<FavoriteEntity>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `Favorites` WHERE `id` = ?";
      }

      @Override
      public void g(f_2 statement, FavoriteEntity value) {
        if (value.getId() == null) {
          statement.Y(1);
        } else {
          statement.k(1, value.getId());
        }
      }
    };
    // The update adapter is built but never kept or used.
    new b0<FavoriteEntity>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `Favorites` SET `id` = ?,`record_id` = ?,`available_for_checkout` = ?,`available` = ?,`title` = ?,`author` = ?,`date` = ?,`cover_url` = ?,`format` = ?,`special_format` = ?,`iconId` = ? WHERE `id` = ?";
      }

      @Override
      public void g(f_2 statement, FavoriteEntity value) {
        if (value.getId() == null) {
          statement.Y(1);
        } else {
          statement.k(1, value.getId());
        }
        if (value.getRecordId() == null) {
          statement.Y(2);
        } else {
          statement.k(2, value.getRecordId());
        }
        final int _tmp;
        _tmp = value.isAvailableForCheckout() ? 1 : 0;
        statement.J(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAvailable() ? 1 : 0;
        statement.J(4, _tmp_1);
        if (value.getTitle() == null) {
          statement.Y(5);
        } else {
          statement.k(5, value.getTitle());
        }
        if (value.getAuthor() == null) {
          statement.Y(6);
        } else {
          statement.k(6, value.getAuthor());
        }
        statement.J(7, value.getDate());
        if (value.getCoverUrl() == null) {
          statement.Y(8);
        } else {
          statement.k(8, value.getCoverUrl());
        }
        if (value.getFormat() == null) {
          statement.Y(9);
        } else {
          statement.k(9, value.getFormat());
        }
        if (value.getSpecialFormat() == null) {
          statement.Y(10);
        } else {
          statement.k(10, value.getSpecialFormat());
        }
        if (value.getIconId() == null) {
          statement.Y(11);
        } else {
          statement.k(11, value.getIconId());
        }
        if (value.getId() == null) {
          statement.Y(12);
        } else {
          statement.k(12, value.getId());
        }
      }
    };
    this.__preparedStmtOfClear = new u0(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM Favorites";
        return _query;
      }
    };
  }

  @Override
  public void insert(FavoriteEntity vararg) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfFavoriteEntity.i(vararg);
      __db.y();
    } finally {
      __db.g();
    }
  }

  @Override
  public void delete(FavoriteEntity objects) {
    __db.b();
    __db.c();
    try {
      __deletionAdapterOfFavoriteEntity.h(objects);
      __db.y();
    } finally {
      __db.g();
    }
  }

  @Override
  public void deleteAll() {
    __db.b();
    final f_2 _stmt = __preparedStmtOfClear.a();
    __db.c();
    try {
      _stmt.n();
      __db.y();
    } finally {
      __db.g();
      __preparedStmtOfClear.f(_stmt);
    }
  }

  @Override
  public FavoriteEntity findByRecordId(String id) {
    final String _sql = "SELECT * FROM Favorites WHERE record_id LIKE ? LIMIT 1";
    final r0 _statement = r0.A(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.Y(_argIndex);
    } else {
      _statement.k(_argIndex, id);
    }
    __db.b();
    final Cursor _cursor = androidx.room.x0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.x0.b.e(_cursor, "id");
      final int _cursorIndexOfRecordId = androidx.room.x0.b.e(_cursor, "record_id");
      final int _cursorIndexOfAvailableForCheckout = androidx.room.x0.b.e(_cursor, "available_for_checkout");
      final int _cursorIndexOfAvailable = androidx.room.x0.b.e(_cursor, "available");
      final int _cursorIndexOfTitle = androidx.room.x0.b.e(_cursor, "title");
      final int _cursorIndexOfAuthor = androidx.room.x0.b.e(_cursor, "author");
      final int _cursorIndexOfDate = androidx.room.x0.b.e(_cursor, "date");
      final int _cursorIndexOfCoverUrl = androidx.room.x0.b.e(_cursor, "cover_url");
      final int _cursorIndexOfFormat = androidx.room.x0.b.e(_cursor, "format");
      final int _cursorIndexOfSpecialFormat = androidx.room.x0.b.e(_cursor, "special_format");
      final int _cursorIndexOfIconId = androidx.room.x0.b.e(_cursor, "iconId");
      final FavoriteEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new FavoriteEntity();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpRecordId;
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _tmpRecordId = null;
        } else {
          _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
        }
        _result.setRecordId(_tmpRecordId);
        final boolean _tmpAvailableForCheckout;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAvailableForCheckout);
        _tmpAvailableForCheckout = _tmp != 0;
        _result.setAvailableForCheckout(_tmpAvailableForCheckout);
        final boolean _tmpAvailable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAvailable);
        _tmpAvailable = _tmp_1 != 0;
        _result.setAvailable(_tmpAvailable);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _result.setAuthor(_tmpAuthor);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        }
        _result.setCoverUrl(_tmpCoverUrl);
        final String _tmpFormat;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmpFormat = null;
        } else {
          _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        }
        _result.setFormat(_tmpFormat);
        final String _tmpSpecialFormat;
        if (_cursor.isNull(_cursorIndexOfSpecialFormat)) {
          _tmpSpecialFormat = null;
        } else {
          _tmpSpecialFormat = _cursor.getString(_cursorIndexOfSpecialFormat);
        }
        _result.setSpecialFormat(_tmpSpecialFormat);
        final String _tmpIconId;
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _tmpIconId = null;
        } else {
          _tmpIconId = _cursor.getString(_cursorIndexOfIconId);
        }
        _result.setIconId(_tmpIconId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.N();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
