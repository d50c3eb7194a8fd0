/*
 * Room database for the app, opened under the file name database-reader and shared as a single
 * lazily built instance. A chain of hand-written migrations takes an existing install from schema
 * 1 up to 23, each step adding columns or creating tables so stored data survives version bumps.
 * getInstance registers all 22 steps, allows main-thread queries and caches the result. The DAO
 * accessors are abstract for Room to generate. clearAllData empties tables through them, and a
 * group of alias methods hands out some of the same DAOs under other names.
 */
package velvitro.reader.base.view;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.dao.BookDao;
import app.data.dao.NotificationDao;
import app.data.dao.ProgressDao;
import app.data.dao.RecordDao;
import app.data.dao.SuggestionDao;
import app.data.dao.VisualizationDao;
import app.book.data.BookDao2;
import app.book.data.BookDataSource;
import app.book.data.BookInfoDataSource;
import app.book.data.BookStreamDataSource;
import app.book.data.LastReadingDao;
import app.book.data.MediaInfoDaoContract;
import bookmark.db.BookmarkDao;
import bookmark.db.BookmarkStore;
import app.favorites.db.FavoritesDao;
import app.quanerel.playback.loan.LoanDao;
import app.annotation.dao.AnnotationDao;
import reader.settings.model.ReaderSettingDao;
import app.recommended.store.db.RecommendedDao;
import app.statistics.store.StatisticsDao;
import app.statistics.dao.LocalStore;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Built once by getInstance and reused for the life of the process.
     */
    private static AppDatabase instance;

    /**
     * Room runs only the steps between the stored version and the current one, in order. An
     * install at version 20 runs 20_21, 21_22 and 22_23, while one at version 1 runs all 22.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // No default and no NOT NULL, so existing Loan rows get NULL for issue_date.
            database.execSQL("ALTER TABLE Loan  ADD COLUMN issue_date TEXT");
        }
    };

    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite only accepts an added NOT NULL column if it has a default, which here gives
            // every existing Annotation row is_sync = 1.
            database.execSQL("ALTER TABLE Annotation  ADD COLUMN is_sync INTEGER DEFAULT 1 NOT NULL");
        }
    };

    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite's ALTER TABLE adds one column per statement, so this step needs six
            // statements over three tables.
            database.execSQL("ALTER TABLE StatisticsEventReader  ADD COLUMN chapter TEXT");
            // Existing StatisticsEventReader rows get 0 for both flags.
            database.execSQL("ALTER TABLE StatisticsEventReader  ADD COLUMN is_audio INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE StatisticsEventReader  ADD COLUMN is_video INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE BookInfo  ADD COLUMN media_id TEXT");
            database.execSQL("ALTER TABLE BookInfo  ADD COLUMN format TEXT");
            database.execSQL("ALTER TABLE LastReading  ADD COLUMN id TEXT");
        }
    };

    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // After migrating, Room checks each table against its entity, so the names, types, NOT
            // NULL and key here must match exactly or opening fails. SQLite reads the
            // single-quoted names as identifiers, and the quote split across two lines still joins
            // into 'available'.
            database.execSQL("CREATE TABLE Holds " +
                    "( 'id' TEXT NOT NULL, " +
                    "'record_id' TEXT, '" +
                    "available' INTEGER NOT NULL DEFAULT 0, " +
                    "'start_time' INTEGER NOT NULL DEFAULT 0, " +
                    "'notified_time' INTEGER NOT NULL DEFAULT 0, " +
                    "'available_until_time' INTEGER NOT NULL DEFAULT 0, " +
                    "'status' TEXT, " +
                    "'issue_date' TEXT " +
                    ", 'title' TEXT " +
                    ", 'author' TEXT " +
                    ", 'cover_url' TEXT " +
                    ", 'format' TEXT" +
                    ",PRIMARY KEY('id') )");
            // Favorites is keyed by its text id; date defaults to 0 for rows inserted without it.
            database.execSQL("CREATE TABLE Favorites " +
                    "( 'id' TEXT NOT NULL, " +
                    "'record_id' TEXT " +
                    ", 'available_for_checkout' INTEGER NOT NULL DEFAULT 0, " +
                    "'available' INTEGER NOT NULL DEFAULT 0, " +
                    "'title' TEXT " +
                    ", 'author' TEXT " +
                    ",  'date' INTEGER NOT NULL DEFAULT 0, " +
                    "'cover_url' TEXT " +
                    ",'format' TEXT " +
                    ", PRIMARY KEY('id'))");
            // History is keyed by checkout_id rather than record_id, so the same record_id can
            // appear on several rows, one per checkout.
            database.execSQL("CREATE TABLE History " +
                    "( 'checkout_id' TEXT NOT NULL, " +
                    "'record_id' TEXT " +
                    ", 'title' TEXT " +
                    ", 'author' TEXT " +
                    ", 'cover' TEXT " +
                    ", 'format' TEXT " +
                    ", 'start_time' INTEGER  NOT NULL DEFAULT 0, " +
                    "'end_time' INTEGER  NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY('checkout_id')) ");

        }
    };

    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing BookInfo rows get response_size 0.
            database.execSQL("ALTER TABLE BookInfo  ADD COLUMN response_size INTEGER NOT NULL DEFAULT 0");
        }
    };

    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Visualization is keyed by visualization_id, so several rows may share one record_id.
            database.execSQL("CREATE TABLE Visualization " +
                    "( 'visualization_id' TEXT NOT NULL, " +
                    "'record_id' TEXT " +
                    ", 'title' TEXT " +
                    ", 'author' TEXT " +
                    ", 'cover' TEXT " +
                    ", 'type' TEXT " +
                    ", 'date' INTEGER  NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY('visualization_id')) ");
        }
    };

    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Two tables arrive in this single step; year is the one column name left unquoted,
            // which SQLite accepts either way.
            database.execSQL("CREATE TABLE Recommended " +
                    "( 'record_id' TEXT NOT NULL, " +
                    "'author' TEXT " +
                    ", 'title' TEXT " +
                    ", 'resume' TEXT " +
                    ",  'image' TEXT " +
                    ", year TEXT " +
                    ", 'is_deleted'  INTEGER  NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY('record_id')) ");

            // Reminder uses an integer key that defaults to 0.
            database.execSQL("CREATE TABLE Reminder " +
                    "( 'reminder_id' INTEGER  NOT NULL DEFAULT 0, " +
                    "'title' TEXT " +
                    ", 'repeat' TEXT " +
                    ", 'is_active' INTEGER  NOT NULL DEFAULT 0, " +
                    "'time' INTEGER  NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY('reminder_id')) ");
        }
    };

    private static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Nullable, so existing Recommended rows get NULL for publisher.
            database.execSQL("ALTER TABLE Recommended  ADD COLUMN publisher TEXT");
        }
    };

    private static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // CyraVelUser is keyed by an integer id and stores its creation and modification times
            // as integers that default to 0.
            database.execSQL("CREATE TABLE CyraVelUser " +
                    "( 'id' INTEGER  NOT NULL DEFAULT 0, " +
                    "'title' TEXT " +
                    ", 'author' TEXT " +
                    ", 'status' TEXT" +
                    ", 'nInf' TEXT " +
                    ", 'creationDate' INTEGER  NOT NULL DEFAULT 0, " +
                    "'modificationDate' INTEGER  NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY('id')) ");
        }
    };

    private static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Nullable, so existing BookInfo rows get NULL for language.
            database.execSQL("ALTER TABLE BookInfo  ADD COLUMN language TEXT");
        }
    };

    private static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing loans start with renewed = 0.
            database.execSQL("ALTER TABLE Loan  ADD COLUMN renewed  INTEGER  NOT NULL DEFAULT 0 ");

        }
    };

    private static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // MediaInfo is keyed by an integer id; its five integer columns are NOT NULL with
            // default 0, and the other twelve are nullable text.
            database.execSQL("CREATE TABLE MediaInfo " +
                    "( 'id' INTEGER  NOT NULL DEFAULT 0," +
                    "'resource_id' TEXT ," +
                    "'numero_informatico' TEXT ," +
                    "'titulo' TEXT ," +
                    "'path' TEXT ," +
                    "'in_cloud' INTEGER  NOT NULL DEFAULT 0 ," +
                    "'longitud_segundos_mp3' INTEGER  NOT NULL DEFAULT 0 ," +
                    "'language' TEXT ," +
                    "'subtitle' TEXT ," +
                    "'id_externo' TEXT ," +
                    "'nubeplayer_id' TEXT ," +
                    "'ocs_id' TEXT ," +
                    "'ocs_resource_id' TEXT ," +
                    "'size' INTEGER  NOT NULL DEFAULT 0 ," +
                    "'physical' INTEGER  NOT NULL DEFAULT 0 ," +
                    "'external_type'  TEXT ," +
                    "'file_format' TEXT ," +
                    "PRIMARY KEY('id'))");
        }
    };

    private static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Three nullable text columns, so existing loans have NULL title, author and cover.
            database.execSQL("ALTER TABLE Loan  ADD COLUMN title TEXT");
            database.execSQL("ALTER TABLE Loan  ADD COLUMN author TEXT");
            database.execSQL("ALTER TABLE Loan  ADD COLUMN cover TEXT");

        }
    };

    private static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing loans get file_error 0.
            database.execSQL("ALTER TABLE Loan  ADD COLUMN file_error  INTEGER  NOT NULL DEFAULT 0 ");
        }
    };

    private static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Notification is keyed by its text id; dateCreated and unread default to 0.
            database.execSQL("CREATE TABLE Notification " +
                    "( 'id' TEXT NOT NULL," +
                    "'subject' TEXT ," +
                    "'content' TEXT ," +
                    "'dateCreated' INTEGER  NOT NULL DEFAULT 0 ," +
                    "'unread' INTEGER  NOT NULL DEFAULT 0 ," +
                    "PRIMARY KEY('id'))");
        }
    };

    private static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Bookmark is keyed by its text id; chapter, cueTime and the two pending flags default
            // to 0.
            database.execSQL("CREATE TABLE Bookmark " +
                    "( 'id' TEXT NOT NULL," +
                    "'title' TEXT ," +
                    "'mediaId' TEXT ," +
                    "'userId' TEXT ," +
                    "'chapter' INTEGER NOT NULL DEFAULT 0 ," +
                    "'cueTime' INTEGER NOT NULL DEFAULT 0 ," +
                    "'pendingAdd' INTEGER NOT NULL DEFAULT 0 ," +
                    "'pendingDel' INTEGER NOT NULL DEFAULT 0 ," +
                    "'image' TEXT ," +
                    "PRIMARY KEY('id'))");
        }
    };

    private static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // There is one EBookStatistics row per user_id, since that column is the whole primary
            // key.
            database.execSQL("CREATE TABLE EBookStatistics " +
                    "( 'user_id' TEXT NOT NULL," +
                    "'record_id' TEXT ," +
                    "'title' TEXT ," +
                    "'minutes_hour' TEXT ," +
                    "'first_date' INTEGER NOT NULL DEFAULT 0,'last_date' INTEGER NOT NULL DEFAULT 0,'progress' INTEGER NOT NULL DEFAULT 0 ," +
                    "'total_time' INTEGER NOT NULL DEFAULT 0 " +
                    ",'time_reading' INTEGER NOT NULL DEFAULT 0 ,'pages_read' INTEGER NOT NULL DEFAULT 0 ,'total_pages' INTEGER NOT NULL DEFAULT 0 ,'total_e_books' INTEGER NOT NULL DEFAULT 0 ,PRIMARY KEY('user_id'))");

            // MultimediaStatistics uses the pair (user_id, type) as its key, so a user has at most
            // one row per type.
            database.execSQL("CREATE TABLE MultimediaStatistics " +
                    "( 'user_id' TEXT NOT NULL," +
                    "'type' INTEGER NOT NULL," +
                    "'record_id' TEXT ," +
                    "'title' TEXT ," +
                    "'minutes_hour' TEXT ," +
                    "'first_date' INTEGER NOT NULL DEFAULT 0,'last_date' INTEGER NOT NULL DEFAULT 0,'progress' INTEGER NOT NULL DEFAULT 0 ," +
                    "'total_time' INTEGER NOT NULL DEFAULT 0 " +
                    ",'total_reproduced' INTEGER NOT NULL DEFAULT 0 ,'total_media' INTEGER NOT NULL DEFAULT 0 ,'completed' INTEGER NOT NULL DEFAULT 0 ,PRIMARY KEY('user_id','type'))");
        }
    };


    private static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The same nullable special_format column goes onto four tables in one step.
            database.execSQL("ALTER TABLE Favorites  ADD COLUMN special_format TEXT");
            database.execSQL("ALTER TABLE Holds  ADD COLUMN special_format TEXT");
            database.execSQL("ALTER TABLE History  ADD COLUMN special_format TEXT");
            database.execSQL("ALTER TABLE Loan  ADD COLUMN special_format TEXT");

        }
    };

    private static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing holds get NULL for parent_record_id.
            database.execSQL("ALTER TABLE Holds  ADD COLUMN parent_record_id TEXT");
        }
    };

    private static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // iconId goes onto both Favorites and Visualization.
            database.execSQL("ALTER TABLE Favorites  ADD COLUMN iconId TEXT");
            database.execSQL("ALTER TABLE Visualization ADD COLUMN iconId TEXT");
        }
    };

    private static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE BookInfo ADD COLUMN original_image_url TEXT");
        }
    };

    private static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Declared without NOT NULL, so existing rows get NULL, and the entity field must
            // accept null for Room's schema check to pass.
            database.execSQL("ALTER TABLE ReaderSetting ADD COLUMN column_number INTEGER");
        }
    };

    public static AppDatabase getInstance(Context context) {
        // The context is only used on the first call; later calls return the cached instance
        // whatever context is passed.
        if (instance == null) {
            // The raw Builder type makes build() return RoomDatabase, hence the cast below.
            RoomDatabase.Builder builder = Room.databaseBuilder(context, AppDatabase.class, "database-reader");
            // Every step from 1_2 to 22_23 is registered. No destructive fallback is configured,
            // so Room throws on open if it cannot find a path from the stored version.
            builder.addMigrations(MIGRATION_1_2,
                    MIGRATION_2_3,
                    MIGRATION_3_4,
                    MIGRATION_4_5,
                    MIGRATION_5_6,
                    MIGRATION_6_7,
                    MIGRATION_7_8,
                    MIGRATION_8_9,
                    MIGRATION_9_10,
                    MIGRATION_10_11,
                    MIGRATION_11_12,
                    MIGRATION_12_13,
                    MIGRATION_13_14,
                    MIGRATION_14_15,
                    MIGRATION_15_16,
                    MIGRATION_16_17,
                    MIGRATION_17_18,
                    MIGRATION_18_19,
                    MIGRATION_19_20,
                    MIGRATION_20_21,
                    MIGRATION_21_22,
                    MIGRATION_22_23);
            // Without this, Room throws IllegalStateException for queries run on the main thread.
            builder.allowMainThreadQueries();
            instance = (AppDatabase) builder.build();
        }
        return instance;
    }


    /**
     * Called from App.resetAppData. Each deleteAll runs on its own rather than in one shared
     * transaction, so if one throws, the tables cleared before it stay empty and the later ones
     * keep their rows.
     */
    void clearAllData() {
        getBookDao().deleteAll();
        getBookDataSource().deleteAll();
        getBookStreamDataSource().deleteAll();
        getBookInfoDataSource().deleteAll();
        getNotificationDao().deleteAll();
        getPlaybackDao().deleteAll();
        getEventDao().deleteAll();
        // Statistics need two calls, one for events and one for totals.
        getStatisticsDao().deleteAllEvents();
        getStatisticsDao().deleteAllTotalStatistics();
        getLoanDao().deleteAll();
        getHoldsDao().deleteAll();
        getBookInfoDao().deleteAll();
        getFavoritesDao().deleteAll();
        getUserDao().deleteAll();
        // recommendedDao and getRecommendedDao return different DAO types, so both are cleared.
        recommendedDao().deleteAll();
        getProgressDao().deleteAll();
        getRecommendedDao().deleteAll();
        getSuggestDao().deleteAll();
        getMediaInfoDao().deleteAll();
        getSettingsDao().deleteAll();
    }

    /**
     * Room generates these, and the return type, not the method name, decides which DAO each one
     * yields; e.g. getNotificationDao yields a LastReadingDao.
     */
    public abstract BookDao2 getBookDao();

    public abstract BookDataSource getBookDataSource();

    public abstract BookStreamDataSource getBookStreamDataSource();

    public abstract BookInfoDataSource getBookInfoDataSource();

    public abstract LastReadingDao getNotificationDao();

    public abstract AnnotationDao getPlaybackDao();

    public abstract ReaderSettingDao getEventDao();

    public abstract StatisticsDao getStatisticsDao();

    /**
     * clearAllData does not go through this store.
     */
    public abstract LocalStore getLocalStore();

    public abstract SuggestionDao getSuggestDao();

    public abstract ProgressDao getProgressDao();

    public abstract RecordDao getBookInfoDao();

    public abstract BookDao getHoldsDao();

    public abstract FavoritesDao getFavoritesDao();

    public abstract VisualizationDao getUserDao();

    public abstract RecommendedDao recommendedDao();

    /**
     * Yields a NotificationDao.
     */
    public abstract NotificationDao getRecommendedDao();

    public abstract MediaInfoDaoContract getMediaInfoDao();

    public abstract LoanDao getLoanDao();

    /**
     * Declared as BookmarkStore; getBookmarkDao casts it to BookmarkDao.
     */
    public abstract BookmarkStore getSettingsDao();

    // The names the DAOs are asked for by elsewhere in the app

    public LastReadingDao getLastReadingDao() {
        // Alias of getNotificationDao; bookDao returns the same DAO.
        return getNotificationDao();
    }

    public LastReadingDao bookDao() {
        return getNotificationDao();
    }

    public BookmarkDao getBookmarkDao() {
        // The cast throws ClassCastException unless the generated BookmarkStore implementation is
        // also a BookmarkDao.
        return (BookmarkDao) getSettingsDao();
    }

    public BookmarkDao bookmarkDao() {
        // Alias of getBookmarkDao, going through the same cast.
        return getBookmarkDao();
    }

    public BookDao getHoldDao() {
        // getHoldDao and holdDao both return the BookDao from getHoldsDao.
        return getHoldsDao();
    }

    public BookDao holdDao() {
        return getHoldsDao();
    }

    public StatisticsDao getReaderEventStore() {
        // Alias of getStatisticsDao.
        return getStatisticsDao();
    }

    public LoanDao getLoanRepository() {
        // Alias of getLoanDao.
        return getLoanDao();
    }
}
