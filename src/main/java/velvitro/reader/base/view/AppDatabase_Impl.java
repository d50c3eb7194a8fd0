/*
 * Concrete Room database behind AppDatabase: it hands out one lazily created DAO per interface,
 * builds the SQLite open helper whose delegate creates, drops and checks 22 tables at schema
 * version 23, and sets up an invalidation tracker over the same 22 table names. The 20 DAO fields
 * are volatile and are filled under the instance monitor, so each getter returns one shared object
 * per database instance. The open-helper delegate works on state inherited from the base class. In
 * onOpen it stores the live connection in mDatabase and starts change tracking before the
 * callbacks in mCallbacks run. Those callbacks are also notified on create and on destructive
 * migration, and clearAllTables empties all 22 tables in one transaction.
 */
package velvitro.reader.base.view;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.core.data.database.dao.BookDaoImpl;
import app.core.data.database.dao.HoldsDao;
import app.data.dao.NotificationDao;
import app.data.dao.NotificationDaoImpl;
import app.data.dao.ProgressDao;
import app.data.dao.RecordDao;
import app.core.data.database.dao.RecordDaoImpl;
import app.data.dao.ReminderDaoImpl;
import app.data.dao.CyraVelUserDaoImpl;
import app.data.dao.SuggestionDao;
import app.data.dao.VisualizationDao;
import app.core.data.database.dao.VisualizationDaoImpl;
import app.favorites.db.FavoritesDao;
import app.favorites.db.FavoritesDaoImpl;
import app.quanerel.playback.loan.LoanDaoImpl;
import app.reader.library.model.dao.BookDao;
import app.book.data.BookDao2;
import app.book.data.BookDataSource;
import app.book.data.BookInfoDao;
import app.book.data.BookInfoDataSource;
import app.book.data.BookStreamDao;
import app.book.data.BookStreamDataSource;
import app.book.data.LastReadingDao;
import app.book.data.LastReadingDaoImpl;
import app.book.data.LoanDao;
import app.book.data.MediaInfoDao;
import app.book.data.MediaInfoDaoContract;
import bookmark.db.BookmarkDao;
import bookmark.db.BookmarkStore;
import app.recommended.store.db.RecommendedDao;
import app.recommended.store.db.RecommendedDaoImpl;
import app.statistics.store.StatisticsDao;
import app.statistics.store.StatisticsDaoImpl;
import app.statistics.dao.LocalStore;

