package app.statistics.store;

import android.database.Cursor;

import androidx.room.b0;
import androidx.room.c0;
import androidx.room.o0;
import androidx.room.r0;
import androidx.room.u0;
import androidx.room.x0.b;
import androidx.room.x0.c_2;

import c.t.a.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StatisticsDaoImpl implements StatisticsDao {
    private final o0 database;
    private final c0<TotalReaderStats> totalInsertAdapter;
    private final c0<ReaderEvent> eventInsertAdapter;
    private final b0<ReaderEvent> eventDeleteAdapter;
    private final b0<ReaderEvent> eventUpdateAdapter;
    private final u0 clearTotalsQuery;
    private final u0 clearEventsQuery;

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public StatisticsDaoImpl(o0 database) {
        this.database = database;
        this.totalInsertAdapter = new c0<TotalReaderStats>(database) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `StatisticsTotalReader` (`userId`,`ebookFirstDate`,`ebookLastDate`,`ebookTimeReading`,`ebookPagesRead`,`ebookReadingPercentage`,`totalEbooks`,`totalPages`,`totalTime`,`ebookTitle`,`minutesReadByHourInLast30days`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(f_2 stmt, TotalReaderStats value) {
                if (value.getUserId() == null) {
                    stmt.Y(1);
                } else {
                    stmt.k(1, value.getUserId());
                }
                stmt.J(2, value.getEbookFirstDate());
                stmt.J(3, value.getEbookLastDate());
                stmt.J(4, value.getEbookTimeReading());
                stmt.J(5, value.getEbookPagesRead());
                stmt.J(6, value.getEbookReadingPercentage());
                stmt.J(7, value.getTotalEbooks());
                stmt.J(8, value.getTotalPages());
                stmt.J(9, value.getTotalTime());
                if (value.getEbookTitle() == null) {
                    stmt.Y(10);
                } else {
                    stmt.k(10, value.getEbookTitle());
                }
                if (value.getMinutesReadByHourInLast30days() == null) {
                    stmt.Y(11);
                } else {
                    stmt.k(11, value.getMinutesReadByHourInLast30days());
                }
            }
        };
        this.eventInsertAdapter = new c0<ReaderEvent>(database) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `StatisticsEventReader` (`_id`,`st_id`,`date_open`,`date_close`,`checkoutid`,`recordId`,`pages`,`reading_percentage`,`is_closed`,`chapter`,`is_audio`,`is_video`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(f_2 stmt, ReaderEvent value) {
                if (value.getId() == null) {
                    stmt.Y(1);
                } else {
                    stmt.J(1, value.getId());
                }
                if (value.getStId() == null) {
                    stmt.Y(2);
                } else {
                    stmt.k(2, value.getStId());
                }
                stmt.J(3, value.getDateOpen());
                stmt.J(4, value.getDateClose());
                if (value.getCheckoutId() == null) {
                    stmt.Y(5);
                } else {
                    stmt.k(5, value.getCheckoutId());
                }
                if (value.getRecordId() == null) {
                    stmt.Y(6);
                } else {
                    stmt.k(6, value.getRecordId());
                }
                stmt.s(7, value.getPages());
                stmt.s(8, value.getReadingPercentage());
                stmt.J(9, value.isClosed() ? 1 : 0);
                if (value.getChapter() == null) {
                    stmt.Y(10);
                } else {
                    stmt.k(10, value.getChapter());
                }
                stmt.J(11, value.isAudio() ? 1 : 0);
                stmt.J(12, value.isVideo() ? 1 : 0);
            }
        };
        this.eventDeleteAdapter = new b0<ReaderEvent>(database) {
            @Override
            public String d() {
                return "DELETE FROM `StatisticsEventReader` WHERE `_id` = ?";
            }

            @Override
            public void g(f_2 stmt, ReaderEvent value) {
                if (value.getId() == null) {
                    stmt.Y(1);
                } else {
                    stmt.J(1, value.getId());
                }
            }
        };
        this.eventUpdateAdapter = new b0<ReaderEvent>(database) {
            @Override
            public String d() {
                return "UPDATE OR ABORT `StatisticsEventReader` SET `_id` = ?,`st_id` = ?,`date_open` = ?,`date_close` = ?,`checkoutid` = ?,`recordId` = ?,`pages` = ?,`reading_percentage` = ?,`is_closed` = ?,`chapter` = ?,`is_audio` = ?,`is_video` = ? WHERE `_id` = ?";
            }

            @Override
            public void g(f_2 stmt, ReaderEvent value) {
                if (value.getId() == null) {
                    stmt.Y(1);
                } else {
                    stmt.J(1, value.getId());
                }
                if (value.getStId() == null) {
                    stmt.Y(2);
                } else {
                    stmt.k(2, value.getStId());
                }
                stmt.J(3, value.getDateOpen());
                stmt.J(4, value.getDateClose());
                if (value.getCheckoutId() == null) {
                    stmt.Y(5);
                } else {
                    stmt.k(5, value.getCheckoutId());
                }
                if (value.getRecordId() == null) {
                    stmt.Y(6);
                } else {
                    stmt.k(6, value.getRecordId());
                }
                stmt.s(7, value.getPages());
                stmt.s(8, value.getReadingPercentage());
                stmt.J(9, value.isClosed() ? 1 : 0);
                if (value.getChapter() == null) {
                    stmt.Y(10);
                } else {
                    stmt.k(10, value.getChapter());
                }
                stmt.J(11, value.isAudio() ? 1 : 0);
                stmt.J(12, value.isVideo() ? 1 : 0);
                if (value.getId() == null) {
                    stmt.Y(13);
                } else {
                    stmt.J(13, value.getId());
                }
            }
        };
        this.clearTotalsQuery = new u0(database) {
            @Override
            public String d() {
                return "DELETE FROM StatisticsTotalReader";
            }
        };
        this.clearEventsQuery = new u0(database) {
            @Override
            public String d() {
                return "DELETE FROM StatisticsEventReader";
            }
        };
    }

    @Override
    public TotalReaderStats getTotalStatistics(String userId) {
        TotalReaderStats _result;
        r0 _statement = r0.A("SELECT * FROM StatisticsTotalReader WHERE userId LIKE ? LIMIT 1", 1);
        if (userId == null) {
            _statement.Y(1);
        } else {
            _statement.k(1, userId);
        }
        this.database.b();
        Cursor _cursor = c_2.b(this.database, _statement, false, null);
        try {
            int _cursorIndexOfUserId = b.e(_cursor, "userId");
            int _cursorIndexOfEbookFirstDate = b.e(_cursor, "ebookFirstDate");
            int _cursorIndexOfEbookLastDate = b.e(_cursor, "ebookLastDate");
            int _cursorIndexOfEbookTimeReading = b.e(_cursor, "ebookTimeReading");
            int _cursorIndexOfEbookPagesRead = b.e(_cursor, "ebookPagesRead");
            int _cursorIndexOfEbookReadingPercentage = b.e(_cursor, "ebookReadingPercentage");
            int _cursorIndexOfTotalEbooks = b.e(_cursor, "totalEbooks");
            int _cursorIndexOfTotalPages = b.e(_cursor, "totalPages");
            int _cursorIndexOfTotalTime = b.e(_cursor, "totalTime");
            int _cursorIndexOfEbookTitle = b.e(_cursor, "ebookTitle");
            int _cursorIndexOfMinutesReadByHourInLast30days = b.e(_cursor, "minutesReadByHourInLast30days");
            if (_cursor.moveToFirst()) {
                _result = new TotalReaderStats();
                _result.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
                _result.setEbookFirstDate(_cursor.getLong(_cursorIndexOfEbookFirstDate));
                _result.setEbookLastDate(_cursor.getLong(_cursorIndexOfEbookLastDate));
                _result.setEbookTimeReading(_cursor.getLong(_cursorIndexOfEbookTimeReading));
                _result.setEbookPagesRead(_cursor.getInt(_cursorIndexOfEbookPagesRead));
                _result.setEbookReadingPercentage(_cursor.getInt(_cursorIndexOfEbookReadingPercentage));
                _result.setTotalEbooks(_cursor.getInt(_cursorIndexOfTotalEbooks));
                _result.setTotalPages(_cursor.getLong(_cursorIndexOfTotalPages));
                _result.setTotalTime(_cursor.getLong(_cursorIndexOfTotalTime));
                _result.setEbookTitle(_cursor.isNull(_cursorIndexOfEbookTitle) ? null : _cursor.getString(_cursorIndexOfEbookTitle));
                _result.setMinutesReadByHourInLast30days(_cursor.isNull(_cursorIndexOfMinutesReadByHourInLast30days) ? null : _cursor.getString(_cursorIndexOfMinutesReadByHourInLast30days));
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
    public List<ReaderEvent> getOpenEvents(String checkoutId) {
        List<ReaderEvent> _result;
        r0 _statement = r0.A("SELECT * FROM StatisticsEventReader WHERE checkoutid  LIKE ? AND is_closed LIKE 0", 1);
        if (checkoutId == null) {
            _statement.Y(1);
        } else {
            _statement.k(1, checkoutId);
        }
        this.database.b();
        Cursor _cursor = c_2.b(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = b.e(_cursor, "_id");
            int _cursorIndexOfStId = b.e(_cursor, "st_id");
            int _cursorIndexOfDateOpen = b.e(_cursor, "date_open");
            int _cursorIndexOfDateClose = b.e(_cursor, "date_close");
            int _cursorIndexOfCheckoutId = b.e(_cursor, "checkoutid");
            int _cursorIndexOfRecordId = b.e(_cursor, "recordId");
            int _cursorIndexOfPages = b.e(_cursor, "pages");
            int _cursorIndexOfReadingPercentage = b.e(_cursor, "reading_percentage");
            int _cursorIndexOfClosed = b.e(_cursor, "is_closed");
            int _cursorIndexOfChapter = b.e(_cursor, "chapter");
            int _cursorIndexOfAudio = b.e(_cursor, "is_audio");
            int _cursorIndexOfVideo = b.e(_cursor, "is_video");
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ReaderEvent _item = new ReaderEvent();
                _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
                _item.setStId(_cursor.isNull(_cursorIndexOfStId) ? null : _cursor.getString(_cursorIndexOfStId));
                _item.setDateOpen(_cursor.getLong(_cursorIndexOfDateOpen));
                _item.setDateClose(_cursor.getLong(_cursorIndexOfDateClose));
                _item.setCheckoutId(_cursor.isNull(_cursorIndexOfCheckoutId) ? null : _cursor.getString(_cursorIndexOfCheckoutId));
                _item.setRecordId(_cursor.isNull(_cursorIndexOfRecordId) ? null : _cursor.getString(_cursorIndexOfRecordId));
                _item.setPages(_cursor.getDouble(_cursorIndexOfPages));
                _item.setReadingPercentage(_cursor.getDouble(_cursorIndexOfReadingPercentage));
                _item.setClosed(_cursor.getInt(_cursorIndexOfClosed) != 0);
                _item.setChapter(_cursor.isNull(_cursorIndexOfChapter) ? null : _cursor.getString(_cursorIndexOfChapter));
                _item.setAudio(_cursor.getInt(_cursorIndexOfAudio) != 0);
                _item.setVideo(_cursor.getInt(_cursorIndexOfVideo) != 0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.N();
        }
    }

    @Override
    public List<ReaderEvent> getAllEvents() {
        List<ReaderEvent> _result;
        r0 _statement = r0.A("SELECT * FROM StatisticsEventReader", 0);
        this.database.b();
        Cursor _cursor = c_2.b(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = b.e(_cursor, "_id");
            int _cursorIndexOfStId = b.e(_cursor, "st_id");
            int _cursorIndexOfDateOpen = b.e(_cursor, "date_open");
            int _cursorIndexOfDateClose = b.e(_cursor, "date_close");
            int _cursorIndexOfCheckoutId = b.e(_cursor, "checkoutid");
            int _cursorIndexOfRecordId = b.e(_cursor, "recordId");
            int _cursorIndexOfPages = b.e(_cursor, "pages");
            int _cursorIndexOfReadingPercentage = b.e(_cursor, "reading_percentage");
            int _cursorIndexOfClosed = b.e(_cursor, "is_closed");
            int _cursorIndexOfChapter = b.e(_cursor, "chapter");
            int _cursorIndexOfAudio = b.e(_cursor, "is_audio");
            int _cursorIndexOfVideo = b.e(_cursor, "is_video");
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ReaderEvent _item = new ReaderEvent();
                _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
                _item.setStId(_cursor.isNull(_cursorIndexOfStId) ? null : _cursor.getString(_cursorIndexOfStId));
                _item.setDateOpen(_cursor.getLong(_cursorIndexOfDateOpen));
                _item.setDateClose(_cursor.getLong(_cursorIndexOfDateClose));
                _item.setCheckoutId(_cursor.isNull(_cursorIndexOfCheckoutId) ? null : _cursor.getString(_cursorIndexOfCheckoutId));
                _item.setRecordId(_cursor.isNull(_cursorIndexOfRecordId) ? null : _cursor.getString(_cursorIndexOfRecordId));
                _item.setPages(_cursor.getDouble(_cursorIndexOfPages));
                _item.setReadingPercentage(_cursor.getDouble(_cursorIndexOfReadingPercentage));
                _item.setClosed(_cursor.getInt(_cursorIndexOfClosed) != 0);
                _item.setChapter(_cursor.isNull(_cursorIndexOfChapter) ? null : _cursor.getString(_cursorIndexOfChapter));
                _item.setAudio(_cursor.getInt(_cursorIndexOfAudio) != 0);
                _item.setVideo(_cursor.getInt(_cursorIndexOfVideo) != 0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.N();
        }
    }

    @Override
    public void insertTotalStatistics(TotalReaderStats statistics) {
        this.database.b();
        this.database.c();
        try {
            this.totalInsertAdapter.i(statistics);
            this.database.y();
        } finally {
            this.database.g();
        }
    }

    @Override
    public void insertEvent(ReaderEvent event) {
        this.database.b();
        this.database.c();
        try {
            this.eventInsertAdapter.i(event);
            this.database.y();
        } finally {
            this.database.g();
        }
    }

    @Override
    public void updateEvent(ReaderEvent event) {
        this.database.b();
        this.database.c();
        try {
            this.eventUpdateAdapter.h(event);
            this.database.y();
        } finally {
            this.database.g();
        }
    }

    @Override
    public void deleteEvent(ReaderEvent event) {
        this.database.b();
        this.database.c();
        try {
            this.eventDeleteAdapter.h(event);
            this.database.y();
        } finally {
            this.database.g();
        }
    }

    @Override
    public void deleteAllEvents() {
        this.database.b();
        f_2 _stmt = this.clearEventsQuery.a();
        this.database.c();
        try {
            _stmt.n();
            this.database.y();
        } finally {
            this.database.g();
            this.clearEventsQuery.f(_stmt);
        }
    }

    @Override
    public void deleteAllTotalStatistics() {
        this.database.b();
        f_2 _stmt = this.clearTotalsQuery.a();
        this.database.c();
        try {
            _stmt.n();
            this.database.y();
        } finally {
            this.database.g();
            this.clearTotalsQuery.f(_stmt);
        }
    }
}
