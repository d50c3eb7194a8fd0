/*
 * Turns raw byte counts from the response body into DownloadProgress objects and passes them to a
 * callback, but only when the whole-number percent has risen since the last call.
 */
package velvitro.reader.utils.network.download;

import app.download.DownloadCallback;

import okhttp3.MediaType;

public class DownloadProgressNotifier implements ProgressListener {
    private final DownloadCallback listener;
    /**
     * Starting at -1 lets the first 0% report through.
     */
    private int lastPercent = -1;

    public DownloadProgressNotifier(DownloadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onProgress(long downloaded, MediaType body, long bytesTotal, boolean done) {
        // Unknown or zero totals are skipped, which also avoids dividing by zero.
        if (bytesTotal > 0) {

            DownloadProgress progress = new DownloadProgress();

            progress.setTotalBytes(bytesTotal);
            progress.setBytesRead(downloaded);
            // Example: 512 of 2048 bytes gives 51200 / 2048 = 25; long arithmetic keeps downloaded
            // * 100 from overflowing.
            int percent = (int) ((downloaded * 100)  / bytesTotal);
            progress.setPercent(percent);
            progress.bindBody(body);

            if (listener != null && percent > lastPercent) {
                listener.onProgress(progress);
            }

            lastPercent = percent;
        }
    }
}
