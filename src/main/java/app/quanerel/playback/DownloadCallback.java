package app.quanerel.playback;

import app.book.data.ReadingBook;

import velvitro.reader.quanerel.model.network.audiobook.SessionResponse;

/**
 * Progress of a Findaway audiobook download: percentage, failure, completion.
 */
public interface DownloadCallback {

    void onProgress(ReadingBook book, int progress);

    void onError(String error);

    void onComplete(SessionResponse session);
}
