package io.audioengine.mobile

import android.content.ContentValues
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase

import com.squareup.sqlbrite.BriteDatabase

import java.io.File

import rx.Observable

class PersistenceEngine(private val db: BriteDatabase) {

    init {
        db.setLoggingEnabled(false)
    }

    fun buildInsert(contentId: String?, chapter: Chapter): ContentValues {
        val builder = DatabaseHelper.ChapterBuilder()
        contentId?.let {
            builder.contentId(it)
        }
        builder.partNumber(chapter.part)
        builder.chapterNumber(chapter.chapter)

        //update any given values
        chapter.url?.let {
            builder.url(it)
        }

        builder.duration(chapter.duration)
        builder.size(chapter.size)

        chapter.key?.let {
            builder.key(it)
        }

        chapter.playlistToken?.let {
            builder.playlistToken(it)
        }

        builder.downloadStatus(chapter.downloadStatus)

        return builder.build()
    }

    fun buildUpdate(content: Content): ContentValues {
        return DatabaseHelper.ContentBuilder().contentId(content.id)
                .title(content.title)
                .subTitle(content.subTitle)
                .description(content.description)
                .coverUrl(content.coverUrl)
                .abridgement(content.abridgement)
                .publisher(content.publisher)
                .language(content.language)
                .size(content.size)
                .runtime(content.runtime)
                .copyright(content.copyright)
                .commonCore(content.commonCore)
                .chapterized(content.chapterized)
                .gradeLevel(content.gradeLevel)
                .sampleUrl(content.sampleUrl)
                .series(content.series)
                .aquisitionStatus(content.titleAcquisitionStatus)
                .streetDate(content.streetDate)
                .timesBestSellerDate(content.timesBestsellerDate)
                .metadataSignature(content.metadataSig)
                .build()
    }

    fun chapterByLocation(location: String): Observable<Chapter> {
        return db.createQuery("chapters", "SELECT * FROM chapters WHERE path LIKE ?", location)
                .mapToOneOrDefault(DatabaseHelper.CHAPTER_MAPPER, null)
    }

    /**
     * erase all chapter and content records from the database
     */
    fun clear() {
        db.delete("chapters", "_id NOT NULL")
        db.delete("content", "_id NOT NULL")
    }

    fun delete(content: Content): Int {
        val contentId = content.id

        // delete the audio root first
        deleteAudioRoot(contentId)
        // delete dependent records
        db.delete("chapters", "contentId = ?", contentId)
        // delete the content
        return db.delete("content", "contentId = ?", contentId)
    }

    fun deleteAudioRoot(contentId: String) {
        printAudioTable()
        db.delete("audio", "contentId = ?", contentId)
    }

    /**
     * Convenience method to obtain the downloaded duration for a given content id.
     *
     * @param contentId - content id to evaluate
     *
     * @return - observable with a count of the downloaded duration for a given content id or 0 (zero)
     */
    fun downloadedDuration(contentId: String): Observable<Long> {
        return (db.createQuery("chapters", "SELECT duration FROM chapters WHERE contentId = ? AND downloadStatus = ?", contentId, DownloadStatus.DOWNLOADED.toString()).mapToOneOrDefault(LongCountMapper(), 0L))
    }

    /**
     * Convenience method to obtain the total duration for a given content id.
     *
     * @param contentId - content id to evaluate
     *
     * @return - observable with a count of the total duration for a given content id or 0 (zero)
     */
    fun duration(contentId: String): Observable<Long> {
        return (db.createQuery("chapters", "SELECT duration FROM chapters WHERE contentId = ?", contentId).mapToOneOrDefault(LongCountMapper(), 0L))
    }

    /**
     * Returns the download root stored for the given content id, or null if there is none.
     */
    fun getAudioRoot(contentId: String): Observable<String?> {
        printAudioTable()
        return (db.createQuery("audio",
                "SELECT downloadRoot FROM audio WHERE contentId = ?", contentId)
                .mapToOneOrDefault(DatabaseHelper.STRING_MAPPER, null))
    }

