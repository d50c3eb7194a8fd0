package app.data.dao;

import android.database.Cursor;

import androidx.room.b0;
import androidx.room.c0;
import androidx.room.o0;
import androidx.room.r0;
import androidx.room.u0;

import app.data.local.entity.ProgressEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReminderDaoImpl implements ProgressDao {
  private final o0 database;

  private final c0<ProgressEntity> insertAdapter;

  private final b0<ProgressEntity> deleteAdapter;

  private final b0<ProgressEntity> updateAdapter;

  private final u0 clearAdapter;

  public ReminderDaoImpl(final o0 database) {
    this.database = database;
    this.insertAdapter = new c0<ProgressEntity>(database) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `Reminder` (`reminder_id`,`title`,`is_active`,`time`,`repeat`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void g(final c.t.a.f_2 statement,
          final ProgressEntity entity) {
        statement.J(1, entity.getReminderId());
        if (entity.getTitle() == null) {
          statement.Y(2);
        } else {
          statement.k(2, entity.getTitle());
        }
        final int _tmp = entity.isActive() ? 1 : 0;
        statement.J(3, _tmp);
        statement.J(4, entity.getTime());
        if (entity.getRepeat() == null) {
          statement.Y(5);
        } else {
          statement.k(5, entity.getRepeat());
        }
      }
    };
    this.deleteAdapter = new b0<ProgressEntity>(database) {
      @Override
      public String d() {
        return "DELETE FROM `Reminder` WHERE `reminder_id` = ?";
      }

      @Override
      public void g(final c.t.a.f_2 statement,
          final ProgressEntity entity) {
        statement.J(1, entity.getReminderId());
      }
    };
    this.updateAdapter = new b0<ProgressEntity>(database) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `Reminder` SET `reminder_id` = ?,`title` = ?,`is_active` = ?,`time` = ?,`repeat` = ? WHERE `reminder_id` = ?";
      }

      @Override
      public void g(final c.t.a.f_2 statement,
          final ProgressEntity entity) {
        statement.J(1, entity.getReminderId());
        if (entity.getTitle() == null) {
          statement.Y(2);
        } else {
          statement.k(2, entity.getTitle());
        }
        final int _tmp = entity.isActive() ? 1 : 0;
        statement.J(3, _tmp);
        statement.J(4, entity.getTime());
        if (entity.getRepeat() == null) {
          statement.Y(5);
        } else {
          statement.k(5, entity.getRepeat());
        }
        statement.J(6, entity.getReminderId());
      }
    };
    this.clearAdapter = new u0(database) {
      @Override
      public String d() {
        final String _query = "DELETE FROM Reminder";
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
  public ProgressEntity findById(final int id) {
    final String _sql = "SELECT * FROM Reminder WHERE reminder_id LIKE ? LIMIT 1";
    final r0 _statement = r0.A(_sql, 1);
    int _argIndex = 1;
    _statement.J(_argIndex, id);
    this.database.b();
    final Cursor _cursor = androidx.room.x0.c_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfReminderId = androidx.room.x0.b.e(_cursor, "reminder_id");
      final int _cursorIndexOfTitle = androidx.room.x0.b.e(_cursor, "title");
      final int _cursorIndexOfIsActive = androidx.room.x0.b.e(_cursor, "is_active");
      final int _cursorIndexOfTime = androidx.room.x0.b.e(_cursor, "time");
      final int _cursorIndexOfRepeat = androidx.room.x0.b.e(_cursor, "repeat");
      final ProgressEntity _result;
      if (_cursor.moveToFirst()) {
        final int _tmpReminderId;
        _tmpReminderId = _cursor.getInt(_cursorIndexOfReminderId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final boolean _tmpIsActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp != 0;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpRepeat;
        if (_cursor.isNull(_cursorIndexOfRepeat)) {
          _tmpRepeat = null;
        } else {
          _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
        }
        _result = new ProgressEntity(_tmpReminderId,_tmpTitle,_tmpIsActive,_tmpTime,_tmpRepeat);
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
  public void delete(final ProgressEntity reminder) {
    this.database.b();
    this.database.c();
    try {
      this.deleteAdapter.h(reminder);
      this.database.y();
    } finally {
      this.database.g();
    }
  }

  @Override
  public void update(final ProgressEntity reminder) {
    this.database.b();
    this.database.c();
    try {
      this.updateAdapter.h(reminder);
      this.database.y();
    } finally {
      this.database.g();
    }
  }

  @Override
  public long insertAndReturnId(final ProgressEntity reminder) {
    this.database.b();
    this.database.c();
    try {
      final long _result = this.insertAdapter.j(reminder);
      this.database.y();
      return _result;
    } finally {
      this.database.g();
    }
  }

  @Override
  public List<ProgressEntity> getAll() {
    final String _sql = "SELECT * FROM Reminder";
    final r0 _statement = r0.A(_sql, 0);
    this.database.b();
    final Cursor _cursor = androidx.room.x0.c_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfReminderId = androidx.room.x0.b.e(_cursor, "reminder_id");
      final int _cursorIndexOfTitle = androidx.room.x0.b.e(_cursor, "title");
      final int _cursorIndexOfIsActive = androidx.room.x0.b.e(_cursor, "is_active");
      final int _cursorIndexOfTime = androidx.room.x0.b.e(_cursor, "time");
      final int _cursorIndexOfRepeat = androidx.room.x0.b.e(_cursor, "repeat");
      final List<ProgressEntity> _result = new ArrayList<ProgressEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProgressEntity _item;
        final int _tmpReminderId;
        _tmpReminderId = _cursor.getInt(_cursorIndexOfReminderId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final boolean _tmpIsActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp != 0;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpRepeat;
        if (_cursor.isNull(_cursorIndexOfRepeat)) {
          _tmpRepeat = null;
        } else {
          _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
        }
        _item = new ProgressEntity(_tmpReminderId,_tmpTitle,_tmpIsActive,_tmpTime,_tmpRepeat);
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
