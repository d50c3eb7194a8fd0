/*
 * Builds Retrofit instances for server calls from one lazily created singleton. Each
 * createRetrofit call makes a fresh lenient Gson, plus a fresh OkHttp client with timeouts,
 * logging and the Koin-injected AuthInterceptor. The base URL comes from the argument or, failing
 * that, from resources or preferences. Responses pass through NullOnEmptyConverterFactory before
 * Gson, and RxJava calls run on a new thread.
 */
package velvitro.reader.utils.network;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import es.velvitro.vodafone.R;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader_kotlin.data.server.AuthInterceptor;

import okhttp3.OkHttpClient;

import org.koin.java.KoinJavaComponent;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitProvider {

    private static RetrofitProvider instance;

    /**
     * Koin resolves the interceptor on the first getValue, which the constructor's buildHttpClient
     * call triggers.
     */
    private final Lazy<AuthInterceptor> apiLazy = KoinJavaComponent.inject(AuthInterceptor.class);

    private RetrofitProvider() {
        buildHttpClient();
    }

    public static RetrofitProvider getInstance() {
        if (instance == null)
            instance = new RetrofitProvider();
        return instance;
    }

    private OkHttpClient buildHttpClient() {

        okhttp3.logging.HttpLoggingInterceptor interceptor = new okhttp3.logging.HttpLoggingInterceptor();
        // Level NONE means the logging interceptor passes requests through without writing
        // anything.
        interceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
        httpClient.connectTimeout(NetworkTimeouts.connectTimeout, TimeUnit.MILLISECONDS);
        httpClient.writeTimeout(NetworkTimeouts.writeTimeout, TimeUnit.MILLISECONDS);
        httpClient.readTimeout(NetworkTimeouts.readTimeout, TimeUnit.MILLISECONDS);
        httpClient.addInterceptor(interceptor);
        httpClient.addInterceptor(apiLazy.getValue());
        httpClient.followSslRedirects(true);
        httpClient.followRedirects(true);

        return httpClient.build();
    }

    private String getBaseUrl() {
        // An empty libraryUrl string resource falls back to the library URL saved in preferences;
        // otherwise the resource wins.
        return App.getStringRes(R.string.libraryUrl)
                .equals("") ? AppPreferences.getInstance().getLibraryUrl() : App.getStringRes(R.string.libraryUrl);
    }

    public Retrofit createRetrofit(String url) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        gsonBuilder.addDeserializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                // Classes named SimpleDateFormat are skipped while deserializing, so fields of
                // that type keep their default value.
                return clazz.getSimpleName().equals("SimpleDateFormat");
            }

            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return false;
            }

        });
        Gson gson = gsonBuilder.create();

        // A url that AppUtils.isNetworkUrl rejects is replaced by getBaseUrl; Retrofit rejects a
        // base URL that does not end in "/".
        return new Retrofit.Builder()
                .baseUrl(!AppUtils.isNetworkUrl(url) ? getBaseUrl() : url)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(rx.schedulers.Schedulers.newThread()))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(buildHttpClient())
                .build();
    }

    public Retrofit getDefaultRetrofit() {
        return createRetrofit(AppPreferences.getInstance().getLibraryUrl());
    }
}