    /**
     * Convenience method that returns a chapter from the requested
     * contentId and partNumber/chapterNumber
     */
    fun getChapter(contentId: String, partNumber: Int?, chapterNumber: Int?): Observable<Chapter> {
        return (db.createQuery("chapters",
                "SELECT * FROM chapters WHERE contentId = ? AND partNumber = ? AND chapterNumber = ?",
                contentId, partNumber!!.toString(), chapterNumber!!.toString())
                .mapToOneOrDefault(DatabaseHelper.CHAPTER_MAPPER, null))
    }

    fun getChapters(contentId: String): Observable<MutableList<Chapter>> {
        return (db.createQuery("chapters",
                "SELECT * FROM chapters WHERE contentId = ? ORDER BY partNumber ASC, chapterNumber ASC",
                contentId).mapToList(DatabaseHelper.CHAPTER_MAPPER))
    }

    fun getContent(contentId: String): Observable<Content> {
        return (db.createQuery("content", "SELECT * FROM content WHERE contentId = ?", contentId)
                .mapToOneOrDefault(DatabaseHelper.CONTENT_MAPPER, null))
    }

    /**
     * Evaluates the audio table once and emits only the audio roots considered corrupted.
     */
    fun getCorruptAudio(): Observable<AudioRoot> {
        printAudioTable()
        return (db.createQuery("audio", "SELECT * FROM audio")
                .mapToList(DatabaseHelper.AUDIO_ROOT_MAPPER)
                .take(1)
                .flatMapIterable { audioRoots -> audioRoots }
                .filter { audioRoot ->
                    audioRoot.newLocation != null
                })
    }

    fun getDownloadedPercentage(contentId: String): Observable<Float> {
        return downloadedDuration(contentId)
                .zipWith(duration(contentId)) { downloaded: Long, total: Long ->
                    if (total > 0) {
                        ((downloaded.toDouble() / total) * 100).toFloat()
                    } else {
                        0f
                    }
                }
    }

    /**
     * Convenience method that returns a percentage value between zero and one for the specific chapter in a given content, based on the total chapter
     * durations within the content.
     */
    fun getPercentageOfTotalSize(contentId: String, partNumber: Int?, chapterNumber: Int?): Observable<Float> {
        return duration(contentId).zipWith(duration(contentId, partNumber, chapterNumber)) { contentDuration: Long, chapterDuration: Long -> chapterDuration.toFloat() / contentDuration.toFloat() }
    }

    fun hasAudioRoot(contentId: String): Boolean {
        val count = db.createQuery("audio",
                "SELECT * FROM audio WHERE contentId = ?", contentId)
                .mapToOneOrDefault(DatabaseHelper.CONTENT_ID_MAPPER, null)
                .first()
                .toBlocking()
                .first()
        return (count != null && count.isNotEmpty())
    }

    /**
     * Reads all AudioRoot records from the audio table.
     */
    fun printAudioTable() {
        for (audioRoot in db.createQuery("audio", "SELECT * FROM audio")
                .mapToList(DatabaseHelper.AUDIO_ROOT_MAPPER)
                .toBlocking()
                .first()) {
        }
    }

    fun put(content: Content): Long {
        val id = db.insert("content", buildUpdate(content), SQLiteDatabase.CONFLICT_REPLACE)

        //if we succeeded in inserting our content value into the db, then try to put our chapters too.
        if (id != -1L && !content.chapters.isEmpty()) {
            put(content.id, content.chapters)
        }
        return id
    }

    fun resetAllDownloadStatus() {
        val values = ContentValues()
        values.put("downloadStatus", DownloadStatus.NOT_DOWNLOADED.name)
        db.update("chapters", values, "downloadStatus != ?", DownloadStatus.DOWNLOADED.name)
    }

    fun resetDownloadStatus(content: Content) {
        val values = ContentValues()
        values.put("downloadStatus", DownloadStatus.NOT_DOWNLOADED.name)
        db.update("chapters", values, "contentId = ? AND downloadStatus != ?", content.id, DownloadStatus.DOWNLOADED.name)
    }

