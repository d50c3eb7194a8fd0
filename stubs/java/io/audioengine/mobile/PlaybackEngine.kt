// Stand-in for Findaway's AudioEngine SDK class PlaybackEngine (not served by any registry): plays an audiobook's
// chapters with ExoPlayer - the downloaded chapter file when there is one, otherwise the chapter URL of the license's
// Findaway playlist - and broadcasts PlaybackEvents (codes of PlaybackEvent) on the main thread.
package io.audioengine.mobile

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.jakewharton.rxrelay.PublishRelay
import com.jakewharton.rxrelay.SerializedRelay
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.UUID

class PlaybackEngine internal constructor(
    private val context: Context,
    private val persistenceEngine: PersistenceEngine,
    private val storageManager: StorageManager,
    private val audioEngineService: AudioEngineService
) {

    private class Source(val uri: Uri, val content: Content, val chapter: Chapter, val playlist: List<Chapter>)

    private val handler = Handler(Looper.getMainLooper())
    private val bus = SerializedRelay<PlaybackEvent, PlaybackEvent>(PublishRelay.create())

    private var player: SimpleExoPlayer? = null
    private var request: PlayRequest? = null
    private var content: Content? = null
    private var chapter: Chapter? = null
    private var playlist: List<Chapter> = emptyList()
    private var speed = 1.0f

    @Volatile private var playing = false
    @Volatile private var paused = false
    @Volatile private var buffering = false

    private val ticker = object : Runnable {
        override fun run() {
            handler.removeCallbacks(this)
            if (playing) {
                sendProgress()
                handler.postDelayed(this, 1000L)
            }
        }
    }

    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                Player.STATE_BUFFERING -> {
                    buffering = true
                    send(PlaybackEvent.PLAYBACK_BUFFERING_STARTED)
                }
                Player.STATE_READY -> if (buffering) {
                    buffering = false
                    send(PlaybackEvent.PLAYBACK_BUFFERING_ENDED)
                }
                Player.STATE_ENDED -> onChapterCompleted()
                else -> Unit
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            playing = isPlaying
            if (isPlaying) {
                paused = false
                handler.post(ticker)
            }
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            playing = false
            buffering = false
            bus.call(PlaybackEvent(UUID.randomUUID().toString(), true, PlaybackEvent.UNKNOWN_PLAYBACK_ERROR, error.message,
                error.message, content, chapter))
        }
    }

    fun events(): Observable<PlaybackEvent> = bus

    fun play(request: PlayRequest) {
        this.request = request
        this.speed = request.speed
        val requested = Chapter(request.contentId, request.part, request.chapter)
        onMain {
            chapter = requested
            send(PlaybackEvent.PLAYBACK_STARTED)
        }
        Observable.fromCallable { resolve(request) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ source -> start(request, source) }, { error ->
                val code = (error as? AudioEngineException)?.code ?: PlaybackEvent.ERROR_PREPARING_PLAYER
                bus.call(PlaybackEvent(UUID.randomUUID().toString(), true, code, error.message, error.message,
                    Content(request.contentId), requested))
            })
    }

    /** Finds where the requested chapter is: its downloaded file, else its URL in the Findaway playlist. */
    @Throws(AudioEngineException::class)
    private fun resolve(request: PlayRequest): Source {
        val stored: List<Chapter> = persistenceEngine.getChapters(request.contentId).toBlocking().first() ?: emptyList()
        val content: Content = persistenceEngine.getContent(request.contentId).toBlocking().first() ?: Content(request.contentId)
        val local = stored.firstOrNull { it.part == request.part && it.chapter == request.chapter }
        if (local != null && local.downloadStatus == DownloadStatus.DOWNLOADED) {
            val file = storageManager.getChapterFile(request.contentId, local)
            if (file.exists() && file.length() > 0) {
                return Source(Uri.fromFile(file), content, local, stored)
            }
        }
        val response = audioEngineService.playlist(request.contentId, PlaylistRequest(request.license, EncryptionModule.CHUNK_SIZE))
            .toBlocking().first()
        if (!response.isSuccessful || response.body() == null) {
            val code = when (response.code()) {
                401 -> AudioEngineEvent.UNAUTHORIZED
                403 -> AudioEngineEvent.FORBIDDEN
                404 -> AudioEngineEvent.AUDIO_NOT_FOUND
                else -> AudioEngineEvent.ERROR_RETRIEVING_PLAYLIST
            }
            throw AudioEngineException("Playlist request failed: ${response.code()} ${response.message()}", code)
        }
        val body = response.body()!!
        val remote = body.chapters.map {
            Chapter(request.contentId, it.part, it.chapter, it.duration, it.downloadStatus, it.size, it.key, it.url, body.token)
        }
        val target = Playlist(remote, body.expirationDate, body.token).getChapter(request.part, request.chapter)
        val url = target.url ?: throw AudioEngineException("No audio for Part ${request.part}, Chapter ${request.chapter}",
            AudioEngineEvent.AUDIO_NOT_FOUND)
        return Source(Uri.parse(url), content, target, if (stored.size >= remote.size) stored else remote)
    }

    private fun start(request: PlayRequest, source: Source) {
        if (this.request !== request) return
        content = source.content
        chapter = source.chapter
        playlist = source.playlist.sortedWith(compareBy({ it.part }, { it.chapter }))
        val exo = player ?: SimpleExoPlayer.Builder(context).build().also {
            it.setAudioAttributes(AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_SPEECH)
                .build(), true)
            it.addListener(listener)
            player = it
        }
        exo.setMediaItem(MediaItem.fromUri(source.uri), request.position)
        exo.setPlaybackParameters(PlaybackParameters(speed))
        exo.prepare()
        paused = false
        exo.playWhenReady = true
        send(PlaybackEvent.PLAYBACK_PREPARING)
    }

    private fun onChapterCompleted() {
        playing = false
        send(PlaybackEvent.CHAPTER_PLAYBACK_COMPLETED)
        val next = neighbour(1)
        val current = request
        if (next != null && current != null) {
            play(PlayRequest(current.license, current.contentId, next.part, next.chapter, 0L, speed, current.restrictToWifi))
        } else {
            send(PlaybackEvent.PLAYBACK_ENDED)
        }
    }

    private fun neighbour(step: Int): Chapter? {
        val current = chapter ?: return null
        val index = playlist.indexOfFirst { it.part == current.part && it.chapter == current.chapter }
        if (index < 0) return null
        return playlist.getOrNull(index + step)
    }

    fun pause() {
        paused = true
        playing = false
        onMain {
            player?.playWhenReady = false
            send(PlaybackEvent.PLAYBACK_PAUSED)
        }
    }

    fun resume() {
        paused = false
        onMain {
            val exo = player
            if (exo != null && exo.playbackState != Player.STATE_IDLE) {
                exo.playWhenReady = true
            } else {
                request?.let { play(it.copy(position = lastPosition())) }
            }
        }
    }

    fun stop() {
        playing = false
        paused = false
        onMain {
            handler.removeCallbacks(ticker)
            player?.stop()
            send(PlaybackEvent.PLAYBACK_STOPPED)
        }
    }

    fun seekTo(position: Long) {
        onMain {
            player?.seekTo(position)
            send(PlaybackEvent.SEEK_COMPLETE)
        }
    }

    fun setSpeed(speed: Float) {
        this.speed = speed
        onMain {
            player?.setPlaybackParameters(PlaybackParameters(speed))
            send(PlaybackEvent.PLAYBACK_RATE_CHANGE)
        }
    }

    fun nextChapter() {
        val next = neighbour(1) ?: return
        val current = request ?: return
        play(PlayRequest(current.license, current.contentId, next.part, next.chapter, 0L, speed, current.restrictToWifi))
    }

    fun previousChapter() {
        val previous = neighbour(-1) ?: return
        val current = request ?: return
        play(PlayRequest(current.license, current.contentId, previous.part, previous.chapter, 0L, speed, current.restrictToWifi))
    }

    fun isPlaying(): Boolean = playing

    fun isPaused(): Boolean = paused

    fun isBuffering(): Boolean = buffering

    fun getChapter(): Chapter? = chapter

    fun getContent(): Content? = content

    fun getSpeed(): Float = speed

    /** Frees the player (used when the engine is initialised again with another session). */
    internal fun release() {
        onMain {
            handler.removeCallbacks(ticker)
            player?.release()
            player = null
            playing = false
            paused = false
        }
    }

    private fun lastPosition(): Long = player?.currentPosition ?: request?.position ?: 0L

    private fun sendProgress() {
        val exo = player ?: return
        val duration = if (exo.duration == C.TIME_UNSET) (chapter?.duration ?: 0L) * 1000L else exo.duration
        bus.call(PlaybackEvent(
            id = UUID.randomUUID().toString(),
            code = PlaybackEvent.PLAYBACK_PROGRESS_UPDATE,
            content = content,
            chapter = chapter,
            position = exo.currentPosition,
            duration = duration,
            bufferedPosition = exo.bufferedPosition,
            bufferedPercentage = exo.bufferedPercentage,
            speed = speed
        ))
    }

    private fun send(code: Int) {
        val exo = player
        bus.call(PlaybackEvent(
            id = UUID.randomUUID().toString(),
            code = code,
            content = content,
            chapter = chapter,
            position = exo?.currentPosition ?: 0L,
            duration = if (exo == null || exo.duration == C.TIME_UNSET) 0L else exo.duration,
            bufferedPosition = exo?.bufferedPosition ?: 0L,
            speed = speed
        ))
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
    }
}
