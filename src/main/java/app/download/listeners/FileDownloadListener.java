package app.download.listeners;

import app.book.data.BookInfo;
import app.download.DownloadCallback;

import velvitro.reader.utils.network.download.DownloadListener;

/**
 * Ends a {@link velvitro.reader.utils.network.download.Downloader} download of one file: completion with the
 * file's path, or the error message.
 */
public class FileDownloadListener implements DownloadListener {

    private final String filePath;
    private final DownloadCallback callback;

    public FileDownloadListener(String filePath, DownloadCallback callback) {
        this.filePath = filePath;
        this.callback = callback;
    }

    @Override
    public void onDownloadComplete(BookInfo item) {
        callback.onComplete(filePath);
    }

    @Override
    public void onError(Throwable error) {
        callback.onError(error != null ? error.getLocalizedMessage() : "");
    }
}
