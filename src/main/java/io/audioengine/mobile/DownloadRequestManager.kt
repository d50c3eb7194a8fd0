/*
 * Receives DownloadRequest values as an RxJava Observer and turns each action into starting,
 * pausing, cancelling or deleting downloads for a content id. Running work is held as Download
 * objects in downloadQueue, keyed by the request, and each Download is built with a reference to
 * this manager. The download* methods update chapter statuses in persistenceEngine, remove files
 * through storageManager and drop finished requests from the queue. Every outgoing DownloadEvent
 * passes through send, which publishes it on downloadEventBus and runs downloadFailed for error
 * events; status, size and progress queries delegate to persistenceEngine.
 */
package io.audioengine.mobile

import android.content.Context
import rx.Observable
import rx.Observer
import rx.functions.Func1
import java.io.IOException

internal class DownloadRequestManager(private val context: Context,
                                      private val persistenceEngine: PersistenceEngine,
                                      private val audioEngineService: AudioEngineService,
                                      private val storageManager: StorageManager,
                                      private val downloadEventBus: DownloadEventBus,
                                      private val downloadQueue: DownloadQueue): Observer<DownloadRequest> {

    override fun onCompleted() {
        //no-op
    }

    /**
     * A failed request stream becomes one error event with code 41000 and the exception message;
     * because isError is true, send also runs downloadFailed for it.
     */
    override fun onError(e: Throwable) {
        send(DownloadEvent(isError = true,
                           code = 41000,
                           message = e.message))
    }

    /**
     * START drops the Observable that download returns. PAUSE_ALL and CANCEL_ALL loop over the
     * copy made by downloadRequests(), so entries removed from downloadQueue during the loop do
     * not disturb the iteration.
     */
    override fun onNext(request: DownloadRequest) {

        when (request.action) {
            DownloadRequest.Action.START -> download(request)
            DownloadRequest.Action.PAUSE -> pause(request)
            DownloadRequest.Action.PAUSE_ALL -> downloadRequests().forEach { pause(it) }
            DownloadRequest.Action.CANCEL -> cancel(request)
            DownloadRequest.Action.CANCEL_ALL -> downloadRequests().forEach { cancel(it) }
            DownloadRequest.Action.DELETE -> delete(request)
            else -> Unit
        }

    }

    /**
     * content and startingChapter are built only from request ids and are carried on the final
     * event whatever branch runs; a running download for this request is cancelled before its
     * files are removed.
     */
    fun delete(request: DownloadRequest) {

        val content = Content.Builder()
                .id(request.contentId)
                .build()

        val startingChapter = Chapter.Builder()
                .contentId(request.contentId)
                .part(request.part)
                .chapter(request.chapter)
                .build()

        //cancel download if downloading
        val isDownloading = downloading(request)
        if (isDownloading) getDownload(request)?.cancel()

        // These defaults stand unless a branch changes them, so a successful delete reports reason
        // 40005; for SINGLE an IOException keeps the default message when the exception has none.
        var message = "A download error has occurred"
        var errorEncountered = false
        var reason = 40005

        when (request.type) {
            DownloadRequest.Type.SINGLE -> {

                try {
                    storageManager.delete(startingChapter)
                    persistenceEngine.resetDownloadStatus(request.contentId, request.part, request.chapter)
                    message = "Delete complete."
                } catch (e: IOException) {
                    e.message?.let { message = it }
                    errorEncountered = true
                    reason = 41000
                }

            }

            // Removes the whole content, both files and stored records, not only the chapters from
            // the requested one; IOExceptions are not caught in this branch.
            DownloadRequest.Type.TO_END_WRAP -> {

                storageManager.delete(content)
                persistenceEngine.delete(content)
                message = "Delete complete."

            }

            // Walks chapters in the order persistenceEngine returns them. With stored chapters
            // (1,1), (1,2), (1,3) and a request for part 1 chapter 2, (1,1) is skipped, and (1,2)
            // and (1,3) are deleted and reset; the first IOException stops the walk.
            DownloadRequest.Type.TO_END -> {

                var foundChapter = false

                //delete the supplied chapter and every chapter after it
                for (it in persistenceEngine.getChapters(request.contentId).toBlocking().first()) {

                    if (foundChapter || (request.part == it.part && request.chapter == it.chapter)) {

                        try {
                            storageManager.delete(it)
                            persistenceEngine.resetDownloadStatus(request.contentId, it.part, it.chapter)

                            foundChapter = true

                        } catch (e: IOException) {
                            e.message?.let { message = it }
                            errorEncountered = true
                            break
                        }

                    }

                }

                // If at least one chapter was deleted, the message is "Delete complete.". If
                // nothing matched and nothing failed, the result is code 31011 "Supplied chapter
                // not found.". If the matching chapter itself failed, the code is 41000 with the
                // exception message.
                if (foundChapter) {
                    message = "Delete complete."
                } else if (!errorEncountered) {
                    errorEncountered = true
                    message = "Supplied chapter not found."
                    reason = 31011
                } else {
                    reason = 41000
                }

            }

            else -> reason = 41000
        }

        // When errorEncountered is true, send also runs downloadFailed, which looks the request up
        // by this id.
        send(DownloadEvent(id = request.id,
                           isError = errorEncountered,
                           code = reason,
                           content = content,
                           chapter = startingChapter,
                           message = message))

    }

    /**
     * Only persistenceEngine is cleared; nothing is removed through storageManager.
     */
    fun deleteAll() {
        persistenceEngine.clear()
    }

    /**
     * A request still in downloadQueue is paused on its Download. Otherwise nothing is running, so
     * only stored statuses change: chapters in the request's range that are DOWNLOADING or QUEUED
     * become PAUSED.
     */
    fun pause(request: DownloadRequest) {
        val isDownloading = downloading(request)
        if(isDownloading) getDownload(request)?.pause()
        else {
            getChapters(request).forEach {
                if (it.downloadStatus == DownloadStatus.DOWNLOADING || it.downloadStatus == DownloadStatus.QUEUED) {
                    updateStatus(request.contentId, it, DownloadStatus.PAUSED)
                }
            }
        }
    }

    /**
     * The !! relies on downloading() having just found the request as a key. Either way, the whole
     * content's files and records are then deleted, not just the requested chapter.
     */
    fun cancel(request: DownloadRequest) {

        val content = Content.Builder()
                .id(request.contentId)
                .build()

        val isDownloading = downloading(request)

        if (isDownloading)
            getDownload(request)!!.cancel()
        else {
            persistenceEngine.delete(content)
        }

        storageManager.delete(content)
        persistenceEngine.delete(content)

    }

    /**
     * Both ids are asserted with !!, so a null throws NullPointerException. The update chapter
     * carries only downloadStatus, and persistenceEngine.update's Int result is returned
     * unchanged.
     */
    fun updateStatus(contentId: String?, chapter: Chapter?, status: DownloadStatus): Int {
        contentId!!
        chapter!!

        val updateChapter = DatabaseHelper.ChapterBuilder().downloadStatus(status).build()
        return persistenceEngine.update(contentId, chapter, updateChapter)
    }

    /**
     * Matches by DownloadRequest equality against the queue keys, as downloading(request) does.
     */
    fun exists(downloadRequest: DownloadRequest): Boolean {
        return downloadRequests().contains(downloadRequest)
    }

    /**
     * Equal requests share one Download. A new Download is put into downloadQueue before start()
     * runs. For a duplicate, the caller gets the bus stream filtered to the request id, prefixed
     * with a 41004 error event. That prefixed event is not sent through send, so downloadFailed
     * does not run and other bus observers never see it.
     */
    internal fun download(downloadRequest: DownloadRequest): Observable<DownloadEvent> {

        val isAlreadyDownloading = downloadQueue.contains(downloadRequest)

        return if (!isAlreadyDownloading) {

            val download = Download(context, audioEngineService, persistenceEngine, this, storageManager, downloadRequest)

            downloadQueue[downloadRequest] = download
            download.start()
        }
        else {
            events(downloadRequest.id).startWith(DownloadEvent(downloadRequest.id,
                                                       code = 41004,
                                                       message = "Download request already exists for this content.",
                                                       content = Content(downloadRequest.contentId),
                                                       chapter = Chapter(downloadRequest.contentId, downloadRequest.part, downloadRequest.chapter),
                                                       isError = true))
        }

    }

    /**
     * Returns a copy of the keys, so callers can iterate while downloadQueue changes.
     */
    internal fun downloadRequests(): List<DownloadRequest> {
        return ArrayList(downloadQueue.keys)
    }

    internal fun getDownload(downloadRequest: DownloadRequest): Download? {
        return downloadQueue[downloadRequest]
    }

    fun downloading(downloadRequest: DownloadRequest): Boolean {
        downloadQueue.keys.forEach {
            if (it == downloadRequest) return true
        }
        return false
    }

    /**
     * True only when some queued Download contains the chapter and is running; queued but stopped
     * downloads count as false.
     */
    fun downloading(chapter: Chapter): Boolean {
        for (download in downloadQueue.elements()) {
            if (download.contains(chapter)) {
                if (download.isRunning) return true
            }
        }
        return false
    }

    /**
     * Stricter than downloading(request): the request must be queued, and its Download must also
     * exist and report isRunning.
     */
    internal fun haveRequest(requestToCheck: DownloadRequest): Boolean {

        downloadRequests().forEach {
            if (it == requestToCheck) {

                val download = getDownload(requestToCheck)

                if (download != null && download.isRunning) {
                    return true
                }
            }
        }

        return false
    }

    fun remove(downloadRequest: DownloadRequest) {
        downloadQueue.remove(downloadRequest)
    }

    fun downloaded(contentId: String): Observable<Float> {
        return persistenceEngine.getDownloadedPercentage(contentId)
    }

    fun size(contentId: String): Observable<Long> {
        return persistenceEngine.size(contentId)
    }

    fun status(contentId: String): Observable<DownloadStatus> {
        return persistenceEngine.status(contentId)
    }

    fun status(content: Content, chapter: Chapter): Observable<DownloadStatus> {
        return persistenceEngine.status(content, chapter)
    }

    /**
     * Unlike the per-chapter overload, this one applies the status through updateChapters for the
     * content as a whole.
     */
    fun updateStatus(content: Content, status: DownloadStatus): Int {
        val updateChapter = DatabaseHelper.ChapterBuilder().downloadStatus(status).build()
        return persistenceEngine.updateChapters(content, updateChapter)
    }

    /**
     * Every event reaches the bus first; only error events then trigger downloadFailed, which
     * removes the request and sends a follow-up event of its own.
     */
    fun send(downloadEvent: DownloadEvent) {
        downloadEventBus.send(downloadEvent)
        if(downloadEvent.isError) downloadFailed(downloadEvent)
    }

    fun events(): Observable<DownloadEvent> {
        return downloadEventBus.toObserverable()
    }

    /**
     * A null id passes every event. Otherwise an event passes if its own id matches or if its
     * content id matches, so an event with a null id but content id "abc" still passes a filter
     * for "abc". The destructuring takes the first and fifth components.
     */
    fun events(id: String?): Observable<DownloadEvent> {
        return downloadEventBus.toObserverable()
                .filter(object: Func1<DownloadEvent, Boolean>{
                    override fun call(event: DownloadEvent): Boolean {
                        val (eventId, _, _, _, content) = event
                        return id == null || (eventId != null && eventId == id) || (content != null && content.id != null && content.id == id)
                    }
                })
    }

    /**
     * The chapter is marked DOWNLOADING and the content's audio directory path is stored as its
     * audio root before the 40000 event goes out.
     */
    fun downloadStarted(downloadRequest: DownloadRequest, chapter: Chapter) {
        updateStatus(downloadRequest.contentId, chapter, DownloadStatus.DOWNLOADING)
        persistenceEngine.setCurrentAudioRoot(downloadRequest.contentId, storageManager.getAudioDir(downloadRequest.contentId).absolutePath)
        send(DownloadEvent(id = downloadRequest.id,
                           code = 40000,
                           message = "Download started.",
                           chapter = chapter,
                           content = Content(downloadRequest.contentId)))
    }

    /**
     * The request is removed first, so downloading() no longer reports it. The reported chapter,
     * then every DOWNLOADING or QUEUED chapter in the request's range, is set to PAUSED and has
     * its stored file deleted. IOExceptions are only printed, so the remaining chapters and the
     * pause event still go ahead.
     */
    fun downloadPaused(downloadRequest: DownloadRequest, chapter: Chapter?) {

        remove(downloadRequest)

        if (chapter != null) {
            updateStatus(downloadRequest.contentId, chapter, DownloadStatus.PAUSED)
            try {
                val pauseChapter = Chapter(downloadRequest.contentId, chapter.part, chapter.chapter)
                storageManager.delete(pauseChapter)
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        val chapters = getChapters(downloadRequest)
        chapters.forEach {
            if (it.downloadStatus == DownloadStatus.DOWNLOADING || it.downloadStatus == DownloadStatus.QUEUED) {
                updateStatus(downloadRequest.contentId, it, DownloadStatus.PAUSED)
                try {
                    val pauseChapter = Chapter(downloadRequest.contentId, it.part, it.chapter)
                    storageManager.delete(pauseChapter)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }

        send(DownloadEvent(id = downloadRequest.id,
                           code = 40003,
                           message = "Download paused.",
                           content = Content(downloadRequest.contentId),
                           chapter = chapter))

    }

    /**
     * Sends 40002 for the chapter every time. It reads the content's overall status, blocking
     * until the first value arrives, and if that is DOWNLOADED it also sends 40001 and removes the
     * request. A SINGLE request is also removed once its own part and chapter complete.
     */
    fun downloadComplete(download: Download, content: Content, chapter: Chapter) {

        val chapterDownloadEvent = DownloadEvent(download.request?.id,
                                                 code = 40002,
                                                 content = content,
                                                 chapter = chapter,
                                                 message = "Chapter download complete.")

        persistenceEngine.setCurrentAudioRoot(content.id, storageManager.getAudioDir(content.id).absolutePath)

        send(chapterDownloadEvent)

        if (persistenceEngine.status(content.id).toBlocking().first() == DownloadStatus.DOWNLOADED) {
            val contentDownloadEvent = DownloadEvent(download.request?.id,
                                                     code = 40001,
                                                     content = content,
                                                     chapter = chapter,
                                                     message = "Content download complete.")
            send(contentDownloadEvent)
            download.request?.let { remove(it) }
        }

        //ensure that if downloading chapter by chapter, each specific download in
        //list is removed
        if (download.request?.type == DownloadRequest.Type.SINGLE) {
            if (download.request?.part == chapter.part &&
                    download.request?.chapter == chapter.chapter) download.request?.let { remove(it) }
        }

    }

    /**
     * The request is found by the event's id, and a null id matches only a request whose id is
     * null. The chapter is reset to NOT_DOWNLOADED only when both a content id and a chapter are
     * present, and then the 40004 event is sent through send.
     */
    fun downloadFailed(downloadEvent: DownloadEvent) {

        // remove existing request if it is there
        val request = downloadRequest(downloadEvent.id)
        request?.let { remove(it) }

        //update status, and keep event stream going
        if (downloadEvent.content?.id != null && downloadEvent.chapter != null)
            updateStatus(downloadEvent.content?.id, downloadEvent.chapter, DownloadStatus.NOT_DOWNLOADED)
        send(DownloadEvent(downloadEvent.id,
                           code = 40004,
                           message = "Download cancelled because of previous error.",
                           content = downloadEvent.content,
                           chapter = downloadEvent.chapter))

    }

    /**
     * The event's chapter is rebuilt from the request's part and chapter, not taken from the
     * Download.
     */
    fun downloadCancelled(downloadRequest: DownloadRequest, content: Content) {

        remove(downloadRequest)
        send(DownloadEvent(id = downloadRequest.id,
                           code = 40004,
                           message = "Download cancelled.",
                           content = content,
                           chapter = Chapter(downloadRequest.contentId, downloadRequest.part, downloadRequest.chapter)))

    }

    fun downloadRequest(id: String?): DownloadRequest? {
        return downloadRequests().find { it.id == id }
    }

    /**
     * Builds the chapter list for a request, with the requested chapter first. For stored c1..c4
     * and a request for c3: SINGLE gives [c3]; TO_END skips c1 and c2, puts c3 at 0 and then c4 at
     * index 1, giving [c3, c4]. TO_END_WRAP first collects [c1, c2], then puts c3 at 0 and resets
     * index to 1, giving [c3, c4, c1, c2]. If no chapter matches, SINGLE and TO_END return an
     * empty list, and TO_END_WRAP returns every chapter in stored order.
     */
    private fun getChapters(request: DownloadRequest): List<Chapter> {

        val updated = mutableListOf<Chapter>()

        var index = 0
        var foundChapter = false

        //copy existing chapter db values to a new list of chapters
        for (it in persistenceEngine.getChapters(request.contentId).toBlocking().first()) {
            //search and modify list - found chapter is all the way up in the list, make sure not to add it multiple times
            if (request.part == it.part() && request.chapter == it.chapter()) {
                foundChapter = true
                updated.add(0, it)

                if (request.type == DownloadRequest.Type.SINGLE) break
                index = 1

            } else if (request.type == DownloadRequest.Type.TO_END && foundChapter || request.type == DownloadRequest.Type.TO_END_WRAP)
                updated.add(index++, it)

        }

        return updated

    }

}
