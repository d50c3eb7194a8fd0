package velvitro.reader.utils.network.download;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import es.velvitro.vodafone.R;

import app.book.data.BookInfo;
import app.book.data.ReadingRepository;

import j.d0;
import j.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import m.e_2;
import m.s.a;

import velvitro.reader.base.view.App;
import velvitro.reader.record.model.network.RecordServices;
import velvitro.reader.record.model.network.source.RecordSource;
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
    private final UserAgentInterceptor interceptor;
    private File targetFile;
    private boolean downloading;
    private BookInfo downloadItem;
    private Call<d0> call;
    private DownloadListener listener;
    private x client;
    private Retrofit retrofit;
    private int counter;

    private boolean active = false;

    public Downloader(ProgressListener progressNotifier) {
        interceptor = new UserAgentInterceptor(progressNotifier);
    }

    private DownloadService createDownloadService(String url) {
        x client;
        DownloadService service = null;

        if (AppUtils.isValidUrl(url)) {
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

    private RecordServices createRecordService() {
        if (AppUtils.isValidUrl(AppPreferences.getInstance().getBaseUrl())) {
            x client = buildClient();
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppPreferences.getInstance().getBaseUrl())
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();

            return retrofit.create(RecordServices.class);
        }

        return null;
    }

    private x buildClient() {
        if (client == null) {
            x.b builder = new x.b();
            builder.a(interceptor);
            builder.o(true);
            builder.e(3600, TimeUnit.SECONDS);
            builder.n(3600, TimeUnit.SECONDS);
            builder.q(3600, TimeUnit.SECONDS);
            client = builder.c();
        }
        return client;
    }

    private void handleFailure(Throwable error) {
        downloading = false;
        if (!call.isCanceled()) {
            String url = call.request().j().toString();
            CrashReporter.recordDownloadError(url, error);
            listener.onError(error);
        }
    }

    private void retry(Call<d0> clone, Callback<d0> callback) {
        counter++;
        clone.clone().enqueue(callback);
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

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
        if(NetworkCookieManager.isOnline() && call != null) {

            downloading = true;
            call.enqueue(new Callback<d0>() { // onResponse as a non blocking method
                @Override
                public void onFailure(Call<d0> call, Throwable throwable) {
                    if (call.request().j().toString().contains("streamId=")) {
                        AppPreferences.getInstance().saveStreamUrl(call.request().j().toString());
                    }

                    handleFailure(throwable);
                }

                @Override
                public void onResponse(Call<d0> call, Response<d0> response) {
                    CrashReporter.logDownloadRequest(response.raw());
                    String type = response.headers().c("Content-type");
                    if (active && type != null
                            && !type.contains("epub+zip")
                            && !type.contains("pdf")
                            && !type.contains("octet-stream")
                            && !type.contains("audio/")
                            && !type.contains("video/")) {

                        if (App.getBooleanRes(R.bool.retryDownload) && type.contains("text/html") && counter < 5) {

                            new Handler(Looper.getMainLooper()).postDelayed(() -> retryCall(call), 3000);

                        } else {
                            try {
                                Throwable error = new Throwable(response.errorBody() != null ? response.errorBody().string() : "");
                                handleFailure(error);
                            } catch (Throwable ignored) { }
                        }
                    } else if (response.isSuccessful()) {
                        e_2.x(() -> writeBody(response))
                                .q(it -> onBodyWritten(type, response, it))
                                .V(a.c())
                                .J(throwable -> e_2.z(null, null))
                                .O();
                    } else {
                        try {
                            Throwable error = new Throwable(response.code() + " : " + response.errorBody().string());
                            handleFailure(error);
                        } catch (IOException e) { }
                    }
                }

                private e_2 onBodyWritten(String type, Response<d0> response, Boolean unused) {
                    if (unused) {
                        if (downloadItem != null && type != null) {
                            String format = "";
                            if (type.contains("epub+zip")) {
                                format = "EPUB";
                            } else if (type.contains("pdf")) {
                                format = "PDF";
                            }

                            downloadItem.setResponseSize(response.body().contentLength());
                            downloadItem.setFileFormat(format);

                            ReadingRepository readingRepository = new ReadingRepository();
                            readingRepository.deleteProgress(downloadItem);

                        }
                        listener.onDownloadComplete(downloadItem);
                        downloading = false;
                    }
                    return null;
                }

                private void retryCall(Call<d0> clone) {
                    retry(clone, this);
                }

                private Boolean writeBody(Response<d0> response) throws Exception {
                    return writeResponseToFile(targetFile, response.body());
                }
            });
        } else {
            // It's offline or there is no call...
            listener.onError(new Throwable());
        }
    }

    private boolean writeResponseToFile(File outputFile, d0 body) {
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