    fun setCurrentAudioRoot(contentId: String, root: String) {
        printAudioTable()
        var path = root
        if (!path.endsWith(File.separator)) {
            path += File.separator
        }

        val values = ContentValues()
        values.put("contentId", contentId)
        values.put("downloadRoot", path)

        //create db entry
        db.insert("audio", values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun setNewAudioRoot(contentId: String, root: String) {
        printAudioTable()
        getAudioRoot(contentId).toBlocking().first()

        var path = root
        if (!path.endsWith(File.separator)) {
            path += File.separator
        }

        val values = ContentValues()
        values.put("newDownloadRoot", path)

        db.update("audio", values, "contentId = ?", contentId)
    }

    /**
     * Convenience method to obtain the total size for a given content id.
     *
     * @param contentId - content id to evaluate
     *
     * @return - observable with a count of the total size for a given content id or 0 (zero)
     */
    fun size(contentId: String): Observable<Long> {
        return (db.createQuery("content", "SELECT * FROM content WHERE contentId = ?", contentId)
                .mapToOneOrDefault(DatabaseHelper.CONTENT_MAPPER, Content(contentId, size = 0L))
                .map { content ->
                    content.size
                })
    }

    fun status(contentId: String): Observable<DownloadStatus> {
        return (db.createQuery("chapters", "SELECT DISTINCT downloadStatus FROM chapters WHERE contentId = ?", contentId)
                .mapToOneOrDefault(ContentDownloadStatusMapper(), DownloadStatus.NOT_DOWNLOADED))
    }

    /**
     * Generic update method to update a chapter record in the database.
     *
     * @param contentId - chapter's containing content id.
     * @param chapter - chapter data to update further values for.
     */
    fun update(contentId: String, chapter: Chapter) {
        update(contentId, chapter, buildUpdate(contentId, chapter))
    }

    fun updateAllChapters(values: ContentValues) {
        db.update("chapters", values, null)
    }

    fun updateChapters(content: Content, values: ContentValues): Int {
        return db.update("chapters", values, SQLiteDatabase.CONFLICT_FAIL, "contentId = ?", content.id)
    }

    fun v3Chapters(): Observable<MutableList<Chapter>> {
        return (db.createQuery("chapters", "SELECT * FROM chapters WHERE downloadStatus = 'DOWNLOADED' AND path LIKE 'http%'")
                .mapToList(DatabaseHelper.CHAPTER_MAPPER))
    }

    fun update(contentId: String, chapter: Chapter, values: ContentValues): Int {
        return db.update("chapters", values,
                "contentId = ? AND partNumber = ? AND chapterNumber = ?",
                contentId, chapter.part.toString(), chapter.chapter.toString())
    }

    fun getChapters(status: DownloadStatus): Observable<MutableList<Chapter>> {
        return (db.createQuery("chapters", "SELECT * FROM chapters WHERE downloadStatus = ?", status.toString())
                .mapToList(DatabaseHelper.CHAPTER_MAPPER))
    }

    fun getContent(downloadStatus: DownloadStatus): Observable<List<String>> {
        return db.createQuery("chapters", "SELECT contentId FROM chapters GROUP BY contentId")
                .mapToList(DatabaseHelper.CONTENT_ID_MAPPER)
                .flatMap { contentIds: List<String> ->
                    val statuses = ArrayList<String>()
                    for (contentId in contentIds) {
                        val currentStatus = status(contentId).toBlocking().first()
                        if (currentStatus == downloadStatus) {
                            statuses.add(contentId)
                        }
                    }
                    Observable.just(statuses)
                }
    }

    @Throws(SQLiteConstraintException::class)
    fun put(contentId: String, chapter: Chapter): Long {
        //try to insert into db
        val id = db.insert("chapters", buildInsert(contentId, chapter), SQLiteDatabase.CONFLICT_IGNORE)

        //check if we failed to insert into db
        if (id == -1L) {
            //try updating the chapter to the db instead
            update(contentId, chapter)
        }

        return id
    }

    /**
     * Convenience method to obtain the size for a given content, part and chapter.
     *
     * @param contentId - content id to evaluate
     * @param part - part to evaluate
     * @param chapter - chapter to evaluate
     *
     * @return - the size for the requested content, part and chapter or 0 (zero)
     */
    fun size(contentId: String, part: Int?, chapter: Int?): Observable<Long> {
        return (db.createQuery("chapters",
                "SELECT size FROM chapters WHERE contentId = ? AND partNumber = ? AND chapterNumber = ?",
                contentId, Integer.toString(part!!), Integer.toString(chapter!!))
                .mapToOneOrDefault(LongCountMapper(), 0L))
    }

    fun update(content: Content, updatedChapters: List<Chapter>, values: ContentValues) {
        val transaction = db.newTransaction()
        try {
            for (updated in updatedChapters) {
                db.update("chapters", values,
                        "contentId = ? AND partNumber = ? AND chapterNumber = ?",
                        content.id, updated.part.toString(), updated.chapter.toString())
            }
            transaction.markSuccessful()
        } finally {
            transaction.close()
        }
    }

    fun delete(contentId: String, partNumber: Int, chapterNumber: Int): Int {
        return db.delete("chapters", "contentId = ? AND partNumber = ? AND chapterNumber = ?",
                contentId, partNumber.toString(), chapterNumber.toString())
    }

    fun resetDownloadStatus(contentId: String, part: Int, chapter: Int) {
        val values = ContentValues()
        values.put("downloadStatus", DownloadStatus.NOT_DOWNLOADED.name)
        db.update("chapters", values, "contentId = ? AND partNumber = ? AND chapterNumber = ?", contentId, part.toString(), chapter.toString())
    }

    fun status(content: Content, chapter: Chapter): Observable<DownloadStatus> {
        return (db.createQuery("chapters", "SELECT downloadStatus FROM chapters WHERE contentId = ? AND partNumber = ? AND chapterNumber = ?",
                content.id, chapter.part.toString(), chapter.chapter.toString())
                .mapToOneOrDefault(ChapterDownloadStatusMapper(), DownloadStatus.NOT_DOWNLOADED))
    }

    @Throws(SQLiteConstraintException::class)
    fun put(contentId: String, chapters: List<Chapter>) {
        val transaction = db.newTransaction()
        try {
            for (chapter in chapters) {
                put(contentId, chapter)
            }
            transaction.markSuccessful()
        } finally {
            transaction.end()
        }
    }

    /**
     * Convenience method to obtain the duration for a given content, part and chapter.
     *
     * @param contentId - content id to evaluate
     * @param partNumber - part to evaluate
     * @param chapterNumber - chapter to evaluate
     *
     * @return - the duration for the requested content, part and chapter or 0 (zero)
     */
    fun duration(contentId: String, partNumber: Int?, chapterNumber: Int?): Observable<Long> {
        return (db.createQuery("chapters",
                "SELECT duration FROM chapters WHERE contentId = ? AND partNumber = ? AND chapterNumber = ?",
                contentId, partNumber.toString(), chapterNumber.toString()).mapToOneOrDefault(LongCountMapper(), 0L))
    }

    fun buildUpdate(contentId: String?, chapter: Chapter): ContentValues {
        val builder = DatabaseHelper.ChapterBuilder()
        contentId?.let {
            builder.contentId(it)
        }
        builder.partNumber(chapter.part)
        builder.chapterNumber(chapter.chapter)

        //update any given values
        if (!chapter.url.isNullOrEmpty()) {
            builder.url(chapter.url as String)
        }
        if (chapter.duration != 0L) {
            builder.duration(chapter.duration)
        }
        if (chapter.size != 0L) {
            builder.size(chapter.size)
        }
        if (!chapter.key.isNullOrEmpty()) {
            builder.key(chapter.key as String)
        }
        if (!chapter.playlistToken.isNullOrEmpty()) {
            builder.playlistToken(chapter.playlistToken as String)
        }

        return builder.build()
    }
}
