package app.download;

import velvitro.reader.utils.network.download.DownloadProgress;

/**
 * Progress of a file download made by {@link MediaDownloadManager}: progress, failure, completion (file path).
 */
public interface DownloadCallback {

    void onProgress(DownloadProgress progress);

    void onError(String message);

    void onComplete(String filePath);
}
