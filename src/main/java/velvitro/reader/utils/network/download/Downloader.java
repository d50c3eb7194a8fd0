/*
 * Downloads a book or record resource to a local file with Retrofit and OkHttp. Callers first
 * prepare a call with downloadToFile or downloadRecordResource, which store the item, target file
 * and listener in fields and build the call; then they invoke execute to enqueue it. The response
 * is screened by Content-Type: file-like types are streamed to disk on an IO thread and reported
 * through onDownloadComplete, HTML pages may be retried after a delay, and other cases reach the
 * listener as errors through handleFailure. One instance holds one download's state at a time, and
 * its OkHttpClient is built once and reused.
 */
package velvitro.reader.utils.network.download;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import es.velvitro.vodafone.R;

import app.book.data.BookInfo;
import app.book.data.ReadingRepository;

import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

import velvitro.reader.base.view.App;
import velvitro.reader.record.model.network.RecordServices;
import velvitro.reader.record.model.network.dto.RecordSource;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.CrashReporter;
import velvitro.reader.utils.network.NetworkCookieManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class Downloader {

    private final static String TAG = "velvitro.reader.utils.network.download.f";
    /**
     * Sets the User-Agent header and wraps response bodies so that progress reaches the notifier
     * passed to the constructor.
     */
    private final UserAgentInterceptor interceptor;
    private File targetFile;
    private boolean downloading;
    private BookInfo downloadItem;
    /**
     * The prepared request; execute, cancel and handleFailure all act on it.
     */
    private Call<ResponseBody> call;
    private DownloadListener listener;
    private OkHttpClient client;
    private Retrofit retrofit;
    /**
     * Counts HTML retries for the current download; both prepare methods reset it, and onResponse
     * caps it at five.
     */
    private int counter;

    /**
     * onResponse screens Content-Type only while this is true; both prepare methods set it.
     */
    private boolean active = false;

    public Downloader(ProgressListener progressNotifier) {
        interceptor = new UserAgentInterceptor(progressNotifier);
    }

    /**
     * Returns null for a non-network URL, or when Retrofit rejects the base URL.
     */
    private DownloadService createDownloadService(String url) {
        OkHttpClient client;
        DownloadService service = null;

        if (AppUtils.isNetworkUrl(url)) {
            Uri uri = Uri.parse(url);
            String baseUrl = uri.getScheme().concat("://").concat(uri.getHost());
            try {
                client = buildClient();
                retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(client)
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build();
                service = retrofit.create(DownloadService.class);
            } catch (IllegalArgumentException e) {
                service = null;
            }
        }

        return service;
    }

    /**
     * Built against the base URL stored in preferences; returns null if that is not a network URL.
     */
    private RecordServices createRecordService() {
        if (AppUtils.isNetworkUrl(AppPreferences.getInstance().getBaseUrl())) {
            OkHttpClient client = buildClient();
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppPreferences.getInstance().getBaseUrl())
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();

            return retrofit.create(RecordServices.class);
        }

        return null;
    }

    /**
     * The client is cached in a field, so both services share one interceptor, connection retry,
     * and 3600-second (one-hour) connect, read and write timeouts.
     */
    private OkHttpClient buildClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(interceptor);
            builder.retryOnConnectionFailure(true);
            builder.connectTimeout(3600, TimeUnit.SECONDS);
            builder.readTimeout(3600, TimeUnit.SECONDS);
            builder.writeTimeout(3600, TimeUnit.SECONDS);
            client = builder.build();
        }
        return client;
    }

    /**
     * Clears the downloading flag first; a cancelled call ends quietly, so cancel() never leads to
     * onError.
     */
    private void handleFailure(Throwable error) {
        downloading = false;
        if (!call.isCanceled()) {
            String url = call.request().url().toString();
            CrashReporter.recordDownloadError(url, error);
            listener.onError(error);
        }
    }

    /**
     * Enqueues a fresh copy, since a Retrofit call that has already run cannot be enqueued again;
     * reusing the same callback applies the same screening to the retry.
     */
    private void retry(Call<ResponseBody> clone, Callback<ResponseBody> callback) {
        counter++;
        clone.clone().enqueue(callback);
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Only prepares the call; nothing is sent until execute.
     */
    public void downloadToFile(BookInfo item, String url, File targetFile, DownloadListener listener) {
        CrashReporter.logError(TAG, "downloadToFile: " + url);
        CrashReporter.setDownloadResponseUrl(url);
        downloadItem = item;
        this.targetFile = targetFile;
        this.listener = listener;
        this.active = true;
        this.counter = 0;

        DownloadService service = createDownloadService(url);

        if (service != null) {
            this.call = service.download("", url);
        }
    }

    public void downloadRecordResource(BookInfo bookInfo, File targetFile, final DownloadListener listener) {
        this.downloadItem = bookInfo;
        this.targetFile = targetFile;
        this.listener = listener;
        this.active = true;
        this.counter = 0;
        Map<String, String> options = new HashMap<>();
        // Query options carry the patron id and the source screen; the access token is passed
        // separately as a Bearer value.
        options.put("patronId", AppPreferences.getInstance().getPatronId());
        options.put("fromScreen", RecordSource.USER_SCREENS.getValue());
        RecordServices service = createRecordService();

        if (service != null) {
            this.call = service.downloadResource("Bearer ".concat(AppPreferences.getInstance().getAccessToken()), bookInfo.getRecordId(), options);
        }
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void execute() {
        // Needs connectivity and a prepared call; otherwise the listener gets an error with no
        // message.
        if(NetworkCookieManager.isOnline() && call != null) {

            downloading = true;
            call.enqueue(new Callback<ResponseBody>() { // onResponse as a non blocking method
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    // When a stream request fails, its URL is kept in preferences.
                    if (call.request().url().toString().contains("streamId=")) {
                        AppPreferences.getInstance().saveStreamUrl(call.request().url().toString());
                    }

                    handleFailure(throwable);
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    CrashReporter.logDownloadRequest(response.raw());
                    // Any Content-Type outside the file-like set (EPUB, PDF, octet-stream, audio,
                    // video) counts as a non-file reply; a missing header skips this branch.
                    String type = response.headers().get("Content-type");
                    if (active && type != null
                            && !type.contains("epub+zip")
                            && !type.contains("pdf")
                            && !type.contains("octet-stream")
                            && !type.contains("audio/")
                            && !type.contains("video/")) {

                        // With the retryDownload resource flag on, an HTML page is retried 3
                        // seconds later on the main thread, up to five times as counter goes from
                        // 0 to 4; after that it fails with the error body text.
                        if (App.getBooleanRes(R.bool.retryDownload) && type.contains("text/html") && counter < 5) {

                            new Handler(Looper.getMainLooper()).postDelayed(() -> retryCall(call), 3000);

                        } else {
                            try {
                                // A missing error body gives an empty message, and any exception
                                // here is swallowed so the callback itself does not throw.
                                Throwable error = new Throwable(response.errorBody() != null ? response.errorBody().string() : "");
                                handleFailure(error);
                            } catch (Throwable ignored) { }
                        }
                    } else if (response.isSuccessful()) {
                        // The write runs on the IO scheduler so the callback thread is not
                        // blocked; stream errors are swallowed here, and write failures already
                        // reach the listener through handleFailure.
                        Observable.fromCallable(() -> writeBody(response))
                                .flatMap(it -> onBodyWritten(type, response, it))
                                .subscribeOn(Schedulers.io())
                                .onErrorResumeNext(throwable -> Observable.just(null, null))
                                .subscribe();
                    } else {
                        try {
                            Throwable error = new Throwable(response.code() + " : " + response.errorBody().string());
                            handleFailure(error);
                        } catch (IOException e) { }
                    }
                }

                // Runs its work only after a successful write; the format is EPUB or PDF by
                // Content-Type and stays empty for other file types such as audio.
                private Observable onBodyWritten(String type, Response<ResponseBody> response, Boolean unused) {
                    if (unused) {
                        if (downloadItem != null && type != null) {
                            String format = "";
                            if (type.contains("epub+zip")) {
                                format = "EPUB";
                            } else if (type.contains("pdf")) {
                                format = "PDF";
                            }

                            // OkHttp reports -1 here when the server sent no length.
                            downloadItem.setResponseSize(response.body().contentLength());
                            downloadItem.setFileFormat(format);

                            ReadingRepository readingRepository = new ReadingRepository();
                            // Saved reading progress for this item is deleted because a new copy
                            // of the file has just been written.
                            readingRepository.deleteProgress(downloadItem);

                        }
                        listener.onDownloadComplete(downloadItem);
                        downloading = false;
                    }
                    return null;
                }

                // Here this is the enclosing anonymous callback, so every retry goes through the
                // same onResponse.
                private void retryCall(Call<ResponseBody> clone) {
                    retry(clone, this);
                }

                private Boolean writeBody(Response<ResponseBody> response) throws Exception {
                    return writeResponseToFile(targetFile, response.body());
                }
            });
        } else {
            // It's offline or there is no call...
            listener.onError(new Throwable());
        }
    }

    /**
     * Creates missing parent folders and deletes any existing file first; on an I/O error or
     * out-of-memory it reports through handleFailure and returns false.
     */
    private boolean writeResponseToFile(File outputFile, ResponseBody body) {
        try {
            if (outputFile.getParentFile() != null && !outputFile.getParentFile().exists()) {
                //noinspection ResultOfMethodCallIgnored
                outputFile.getParentFile().mkdirs();
            }

            if (outputFile.exists()) {
                // noinspection ResultOfMethodCallIgnored
                outputFile.delete();
            }

            try (InputStream inputStream = body.byteStream(); OutputStream outputStream = new FileOutputStream(outputFile)) {
                int read;
                // Copies in 4 KB chunks, so the body is never held in memory all at once.
                byte[] buffer = new byte[4096];

                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }

                outputStream.flush();
                inputStream.close();
            }

            return true;
        } catch (IOException | OutOfMemoryError ex) {
            try {
                handleFailure(ex);
                return false;
            } catch(OutOfMemoryError e) {
                handleFailure(e);
                return false;
            }
        }
    }

}
