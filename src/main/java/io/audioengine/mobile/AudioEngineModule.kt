/*
 * Builds the engine's networking stack. The OkHttpClient gets 30-second timeouts, HTTP logging
 * chosen by the config's log level, and an interceptor that stamps each request with a session
 * header and a fresh request id. provideRetrofit wraps that client with the endpoint, Moshi
 * conversion and the RxJava call adapter. provideAudioEngineService then turns the Retrofit into
 * an AudioEngineService implementation. The calls must run client first, then Retrofit, then
 * service, because each one takes the previous result.
 */
package io.audioengine.mobile

import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class AudioEngineModule(private val endPoint: String, private val audioEngineConfig: AudioEngineConfig) {

    fun provideAudioEngineService(retrofit: Retrofit): AudioEngineService {
        return retrofit.create(AudioEngineService::class.java)
    }

    fun provideEngineConfig() = audioEngineConfig

    fun provideOkHttpClient(): OkHttpClient {

        val builder = OkHttpClient.Builder()
        builder.connectTimeout((30).toLong(), TimeUnit.SECONDS)
        builder.readTimeout((30).toLong(), TimeUnit.SECONDS)
        builder.writeTimeout((30).toLong(), TimeUnit.SECONDS)

        // INFO, DEBUG and VERBOSE map to BASIC, HEADERS and BODY, each logging more detail than
        // the last, and any other level adds no logging interceptor.
        when {
            audioEngineConfig.logLevel() == LogLevel.INFO -> {
                val logging = HttpLoggingInterceptor()
                logging.level = HttpLoggingInterceptor.Level.BASIC
                builder.addInterceptor(logging)
            }
            audioEngineConfig.logLevel() == LogLevel.DEBUG -> {
                val logging1 = HttpLoggingInterceptor()
                logging1.level = HttpLoggingInterceptor.Level.HEADERS
                builder.addInterceptor(logging1)
            }
            audioEngineConfig.logLevel() == LogLevel.VERBOSE -> {
                val logging2 = HttpLoggingInterceptor()
                logging2.level = HttpLoggingInterceptor.Level.BODY
                builder.addInterceptor(logging2)
            }
        }

        // Interceptors run in the order they were added, so the logging interceptor sees each
        // request before Session-Key and X-Request-Id are attached. sessionId() is read again on
        // every request, so a changed session applies to later calls.
        builder.interceptors().add(Interceptor { chain ->
            val request = chain.request().newBuilder()
                    .addHeader("Session-Key", audioEngineConfig.sessionId())
                    .addHeader("X-Request-Id", UUID.randomUUID().toString())
                    .build()
            chain.proceed(request)
        })

        return builder.build()
    }

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so endPoint must end with
     * one.
     */
    fun provideRetrofit(okClient: OkHttpClient, moshi: Moshi): Retrofit {

        // Callbacks for asynchronous calls run on a cached thread pool, and a new pool is created
        // each time this method runs.
        val builder = Retrofit.Builder()
                .client(okClient)
                .baseUrl(endPoint)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .callbackExecutor(Executors.newCachedThreadPool())

        return builder.build()
    }
}
