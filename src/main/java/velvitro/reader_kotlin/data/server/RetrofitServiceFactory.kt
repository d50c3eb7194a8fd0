/*
 * Builds Retrofit service interfaces over OkHttp clients that run the injected AuthInterceptor.
 * Each create call builds a new client that reads NetworkTimeouts at that moment. Timeouts changed
 * by AuthInterceptor from request headers therefore apply only to services created afterwards. A
 * base URL that AppUtils.isNetworkUrl rejects is replaced by libraryDefault, and the Gson
 * converters leave SimpleDateFormat values out of serialized bodies.
 */
package velvitro.reader_kotlin.data.server

import app.prefs2.AppPreferences
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import es.velvitro.vodafone.R
import velvitro.reader.base.view.App
import velvitro.reader.utils.AppUtils
import velvitro.reader.utils.network.NetworkTimeouts
import velvitro.reader.utils.network.NullOnEmptyConverterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.java.KoinJavaComponent.inject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * libraryDefault is the fallback base URL for both create methods.
 */
class RetrofitServiceFactory(private val libraryDefault: String) {

    private val authInterceptorLazy: Lazy<AuthInterceptor> = inject(AuthInterceptor::class.java)
    private val sessionLazy: Lazy<AppPreferences> = inject(AppPreferences::class.java)

    /**
     * Resolves AuthInterceptor through Koin while the factory is constructed, because
     * buildHttpClient reads authInterceptor.
     */
    init {
        buildHttpClient()
    }

    private val authInterceptor: AuthInterceptor
        get() = authInterceptorLazy.value

    private val session: AppPreferences
        get() = sessionLazy.value

    private fun buildHttpClient(): OkHttpClient {

        // Level NONE, so this interceptor logs nothing.
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            setLevel(HttpLoggingInterceptor.Level.NONE)
        }

        // Timeouts are the NetworkTimeouts values in milliseconds as they stand when this runs.
        return OkHttpClient().newBuilder().apply {
            connectTimeout(NetworkTimeouts.connectTimeout.toLong(), TimeUnit.MILLISECONDS)
            readTimeout(NetworkTimeouts.readTimeout.toLong(), TimeUnit.MILLISECONDS)
            writeTimeout(NetworkTimeouts.writeTimeout.toLong(), TimeUnit.MILLISECONDS)
            addInterceptor(loggingInterceptor)
            // Application interceptors run in the order added, so the logging interceptor sees
            // each request before AuthInterceptor adds its headers.
            addInterceptor(authInterceptor)
            retryOnConnectionFailure(true)
            followRedirects(true)
        }.build()
    }


    /**
     * Retrofit tries converter factories in the order added, so NullOnEmptyConverterFactory is
     * consulted before Gson.
     */
    fun createDeactivateService(baseUrl: String): DeactivateService {
        val simpleGsonBuilder: GsonBuilder = GsonBuilder()
        simpleGsonBuilder.disableHtmlEscaping()
        simpleGsonBuilder.addSerializationExclusionStrategy(ExcludeSimpleDateFormatStrategy())
        val gson: Gson = simpleGsonBuilder.create()
        return Retrofit.Builder()
            .baseUrl(if (AppUtils.isNetworkUrl(baseUrl)) baseUrl else libraryDefault)
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(buildHttpClient())
            .build().create(DeactivateService::class.java)
    }

    /**
     * Same setup as createDeactivateService, but with ExcludeSimpleDateFormatForRetrofit and the
     * RetrofitService interface.
     */
    fun createRetrofitService(baseUrl: String): RetrofitService {
        val simpleGsonBuilder: GsonBuilder = GsonBuilder()
        simpleGsonBuilder.disableHtmlEscaping()
        simpleGsonBuilder.addSerializationExclusionStrategy(ExcludeSimpleDateFormatForRetrofit())
        val gson = simpleGsonBuilder.create()
        return Retrofit.Builder()
            .baseUrl(if (AppUtils.isNetworkUrl(baseUrl)) baseUrl else libraryDefault)
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(buildHttpClient())
            .build().create(RetrofitService::class.java)
    }

    /**
     * Matches by simple name, so any class named SimpleDateFormat is skipped in serialization; no
     * field is skipped on its own.
     */
    class ExcludeSimpleDateFormatStrategy : ExclusionStrategy {
        override fun shouldSkipClass(clazz: Class<*>): Boolean {
            return clazz.simpleName == "SimpleDateFormat"
        }

        override fun shouldSkipField(f: FieldAttributes): Boolean {
            return false
        }
    }

    /**
     * Same rule as ExcludeSimpleDateFormatStrategy, used by createRetrofitService.
     */
    class ExcludeSimpleDateFormatForRetrofit : ExclusionStrategy {
        override fun shouldSkipClass(clazz: Class<*>): Boolean {
            return clazz.simpleName == "SimpleDateFormat"
        }

        override fun shouldSkipField(f: FieldAttributes): Boolean {
            return false
        }
    }

    /**
     * Uses the LIBRARY_ACTIVATION_URL string resource, falling back to libraryDefault when it is
     * not a network URL.
     */
    fun createActivationService(): DeactivateService {
        return createDeactivateService(App.getAppContext().getString(R.string.LIBRARY_ACTIVATION_URL))
    }

    /**
     * Uses the URL of the stored client library, read from AppPreferences at call time.
     */
    fun createSessionService(): RetrofitService {
        return createRetrofitService(session.clientLibrary.url)
    }

}
