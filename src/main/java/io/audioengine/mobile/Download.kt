/*
 * Downloads the audio chapters of one content item for one download request and reports progress,
 * completion and errors as events through the download request manager. start() fetches content
 * metadata and saves it, then fetches the playlist. It reorders the playlist for wrap-around
 * requests and keeps the chapters the request covers that are not yet downloaded, then downloads
 * each one in turn on an io thread. Progress comes back through update(), which this class
 * implements as a ProgressListener; that method also records each finished chapter in the
 * persistence engine. The paused, cancelled and error flags are shared between the stream,
 * pause()/cancel() and the error handlers. Each flag stops later chapters from being queued or
 * fetched.
 */
package io.audioengine.mobile

import android.content.ContentValues
import android.content.Context
import android.net.ConnectivityManager
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.BufferedSink
import okio.buffer
import okio.sink
import rx.Observable
import rx.Observer
import rx.schedulers.Schedulers
import java.io.File
import java.io.IOException

/**
 * One instance serves a single DownloadRequest; its playlist, chapters, flags and per-chapter
 * fields are filled by start() and are not reset afterwards.
 */
internal class Download(
        private val context: Context,
        private val audioEngineService: AudioEngineService,
        private val persistenceEngine: PersistenceEngine,
        private val downloadRequestManager: DownloadRequestManager,
        private val storageManager: StorageManager,
        private val downloadRequest: DownloadRequest) : ProgressListener {

    /**
     * One builder is shared by every chapter; getClient() swaps its interceptor before building
     * each chapter's client.
     */
    private val okClientBuilder: OkHttpClient.Builder
    /**
     * Target file of the chapter being fetched, set in onNext and read by update() when a chapter
     * finishes.
     */
    private var downloadLocation: File? = null
    var isRunning: Boolean = false
        private set

    var isPaused: Boolean = false
        internal set

    var isCancelled: Boolean = false
        internal set

    /**
     * Set by any failure path; the filter in start() then drops every remaining chapter.
     */
    private var error: Boolean = false
    private val finished: Boolean = false

    /**
     * Rebuilt for every chapter so that chapter's progress interceptor is attached.
     */
    private var client: OkHttpClient? = null

    private var response: Response? = null
    /**
     * Kept so pause() and cancel() can abort the transfer that is in flight.
     */
    private var downloadCall: Call? = null
    /**
     * Reported in the error event from onError and in pause(); stays null until the first chapter
     * is processed.
     */
    private var currentChapter: Chapter? = null

    // Reads always return the constructor's request; an assigned value is only stored
    var request: DownloadRequest? = null
        get() = downloadRequest

    private var sink: BufferedSink? = null
    private val content: Content = Content(downloadRequest.contentId)
    /**
     * Every chapter from the API in server order, each carrying the playlist token; inRequest()
     * walks this list, not the reordered one.
     */
    internal var playlist = ArrayList<Chapter>()
    private var chapterPercentage = 0
    private var contentPercentage = 0

    /**
     * The subset chosen for download, in download order; both contains() operators read it.
     */
    internal var chapters = ArrayList<Chapter>()

    /**
     * With part and chapter both -1 the request starts at the first playlist entry, so playlist
     * must not be empty here; otherwise the chapter whose part and chapter numbers match is the
     * start.
     */
    private fun isStartingChapter(chapter: Chapter): Boolean = if (downloadRequest.part == -1 && downloadRequest.chapter == -1) {
        chapter == playlist[0]
    } else {
        chapter.part == downloadRequest.part && chapter.chapter == downloadRequest.chapter
    }

    /**
     * Determine if the chapter is part of the current download request
     * @param chapter the chapter being considered for download
     * @return true if the chapter should be downloaded; false if not
     */
    private fun inRequest(chapter: Chapter): Boolean {
        // For TO_END this turns true once the loop has passed the starting chapter, so a later
        // match counts.
        var startingChapterFound = false

        if (downloadRequest.type == DownloadRequest.Type.SINGLE && isStartingChapter(chapter)) {
            return true
        }

        logd("Checking if $chapter is in request... Playlist has ${playlist.size} chapters.")

        // Walks the API-ordered playlist. For TO_END_WRAP this returns true as soon as it meets
        // any chapter that is not the starting one. For TO_END a chapter counts only if it appears
        // at or after the start, e.g. start B in [A,B,C] admits B and C but not A.
        for (c in playlist) {
            //To the end or to the end and wrap both start from supplied starting part/chapter
            if (isStartingChapter(c)) {
                startingChapterFound = true
                if (c == chapter) {
                    return true
                }
            } else if (downloadRequest.type === DownloadRequest.Type.TO_END_WRAP) {
                return true
            } else if (downloadRequest.type === DownloadRequest.Type.TO_END && startingChapterFound && c == chapter) {
                return true
            }
        }
        return false
    }

    /**
     * True only for chapters selected by start(), by Chapter equality.
     */
    operator fun contains(chapter: Chapter?): Boolean {
        return chapters.contains(chapter)
    }

    operator fun contains(contentId: String): Boolean {
        // Returns true only when at least one chapter was selected and the request's own content
        // id equals the argument.
        for (chapter in chapters) {
            if (downloadRequest.contentId == contentId) {
                return true
            }
        }
        return false
    }

    /**
     * Marks the chapter QUEUED in storage just before it is handed to the download observer.
     */
    private fun queueChapter(chapter: Chapter) {
        val values = ContentValues()
        values.put("downloadStatus", DownloadStatus.QUEUED.name)
        persistenceEngine.update(content.id, chapter, values)
    }

    fun start(): Observable<DownloadEvent> {

        // Marks this download as running.
        isRunning = true

        // Content metadata is saved before the playlist is requested; a non-200 reply is reported
        // inside contentFromApi().
        contentFromApi(downloadRequest)
                .flatMap { content ->
                    persistenceEngine.put(content!!)
                    playlistFromApi(downloadRequest)
                }
                .observeOn(Schedulers.io())
                .flatMap { playlist1 ->

                    //Update tokens
                    if (playlist1 != null) {
                        val playlistChapters = playlist1.chapters
                        if (playlistChapters != null) {
                            for (c in playlistChapters) {
                                // Each chapter is rebuilt with the playlist token so the token can
                                // be stored with it once it finishes.
                                playlist.add(Chapter(downloadRequest.contentId, c.part, c.chapter, c.duration, c.downloadStatus, c.size, c.key, c.url, playlist1.token))
                            }
                        }
                    }

                    logd("Set playlist. Has ${playlist.size} chapters")

                    //Build playlist
                    val mutatedPlaylist = ArrayList<Chapter>()

                    //For TO_END_WRAP, reorder the chapters so they run from the supplied chapter to the end
                    //and then from the start up to the supplied chapter
                    if (downloadRequest.type === DownloadRequest.Type.TO_END_WRAP) {
                        // Chapters before the start are appended; meeting the start resets index
                        // to 0, so it and everything after are inserted at the front in order. For
                        // A,B,C,D starting at C: [A], [A,B], [C,A,B], [C,D,A,B].
                        var index = 0
                        for (chapter in playlist1!!.chapters) {
                            if (chapter.part == downloadRequest.part && chapter.chapter == downloadRequest.chapter) {
                                index = 0
                            }
                            mutatedPlaylist.add(index++, Chapter(downloadRequest.contentId, chapter.part, chapter.chapter, chapter.duration, chapter.downloadStatus, chapter.size, chapter.key, chapter.url, playlist1.token))
                        }
                    } else {
                        for (chapter in playlist1!!.chapters) {
                            mutatedPlaylist.add(Chapter(downloadRequest.contentId, chapter.part, chapter.chapter, chapter.duration, chapter.downloadStatus, chapter.size, chapter.key, chapter.url, playlist1.token))
                        }
                    }

                    logd("Created array of ${mutatedPlaylist.size} chapters. Filtering next...")

                    //Filter chapters in request
                    for (chapter in mutatedPlaylist) {
                        // alreadyDownloaded() blocks on storage and, for finished chapters, emits
                        // a progress event instead of adding them.
                        if (inRequest(chapter) && !alreadyDownloaded(chapter)) {
                            logd("Adding $chapter")
                            chapters.add(chapter)
                        } else {
                            logd("Skipping $chapter")
                        }
                    }

                    // Observable.from emits synchronously, so each chapter passes the filter, is
                    // queued and is fully downloaded in onNext before the next chapter is emitted.
                    return@flatMap Observable.from(chapters)
                }
                .filter { chapter -> !isPaused && !isCancelled && !error }
                .doOnNext { chapter: Chapter ->
                    queueChapter(chapter)
                }
                .subscribe(object : Observer<Chapter> {

                    override fun onCompleted() {
                        // empty stub
                    }

                    // Reached by failures upstream of onNext, such as the API or storage calls;
                    // while paused or cancelled the failure is only logged.
                    override fun onError(e: Throwable) {

                        if (!isPaused && !isCancelled) {

                            logd(e.message)

                            error = true

                            // Reports the failure with code 41021, drops the request from the
                            // manager and resets the content's stored download statuses.
                            downloadRequestManager.send(DownloadEvent(downloadRequest.id, true, 41021, e.message, content, currentChapter))
                            downloadRequestManager.remove(downloadRequest)

                            persistenceEngine.resetDownloadStatus(Content(downloadRequest.contentId))

                        } else {
                            if (isPaused) {
                                logd("Paused. Saving state.")
                            }
                            if (isCancelled) {
                                logd("Cancelled. Stopping Download.")
                            }
                        }
                    }

                    override fun onNext(chapter: Chapter) {

                        // Checked per chapter, so losing wifi mid-request stops the rest with code
                        // 31055 and returns the remaining queued chapters to NOT_DOWNLOADED.
                        if (!downloadAllowed()) {
                            downloadRequestManager.send(DownloadEvent(downloadRequest.id, true, 31055, "Wifi downloads only. Check wifi connection.", content, chapter))
                            persistenceEngine.resetDownloadStatus(Content(downloadRequest.contentId))
                            error = true
                            dequeueChapters()
                            return
                        }

                        currentChapter = chapter

                        val request = Request.Builder()
                                .url(chapter.url)
                                .build()

                        client = getClient(chapter)

                        downloadRequestManager.downloadStarted(downloadRequest, chapter)

                        try {
                            downloadLocation = storageManager.getChapterFile(downloadRequest.contentId, chapter)
                            downloadCall = client!!.newCall(request)
                            // Runs the call synchronously on the io thread; this blocks until the
                            // headers arrive, and writeResponseToFile() then reads the body
                            // through the progress interceptor.
                            response = FirebasePerfOkHttpClient.execute(downloadCall as Call)
                            if ((response as Response).isSuccessful) {
                                writeResponseToFile(response as Response, downloadLocation!!)
                            } else {
                                (response as Response).body()!!.string()
                                downloadRequestManager.send(DownloadEvent(downloadRequest.id, true, 41021, (response as Response).message(), content, chapter))
                                persistenceEngine.resetDownloadStatus(Content(downloadRequest.contentId))
                                error = true
                                return
                            }
                        } catch (e: IOException) {
                            // pause() and cancel() set their flag before cancelling the call, so
                            // the IOException this causes is not reported as an error.
                            if (!isPaused && !isCancelled) {
                                logd(e.message)
                                val errorDesc = e.message
                                val downloadEvent = DownloadEvent(downloadRequest.id, true, 41000, errorDesc, content, chapter)

                                // Maps the message text to a code, e.g. "Unable to resolve host
                                // ..." gives 31050, full storage gives 41005, anything unmatched
                                // 41021.
                                if (errorDesc!!.contains("No space left on device")) {
                                    downloadEvent.code = 41005
                                } else if (errorDesc.contains("Connection timed out")) {
                                    downloadEvent.code = 31050
                                } else if (errorDesc.contains("Unable to resolve host")) {
                                    downloadEvent.code = 31050
                                } else if (errorDesc.contains("I/O error during system call, Software caused connection abort")) {
                                    downloadEvent.code = 31050
                                } else {
                                    downloadEvent.code = 41021
                                }

                                downloadRequestManager.send(downloadEvent)
                                persistenceEngine.resetDownloadStatus(Content(downloadRequest.contentId))
                                error = true
                            } else {
                                e.message
                            }
                            // Runs for both reported and expected failures, so queued chapters
                            // never stay QUEUED after the stream stops.
                            dequeueChapters()
                        }

                    }
                })

        // The caller observes events for this request id from the manager; the chapter pipeline's
        // subscription is not returned.
        return downloadRequestManager.events(downloadRequest.id)
    }

    private fun downloadAllowed(): Boolean {
        // With restrictToWifi off any network is allowed; otherwise only a connected wifi network.
        return if (!downloadRequest.restrictToWifi) {
            true
        } else wifiConnected()
    }

    private fun wifiConnected(): Boolean {
        // A null wifi NetworkInfo counts as not connected.
        return (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected == true
    }

    private fun dequeueChapters() {
        // Reads only the first emission of the stored chapters, flattens and filters it through
        // the two closures, and sets the result to NOT_DOWNLOADED in one update; errors are
        // ignored.
        persistenceEngine.getChapters(content.id).take(1)
                .flatMap(DownloadDequeueChaptersClosure)
                .filter(DownloadDequeueChaptersClosure2)
                .toList()
                .subscribe(object : Observer<List<Chapter>> {
                    override fun onNext(chapterList: List<Chapter>) {
                        val values = ContentValues()
                        values.put("downloadStatus", DownloadStatus.NOT_DOWNLOADED.name)
                        persistenceEngine.update(content, chapterList, values)
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                    }
                })
    }

    private fun getClient(chapter: Chapter): OkHttpClient {
        // Clearing first keeps exactly one progress interceptor, the one for this chapter, on the
        // shared builder.
        okClientBuilder.interceptors().clear()
        okClientBuilder.addInterceptor(Interceptor { chain ->
            val originalResponse = chain.proceed(chain.request())
            val builder = originalResponse.newBuilder()
            // The body is wrapped so reads go through ProgressResponseBody, which is given this
            // Download, a ProgressListener, and the chapter.
            builder.body(ProgressResponseBody(originalResponse.body()!!, this@Download, this@Download, chapter))
            builder.build()
        })
        return okClientBuilder.build()
    }

    private fun alreadyDownloaded(chapter: Chapter): Boolean {

        // Blocks on the first stored status; only DOWNLOADED counts, so partial or queued chapters
        // are fetched again.
        if (persistenceEngine.status(content, chapter).toBlocking().first() == DownloadStatus.DOWNLOADED) {
            currentChapter = chapter
            // Passes the stored size as both bytes read and length with done false, so a chapter
            // of 5000 bytes reports 100 percent without being stored again.
            update(this, chapter, persistenceEngine.size(content.id, chapter.part, chapter.chapter).toBlocking().first(), persistenceEngine.size(content.id, chapter.part, chapter.chapter).toBlocking().first(), false)
            return true
        }
        return false
    }

    @Throws(IOException::class)
    private fun writeResponseToFile(response: Response, destinationFile: File) {
        // Creating the sink opens the destination file for writing.
        sink = destinationFile.sink().buffer()
        try {
            sink!!.writeAll(response.body()!!.source())
        } finally {
            sink!!.close()
            response.close()
        }
    }

    fun playlistFromApi(request: DownloadRequest): Observable<Playlist?> {
        //Build playlist request
        val playlistRequest = PlaylistRequest(request.licenseId, 20480)

        // A 200 reply yields the playlist; any other code becomes an error event and a null
        // result, and the request is removed from the manager.
        return audioEngineService.playlist(request.contentId, playlistRequest).map { playlistResponse ->
            if (playlistResponse.code() == 200) {
                return@map playlistResponse.body()
            } else {
                playlistResponse.message()
                val downloadEvent = DownloadEvent(request.id, true, null, playlistResponse.message(), content,
                        Chapter(request.contentId, request.part, request.chapter, 0L, DownloadStatus.NOT_DOWNLOADED, 0L, null, null, null))
                // Codes: 403 to 31053, 404 to 31012, 401 to 31052, anything else 31051.
                if (playlistResponse.code() == 403) {
                    downloadEvent.code = 31053
                } else if (playlistResponse.code() == 404) {
                    downloadEvent.code = 31012
                } else if (playlistResponse.code() == 401) {
                    downloadEvent.code = 31052
                } else {
                    downloadEvent.code = 31051
                }
                downloadRequestManager.send(downloadEvent)
                downloadRequestManager.remove(downloadRequest)
                return@map null
            }
        }
    }

    fun contentFromApi(request: DownloadRequest): Observable<Content?> {
        // Follows the same status mapping as playlistFromApi(); the initial 41000 is always
        // replaced by one of the four codes below.
        return audioEngineService.content(request.contentId).map { response ->
            if (response.code() == 200) {
                return@map response.body()!!.content
            } else {
                response.message()
                val downloadEvent = DownloadEvent(request.id, true, 41000, response.message(), content,
                        Chapter(request.contentId, request.part, request.chapter, 0L, DownloadStatus.NOT_DOWNLOADED, 0L, null, null, null))
                if (response.code() == 403) {
                    downloadEvent.code = 31053
                } else if (response.code() == 404) {
                    downloadEvent.code = 31012
                } else if (response.code() == 401) {
                    downloadEvent.code = 31052
                } else {
                    downloadEvent.code = 31051
                }
                downloadRequestManager.send(downloadEvent)
                downloadRequestManager.remove(downloadRequest)
                return@map null
            }
        }
    }

    override fun update(download: Download, chapter: Chapter, bytesRead: Long, contentLength: Long, done: Boolean) {
        // Long division truncates, e.g. 2999 of 10000 bytes gives 29; a zero length gives 0
        // instead of dividing by zero.
        chapterPercentage = if (contentLength == 0L) 0 else (100 * bytesRead / contentLength).toInt()
        val contentTotal = persistenceEngine.getDownloadedPercentage(content.id).toBlocking().first().toInt()
        val chapterSizePercentage = persistenceEngine.getPercentageOfTotalSize(content.id, chapter.part, chapter.chapter).toBlocking().first()
        // Adds this chapter's percentage, scaled by its stored size share, to the stored
        // downloaded total for the content.
        contentPercentage = contentTotal + (chapterPercentage.toFloat() * chapterSizePercentage).toInt()

        downloadRequestManager.send(DownloadEvent(request?.id, false, 42000, null, content, chapter, chapterPercentage, contentPercentage))

        // On completion the file location, key, playlist token and DOWNLOADED status are stored;
        // the manager then receives a copy whose url points at the local file.
        if (done) {
            val v = ContentValues()
            v.put("path", downloadLocation!!.toURI().toString())
            v.put("key", chapter.key)
            v.put("playlistToken", chapter.playlistToken)
            v.put("downloadStatus", DownloadStatus.DOWNLOADED.toString())
            persistenceEngine.update(downloadRequest.contentId, chapter, v)

            downloadRequestManager.downloadComplete(download, content, chapter.toBuilder().downloadStatus(DownloadStatus.DOWNLOADED).url(downloadLocation!!.toURI().toString().replace("file:/", "file:///")).build())
        }
    }

    init {
        // Runs after the property initializers above; no property initializer reads the builder.
        okClientBuilder = OkHttpClient.Builder()
    }

    fun pause() {
        // The flag is set before cancelling so the resulting IOException is treated as a pause,
        // not an error.
        isPaused = true
        if (downloadCall != null) {
            downloadCall!!.cancel()
        }
        // currentChapter may still be null if no chapter has started.
        downloadRequestManager.downloadPaused(downloadRequest, currentChapter)
    }

    fun cancel() {
        // As in pause(), the flag must be set before the call is cancelled.
        isCancelled = true
        if (downloadCall != null) {
            downloadCall!!.cancel()
        }
        downloadRequestManager.downloadCancelled(downloadRequest, content)
    }
}
