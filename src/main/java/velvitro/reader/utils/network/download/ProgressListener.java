package velvitro.reader.utils.network.download;

import okhttp3.MediaType;

/**
 * Progress of a response body being read
 */
public interface ProgressListener {

    void onProgress(long bytesRead, MediaType contentType, long contentLength, boolean done);
}
