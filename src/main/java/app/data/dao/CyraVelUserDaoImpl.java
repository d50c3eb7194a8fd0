package app.data.dao;

import android.database.Cursor;

import androidx.room.b0;
import androidx.room.c0;
import androidx.room.o0;
import androidx.room.r0;
import androidx.room.u0;

import app.data.local.entity.SuggestionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CyraVelUserDaoImpl implements SuggestionDao {
  private final o0 database;

  private final c0<SuggestionEntity> insertAdapter;

  private final b0<SuggestionEntity> deleteAdapter;

  private final u0 clearAdapter;

  public CyraVelUserDaoImpl(final o0 database) {
    this.database = database;
    this.insertAdapter = new c0<SuggestionEntity>(database) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `CyraVelUser` (`id`,`nInf`,`title`,`author`,`creationDate`,`modificationDate`,`status`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void g(final c.t.a.f_2 statement,
          final SuggestionEntity entity) {
        statement.J(1, entity.getId());
        if (entity.getNInf() == null) {
          statement.Y(2);
        } else {
          statement.k(2, entity.getNInf());
        }
        if (entity.getTitle() == null) {
          statement.Y(3);
        } else {
          statement.k(3, entity.getTitle());
        }
        if (entity.getAuthor() == null) {
          statement.Y(4);
        } else {
          statement.k(4, entity.getAuthor());
        }
        statement.J(5, entity.getCreationDate());
        statement.J(6, entity.getModificationDate());
        if (entity.getStatus() == null) {
          statement.Y(7);
        } else {
          statement.k(7, entity.getStatus());
        }
      }
    };
    this.deleteAdapter = new b0<SuggestionEntity>(database) {
      @Override
      public String d() {
        return "DELETE FROM `CyraVelUser` WHERE `id` = ?";
      }

      @Override
      public void g(final c.t.a.f_2 statement,
          final SuggestionEntity entity) {
        statement.J(1, entity.getId());
      }
    };
    // The update adapter is built but never kept.
    new b0<SuggestionEntity>(database) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `CyraVelUser` SET `id` = ?,`nInf` = ?,`title` = ?,`author` = ?,`creationDate` = ?,`modificationDate` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void g(final c.t.a.f_2 statement,
          final SuggestionEntity entity) {
        statement.J(1, entity.getId());
        if (entity.getNInf() == null) {
          statement.Y(2);
        } else {
          statement.k(2, entity.getNInf());
        }
        if (entity.getTitle() == null) {
          statement.Y(3);
        } else {
          statement.k(3, entity.getTitle());
        }
        if (entity.getAuthor() == null) {
          statement.Y(4);
        } else {
          statement.k(4, entity.getAuthor());
        }
        statement.J(5, entity.getCreationDate());
        statement.J(6, entity.getModificationDate());
        if (entity.getStatus() == null) {
          statement.Y(7);
        } else {
          statement.k(7, entity.getStatus());
        }
        statement.J(8, entity.getId());
      }
    };
    this.clearAdapter = new u0(database) {
      @Override
      public String d() {
        final String _query = "DELETE FROM CyraVelUser";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    this.database.b();
    final c.t.a.f_2 _stmt = this.clearAdapter.a();
    this.database.c();
    try {
      _stmt.n();
      this.database.y();
    } finally {
      this.database.g();
      this.clearAdapter.f(_stmt);
    }
  }

  @Override
  public void insertAll(final List<SuggestionEntity> purchaseUser) {
    this.database.b();
    this.database.c();
    try {
      this.insertAdapter.h(purchaseUser);
      this.database.y();
    } finally {
      this.database.g();
    }
  }

  @Override
  public SuggestionEntity findByNInf(final String nInf) {
    final String _sql = "SELECT * FROM CyraVelUser WHERE nInf LIKE ? LIMIT 1";
    final r0 _statement = r0.A(_sql, 1);
    int _argIndex = 1;
    if (nInf == null) {
      _statement.Y(_argIndex);
    } else {
      _statement.k(_argIndex, nInf);
    }
    this.database.b();
    final Cursor _cursor = androidx.room.x0.c_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.x0.b.e(_cursor, "id");
      final int _cursorIndexOfNInf = androidx.room.x0.b.e(_cursor, "nInf");
      final int _cursorIndexOfTitle = androidx.room.x0.b.e(_cursor, "title");
      final int _cursorIndexOfAuthor = androidx.room.x0.b.e(_cursor, "author");
      final int _cursorIndexOfCreationDate = androidx.room.x0.b.e(_cursor, "creationDate");
      final int _cursorIndexOfModificationDate = androidx.room.x0.b.e(_cursor, "modificationDate");
      final int _cursorIndexOfStatus = androidx.room.x0.b.e(_cursor, "status");
      final SuggestionEntity _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpNInf;
        if (_cursor.isNull(_cursorIndexOfNInf)) {
          _tmpNInf = null;
        } else {
          _tmpNInf = _cursor.getString(_cursorIndexOfNInf);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final long _tmpCreationDate;
        _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
        final long _tmpModificationDate;
        _tmpModificationDate = _cursor.getLong(_cursorIndexOfModificationDate);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result = new SuggestionEntity(_tmpId,_tmpNInf,_tmpTitle,_tmpAuthor,_tmpCreationDate,_tmpModificationDate,_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.N();
    }
  }

  @Override
  public void delete(final SuggestionEntity purchaseUser) {
    this.database.b();
    this.database.c();
    try {
      this.deleteAdapter.h(purchaseUser);
      this.database.y();
    } finally {
      this.database.g();
    }
  }

  @Override
  public void insert(final SuggestionEntity purchaseUser) {
    this.database.b();
    this.database.c();
    try {
      this.insertAdapter.i(purchaseUser);
      this.database.y();
    } finally {
      this.database.g();
    }
  }

  @Override
  public List<SuggestionEntity> getAll() {
    final String _sql = "SELECT * FROM CyraVelUser";
    final r0 _statement = r0.A(_sql, 0);
    this.database.b();
    final Cursor _cursor = androidx.room.x0.c_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.x0.b.e(_cursor, "id");
      final int _cursorIndexOfNInf = androidx.room.x0.b.e(_cursor, "nInf");
      final int _cursorIndexOfTitle = androidx.room.x0.b.e(_cursor, "title");
      final int _cursorIndexOfAuthor = androidx.room.x0.b.e(_cursor, "author");
      final int _cursorIndexOfCreationDate = androidx.room.x0.b.e(_cursor, "creationDate");
      final int _cursorIndexOfModificationDate = androidx.room.x0.b.e(_cursor, "modificationDate");
      final int _cursorIndexOfStatus = androidx.room.x0.b.e(_cursor, "status");
      final List<SuggestionEntity> _result = new ArrayList<SuggestionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SuggestionEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpNInf;
        if (_cursor.isNull(_cursorIndexOfNInf)) {
          _tmpNInf = null;
        } else {
          _tmpNInf = _cursor.getString(_cursorIndexOfNInf);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final long _tmpCreationDate;
        _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
        final long _tmpModificationDate;
        _tmpModificationDate = _cursor.getLong(_cursorIndexOfModificationDate);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item = new SuggestionEntity(_tmpId,_tmpNInf,_tmpTitle,_tmpAuthor,_tmpCreationDate,_tmpModificationDate,_tmpStatus);
        _result.add(_item);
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
