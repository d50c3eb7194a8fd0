package app.statistics.dao;

import android.database.Cursor;

import androidx.room.b0;
import androidx.room.c0;
import androidx.room.o0;
import androidx.room.r0;
import androidx.room.x0.b;
import androidx.room.x0.c_2;

import app.statistics.store.ReaderEvent;
import app.stats.model.ReadingStats;
import app.stats.model.ResourceStats;

import c.t.a.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StatisticsDao implements LocalStore {
    private final o0 database;
    private final c0<ReadingStats> ebookInserter;
    private final c0<ResourceStats> multimediaInserter;

    public StatisticsDao(o0 database) {
        this.database = database;
        ebookInserter = new c0<ReadingStats>(database) {
            @Override
            public void g(final f_2 statement, final ReadingStats entity) {
                if (entity.getTitle() == null) {
                    statement.Y(1);
                } else {
                    statement.k(1, entity.getTitle());
                }
                if (entity.getTimeText() == null) {
                    statement.Y(2);
                } else {
                    statement.k(2, entity.getTimeText());
                }
                if (entity.getDurationText() == null) {
                    statement.Y(3);
                } else {
                    statement.k(3, entity.getDurationText());
                }
                statement.J(4, entity.getStartTime());
                statement.J(5, entity.getEndTime());
                statement.J(6, entity.getPageCount());
                statement.J(7, entity.getTotalTime());
                if (entity.getPages() == null) {
                    statement.Y(8);
                } else {
                    statement.k(8, entity.getPages());
                }
                statement.J(9, entity.getElapsed());
                statement.J(10, entity.getResourceCount());
                statement.J(11, entity.getBytes());
                statement.J(12, entity.getLevel());
            }

            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `EBookStatistics` (`user_id`,`record_id`,`title`,`first_date`,`last_date`,`progress`,`total_time`,`minutes_hour`,`time_reading`,`pages_read`,`total_pages`,`total_e_books`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        }
        ;
        multimediaInserter = new c0<ResourceStats>(database) {
            @Override
            public void g(final f_2 statement, final ResourceStats entity) {
                if (entity.getName() == null) {
                    statement.Y(1);
                } else {
                    statement.k(1, entity.getName());
                }
                statement.J(2, entity.getRating());
                if (entity.getDateText() == null) {
                    statement.Y(3);
                } else {
                    statement.k(3, entity.getDateText());
                }
                if (entity.getSummary() == null) {
                    statement.Y(4);
                } else {
                    statement.k(4, entity.getSummary());
                }
                statement.J(5, entity.getStartTime());
                statement.J(6, entity.getEndTime());
                statement.J(7, entity.getElapsed());
                statement.J(8, entity.getLastAccess());
                if (entity.getPages() == null) {
                    statement.Y(9);
                } else {
                    statement.k(9, entity.getPages());
                }
                statement.J(10, entity.getSessionCount());
                statement.J(11, entity.getResourceCount());
                statement.J(12, (long) (entity.isFinished() ? 1 : 0));
            }

            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `MultimediaStatistics` (`user_id`,`type`,`record_id`,`title`,`first_date`,`last_date`,`progress`,`total_time`,`minutes_hour`,`total_reproduced`,`total_media`,`completed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        }
        ;
        // Deletion adapter for reader events; constructed but not kept
        new b0<ReaderEvent>(database) {
            @Override
            public void g(final f_2 statement, final ReaderEvent entity) {
                if (entity.getId() == null) {
                    statement.Y(1);
                } else {
                    statement.J(1, entity.getId());
                }
            }

            @Override
            public String d() {
                return "DELETE FROM `StatisticsEventReader` WHERE `_id` = ?";
            }
        }
        ;
    }

    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    @Override
    public ResourceStats findContent(final String sql) {
        final String string = "SELECT * FROM MultimediaStatistics WHERE user_id=? AND type=3";
        final r0 resultSet = r0.A(string, 1);
        String val = sql;
        if (val == null) {
            resultSet.Y(1);
        }
        else {
            resultSet.k(1, val);
        }
        database.b();
        final Cursor queryWithArgs = c_2.b(database, resultSet, false, null);
        try {
            final int userId = b.e(queryWithArgs, "user_id");
            final int type = b.e(queryWithArgs, "type");
            final int recordId = b.e(queryWithArgs, "record_id");
            final int title = b.e(queryWithArgs, "title");
            final int firstDate = b.e(queryWithArgs, "first_date");
            final int lastDate = b.e(queryWithArgs, "last_date");
            final int progress = b.e(queryWithArgs, "progress");
            final int totalTime = b.e(queryWithArgs, "total_time");
            final int minutesHour = b.e(queryWithArgs, "minutes_hour");
            final int totalReproduced = b.e(queryWithArgs, "total_reproduced");
            final int totalMedia = b.e(queryWithArgs, "total_media");
            final int completed = b.e(queryWithArgs, "completed");
            final ResourceStats resourceStats;
            if (queryWithArgs.moveToFirst()) {
                resourceStats = new ResourceStats();
                String str = null;
                String string2;
                if (queryWithArgs.isNull(userId)) {
                    string2 = null;
                }
                else {
                    string2 = queryWithArgs.getString(userId);
                }
                resourceStats.setName(string2);
                resourceStats.setRating(queryWithArgs.getInt(type));
                String dateText;
                if (queryWithArgs.isNull(recordId)) {
                    dateText = null;
                }
                else {
                    dateText = queryWithArgs.getString(recordId);
                }
                resourceStats.setDateText(dateText);
                if (!queryWithArgs.isNull(title)) {
                    str = queryWithArgs.getString(title);
                }
                resourceStats.setSummary(str);
                resourceStats.setStartTime(queryWithArgs.getLong(firstDate));
                resourceStats.setEndTime(queryWithArgs.getLong(lastDate));
                resourceStats.setResourceCount(queryWithArgs.getInt(progress));
                resourceStats.setLastAccess(queryWithArgs.getLong(totalTime));
                String pages;
                if (queryWithArgs.isNull(minutesHour)) {
                    pages = null;
                }
                else {
                    pages = queryWithArgs.getString(minutesHour);
                }
                resourceStats.setPages(pages);
                resourceStats.setElapsed(queryWithArgs.getLong(totalReproduced));
                resourceStats.setSessionCount(queryWithArgs.getInt(totalMedia));
                resourceStats.setFinished(queryWithArgs.getInt(completed) != 0);
            }
            else {
                resourceStats = null;
            }
            return resourceStats;
        }
        finally {
            queryWithArgs.close();
            resultSet.N();
        }
    }

    @Override
    public ResourceStats findCachedContent(final String sql) {
        final String string = "SELECT * FROM MultimediaStatistics WHERE user_id=? AND type=2";
        final r0 resultSet = r0.A(string, 1);
        String val = sql;
        if (val == null) {
            resultSet.Y(1);
        }
        else {
            resultSet.k(1, val);
        }
        database.b();
        final Cursor queryWithArgs = c_2.b(database, resultSet, false, null);
        try {
            final int userId = b.e(queryWithArgs, "user_id");
            final int type = b.e(queryWithArgs, "type");
            final int recordId = b.e(queryWithArgs, "record_id");
            final int title = b.e(queryWithArgs, "title");
            final int firstDate = b.e(queryWithArgs, "first_date");
            final int lastDate = b.e(queryWithArgs, "last_date");
            final int progress = b.e(queryWithArgs, "progress");
            final int totalTime = b.e(queryWithArgs, "total_time");
            final int minutesHour = b.e(queryWithArgs, "minutes_hour");
            final int totalReproduced = b.e(queryWithArgs, "total_reproduced");
            final int totalMedia = b.e(queryWithArgs, "total_media");
            final int completed = b.e(queryWithArgs, "completed");
            final ResourceStats resourceStats;
            if (queryWithArgs.moveToFirst()) {
                resourceStats = new ResourceStats();
                String str = null;
                String string2;
                if (queryWithArgs.isNull(userId)) {
                    string2 = null;
                }
                else {
                    string2 = queryWithArgs.getString(userId);
                }
                resourceStats.setName(string2);
                resourceStats.setRating(queryWithArgs.getInt(type));
                String dateText;
                if (queryWithArgs.isNull(recordId)) {
                    dateText = null;
                }
                else {
                    dateText = queryWithArgs.getString(recordId);
                }
                resourceStats.setDateText(dateText);
                if (!queryWithArgs.isNull(title)) {
                    str = queryWithArgs.getString(title);
                }
                resourceStats.setSummary(str);
                resourceStats.setStartTime(queryWithArgs.getLong(firstDate));
                resourceStats.setEndTime(queryWithArgs.getLong(lastDate));
                resourceStats.setResourceCount(queryWithArgs.getInt(progress));
                resourceStats.setLastAccess(queryWithArgs.getLong(totalTime));
                String pages;
                if (queryWithArgs.isNull(minutesHour)) {
                    pages = null;
                }
                else {
                    pages = queryWithArgs.getString(minutesHour);
                }
                resourceStats.setPages(pages);
                resourceStats.setElapsed(queryWithArgs.getLong(totalReproduced));
                resourceStats.setSessionCount(queryWithArgs.getInt(totalMedia));
                resourceStats.setFinished(queryWithArgs.getInt(completed) != 0);
            }
            else {
                resourceStats = null;
            }
            return resourceStats;
        }
        finally {
            queryWithArgs.close();
            resultSet.N();
        }
    }

    @Override
    public List<ReaderEvent> listLessons() {
        final String string = "SELECT * FROM StatisticsEventReader";
        final r0 resultSet = r0.A(string, 0);
        database.b();
        final Cursor queryWithArgs = c_2.b(database, resultSet, false, null);
        try {
            final int deletedRecord = b.e(queryWithArgs, "_id");
            final int storeRecord = b.e(queryWithArgs, "st_id");
            final int document = b.e(queryWithArgs, "date_open");
            final int recordId = b.e(queryWithArgs, "date_close");
            final int userId = b.e(queryWithArgs, "checkoutid");
            final int nextSlide = b.e(queryWithArgs, "recordId");
            final int type = b.e(queryWithArgs, "pages");
            final int id = b.e(queryWithArgs, "reading_percentage");
            final int date = b.e(queryWithArgs, "is_closed");
            final int endTime = b.e(queryWithArgs, "chapter");
            final int startTime = b.e(queryWithArgs, "is_audio");
            final int visibility = b.e(queryWithArgs, "is_video");
            final ArrayList<ReaderEvent> list = new ArrayList<>(queryWithArgs.getCount());
            while (queryWithArgs.moveToNext()) {
                final ReaderEvent item = new ReaderEvent();
                Long value;
                if (queryWithArgs.isNull(deletedRecord)) {
                    value = null;
                }
                else {
                    value = queryWithArgs.getLong(deletedRecord);
                }
                item.setId(value);
                String stId;
                if (queryWithArgs.isNull(storeRecord)) {
                    stId = null;
                }
                else {
                    stId = queryWithArgs.getString(storeRecord);
                }
                item.setStId(stId);
                item.setDateOpen(queryWithArgs.getLong(document));
                item.setDateClose(queryWithArgs.getLong(recordId));
                String checkoutId;
                if (queryWithArgs.isNull(userId)) {
                    checkoutId = null;
                }
                else {
                    checkoutId = queryWithArgs.getString(userId);
                }
                item.setCheckoutId(checkoutId);
                String recordId2;
                if (queryWithArgs.isNull(nextSlide)) {
                    recordId2 = null;
                }
                else {
                    recordId2 = queryWithArgs.getString(nextSlide);
                }
                item.setRecordId(recordId2);
                item.setPages(queryWithArgs.getDouble(type));
                item.setReadingPercentage(queryWithArgs.getDouble(id));
                item.setClosed(queryWithArgs.getInt(date) != 0);
                String chapter;
                if (queryWithArgs.isNull(endTime)) {
                    chapter = null;
                }
                else {
                    chapter = queryWithArgs.getString(endTime);
                }
                item.setChapter(chapter);
                item.setAudio(queryWithArgs.getInt(startTime) != 0);
                item.setVideo(queryWithArgs.getInt(visibility) != 0);
                list.add(item);
            }
            return list;
        }
        finally {
            queryWithArgs.close();
            resultSet.N();
        }
    }

    @Override
    public ReadingStats findScorm(String sql) {
        final String string = "SELECT * FROM EBookStatistics WHERE user_id=?";
        final r0 resultSet = r0.A(string, 1);
        String val = sql;
        if (val == null) {
            resultSet.Y(1);
        }
        else {
            resultSet.k(1, val);
        }
        database.b();
        final Cursor queryWithArgs = c_2.b(database, resultSet, false, null);
        try {
            final int userId = b.e(queryWithArgs, "user_id");
            final int recordId = b.e(queryWithArgs, "record_id");
            final int title = b.e(queryWithArgs, "title");
            final int firstDate = b.e(queryWithArgs, "first_date");
            final int lastDate = b.e(queryWithArgs, "last_date");
            final int progress = b.e(queryWithArgs, "progress");
            final int totalTime = b.e(queryWithArgs, "total_time");
            final int minutesHour = b.e(queryWithArgs, "minutes_hour");
            final int timeReading = b.e(queryWithArgs, "time_reading");
            final int pagesRead = b.e(queryWithArgs, "pages_read");
            final int totalPages = b.e(queryWithArgs, "total_pages");
            final int totalEBooks = b.e(queryWithArgs, "total_e_books");
            final ReadingStats readingStats;
            if (queryWithArgs.moveToFirst()) {
                readingStats = new ReadingStats();
                String str = null;
                String string2;
                if (queryWithArgs.isNull(userId)) {
                    string2 = null;
                }
                else {
                    string2 = queryWithArgs.getString(userId);
                }
                readingStats.setTitle(string2);
                String timeText;
                if (queryWithArgs.isNull(recordId)) {
                    timeText = null;
                }
                else {
                    timeText = queryWithArgs.getString(recordId);
                }
                readingStats.setTimeText(timeText);
                if (!queryWithArgs.isNull(title)) {
                    str = queryWithArgs.getString(title);
                }
                readingStats.setDurationText(str);
                readingStats.setStartTime(queryWithArgs.getLong(firstDate));
                readingStats.setEndTime(queryWithArgs.getLong(lastDate));
                readingStats.setPageCount(queryWithArgs.getInt(progress));
                readingStats.setTotalTime(queryWithArgs.getLong(totalTime));
                String pages;
                if (queryWithArgs.isNull(minutesHour)) {
                    pages = null;
                }
                else {
                    pages = queryWithArgs.getString(minutesHour);
                }
                readingStats.setPages(pages);
                readingStats.setElapsed(queryWithArgs.getLong(timeReading));
                readingStats.setResourceCount(queryWithArgs.getInt(pagesRead));
                readingStats.setBytes(queryWithArgs.getLong(totalPages));
                readingStats.setLevel(queryWithArgs.getInt(totalEBooks));
            }
            else {
                readingStats = null;
            }
            return readingStats;
        }
        finally {
            queryWithArgs.close();
            resultSet.N();
        }
    }

    @Override
    public void insertContent(final ResourceStats entity) {
        database.b();
        database.c();
        try {
            multimediaInserter.i(entity);
            database.y();
        }
        finally {
            database.g();
        }
    }

    @Override
    public ResourceStats findContentByKey(final String sql) {
        final String string = "SELECT * FROM MultimediaStatistics WHERE user_id=? AND type= 1";
        final r0 resultSet = r0.A(string, 1);
        String val = sql;
        if (val == null) {
            resultSet.Y(1);
        }
        else {
            resultSet.k(1, val);
        }
        database.b();
        final Cursor queryWithArgs = c_2.b(database, resultSet, false, null);
        try {
            final int userId = b.e(queryWithArgs, "user_id");
            final int type = b.e(queryWithArgs, "type");
            final int recordId = b.e(queryWithArgs, "record_id");
            final int title = b.e(queryWithArgs, "title");
            final int firstDate = b.e(queryWithArgs, "first_date");
            final int lastDate = b.e(queryWithArgs, "last_date");
            final int progress = b.e(queryWithArgs, "progress");
            final int totalTime = b.e(queryWithArgs, "total_time");
            final int minutesHour = b.e(queryWithArgs, "minutes_hour");
            final int totalReproduced = b.e(queryWithArgs, "total_reproduced");
            final int totalMedia = b.e(queryWithArgs, "total_media");
            final int completed = b.e(queryWithArgs, "completed");
            final ResourceStats resourceStats;
            if (queryWithArgs.moveToFirst()) {
                resourceStats = new ResourceStats();
                String str = null;
                String string2;
                if (queryWithArgs.isNull(userId)) {
                    string2 = null;
                }
                else {
                    string2 = queryWithArgs.getString(userId);
                }
                resourceStats.setName(string2);
                resourceStats.setRating(queryWithArgs.getInt(type));
                String dateText;
                if (queryWithArgs.isNull(recordId)) {
                    dateText = null;
                }
                else {
                    dateText = queryWithArgs.getString(recordId);
                }
                resourceStats.setDateText(dateText);
                if (!queryWithArgs.isNull(title)) {
                    str = queryWithArgs.getString(title);
                }
                resourceStats.setSummary(str);
                resourceStats.setStartTime(queryWithArgs.getLong(firstDate));
                resourceStats.setEndTime(queryWithArgs.getLong(lastDate));
                resourceStats.setResourceCount(queryWithArgs.getInt(progress));
                resourceStats.setLastAccess(queryWithArgs.getLong(totalTime));
                String pages;
                if (queryWithArgs.isNull(minutesHour)) {
                    pages = null;
                }
                else {
                    pages = queryWithArgs.getString(minutesHour);
                }
                resourceStats.setPages(pages);
                resourceStats.setElapsed(queryWithArgs.getLong(totalReproduced));
                resourceStats.setSessionCount(queryWithArgs.getInt(totalMedia));
                resourceStats.setFinished(queryWithArgs.getInt(completed) != 0);
            }
            else {
                resourceStats = null;
            }
            return resourceStats;
        }
        finally {
            queryWithArgs.close();
            resultSet.N();
        }
    }

    @Override
    public void insertScorm(final ReadingStats entity) {
        database.b();
        database.c();
        try {
            ebookInserter.i(entity);
            database.y();
        }
        finally {
            database.g();
        }
    }
}