import app.annotation.dao.AnnotationDao;
import app.annotation.dao.AnnotationDaoImpl;
import reader.settings.model.ReaderSettingDao;
import reader.settings.model.ReaderSettingDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Table names appear as string literals in five places: the tracker list, createAllTables,
 * dropAllTables, onValidateSchema and clearAllTables. Adding, renaming or removing an entity means
 * editing all five together, along with the identity hash written to room_master_table and passed
 * to RoomOpenHelper. Otherwise validation fails when an existing database is opened, or
 * clearAllTables leaves rows behind in a table it does not name.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each of these 20 fields caches one DAO and starts null. Volatile makes a reference written
     * under the lock visible, fully constructed, to threads that read it on the unlocked fast path
     * of its getter.
     */
    private volatile BookDataSource bookDao;
    private volatile BookStreamDataSource bookStreamDao;
    private volatile BookInfoDataSource bookInfoDao;
    /**
     * Filled by getNotificationDao, which returns a LastReadingDao despite its name.
     */
    private volatile LastReadingDao lastReadingDao;
    private volatile AnnotationDao annotationDao;
    private volatile ReaderSettingDao readerSettingDao;
    private volatile StatisticsDao statisticsDao;
    /**
     * Written fully qualified because app.book.data.LoanDao is also imported under the simple name
     * LoanDao. getLoanDao fills it with a LoanDaoImpl.
     */
    private volatile app.quanerel.playback.loan.LoanDao quanerelLoanDao;
    /**
     * Holds the HoldsDao, built from app.core.data.database.dao.BookDaoImpl by getHoldsDao.
     */
    private volatile HoldsDao dataBookDao;
    /**
     * Filled by getBookInfoDao, not by getBookInfoDataSource, which fills bookInfoDao instead.
     */
    private volatile RecordDao recordDao;
    private volatile FavoritesDao favoritesDao;
    private volatile VisualizationDao visualizationDao;
    private volatile RecommendedDao recommendedDao;
    /**
     * Filled with app.statistics.dao.StatisticsDao. That is a different class from the imported
     * StatisticsDao interface held in statisticsDao.
     */
    private volatile LocalStore localStore;
    private volatile ProgressDao progressDao;
    private volatile SuggestionDao suggestionDao;
    private volatile MediaInfoDaoContract mediaInfoDao;
    /**
     * Typed BookmarkStore and filled by getSettingsDao with a bookmark.db.BookmarkDao.
     */
    private volatile BookmarkStore bookmarkDao;
    /**
     * Filled by getRecommendedDao. The RecommendedDao itself lives in recommendedDao and comes
     * from recommendedDao().
     */
    private volatile NotificationDao notificationDao;
    /**
     * Holds the BookDao2, which getBookDao builds as an app.book.data.LoanDao.
     */
    private volatile BookDao2 loanDao;

    /**
     * Returns the single AnnotationDaoImpl for this database, under the name getPlaybackDao. It
     * uses double-checked locking. A non-null field is returned at once with no lock. Otherwise
     * the thread takes the instance monitor, tests the field again, and only then constructs the
     * DAO. Two threads racing on the first call therefore get the same object.
     */
    @Override
    public AnnotationDao getPlaybackDao() {
        // Fast path: once the DAO exists, callers never touch the monitor.
        if (annotationDao != null) {
            return annotationDao;
        } else {
            // Every getter locks on this same object. So the first creation of one DAO briefly
            // blocks the first creation of any other; reads of DAOs that already exist are not
            // affected.
            synchronized (this) {
                // Second test under the lock. Without it, a thread that waited on the monitor
                // would build a second AnnotationDaoImpl and overwrite the one already handed out.
                if (annotationDao == null) {
                    // The DAO receives this database instance, so its queries run through the open
                    // helper returned by createOpenHelper.
                    annotationDao = new AnnotationDaoImpl(this);
                }
                // Returns from inside the lock, reading the field that this thread or an earlier
                // holder of the monitor assigned.
                return annotationDao;
            }
        }
    }

    /**
     * Lazily builds the BookDataSource as the BookDao from app.reader.library.model.dao. That is a
     * different type from the app.core.data.database.dao.BookDaoImpl that getHoldsDao uses. If the
     * constructor throws, the field stays null, the exception propagates, and the next call tries
     * again.
     */
    @Override
    public BookDataSource getBookDataSource() {
        if (bookDao != null) {
            return bookDao;
        } else {
            synchronized (this) {
                if (bookDao == null) {
                    // Assignment happens only after the constructor returns. A half-built BookDao
                    // is never visible to the unlocked check above.
                    bookDao = new BookDao(this);
                }
                return bookDao;
            }
        }
    }

    /**
     * Builds a BookInfoDao as the BookInfoDataSource. It is separate from getBookInfoDao, which
     * returns the RecordDao; the two are cached in different fields and never share an instance.
     */
    @Override
    public BookInfoDataSource getBookInfoDataSource() {
        if (bookInfoDao != null) {
            return bookInfoDao;
        }
        else {
            synchronized (this) {
                if (bookInfoDao == null) {
                    bookInfoDao = new BookInfoDao(this);
                }
                return bookInfoDao;
            }
        }
    }

    /**
     * Caches a BookStreamDao as the BookStreamDataSource. Nothing in this class ever resets the
     * field, so the DAO lives as long as this database object.
     */
    @Override
    public BookStreamDataSource getBookStreamDataSource() {
        if (bookStreamDao != null) {
            return bookStreamDao;
        } else {
            synchronized (this) {
                if (bookStreamDao == null) {
                    bookStreamDao = new BookStreamDao(this);
                }
                return bookStreamDao;
            }
        }
    }

    /**
     * Returns a BookmarkStore built as bookmark.db.BookmarkDao, despite the getter's name.
     * BookmarkStore.class maps to BookmarkDao's required converters in getRequiredTypeConverters.
     */
    @Override
    public BookmarkStore getSettingsDao() {
        if (bookmarkDao != null) {
            return bookmarkDao;
        } else {
            synchronized (this) {
                if (bookmarkDao == null) {
                    bookmarkDao = new BookmarkDao(this);
                }
                return bookmarkDao;
            }
        }
    }

    /**
     * Lazily creates the FavoritesDaoImpl that backs the FavoritesDao interface. The same
     * double-checked locking applies: an unlocked read first, then a locked re-check before
     * construction.
     */
    @Override
    public FavoritesDao getFavoritesDao() {
        if (favoritesDao != null) {
            return favoritesDao;
        } else {
            synchronized (this) {
                if (favoritesDao == null) {
                    favoritesDao = new FavoritesDaoImpl(this);
                }
                return favoritesDao;
            }
        }
    }

    /**
     * Returns the app.quanerel.playback.loan.LoanDao, built as LoanDaoImpl. It is unrelated to
     * getBookDao, whose BookDao2 is an app.book.data.LoanDao; the fully qualified return type
     * keeps the two LoanDao names apart.
     */
    @Override
    public app.quanerel.playback.loan.LoanDao getLoanDao() {
        if (quanerelLoanDao != null) {
            return quanerelLoanDao;
        } else {
            synchronized (this) {
                if (quanerelLoanDao == null) {
                    quanerelLoanDao = new LoanDaoImpl(this);
                }
                return quanerelLoanDao;
            }
        }
    }

    /**
     * Returns a RecordDao built as app.core.data.database.dao.RecordDaoImpl, cached in recordDao.
     */
    @Override
    public RecordDao getBookInfoDao() {
        if (recordDao != null) {
            return recordDao;
        } else {
        synchronized (this) {
            if (recordDao == null) {
                recordDao = new RecordDaoImpl(this);
            }
            return recordDao;
            }
        }
    }

    /**
     * Returns the HoldsDao, built as app.core.data.database.dao.BookDaoImpl and cached in
     * dataBookDao.
     */
    @Override
    public HoldsDao getHoldsDao() {
        if (dataBookDao != null) {
            return dataBookDao;
        }
        else {
            synchronized (this) {
                if (dataBookDao == null) {
                    dataBookDao = new BookDaoImpl(this);
                }
                return dataBookDao;
            }
        }
    }

    /**
     * Returns a LastReadingDao built as LastReadingDaoImpl under the name getNotificationDao. The
     * NotificationDao instance is handed out by getRecommendedDao instead.
     */
    @Override
    public LastReadingDao getNotificationDao() {
        if (lastReadingDao != null) {
            return lastReadingDao;
        } else {
            synchronized (this) {
                if (lastReadingDao == null) {
                    lastReadingDao = new LastReadingDaoImpl(this);
                }
                return lastReadingDao;
            }
        }
    }

    /**
     * Returns the BookDao2, built as app.book.data.LoanDao and cached in loanDao. BookDao2.class
     * keys the LoanDao converter list in getRequiredTypeConverters.
     */
    @Override
    public BookDao2 getBookDao() {
        if (loanDao != null) {
            return loanDao;
        } else {
            synchronized (this) {
                if (loanDao == null) {
                    loanDao = new LoanDao(this);
                }
                return loanDao;
            }
        }
    }

    /**
     * Lazily builds a MediaInfoDao as the MediaInfoDaoContract, held in mediaInfoDao.
     */
    @Override
    public MediaInfoDaoContract getMediaInfoDao() {
        if (mediaInfoDao != null) {
            return mediaInfoDao;
        } else {
            synchronized (this) {
                if (mediaInfoDao == null) {
                    mediaInfoDao = new MediaInfoDao(this);
                }
                return mediaInfoDao;
            }
        }
    }

    /**
     * Returns a NotificationDao built as NotificationDaoImpl under the name getRecommendedDao. The
     * RecommendedDao comes from recommendedDao() below.
     */
    @Override
    public NotificationDao getRecommendedDao() {
        if (notificationDao != null) {
            return notificationDao;
        } else {
            synchronized (this) {
                if (notificationDao == null) {
                    notificationDao = new NotificationDaoImpl(this);
                }
                return notificationDao;
            }
        }
    }

    /**
     * Returns the ReaderSettingDao, built as ReaderSettingDaoImpl, under the name getEventDao.
     */
    @Override
    public ReaderSettingDao getEventDao() {
        if (readerSettingDao != null) {
            return readerSettingDao;
        } else {
            synchronized (this) {
                if (readerSettingDao == null) {
                    readerSettingDao = new ReaderSettingDaoImpl(this);
                }
                return readerSettingDao;
            }
        }
    }

    /**
     * The one getter without a get prefix; it returns the RecommendedDao, built as
     * RecommendedDaoImpl.
     */
    @Override
    public RecommendedDao recommendedDao() {
        if (recommendedDao != null) {
            return recommendedDao;
        }
        else {
            synchronized (this) {
                if (recommendedDao == null) {
                    recommendedDao = new RecommendedDaoImpl(this);
                }
                return recommendedDao;
            }
        }
    }

    /**
     * Returns the ProgressDao, built as ReminderDaoImpl and cached in progressDao.
     */
    @Override
    public ProgressDao getProgressDao() {
        if (progressDao != null) {
            return progressDao;
        }
        else {
            synchronized (this) {
                if (progressDao == null) {
                    progressDao = new ReminderDaoImpl(this);
                }
                return progressDao;
            }
        }
    }

    /**
     * Returns the LocalStore, built as app.statistics.dao.StatisticsDao. Its converter entry comes
     * from that class's emptyClassList rather than a getRequiredConverters method.
     */
    @Override
    public LocalStore getLocalStore() {
        if (localStore != null) {
            return localStore;
        }
        else {
            synchronized (this) {
                if (localStore == null) {
                    // Fully qualified because the simple name StatisticsDao already refers to the
                    // imported app.statistics.store interface.
                    localStore = new app.statistics.dao.StatisticsDao(this);
                }
                return localStore;
            }
        }
    }

    /**
     * Returns the app.statistics.store StatisticsDao, built as StatisticsDaoImpl. It is a separate
     * object from the one getLocalStore returns.
     */
    @Override
    public StatisticsDao getStatisticsDao() {
        if (statisticsDao != null) {
            return statisticsDao;
        } else {
            synchronized (this) {
                if (statisticsDao == null) {
                    statisticsDao = new StatisticsDaoImpl(this);
                }
                return statisticsDao;
            }
        }
    }

    /**
     * Returns the SuggestionDao, built as CyraVelUserDaoImpl and cached in suggestionDao.
     */
    @Override
    public SuggestionDao getSuggestDao() {
        if (suggestionDao != null) {
            return suggestionDao;
        }
        else {
            synchronized (this) {
                if (suggestionDao == null) {
                    suggestionDao = new CyraVelUserDaoImpl(this);
                }
                return suggestionDao;
            }
        }
    }

    /**
     * Returns the VisualizationDao, built as VisualizationDaoImpl, under the name getUserDao.
     */
    @Override
    public VisualizationDao getUserDao() {
        if (visualizationDao != null) {
            return visualizationDao;
        } else {
            synchronized (this) {
                if (visualizationDao == null) {
                    visualizationDao = new VisualizationDaoImpl(this);
                }
                return visualizationDao;
            }
        }
    }

    /**
     * Creates the tracker that the base class uses to notify observers when rows change in the
     * named tables. Only names passed here can be observed.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS tables exist in this schema, so there are no shadow-table aliases to map.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        // No database views are declared, so there are no view-to-table dependencies.
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // The same 22 tables, in the same order, as createAllTables and clearAllTables. A table
        // left off this list would still work for plain queries but would produce no change
        // notifications.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Loan","Book","BookStream","BookInfo","LastReading","Annotation","Notification","ReaderSetting","StatisticsTotalReader","StatisticsEventReader","QuanerelLoan","Holds","Bookmark","History","Favorites","Recommended","Visualization","Reminder","CyraVelUser","MediaInfo","EBookStatistics","MultimediaStatistics");
    }

    /**
     * Builds, but does not open, the SupportSQLiteOpenHelper. RoomOpenHelper wraps the delegate
     * below and compares the stored identity hash with the expected one. It then calls
     * createAllTables on a fresh file, runs migrations and onValidateSchema on an older version,
     * or falls back to dropAllTables when the configuration permits destructive migration.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 23; the two hashes identify the current and the legacy schema.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(23) {

            // Runs on a brand-new database file, before onCreate. IF NOT EXISTS keeps each
            // statement harmless if a table is already present. Column nullability and types here
            // must match the notNull flags and type strings in onValidateSchema, or the first
            // validation will fail.
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // Loan is keyed by a TEXT id. For example, start_date is INTEGER NOT NULL here,
                // which the validation entry for start_date expects with notNull true.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Loan` (`id` TEXT NOT NULL, `record_id` TEXT, `start_date` INTEGER NOT NULL, `end_date` INTEGER NOT NULL, `format` TEXT, `downloadUrl` TEXT, `renewable` INTEGER NOT NULL, `renewed` INTEGER NOT NULL, `returnable` INTEGER NOT NULL, `issue_date` TEXT, `title` TEXT, `author` TEXT, `cover` TEXT, `file_error` INTEGER NOT NULL, `special_format` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Book` (`record_id` TEXT NOT NULL, `loan_id` TEXT, `download_progress` INTEGER NOT NULL, `page_number` REAL NOT NULL, `total_page` INTEGER NOT NULL, `is_audio_book` INTEGER NOT NULL, PRIMARY KEY(`record_id`))");
                // AUTOINCREMENT makes SQLite track the largest id in sqlite_sequence, so ids are
                // not reused after rows are deleted, including after clearAllTables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BookStream` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resource_id` TEXT, `stream_id` TEXT, `href` TEXT, `pctOverTotal` REAL, `streamSize` INTEGER NOT NULL)");
                // Column names such as Author and publiser are matched exactly, case included,
                // against the validation map. Renaming one here alone breaks validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BookInfo` (`record_id` TEXT NOT NULL, `Author` TEXT, `title` TEXT, `publiser` TEXT, `resume` TEXT, `materials` TEXT, `image` TEXT, `original_image_url` TEXT, `isbn` TEXT, `file_format` TEXT, `format` TEXT, `file_size` INTEGER NOT NULL, `response_size` INTEGER NOT NULL, `media_id` TEXT, `language` TEXT, PRIMARY KEY(`record_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LastReading` (`book_id` TEXT NOT NULL, `id` TEXT, `date_last_read` INTEGER NOT NULL, `content_cfi` TEXT, `hRef` TEXT, `progress` REAL NOT NULL, PRIMARY KEY(`book_id`))");
                // The primary key is the TEXT annotationId. The INTEGER id column is NOT NULL but
                // not a key, so duplicate id values are allowed.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Annotation` (`annotationId` TEXT NOT NULL, `id` INTEGER NOT NULL, `idRef` TEXT, `book_id` TEXT, `is_bookmark` INTEGER NOT NULL, `notes` TEXT, `selected_text` TEXT, `content_cfi` TEXT, `color` TEXT, `deleted` INTEGER NOT NULL, `date` INTEGER NOT NULL, `progress` REAL NOT NULL, `is_sync` INTEGER NOT NULL, PRIMARY KEY(`annotationId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` TEXT NOT NULL, `subject` TEXT, `content` TEXT, `dateCreated` INTEGER NOT NULL, `unread` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Every settings column except brightness is nullable INTEGER; brightness alone is
                // NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ReaderSetting` (`record_id` TEXT NOT NULL, `font_family` INTEGER, `interline_size` INTEGER, `margin_size` INTEGER, `text_size` INTEGER, `themes` INTEGER, `column_number` INTEGER, `brightness` INTEGER NOT NULL, PRIMARY KEY(`record_id`))");
                // Keyed by userId, so each user has at most one row of totals.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StatisticsTotalReader` (`userId` TEXT NOT NULL, `ebookFirstDate` INTEGER NOT NULL, `ebookLastDate` INTEGER NOT NULL, `ebookTimeReading` INTEGER NOT NULL, `ebookPagesRead` INTEGER NOT NULL, `ebookReadingPercentage` INTEGER NOT NULL, `totalEbooks` INTEGER NOT NULL, `totalPages` INTEGER NOT NULL, `totalTime` INTEGER NOT NULL, `ebookTitle` TEXT, `minutesReadByHourInLast30days` TEXT, PRIMARY KEY(`userId`))");
                // _id lacks NOT NULL, so validation expects notNull false for it. As an INTEGER
                // PRIMARY KEY it aliases the rowid, and inserting null assigns the next id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StatisticsEventReader` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `st_id` TEXT, `date_open` INTEGER NOT NULL, `date_close` INTEGER NOT NULL, `checkoutid` TEXT, `recordId` TEXT, `pages` REAL NOT NULL, `reading_percentage` REAL NOT NULL, `is_closed` INTEGER NOT NULL, `chapter` TEXT, `is_audio` INTEGER NOT NULL, `is_video` INTEGER NOT NULL)");
                // One row per loan_id, holding two nullable TEXT fields.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `QuanerelLoan` (`loan_id` TEXT NOT NULL, `findawaResources` TEXT, `contentId` TEXT, PRIMARY KEY(`loan_id`))");
                // Holds has 14 columns keyed by a TEXT id. start_time, notified_time and
                // available_until_time are all INTEGER NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Holds` (`id` TEXT NOT NULL, `record_id` TEXT, `available` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `notified_time` INTEGER NOT NULL, `available_until_time` INTEGER NOT NULL, `status` TEXT, `issue_date` TEXT, `title` TEXT, `author` TEXT, `cover_url` TEXT, `format` TEXT, `special_format` TEXT, `parent_record_id` TEXT, PRIMARY KEY(`id`))");
                // pendingAdd and pendingDel are INTEGER NOT NULL columns next to the TEXT id key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Bookmark` (`id` TEXT NOT NULL, `mediaId` TEXT, `userId` TEXT, `title` TEXT, `chapter` INTEGER NOT NULL, `cueTime` INTEGER NOT NULL, `image` TEXT, `pendingAdd` INTEGER NOT NULL, `pendingDel` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // History rows are keyed by checkout_id rather than record_id, so one record_id
                // may appear in several rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `History` (`checkout_id` TEXT NOT NULL, `record_id` TEXT, `title` TEXT, `author` TEXT, `cover` TEXT, `format` TEXT, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `special_format` TEXT, PRIMARY KEY(`checkout_id`))");
                // Favorites is keyed by a TEXT id; record_id is nullable and not unique.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Favorites` (`id` TEXT NOT NULL, `record_id` TEXT, `available_for_checkout` INTEGER NOT NULL, `available` INTEGER NOT NULL, `title` TEXT, `author` TEXT, `date` INTEGER NOT NULL, `cover_url` TEXT, `format` TEXT, `special_format` TEXT, `iconId` TEXT, PRIMARY KEY(`id`))");
                // Recommended is keyed by record_id, so inserting the same record_id again
                // conflicts with the existing row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Recommended` (`record_id` TEXT NOT NULL, `author` TEXT, `title` TEXT, `resume` TEXT, `image` TEXT, `year` TEXT, `publisher` TEXT, `is_deleted` INTEGER NOT NULL, PRIMARY KEY(`record_id`))");
                // Keyed by visualization_id; date is INTEGER NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Visualization` (`visualization_id` TEXT NOT NULL, `record_id` TEXT, `title` TEXT, `author` TEXT, `cover` TEXT, `type` TEXT, `date` INTEGER NOT NULL, `iconId` TEXT, PRIMARY KEY(`visualization_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Reminder` (`reminder_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `is_active` INTEGER NOT NULL, `time` INTEGER NOT NULL, `repeat` TEXT)");
                // INTEGER PRIMARY KEY without AUTOINCREMENT. The id aliases the rowid, and SQLite
                // may reuse a freed value here, unlike the AUTOINCREMENT tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CyraVelUser` (`id` INTEGER NOT NULL, `nInf` TEXT, `title` TEXT, `author` TEXT, `creationDate` INTEGER NOT NULL, `modificationDate` INTEGER NOT NULL, `status` TEXT, PRIMARY KEY(`id`))");
                // MediaInfo has 17 columns with an AUTOINCREMENT id. Its Spanish-named columns
                // must be kept exactly as written, because validation keys on the same strings.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MediaInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resource_id` TEXT, `numero_informatico` TEXT, `titulo` TEXT, `path` TEXT, `in_cloud` INTEGER NOT NULL, `longitud_segundos_mp3` INTEGER NOT NULL, `language` TEXT, `subtitle` TEXT, `id_externo` TEXT, `nubeplayer_id` TEXT, `ocs_id` TEXT, `ocs_resource_id` TEXT, `size` INTEGER NOT NULL, `external_type` TEXT, `physical` INTEGER NOT NULL, `file_format` TEXT)");
                // Every NOT NULL number here carries DEFAULT 0, so an insert that omits one stores
                // 0. Validation expects the default text "0" for exactly these columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `EBookStatistics` (`user_id` TEXT NOT NULL, `record_id` TEXT, `title` TEXT, `first_date` INTEGER NOT NULL DEFAULT 0, `last_date` INTEGER NOT NULL DEFAULT 0, `progress` INTEGER NOT NULL DEFAULT 0, `total_time` INTEGER NOT NULL DEFAULT 0, `minutes_hour` TEXT, `time_reading` INTEGER NOT NULL DEFAULT 0, `pages_read` INTEGER NOT NULL DEFAULT 0, `total_pages` INTEGER NOT NULL DEFAULT 0, `total_e_books` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`user_id`))");
                // Composite primary key: one row per (user_id, type) pair. For example, ("u1", 0)
                // and ("u1", 1) may coexist, but a second ("u1", 0) conflicts.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MultimediaStatistics` (`user_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `record_id` TEXT, `title` TEXT, `first_date` INTEGER NOT NULL DEFAULT 0, `last_date` INTEGER NOT NULL DEFAULT 0, `progress` INTEGER NOT NULL DEFAULT 0, `total_time` INTEGER NOT NULL DEFAULT 0, `minutes_hour` TEXT, `total_reproduced` INTEGER NOT NULL DEFAULT 0, `total_media` INTEGER NOT NULL DEFAULT 0, `completed` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`user_id`, `type`))");
                // Holds the identity hash that RoomOpenHelper reads on later opens to decide
                // whether the schema on disk matches this code.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id keeps a single identity row. The hash string
                // must equal the first hash passed to RoomOpenHelper below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '481f1b8ce75eb727fba40b60eb97b2d5')");
            }

            // Used for destructive migration. It removes every entity table, then tells each
            // registered callback. RoomOpenHelper then recreates the schema through
            // createAllTables.
            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                // No table declares foreign keys, since every validation set is empty, so the drop
                // order does not matter.
                _db.execSQL("DROP TABLE IF EXISTS `Loan`");
                _db.execSQL("DROP TABLE IF EXISTS `Book`");
                _db.execSQL("DROP TABLE IF EXISTS `BookStream`");
                _db.execSQL("DROP TABLE IF EXISTS `BookInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `LastReading`");
                _db.execSQL("DROP TABLE IF EXISTS `Annotation`");
                _db.execSQL("DROP TABLE IF EXISTS `Notification`");
                _db.execSQL("DROP TABLE IF EXISTS `ReaderSetting`");
                _db.execSQL("DROP TABLE IF EXISTS `StatisticsTotalReader`");
                _db.execSQL("DROP TABLE IF EXISTS `StatisticsEventReader`");
                _db.execSQL("DROP TABLE IF EXISTS `QuanerelLoan`");
                _db.execSQL("DROP TABLE IF EXISTS `Holds`");
                _db.execSQL("DROP TABLE IF EXISTS `Bookmark`");
                _db.execSQL("DROP TABLE IF EXISTS `History`");
                _db.execSQL("DROP TABLE IF EXISTS `Favorites`");
                _db.execSQL("DROP TABLE IF EXISTS `Recommended`");
                _db.execSQL("DROP TABLE IF EXISTS `Visualization`");
                _db.execSQL("DROP TABLE IF EXISTS `Reminder`");
                _db.execSQL("DROP TABLE IF EXISTS `CyraVelUser`");
                _db.execSQL("DROP TABLE IF EXISTS `MediaInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `EBookStatistics`");
                _db.execSQL("DROP TABLE IF EXISTS `MultimediaStatistics`");
                // Callbacks run only after all 22 tables are gone. A null list skips notification.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    // The size is read once before the loop; the loop indexes the list directly
                    // instead of using an iterator.
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Tables already exist by this point; this only forwards the creation event to
            // registered callbacks.
            @Override
            protected void onCreate(final SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every successful open, after any create or migrate step.
            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // Storing the connection comes first so that base-class code, and the callbacks
                // below, can use it.
                AppDatabase_Impl.this.mDatabase = _db;
                // Binds change tracking to this connection before any callback runs, so a callback
                // that writes data is already tracked.
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                // User callbacks see the database only after it is stored and tracked.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs before migrations are applied.
            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                // Removes any FTS sync triggers before migration steps alter tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares every table on disk with the schema expected by its entity.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Each of the 22 blocks follows one shape: build the expected column map, wrap it
                // in a TableInfo with empty foreign-key and index sets, read the actual table, and
                // return at the first mismatch. Loan expects 15 columns. A device table lacking
                // special_format would read back as 14 columns, compare unequal, and stop
                // validation with Loan named in the message.
                final HashMap<String, TableInfo.Column> _columnsLoan = new HashMap<String, TableInfo.Column>(15);
                // The fourth argument is the column's 1-based position in the primary key, or 0
                // when the column is not part of it. The fifth is the expected default as SQL
                // text, or null when there is none.
                _columnsLoan.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsLoan.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, null, 1));
                _columnsLoan.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, 1));
                _columnsLoan.put("end_date", new TableInfo.Column("end_date", "INTEGER", true, 0, null, 1));
                _columnsLoan.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
                _columnsLoan.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0, null, 1));
                _columnsLoan.put("renewable", new TableInfo.Column("renewable", "INTEGER", true, 0, null, 1));
                _columnsLoan.put("renewed", new TableInfo.Column("renewed", "INTEGER", true, 0, null, 1));
                _columnsLoan.put("returnable", new TableInfo.Column("returnable", "INTEGER", true, 0, null, 1));
                _columnsLoan.put("issue_date", new TableInfo.Column("issue_date", "TEXT", false, 0, null, 1));
                _columnsLoan.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsLoan.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
                _columnsLoan.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, 1));
                _columnsLoan.put("file_error", new TableInfo.Column("file_error", "INTEGER", true, 0, null, 1));
                _columnsLoan.put("special_format", new TableInfo.Column("special_format", "TEXT", false, 0, null, 1));
                // Empty sets: the schema declares no foreign keys or indices. An index added on
                // disk without being added here would also fail validation.
                final HashSet<TableInfo.ForeignKey> _foreignKeysLoan = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLoan = new HashSet<TableInfo.Index>(0);
                // Expected description of the table, compared as a whole against what is on disk.
                final TableInfo _infoLoan = new TableInfo("Loan", _columnsLoan, _foreignKeysLoan, _indicesLoan);
                // Reads the table's actual structure from the open database. A missing table reads
                // back with no columns and so never equals the expected description.
                final TableInfo _existingLoan = TableInfo.read(_db, "Loan");
                // Any difference in column name, type, nullability, key position or default makes
                // the whole open fail here.
                if (!_infoLoan.equals(_existingLoan)) {
                    // The message names the table and its entity class, then prints both
                    // descriptions so the differing column can be spotted.
                    return new RoomOpenHelper.ValidationResult(false, "Loan(velvitro.reader.library.model.dao.Loan).\n"
                            + " Expected:\n" + _infoLoan + "\n"
                            + " Found:\n" + _existingLoan);
                }
                // Book has six columns keyed by record_id. page_number is REAL NOT NULL, so
                // fractional page values are stored as they are.
                final HashMap<String, TableInfo.Column> _columnsBook = new HashMap<String, TableInfo.Column>(6);
                _columnsBook.put("record_id", new TableInfo.Column("record_id", "TEXT", true, 1, null, 1));
                _columnsBook.put("loan_id", new TableInfo.Column("loan_id", "TEXT", false, 0, null, 1));
                _columnsBook.put("download_progress", new TableInfo.Column("download_progress", "INTEGER", true, 0, null, 1));
                _columnsBook.put("page_number", new TableInfo.Column("page_number", "REAL", true, 0, null, 1));
                _columnsBook.put("total_page", new TableInfo.Column("total_page", "INTEGER", true, 0, null, 1));
                _columnsBook.put("is_audio_book", new TableInfo.Column("is_audio_book", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBook = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBook = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBook = new TableInfo("Book", _columnsBook, _foreignKeysBook, _indicesBook);
                final TableInfo _existingBook = TableInfo.read(_db, "Book");
                if (!_infoBook.equals(_existingBook)) {
                    return new RoomOpenHelper.ValidationResult(false, "Book(velvitro.reader.library.model.dao.Book).\n"
                            + " Expected:\n" + _infoBook + "\n"
                            + " Found:\n" + _existingBook);
                }
                // BookStream has six columns. pctOverTotal is the only nullable REAL, while
                // streamSize is NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsBookStream = new HashMap<String, TableInfo.Column>(6);
                _columnsBookStream.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsBookStream.put("resource_id", new TableInfo.Column("resource_id", "TEXT", false, 0, null, 1));
                _columnsBookStream.put("stream_id", new TableInfo.Column("stream_id", "TEXT", false, 0, null, 1));
                _columnsBookStream.put("href", new TableInfo.Column("href", "TEXT", false, 0, null, 1));
                _columnsBookStream.put("pctOverTotal", new TableInfo.Column("pctOverTotal", "REAL", false, 0, null, 1));
                _columnsBookStream.put("streamSize", new TableInfo.Column("streamSize", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBookStream = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBookStream = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBookStream = new TableInfo("BookStream", _columnsBookStream, _foreignKeysBookStream, _indicesBookStream);
                final TableInfo _existingBookStream = TableInfo.read(_db, "BookStream");
                if (!_infoBookStream.equals(_existingBookStream)) {
                    return new RoomOpenHelper.ValidationResult(false, "BookStream(velvitro.reader.library.model.dao.BookStream).\n"
                            + " Expected:\n" + _infoBookStream + "\n"
                            + " Found:\n" + _existingBookStream);
                }
                // BookInfo has 15 columns. file_size and response_size are the only NOT NULL ones
                // besides the record_id key.
                final HashMap<String, TableInfo.Column> _columnsBookInfo = new HashMap<String, TableInfo.Column>(15);
                _columnsBookInfo.put("record_id", new TableInfo.Column("record_id", "TEXT", true, 1, null, 1));
                _columnsBookInfo.put("Author", new TableInfo.Column("Author", "TEXT", false, 0, null, 1));
                _columnsBookInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsBookInfo.put("publiser", new TableInfo.Column("publiser", "TEXT", false, 0, null, 1));
                _columnsBookInfo.put("resume", new TableInfo.Column("resume", "TEXT", false, 0, null, 1));
                _columnsBookInfo.put("materials", new TableInfo.Column("materials", "TEXT", false, 0, null, 1));
                _columnsBookInfo.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                _columnsBookInfo.put("original_image_url", new TableInfo.Column("original_image_url", "TEXT", false, 0, null, 1));
                _columnsBookInfo.put("isbn", new TableInfo.Column("isbn", "TEXT", false, 0, null, 1));
                _columnsBookInfo.put("file_format", new TableInfo.Column("file_format", "TEXT", false, 0, null, 1));
                _columnsBookInfo.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
                _columnsBookInfo.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, 1));
                _columnsBookInfo.put("response_size", new TableInfo.Column("response_size", "INTEGER", true, 0, null, 1));
                _columnsBookInfo.put("media_id", new TableInfo.Column("media_id", "TEXT", false, 0, null, 1));
                _columnsBookInfo.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBookInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBookInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBookInfo = new TableInfo("BookInfo", _columnsBookInfo, _foreignKeysBookInfo, _indicesBookInfo);
                final TableInfo _existingBookInfo = TableInfo.read(_db, "BookInfo");
                if (!_infoBookInfo.equals(_existingBookInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "BookInfo(velvitro.reader.library.model.dao.BookInfo).\n"
                            + " Expected:\n" + _infoBookInfo + "\n"
                            + " Found:\n" + _existingBookInfo);
                }
                // LastReading has six columns keyed by book_id. progress is REAL NOT NULL, and
                // date_last_read is INTEGER NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsLastReading = new HashMap<String, TableInfo.Column>(6);
                _columnsLastReading.put("book_id", new TableInfo.Column("book_id", "TEXT", true, 1, null, 1));
                _columnsLastReading.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
                _columnsLastReading.put("date_last_read", new TableInfo.Column("date_last_read", "INTEGER", true, 0, null, 1));
                _columnsLastReading.put("content_cfi", new TableInfo.Column("content_cfi", "TEXT", false, 0, null, 1));
                _columnsLastReading.put("hRef", new TableInfo.Column("hRef", "TEXT", false, 0, null, 1));
                _columnsLastReading.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLastReading = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLastReading = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLastReading = new TableInfo("LastReading", _columnsLastReading, _foreignKeysLastReading, _indicesLastReading);
                final TableInfo _existingLastReading = TableInfo.read(_db, "LastReading");
                if (!_infoLastReading.equals(_existingLastReading)) {
                    return new RoomOpenHelper.ValidationResult(false, "LastReading(velvitro.reader.library.model.dao.LastReading).\n"
                            + " Expected:\n" + _infoLastReading + "\n"
                            + " Found:\n" + _existingLastReading);
                }
                // Annotation has 13 columns. Only annotationId has key position 1; id is expected
                // NOT NULL with position 0.
                final HashMap<String, TableInfo.Column> _columnsAnnotation = new HashMap<String, TableInfo.Column>(13);
                _columnsAnnotation.put("annotationId", new TableInfo.Column("annotationId", "TEXT", true, 1, null, 1));
                _columnsAnnotation.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsAnnotation.put("idRef", new TableInfo.Column("idRef", "TEXT", false, 0, null, 1));
                _columnsAnnotation.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0, null, 1));
                _columnsAnnotation.put("is_bookmark", new TableInfo.Column("is_bookmark", "INTEGER", true, 0, null, 1));
                _columnsAnnotation.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
                _columnsAnnotation.put("selected_text", new TableInfo.Column("selected_text", "TEXT", false, 0, null, 1));
                _columnsAnnotation.put("content_cfi", new TableInfo.Column("content_cfi", "TEXT", false, 0, null, 1));
                _columnsAnnotation.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
                _columnsAnnotation.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
                _columnsAnnotation.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                _columnsAnnotation.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, 1));
                _columnsAnnotation.put("is_sync", new TableInfo.Column("is_sync", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAnnotation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAnnotation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAnnotation = new TableInfo("Annotation", _columnsAnnotation, _foreignKeysAnnotation, _indicesAnnotation);
                final TableInfo _existingAnnotation = TableInfo.read(_db, "Annotation");
                if (!_infoAnnotation.equals(_existingAnnotation)) {
                    return new RoomOpenHelper.ValidationResult(false, "Annotation(velvitro.reader.reader.annotations.model.dao.Annotation).\n"
                            + " Expected:\n" + _infoAnnotation + "\n"
                            + " Found:\n" + _existingAnnotation);
                }
                // Notification has five columns; dateCreated and unread must both be NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(5);
                _columnsNotification.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsNotification.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, 1));
                _columnsNotification.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsNotification.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, 1));
                _columnsNotification.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
                final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
                if (!_infoNotification.equals(_existingNotification)) {
                    return new RoomOpenHelper.ValidationResult(false, "Notification(velvitro.reader_kotlin.data.database.model.Notification).\n"
                            + " Expected:\n" + _infoNotification + "\n"
                            + " Found:\n" + _existingNotification);
                }
                // ReaderSetting has eight columns. Six are nullable, so a row may store no value
                // for any setting except brightness.
                final HashMap<String, TableInfo.Column> _columnsReaderSetting = new HashMap<String, TableInfo.Column>(8);
                _columnsReaderSetting.put("record_id", new TableInfo.Column("record_id", "TEXT", true, 1, null, 1));
                _columnsReaderSetting.put("font_family", new TableInfo.Column("font_family", "INTEGER", false, 0, null, 1));
                _columnsReaderSetting.put("interline_size", new TableInfo.Column("interline_size", "INTEGER", false, 0, null, 1));
                _columnsReaderSetting.put("margin_size", new TableInfo.Column("margin_size", "INTEGER", false, 0, null, 1));
                _columnsReaderSetting.put("text_size", new TableInfo.Column("text_size", "INTEGER", false, 0, null, 1));
                _columnsReaderSetting.put("themes", new TableInfo.Column("themes", "INTEGER", false, 0, null, 1));
                _columnsReaderSetting.put("column_number", new TableInfo.Column("column_number", "INTEGER", false, 0, null, 1));
                _columnsReaderSetting.put("brightness", new TableInfo.Column("brightness", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReaderSetting = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReaderSetting = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReaderSetting = new TableInfo("ReaderSetting", _columnsReaderSetting, _foreignKeysReaderSetting, _indicesReaderSetting);
                final TableInfo _existingReaderSetting = TableInfo.read(_db, "ReaderSetting");
                if (!_infoReaderSetting.equals(_existingReaderSetting)) {
                    return new RoomOpenHelper.ValidationResult(false, "ReaderSetting(velvitro.reader.reader.navigationBar.model.dao.ReaderSetting).\n"
                            + " Expected:\n" + _infoReaderSetting + "\n"
                            + " Found:\n" + _existingReaderSetting);
                }
                // StatisticsTotalReader has 11 columns. Nine are NOT NULL INTEGER, and the two
                // TEXT columns are nullable.
                final HashMap<String, TableInfo.Column> _columnsStatisticsTotalReader = new HashMap<String, TableInfo.Column>(11);
                _columnsStatisticsTotalReader.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
                _columnsStatisticsTotalReader.put("ebookFirstDate", new TableInfo.Column("ebookFirstDate", "INTEGER", true, 0, null, 1));
                _columnsStatisticsTotalReader.put("ebookLastDate", new TableInfo.Column("ebookLastDate", "INTEGER", true, 0, null, 1));
                _columnsStatisticsTotalReader.put("ebookTimeReading", new TableInfo.Column("ebookTimeReading", "INTEGER", true, 0, null, 1));
                _columnsStatisticsTotalReader.put("ebookPagesRead", new TableInfo.Column("ebookPagesRead", "INTEGER", true, 0, null, 1));
                _columnsStatisticsTotalReader.put("ebookReadingPercentage", new TableInfo.Column("ebookReadingPercentage", "INTEGER", true, 0, null, 1));
                _columnsStatisticsTotalReader.put("totalEbooks", new TableInfo.Column("totalEbooks", "INTEGER", true, 0, null, 1));
                _columnsStatisticsTotalReader.put("totalPages", new TableInfo.Column("totalPages", "INTEGER", true, 0, null, 1));
                _columnsStatisticsTotalReader.put("totalTime", new TableInfo.Column("totalTime", "INTEGER", true, 0, null, 1));
                _columnsStatisticsTotalReader.put("ebookTitle", new TableInfo.Column("ebookTitle", "TEXT", false, 0, null, 1));
                _columnsStatisticsTotalReader.put("minutesReadByHourInLast30days", new TableInfo.Column("minutesReadByHourInLast30days", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStatisticsTotalReader = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStatisticsTotalReader = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStatisticsTotalReader = new TableInfo("StatisticsTotalReader", _columnsStatisticsTotalReader, _foreignKeysStatisticsTotalReader, _indicesStatisticsTotalReader);
                final TableInfo _existingStatisticsTotalReader = TableInfo.read(_db, "StatisticsTotalReader");
                if (!_infoStatisticsTotalReader.equals(_existingStatisticsTotalReader)) {
                    return new RoomOpenHelper.ValidationResult(false, "StatisticsTotalReader(velvitro.reader.statistics.model.dao.StatisticsTotalReader).\n"
                            + " Expected:\n" + _infoStatisticsTotalReader + "\n"
                            + " Found:\n" + _existingStatisticsTotalReader);
                }
                // StatisticsEventReader has 12 columns.
                final HashMap<String, TableInfo.Column> _columnsStatisticsEventReader = new HashMap<String, TableInfo.Column>(12);
                // The key column is expected nullable, matching the CREATE statement, which omits
                // NOT NULL on _id.
                _columnsStatisticsEventReader.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsStatisticsEventReader.put("st_id", new TableInfo.Column("st_id", "TEXT", false, 0, null, 1));
                _columnsStatisticsEventReader.put("date_open", new TableInfo.Column("date_open", "INTEGER", true, 0, null, 1));
                _columnsStatisticsEventReader.put("date_close", new TableInfo.Column("date_close", "INTEGER", true, 0, null, 1));
                _columnsStatisticsEventReader.put("checkoutid", new TableInfo.Column("checkoutid", "TEXT", false, 0, null, 1));
                _columnsStatisticsEventReader.put("recordId", new TableInfo.Column("recordId", "TEXT", false, 0, null, 1));
                _columnsStatisticsEventReader.put("pages", new TableInfo.Column("pages", "REAL", true, 0, null, 1));
                _columnsStatisticsEventReader.put("reading_percentage", new TableInfo.Column("reading_percentage", "REAL", true, 0, null, 1));
                _columnsStatisticsEventReader.put("is_closed", new TableInfo.Column("is_closed", "INTEGER", true, 0, null, 1));
                _columnsStatisticsEventReader.put("chapter", new TableInfo.Column("chapter", "TEXT", false, 0, null, 1));
                _columnsStatisticsEventReader.put("is_audio", new TableInfo.Column("is_audio", "INTEGER", true, 0, null, 1));
                _columnsStatisticsEventReader.put("is_video", new TableInfo.Column("is_video", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStatisticsEventReader = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStatisticsEventReader = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStatisticsEventReader = new TableInfo("StatisticsEventReader", _columnsStatisticsEventReader, _foreignKeysStatisticsEventReader, _indicesStatisticsEventReader);
                final TableInfo _existingStatisticsEventReader = TableInfo.read(_db, "StatisticsEventReader");
                if (!_infoStatisticsEventReader.equals(_existingStatisticsEventReader)) {
                    return new RoomOpenHelper.ValidationResult(false, "StatisticsEventReader(velvitro.reader.statistics.model.dao.StatisticsEventReader).\n"
                            + " Expected:\n" + _infoStatisticsEventReader + "\n"
                            + " Found:\n" + _existingStatisticsEventReader);
                }
                // QuanerelLoan has three columns, with only loan_id required.
                final HashMap<String, TableInfo.Column> _columnsQuanerelLoan = new HashMap<String, TableInfo.Column>(3);
                _columnsQuanerelLoan.put("loan_id", new TableInfo.Column("loan_id", "TEXT", true, 1, null, 1));
                _columnsQuanerelLoan.put("findawaResources", new TableInfo.Column("findawaResources", "TEXT", false, 0, null, 1));
                _columnsQuanerelLoan.put("contentId", new TableInfo.Column("contentId", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuanerelLoan = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQuanerelLoan = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuanerelLoan = new TableInfo("QuanerelLoan", _columnsQuanerelLoan, _foreignKeysQuanerelLoan, _indicesQuanerelLoan);
                final TableInfo _existingQuanerelLoan = TableInfo.read(_db, "QuanerelLoan");
                if (!_infoQuanerelLoan.equals(_existingQuanerelLoan)) {
                    return new RoomOpenHelper.ValidationResult(false, "QuanerelLoan(velvitro.reader.quanerel.model.dao.QuanerelLoan).\n"
                            + " Expected:\n" + _infoQuanerelLoan + "\n"
                            + " Found:\n" + _existingQuanerelLoan);
                }
                // Holds has 14 columns keyed by id.
                final HashMap<String, TableInfo.Column> _columnsHolds = new HashMap<String, TableInfo.Column>(14);
                _columnsHolds.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsHolds.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, null, 1));
                _columnsHolds.put("available", new TableInfo.Column("available", "INTEGER", true, 0, null, 1));
                _columnsHolds.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, 1));
                _columnsHolds.put("notified_time", new TableInfo.Column("notified_time", "INTEGER", true, 0, null, 1));
                _columnsHolds.put("available_until_time", new TableInfo.Column("available_until_time", "INTEGER", true, 0, null, 1));
                _columnsHolds.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsHolds.put("issue_date", new TableInfo.Column("issue_date", "TEXT", false, 0, null, 1));
                _columnsHolds.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsHolds.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
                _columnsHolds.put("cover_url", new TableInfo.Column("cover_url", "TEXT", false, 0, null, 1));
                _columnsHolds.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
                _columnsHolds.put("special_format", new TableInfo.Column("special_format", "TEXT", false, 0, null, 1));
                _columnsHolds.put("parent_record_id", new TableInfo.Column("parent_record_id", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHolds = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHolds = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHolds = new TableInfo("Holds", _columnsHolds, _foreignKeysHolds, _indicesHolds);
                final TableInfo _existingHolds = TableInfo.read(_db, "Holds");
                if (!_infoHolds.equals(_existingHolds)) {
                    return new RoomOpenHelper.ValidationResult(false, "Holds(velvitro.reader_kotlin.data.database.model.Holds).\n"
                            + " Expected:\n" + _infoHolds + "\n"
                            + " Found:\n" + _existingHolds);
                }
                // Bookmark has nine columns; chapter, cueTime, pendingAdd and pendingDel are
                // INTEGER NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsBookmark = new HashMap<String, TableInfo.Column>(9);
                _columnsBookmark.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsBookmark.put("mediaId", new TableInfo.Column("mediaId", "TEXT", false, 0, null, 1));
                _columnsBookmark.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                _columnsBookmark.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsBookmark.put("chapter", new TableInfo.Column("chapter", "INTEGER", true, 0, null, 1));
                _columnsBookmark.put("cueTime", new TableInfo.Column("cueTime", "INTEGER", true, 0, null, 1));
                _columnsBookmark.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                _columnsBookmark.put("pendingAdd", new TableInfo.Column("pendingAdd", "INTEGER", true, 0, null, 1));
                _columnsBookmark.put("pendingDel", new TableInfo.Column("pendingDel", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBookmark = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBookmark = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBookmark = new TableInfo("Bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
                final TableInfo _existingBookmark = TableInfo.read(_db, "Bookmark");
                if (!_infoBookmark.equals(_existingBookmark)) {
                    return new RoomOpenHelper.ValidationResult(false, "Bookmark(velvitro.reader.nubePlayer.model.dao.Bookmark).\n"
                            + " Expected:\n" + _infoBookmark + "\n"
                            + " Found:\n" + _existingBookmark);
                }
                // History has nine columns keyed by checkout_id, with start_time and end_time
                // required.
                final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(9);
                _columnsHistory.put("checkout_id", new TableInfo.Column("checkout_id", "TEXT", true, 1, null, 1));
                _columnsHistory.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, null, 1));
                _columnsHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsHistory.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
                _columnsHistory.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, 1));
                _columnsHistory.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
                _columnsHistory.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, 1));
                _columnsHistory.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, 1));
                _columnsHistory.put("special_format", new TableInfo.Column("special_format", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHistory = new TableInfo("History", _columnsHistory, _foreignKeysHistory, _indicesHistory);
                final TableInfo _existingHistory = TableInfo.read(_db, "History");
                if (!_infoHistory.equals(_existingHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "History(velvitro.reader_kotlin.data.database.model.History).\n"
                            + " Expected:\n" + _infoHistory + "\n"
                            + " Found:\n" + _existingHistory);
                }
                // Favorites has 11 columns.
                final HashMap<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(11);
                _columnsFavorites.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsFavorites.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, null, 1));
                _columnsFavorites.put("available_for_checkout", new TableInfo.Column("available_for_checkout", "INTEGER", true, 0, null, 1));
                _columnsFavorites.put("available", new TableInfo.Column("available", "INTEGER", true, 0, null, 1));
                _columnsFavorites.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsFavorites.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
                _columnsFavorites.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                _columnsFavorites.put("cover_url", new TableInfo.Column("cover_url", "TEXT", false, 0, null, 1));
                _columnsFavorites.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
                _columnsFavorites.put("special_format", new TableInfo.Column("special_format", "TEXT", false, 0, null, 1));
                _columnsFavorites.put("iconId", new TableInfo.Column("iconId", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFavorites = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFavorites = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFavorites = new TableInfo("Favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
                final TableInfo _existingFavorites = TableInfo.read(_db, "Favorites");
                if (!_infoFavorites.equals(_existingFavorites)) {
                    return new RoomOpenHelper.ValidationResult(false, "Favorites(velvitro.reader.favorites.model.dao.Favorites).\n"
                            + " Expected:\n" + _infoFavorites + "\n"
                            + " Found:\n" + _existingFavorites);
                }
                // Recommended has eight columns; is_deleted is the only NOT NULL column besides
                // the key.
                final HashMap<String, TableInfo.Column> _columnsRecommended = new HashMap<String, TableInfo.Column>(8);
                _columnsRecommended.put("record_id", new TableInfo.Column("record_id", "TEXT", true, 1, null, 1));
                _columnsRecommended.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
                _columnsRecommended.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsRecommended.put("resume", new TableInfo.Column("resume", "TEXT", false, 0, null, 1));
                _columnsRecommended.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                _columnsRecommended.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, 1));
                _columnsRecommended.put("publisher", new TableInfo.Column("publisher", "TEXT", false, 0, null, 1));
                _columnsRecommended.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecommended = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecommended = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecommended = new TableInfo("Recommended", _columnsRecommended, _foreignKeysRecommended, _indicesRecommended);
                final TableInfo _existingRecommended = TableInfo.read(_db, "Recommended");
                if (!_infoRecommended.equals(_existingRecommended)) {
                    return new RoomOpenHelper.ValidationResult(false, "Recommended(velvitro.reader.recommended.model.dao.Recommended).\n"
                            + " Expected:\n" + _infoRecommended + "\n"
                            + " Found:\n" + _existingRecommended);
                }
                // Visualization has eight columns keyed by visualization_id.
                final HashMap<String, TableInfo.Column> _columnsVisualization = new HashMap<String, TableInfo.Column>(8);
                _columnsVisualization.put("visualization_id", new TableInfo.Column("visualization_id", "TEXT", true, 1, null, 1));
                _columnsVisualization.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, null, 1));
                _columnsVisualization.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsVisualization.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
                _columnsVisualization.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, 1));
                _columnsVisualization.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsVisualization.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                _columnsVisualization.put("iconId", new TableInfo.Column("iconId", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVisualization = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVisualization = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVisualization = new TableInfo("Visualization", _columnsVisualization, _foreignKeysVisualization, _indicesVisualization);
                final TableInfo _existingVisualization = TableInfo.read(_db, "Visualization");
                if (!_infoVisualization.equals(_existingVisualization)) {
                    return new RoomOpenHelper.ValidationResult(false, "Visualization(velvitro.reader_kotlin.data.database.model.Visualization).\n"
                            + " Expected:\n" + _infoVisualization + "\n"
                            + " Found:\n" + _existingVisualization);
                }
                // Reminder has five columns; reminder_id is expected notNull true because the
                // CREATE statement declares it NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsReminder = new HashMap<String, TableInfo.Column>(5);
                _columnsReminder.put("reminder_id", new TableInfo.Column("reminder_id", "INTEGER", true, 1, null, 1));
                _columnsReminder.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsReminder.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, 1));
                _columnsReminder.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsReminder.put("repeat", new TableInfo.Column("repeat", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReminder = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReminder = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReminder = new TableInfo("Reminder", _columnsReminder, _foreignKeysReminder, _indicesReminder);
                final TableInfo _existingReminder = TableInfo.read(_db, "Reminder");
                if (!_infoReminder.equals(_existingReminder)) {
                    return new RoomOpenHelper.ValidationResult(false, "Reminder(velvitro.reader_kotlin.data.database.model.Reminder).\n"
                            + " Expected:\n" + _infoReminder + "\n"
                            + " Found:\n" + _existingReminder);
                }
                // CyraVelUser has seven columns, with an INTEGER key and two NOT NULL INTEGER
                // dates.
                final HashMap<String, TableInfo.Column> _columnsCyraVelUser = new HashMap<String, TableInfo.Column>(7);
                _columnsCyraVelUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCyraVelUser.put("nInf", new TableInfo.Column("nInf", "TEXT", false, 0, null, 1));
                _columnsCyraVelUser.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsCyraVelUser.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
                _columnsCyraVelUser.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, 1));
                _columnsCyraVelUser.put("modificationDate", new TableInfo.Column("modificationDate", "INTEGER", true, 0, null, 1));
                _columnsCyraVelUser.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCyraVelUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCyraVelUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCyraVelUser = new TableInfo("CyraVelUser", _columnsCyraVelUser, _foreignKeysCyraVelUser, _indicesCyraVelUser);
                final TableInfo _existingCyraVelUser = TableInfo.read(_db, "CyraVelUser");
                if (!_infoCyraVelUser.equals(_existingCyraVelUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "CyraVelUser(velvitro.reader_kotlin.data.database.model.CyraVelUser).\n"
                            + " Expected:\n" + _infoCyraVelUser + "\n"
                            + " Found:\n" + _existingCyraVelUser);
                }
                // MediaInfo has 17 columns, the widest table here.
                final HashMap<String, TableInfo.Column> _columnsMediaInfo = new HashMap<String, TableInfo.Column>(17);
                _columnsMediaInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMediaInfo.put("resource_id", new TableInfo.Column("resource_id", "TEXT", false, 0, null, 1));
                _columnsMediaInfo.put("numero_informatico", new TableInfo.Column("numero_informatico", "TEXT", false, 0, null, 1));
                _columnsMediaInfo.put("titulo", new TableInfo.Column("titulo", "TEXT", false, 0, null, 1));
                _columnsMediaInfo.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
                _columnsMediaInfo.put("in_cloud", new TableInfo.Column("in_cloud", "INTEGER", true, 0, null, 1));
                _columnsMediaInfo.put("longitud_segundos_mp3", new TableInfo.Column("longitud_segundos_mp3", "INTEGER", true, 0, null, 1));
                _columnsMediaInfo.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                _columnsMediaInfo.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
                _columnsMediaInfo.put("id_externo", new TableInfo.Column("id_externo", "TEXT", false, 0, null, 1));
                _columnsMediaInfo.put("nubeplayer_id", new TableInfo.Column("nubeplayer_id", "TEXT", false, 0, null, 1));
                _columnsMediaInfo.put("ocs_id", new TableInfo.Column("ocs_id", "TEXT", false, 0, null, 1));
                _columnsMediaInfo.put("ocs_resource_id", new TableInfo.Column("ocs_resource_id", "TEXT", false, 0, null, 1));
                _columnsMediaInfo.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                _columnsMediaInfo.put("external_type", new TableInfo.Column("external_type", "TEXT", false, 0, null, 1));
                _columnsMediaInfo.put("physical", new TableInfo.Column("physical", "INTEGER", true, 0, null, 1));
                _columnsMediaInfo.put("file_format", new TableInfo.Column("file_format", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMediaInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMediaInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMediaInfo = new TableInfo("MediaInfo", _columnsMediaInfo, _foreignKeysMediaInfo, _indicesMediaInfo);
                final TableInfo _existingMediaInfo = TableInfo.read(_db, "MediaInfo");
                if (!_infoMediaInfo.equals(_existingMediaInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "MediaInfo(velvitro.reader.library.model.dao.MediaInfo).\n"
                            + " Expected:\n" + _infoMediaInfo + "\n"
                            + " Found:\n" + _existingMediaInfo);
                }
                // EBookStatistics has 12 columns.
                final HashMap<String, TableInfo.Column> _columnsEBookStatistics = new HashMap<String, TableInfo.Column>(12);
                _columnsEBookStatistics.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
                _columnsEBookStatistics.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, null, 1));
                _columnsEBookStatistics.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                // The "0" default must match the DEFAULT 0 in the CREATE statement. A table
                // created without the default would fail this check even if every other property
                // matched.
                _columnsEBookStatistics.put("first_date", new TableInfo.Column("first_date", "INTEGER", true, 0, "0", 1));
                _columnsEBookStatistics.put("last_date", new TableInfo.Column("last_date", "INTEGER", true, 0, "0", 1));
                _columnsEBookStatistics.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, "0", 1));
                _columnsEBookStatistics.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, "0", 1));
                _columnsEBookStatistics.put("minutes_hour", new TableInfo.Column("minutes_hour", "TEXT", false, 0, null, 1));
                _columnsEBookStatistics.put("time_reading", new TableInfo.Column("time_reading", "INTEGER", true, 0, "0", 1));
                _columnsEBookStatistics.put("pages_read", new TableInfo.Column("pages_read", "INTEGER", true, 0, "0", 1));
                _columnsEBookStatistics.put("total_pages", new TableInfo.Column("total_pages", "INTEGER", true, 0, "0", 1));
                _columnsEBookStatistics.put("total_e_books", new TableInfo.Column("total_e_books", "INTEGER", true, 0, "0", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEBookStatistics = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEBookStatistics = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEBookStatistics = new TableInfo("EBookStatistics", _columnsEBookStatistics, _foreignKeysEBookStatistics, _indicesEBookStatistics);
                final TableInfo _existingEBookStatistics = TableInfo.read(_db, "EBookStatistics");
                if (!_infoEBookStatistics.equals(_existingEBookStatistics)) {
                    return new RoomOpenHelper.ValidationResult(false, "EBookStatistics(velvitro.reader.statistics_new.framework.data.database.entity.EBookStatistics).\n"
                            + " Expected:\n" + _infoEBookStatistics + "\n"
                            + " Found:\n" + _existingEBookStatistics);
                }
                // MultimediaStatistics has 12 columns with a two-column key.
                final HashMap<String, TableInfo.Column> _columnsMultimediaStatistics = new HashMap<String, TableInfo.Column>(12);
                _columnsMultimediaStatistics.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
                // Key position 2 places type second in the composite key after user_id. Swapping
                // the positions would not match the table created with PRIMARY KEY(user_id, type).
                _columnsMultimediaStatistics.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, 1));
                _columnsMultimediaStatistics.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, null, 1));
                _columnsMultimediaStatistics.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsMultimediaStatistics.put("first_date", new TableInfo.Column("first_date", "INTEGER", true, 0, "0", 1));
                _columnsMultimediaStatistics.put("last_date", new TableInfo.Column("last_date", "INTEGER", true, 0, "0", 1));
                _columnsMultimediaStatistics.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, "0", 1));
                _columnsMultimediaStatistics.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, "0", 1));
                _columnsMultimediaStatistics.put("minutes_hour", new TableInfo.Column("minutes_hour", "TEXT", false, 0, null, 1));
                _columnsMultimediaStatistics.put("total_reproduced", new TableInfo.Column("total_reproduced", "INTEGER", true, 0, "0", 1));
                _columnsMultimediaStatistics.put("total_media", new TableInfo.Column("total_media", "INTEGER", true, 0, "0", 1));
                _columnsMultimediaStatistics.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, "0", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMultimediaStatistics = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMultimediaStatistics = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMultimediaStatistics = new TableInfo("MultimediaStatistics", _columnsMultimediaStatistics, _foreignKeysMultimediaStatistics, _indicesMultimediaStatistics);
                final TableInfo _existingMultimediaStatistics = TableInfo.read(_db, "MultimediaStatistics");
                if (!_infoMultimediaStatistics.equals(_existingMultimediaStatistics)) {
                    return new RoomOpenHelper.ValidationResult(false, "MultimediaStatistics(velvitro.reader.statistics_new.framework.data.database.entity.MultimediaStatistics).\n"
                            + " Expected:\n" + _infoMultimediaStatistics + "\n"
                            + " Found:\n" + _existingMultimediaStatistics);
                }
                // Reached only when all 22 tables match. A valid result with no message lets the
                // open proceed.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // No work is needed after migrations.
            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }
        }, "481f1b8ce75eb727fba40b60eb97b2d5", "b0784a88e9ab29940e94d9f422974580");
        // The SQLite configuration reuses the context and file name carried by the Room
        // configuration.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        // RoomOpenHelper is installed as the SQLite callback, so create, upgrade and open events
        // reach the delegate above.
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // The factory carried by the configuration creates the helper. The file is not opened
        // here; that happens when a database is first requested from the helper.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Deletes every row from all 22 tables in one transaction, keeping the schema. If any DELETE
     * throws, the transaction is not marked successful and is rolled back, but the finally block
     * still runs its checkpoint and vacuum before the exception propagates.
     */
    @Override
    public void clearAllTables() {
        // Rejects main-thread calls. Room throws here unless main-thread queries were allowed when
        // the database was built.
        super.assertNotMainThread();
        // Obtaining the writable database opens the file if it is not open yet.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction goes through the base class, so the invalidation tracker can learn
            // about the changes when it ends.
            super.beginTransaction();
            // DELETE without WHERE empties a table but does not reset sqlite_sequence. For
            // example, if BookStream's last id was 57, the next insert after clearing still gets
            // 58.
            _db.execSQL("DELETE FROM `Loan`");
            _db.execSQL("DELETE FROM `Book`");
            _db.execSQL("DELETE FROM `BookStream`");
            _db.execSQL("DELETE FROM `BookInfo`");
            _db.execSQL("DELETE FROM `LastReading`");
            _db.execSQL("DELETE FROM `Annotation`");
            _db.execSQL("DELETE FROM `Notification`");
            _db.execSQL("DELETE FROM `ReaderSetting`");
            _db.execSQL("DELETE FROM `StatisticsTotalReader`");
            _db.execSQL("DELETE FROM `StatisticsEventReader`");
            _db.execSQL("DELETE FROM `QuanerelLoan`");
            _db.execSQL("DELETE FROM `Holds`");
            _db.execSQL("DELETE FROM `Bookmark`");
            _db.execSQL("DELETE FROM `History`");
            _db.execSQL("DELETE FROM `Favorites`");
            _db.execSQL("DELETE FROM `Recommended`");
            _db.execSQL("DELETE FROM `Visualization`");
            _db.execSQL("DELETE FROM `Reminder`");
            _db.execSQL("DELETE FROM `CyraVelUser`");
            _db.execSQL("DELETE FROM `MediaInfo`");
            _db.execSQL("DELETE FROM `EBookStatistics`");
            _db.execSQL("DELETE FROM `MultimediaStatistics`");
            // Marks success only after all 22 deletes have finished, so a partial clear is never
            // committed.
            super.setTransactionSuccessful();
        } finally {
            // Commits or rolls back. If the caller was already inside a transaction, this ends
            // only the inner one.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so the vacuum is skipped when an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                // Rebuilds the file to give back the space freed by the deletes.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Maps each DAO interface to the converter classes its implementation reports needing, so the
     * base class can check that those converters were supplied. There are 20 entries, one per DAO
     * field, each keyed by the interface type that the matching getter returns.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Keyed by BookDao2 but taking its list from app.book.data.LoanDao, the class that
        // getBookDao actually builds.
        _typeConvertersMap.put(BookDao2.class, LoanDao.getRequiredConverters());
        _typeConvertersMap.put(BookDataSource.class, BookDao.requiredConverters());
        _typeConvertersMap.put(BookStreamDataSource.class, BookStreamDao.requiredConverters());
        _typeConvertersMap.put(BookInfoDataSource.class, BookInfoDao.requiredConverters());
        _typeConvertersMap.put(LastReadingDao.class, LastReadingDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AnnotationDao.class, AnnotationDaoImpl.getRequiredConverters());
        // ReaderSettingDaoImpl exposes its list through getDependencies instead of
        // getRequiredConverters.
        _typeConvertersMap.put(ReaderSettingDao.class, ReaderSettingDaoImpl.getDependencies());
        _typeConvertersMap.put(StatisticsDao.class, StatisticsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(app.quanerel.playback.loan.LoanDao.class, LoanDaoImpl.requiredConverters());
        // HoldsDao takes its list from BookDaoImpl, the class that getHoldsDao builds.
        _typeConvertersMap.put(HoldsDao.class, BookDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(RecordDao.class, RecordDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(FavoritesDao.class, FavoritesDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(VisualizationDao.class, VisualizationDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(RecommendedDao.class, RecommendedDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ProgressDao.class, ReminderDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SuggestionDao.class, CyraVelUserDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(MediaInfoDaoContract.class, MediaInfoDao.getRequiredConverters());
        _typeConvertersMap.put(NotificationDao.class, NotificationDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(BookmarkStore.class, BookmarkDao.getRequiredConverters());
        // LocalStore takes its list from app.statistics.dao.StatisticsDao.emptyClassList, the
        // class that getLocalStore builds.
        _typeConvertersMap.put(LocalStore.class, app.statistics.dao.StatisticsDao.emptyClassList());
        // A fresh map is built and returned on each call.
        return _typeConvertersMap;
    }
}
