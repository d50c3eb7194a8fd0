// Stand-in for Findaway's AudioEngine SDK class AudioEngine (not served by any registry): the SDK entry point.
// init() wires the held SDK parts (Findaway REST client with the session key, SQLBrite database, download and
// storage managers) and a PlaybackEngine; getInstance() fails with NOT_INITIALIZED before init().
package io.audioengine.mobile

import android.content.Context
import com.squareup.sqlbrite.SqlBrite
import rx.schedulers.Schedulers

class AudioEngine private constructor(context: Context, private val sessionId: String, logLevel: LogLevel) {

    private val appContext: Context = context.applicationContext ?: context
    private val config = AudioEngineConfig(sessionId, logLevel)
    private val parsingModule = ParsingModule()
    private val moshi = parsingModule.provideMoshi(parsingModule.provideMoshiBuilder())
    private val module = AudioEngineModule(endpoint(appContext), config)
    private val service: AudioEngineService =
        module.provideAudioEngineService(module.provideRetrofit(module.provideOkHttpClient(), moshi))
    private val database = SqlBrite.create().wrapDatabaseHelper(DatabaseHelper(appContext), Schedulers.io())
    private val persistenceEngine = PersistenceEngine(database)
    private val downloadEventBus = DownloadEventBus()
    private val storageManager = StorageManager(appContext, downloadEventBus, persistenceEngine)
    private val downloadRequestManager =
        DownloadRequestManager(appContext, persistenceEngine, service, storageManager, downloadEventBus, DownloadQueue())
    private val downloadEngine = DownloadEngine(appContext, persistenceEngine, downloadRequestManager, DownloadRequestBus(), storageManager)
    private val playbackEngine = PlaybackEngine(appContext, persistenceEngine, storageManager, service)

    fun sessionId(): String = sessionId

    fun getDownloadEngine(): DownloadEngine = downloadEngine

    fun getPlaybackEngine(): PlaybackEngine = playbackEngine

    companion object {
        /** Findaway's API host; the service paths are relative to it. */
        const val ENDPOINT = "https://api.findawayworld.com/"

        /** The app's Findaway host (string QUANEREL_URL, as QuanerelNetwork uses it), else Findaway's. */
        private fun endpoint(context: Context): String {
            val id = context.resources.getIdentifier("QUANEREL_URL", "string", context.packageName)
            return if (id != 0) context.getString(id) else ENDPOINT
        }

        @Volatile
        private var instance: AudioEngine? = null

        @JvmStatic
        @Synchronized
        fun init(context: Context, sessionId: String, logLevel: LogLevel) {
            val previous = instance
            if (previous != null) {
                previous.playbackEngine.release()
                previous.database.close()
            }
            instance = AudioEngine(context, sessionId, logLevel)
        }

        @JvmStatic
        fun initialized(): Boolean = instance != null

        @JvmStatic
        @Throws(AudioEngineException::class)
        fun getInstance(): AudioEngine =
            instance ?: throw AudioEngineException("AudioEngine has not been initialized.", AudioEngineEvent.NOT_INITIALIZED)
    }
}
