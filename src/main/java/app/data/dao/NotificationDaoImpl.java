package app.data.dao;

import android.database.Cursor;

import androidx.room.b0;
import androidx.room.c0;
import androidx.room.o0;
import androidx.room.r0;
import androidx.room.u0;

import app.data.local.entity.NotificationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NotificationDaoImpl implements NotificationDao {
  private final o0 database;

  private final c0<NotificationEntity> insertAdapter;

  private final b0<NotificationEntity> deleteAdapter;

  private final b0<NotificationEntity> updateAdapter;

  private final u0 clearAdapter;

  public NotificationDaoImpl(final o0 database) {
    this.database = database;
    this.insertAdapter = new c0<NotificationEntity>(database) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `Notification` (`id`,`subject`,`content`,`dateCreated`,`unread`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void g(final c.t.a.f_2 statement,
          final NotificationEntity entity) {
        if (entity.getNotificationId() == null) {
          statement.Y(1);
        } else {
          statement.k(1, entity.getNotificationId());
        }
        if (entity.getTitle() == null) {
          statement.Y(2);
        } else {
          statement.k(2, entity.getTitle());
        }
        if (entity.getMessage() == null) {
          statement.Y(3);
        } else {
          statement.k(3, entity.getMessage());
        }
        statement.J(4, entity.getTimestamp());
        final int _tmp = entity.isRead() ? 1 : 0;
        statement.J(5, _tmp);
      }
    };
    this.deleteAdapter = new b0<NotificationEntity>(database) {
      @Override
      public String d() {
        return "DELETE FROM `Notification` WHERE `id` = ?";
      }

      @Override
      public void g(final c.t.a.f_2 statement,
          final NotificationEntity entity) {
        if (entity.getNotificationId() == null) {
          statement.Y(1);
        } else {
          statement.k(1, entity.getNotificationId());
        }
      }
    };
    this.updateAdapter = new b0<NotificationEntity>(database) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `Notification` SET `id` = ?,`subject` = ?,`content` = ?,`dateCreated` = ?,`unread` = ? WHERE `id` = ?";
      }

      @Override
      public void g(final c.t.a.f_2 statement,
          final NotificationEntity entity) {
        if (entity.getNotificationId() == null) {
          statement.Y(1);
        } else {
          statement.k(1, entity.getNotificationId());
        }
        if (entity.getTitle() == null) {
          statement.Y(2);
        } else {
          statement.k(2, entity.getTitle());
        }
        if (entity.getMessage() == null) {
          statement.Y(3);
        } else {
          statement.k(3, entity.getMessage());
        }
        statement.J(4, entity.getTimestamp());
        final int _tmp = entity.isRead() ? 1 : 0;
        statement.J(5, _tmp);
        if (entity.getNotificationId() == null) {
          statement.Y(6);
        } else {
          statement.k(6, entity.getNotificationId());
        }
      }
    };
    this.clearAdapter = new u0(database) {
      @Override
      public String d() {
        final String _query = "DELETE FROM Notification";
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
  public void insertAll(final List<NotificationEntity> notification) {
    this.database.b();
    this.database.c();
    try {
      this.insertAdapter.h(notification);
      this.database.y();
    } finally {
      this.database.g();
    }
  }

  @Override
  public void update(final NotificationEntity notification) {
    this.database.b();
    this.database.c();
    try {
      this.updateAdapter.h(notification);
      this.database.y();
    } finally {
      this.database.g();
    }
  }

  @Override
  public void delete(final NotificationEntity notification) {
    this.database.b();
    this.database.c();
    try {
      this.deleteAdapter.h(notification);
      this.database.y();
    } finally {
      this.database.g();
    }
  }

  @Override
  public NotificationEntity findById(final String id) {
    final String _sql = "SELECT * FROM Notification WHERE id LIKE ? LIMIT 1";
    final r0 _statement = r0.A(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.Y(_argIndex);
    } else {
      _statement.k(_argIndex, id);
    }
    this.database.b();
    final Cursor _cursor = androidx.room.x0.c_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfNotificationId = androidx.room.x0.b.e(_cursor, "id");
      final int _cursorIndexOfTitle = androidx.room.x0.b.e(_cursor, "subject");
      final int _cursorIndexOfMessage = androidx.room.x0.b.e(_cursor, "content");
      final int _cursorIndexOfTimestamp = androidx.room.x0.b.e(_cursor, "dateCreated");
      final int _cursorIndexOfRead = androidx.room.x0.b.e(_cursor, "unread");
      final NotificationEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new NotificationEntity();
        final String _tmpNotificationId;
        if (_cursor.isNull(_cursorIndexOfNotificationId)) {
          _tmpNotificationId = null;
        } else {
          _tmpNotificationId = _cursor.getString(_cursorIndexOfNotificationId);
        }
        _result.setNotificationId(_tmpNotificationId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _result.setMessage(_tmpMessage);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
        final boolean _tmpRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp != 0;
        _result.setRead(_tmpRead);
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
  public List<NotificationEntity> getAll() {
    final String _sql = "SELECT * FROM Notification";
    final r0 _statement = r0.A(_sql, 0);
    this.database.b();
    final Cursor _cursor = androidx.room.x0.c_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfNotificationId = androidx.room.x0.b.e(_cursor, "id");
      final int _cursorIndexOfTitle = androidx.room.x0.b.e(_cursor, "subject");
      final int _cursorIndexOfMessage = androidx.room.x0.b.e(_cursor, "content");
      final int _cursorIndexOfTimestamp = androidx.room.x0.b.e(_cursor, "dateCreated");
      final int _cursorIndexOfRead = androidx.room.x0.b.e(_cursor, "unread");
      final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotificationEntity _item;
        _item = new NotificationEntity();
        final String _tmpNotificationId;
        if (_cursor.isNull(_cursorIndexOfNotificationId)) {
          _tmpNotificationId = null;
        } else {
          _tmpNotificationId = _cursor.getString(_cursorIndexOfNotificationId);
        }
        _item.setNotificationId(_tmpNotificationId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpMessage);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final boolean _tmpRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp != 0;
        _item.setRead(_tmpRead);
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
