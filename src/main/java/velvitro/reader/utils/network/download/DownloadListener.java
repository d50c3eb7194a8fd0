package velvitro.reader.utils.network.download;

import app.book.data.BookInfo;

/**
 * Receives the end of a Downloader download
 */
public interface DownloadListener {

    void onDownloadComplete(BookInfo item);

    void onError(Throwable error);
}
