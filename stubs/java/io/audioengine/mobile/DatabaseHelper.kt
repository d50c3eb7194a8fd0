// Stand-in for Findaway's AudioEngine SDK class DatabaseHelper (not served by any registry): the SDK's SQLite database
// (tables content, chapters, audio), the ContentValues builders and the cursor mappers PersistenceEngine uses.
package io.audioengine.mobile

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import rx.functions.Func1

class DatabaseHelper(context: Context, name: String? = DATABASE_NAME) : SQLiteOpenHelper(context, name, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE content (_id INTEGER PRIMARY KEY AUTOINCREMENT, contentId TEXT NOT NULL UNIQUE, title TEXT, " +
                "subTitle TEXT, description TEXT, coverUrl TEXT, abridgement TEXT, publisher TEXT, language TEXT, size INTEGER, " +
                "runtime TEXT, copyright TEXT, commonCore TEXT, chapterized TEXT, gradeLevel TEXT, sampleUrl TEXT, series TEXT, " +
                "aquisitionStatus TEXT, streetDate TEXT, timesBestSellerDate TEXT, metadataSignature TEXT)")
        db.execSQL("CREATE TABLE chapters (_id INTEGER PRIMARY KEY AUTOINCREMENT, contentId TEXT NOT NULL, partNumber INTEGER, " +
                "chapterNumber INTEGER, duration INTEGER, size INTEGER, key TEXT, url TEXT, path TEXT, playlistToken TEXT, " +
                "downloadStatus TEXT, UNIQUE (contentId, partNumber, chapterNumber))")
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, contentId TEXT NOT NULL UNIQUE, downloadRoot TEXT, newDownloadRoot TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS content")
        db.execSQL("DROP TABLE IF EXISTS chapters")
        db.execSQL("DROP TABLE IF EXISTS audio")
        onCreate(db)
    }

    class ChapterBuilder {
        private val values = ContentValues()

        fun contentId(contentId: String) = apply { values.put("contentId", contentId) }
        fun partNumber(part: Int) = apply { values.put("partNumber", part) }
        fun chapterNumber(chapter: Int) = apply { values.put("chapterNumber", chapter) }
        fun url(url: String) = apply { values.put("url", url) }
        fun duration(duration: Long) = apply { values.put("duration", duration) }
        fun size(size: Long) = apply { values.put("size", size) }
        fun key(key: String) = apply { values.put("key", key) }
        fun playlistToken(token: String) = apply { values.put("playlistToken", token) }
        fun downloadStatus(status: DownloadStatus) = apply { values.put("downloadStatus", status.name) }
        fun build(): ContentValues = values
    }

    class ContentBuilder {
        private val values = ContentValues()

        fun contentId(contentId: String) = apply { values.put("contentId", contentId) }
        fun title(v: String?) = apply { values.put("title", v) }
        fun subTitle(v: String?) = apply { values.put("subTitle", v) }
        fun description(v: String?) = apply { values.put("description", v) }
        fun coverUrl(v: String?) = apply { values.put("coverUrl", v) }
        fun abridgement(v: String?) = apply { values.put("abridgement", v) }
        fun publisher(v: String?) = apply { values.put("publisher", v) }
        fun language(v: String?) = apply { values.put("language", v) }
        fun size(v: Long) = apply { values.put("size", v) }
        fun runtime(v: String?) = apply { values.put("runtime", v) }
        fun copyright(v: String?) = apply { values.put("copyright", v) }
        fun commonCore(v: String?) = apply { values.put("commonCore", v) }
        fun chapterized(v: String?) = apply { values.put("chapterized", v) }
        fun gradeLevel(v: String?) = apply { values.put("gradeLevel", v) }
        fun sampleUrl(v: String?) = apply { values.put("sampleUrl", v) }
        fun series(v: String?) = apply { values.put("series", v) }
        fun aquisitionStatus(v: String?) = apply { values.put("aquisitionStatus", v) }
        fun streetDate(v: String?) = apply { values.put("streetDate", v) }
        fun timesBestSellerDate(v: String?) = apply { values.put("timesBestSellerDate", v) }
        fun metadataSignature(v: String?) = apply { values.put("metadataSignature", v) }
        fun build(): ContentValues = values
    }

    companion object {
        const val DATABASE_NAME = "audioengine.db"
        const val DATABASE_VERSION = 1

        private fun status(cursor: Cursor): DownloadStatus =
            Db.getString(cursor, "downloadStatus")?.let { name -> DownloadStatus.values().firstOrNull { it.name == name } }
                ?: DownloadStatus.NOT_DOWNLOADED

        @JvmField
        val CHAPTER_MAPPER: Func1<Cursor, Chapter> = Func1 { cursor ->
            Chapter(
                Db.getString(cursor, "contentId"),
                Db.getInt(cursor, "partNumber"),
                Db.getInt(cursor, "chapterNumber"),
                Db.getLong(cursor, "duration"),
                status(cursor),
                Db.getLong(cursor, "size"),
                Db.getString(cursor, "key"),
                Db.getString(cursor, "path") ?: Db.getString(cursor, "url"),
                Db.getString(cursor, "playlistToken")
            )
        }

        @JvmField
        val CONTENT_MAPPER: Func1<Cursor, Content> = Func1 { cursor ->
            Content(
                id = Db.getString(cursor, "contentId") ?: "",
                title = Db.getString(cursor, "title"),
                subTitle = Db.getString(cursor, "subTitle"),
                description = Db.getString(cursor, "description"),
                coverUrl = Db.getString(cursor, "coverUrl"),
                abridgement = Db.getString(cursor, "abridgement"),
                publisher = Db.getString(cursor, "publisher"),
                language = Db.getString(cursor, "language"),
                size = Db.getLong(cursor, "size"),
                runtime = Db.getString(cursor, "runtime"),
                copyright = Db.getString(cursor, "copyright"),
                commonCore = Db.getString(cursor, "commonCore"),
                chapterized = Db.getString(cursor, "chapterized"),
                gradeLevel = Db.getString(cursor, "gradeLevel"),
                sampleUrl = Db.getString(cursor, "sampleUrl"),
                series = Db.getString(cursor, "series"),
                titleAcquisitionStatus = Db.getString(cursor, "aquisitionStatus"),
                streetDate = Db.getString(cursor, "streetDate"),
                timesBestsellerDate = Db.getString(cursor, "timesBestSellerDate"),
                metadataSig = Db.getString(cursor, "metadataSignature")
            )
        }

        @JvmField
        val CONTENT_ID_MAPPER: Func1<Cursor, String> = Func1 { cursor -> Db.getString(cursor, "contentId") }

        @JvmField
        val STRING_MAPPER: Func1<Cursor, String?> = Func1 { cursor -> if (cursor.isNull(0)) null else cursor.getString(0) }

        @JvmField
        val AUDIO_ROOT_MAPPER: Func1<Cursor, AudioRoot> = Func1 { cursor ->
            AudioRoot(
                Db.getString(cursor, "contentId") ?: "",
                Db.getString(cursor, "downloadRoot") ?: "",
                Db.getString(cursor, "newDownloadRoot")
            )
        }
    }
}
