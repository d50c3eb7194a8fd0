/*
 * ExoPlayer DataSource that reads media in fixed-size chunks produced by StreamCache, using the
 * reader key from KeyVault. open stores the spec and works out the total length, either from the
 * constructor or by probing when it was negative. It then loads the first chunk at the spec's
 * position. read serves bytes from the in-memory chunk and loads the next chunk whenever it runs
 * dry. chunkIndex counts how many chunks lie past the starting position. Each chunk comes from the
 * remote or the local reader, chosen by the URI.
 */
package velvitro.reader.utils.stream;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.keystore.KeyVault;
import velvitro.reader.utils.stream.StreamCache;

public class ChunkedDataSource implements DataSource {

    /**
     * 1,280,000 bytes. It is static, so a change applies to every instance. Chunk offsets are
     * position plus chunkIndex times chunkSize: from position 0, chunkIndex 2 reads at 2,560,000.
     */
    public static int chunkSize = 128 * 10 * 1000; // 1.28MB
    private StreamCache cache;
    private DataSpec dataSpec;
    private long contentLength;
    int chunkIndex = 1;
    private ByteArrayInputStream stream;
    private int retryCount = 0;

    public ChunkedDataSource(long contentLength) {
        this.contentLength = contentLength;
        this.cache = new StreamCache();
    }

    private void loadChunk(String url, long offset) {

        // Offsets past the known end are clamped to it. An unknown, negative length disables the
        // clamp.
        if (contentLength >= 0 && offset > contentLength)
            offset = contentLength;

        try {
            if (stream != null) stream.close();

            if (AppUtils.isNetworkUrl(dataSpec.uri.toString())) {
                stream = new ByteArrayInputStream(cache.readRemoteChunk(url, chunkSize, offset, KeyVault.getInstance().getReaderKey(), contentLength));
            } else {
                stream = new ByteArrayInputStream(cache.readLocalChunk(url, chunkSize, offset,  KeyVault.getInstance().getReaderKey()));
            }
            // Reset on success so each chunk gets its own retry budget.
            retryCount = 0;
        } catch (IOException | GeneralSecurityException e) {
            // retry the same chunk a few times before giving up
            if ( ++retryCount < 5) {
                // The count is raised before the test, so the first call plus four retries give
                // five attempts. The fifth failure resets the count, drops the stream and throws
                // IllegalStateException wrapping the cause.
                loadChunk(url, offset);
            } else {
                e.printStackTrace();
                stream = null;
                retryCount = 0;
                throw new IllegalStateException(e);
            }
        }
    }

    private long resolveContentLength( DataSpec dataSpec) {
        // Probes only when no length is known and stores the result for later calls. A remote
        // length comes from the connection and is -1 when the server omits it. An IOException
        // returns -1 without storing anything.
        if ( contentLength < 0) {
            if ( AppUtils.isNetworkUrl(dataSpec.uri.toString())) {
                try {
                    URL u = null;
                    u = new URL(dataSpec.uri.toString());
                    URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(u.openConnection());
                    contentLength = connection.getContentLength();
                } catch (IOException e) {
                    return -1;
                }

            } else {
                contentLength = new File(dataSpec.uri.toString()).length();
            }
        }
        return contentLength;
    }



    @Override
    public long open(DataSpec dataSpec) {
        this.dataSpec = dataSpec;
        "open ".concat(String.valueOf(dataSpec.position));
        chunkIndex = 1;
        long length = resolveContentLength( dataSpec);
        loadChunk(dataSpec.uri.toString(), dataSpec.position);

        "available ".concat(String.valueOf(contentLength));
        // Reports the bytes from the start position to the end: length 5,000,000 from position
        // 1,000,000 gives 4,000,000. An unknown length passes through as negative.
        return length < 0 ? length : length - dataSpec.position;
    }

    @Override
    public void close() {

    }

    @Override
    public int read(byte[] buffer, int offset, int readLength)  {
        if ( stream == null || stream.available() == 0) {
            // The next offset comes from the start position and the chunk count, not from bytes
            // read, so it assumes each earlier chunk held exactly chunkSize bytes.
            loadChunk(dataSpec.uri.toString(), dataSpec.position + chunkIndex * chunkSize);
            chunkIndex++;
        }
        return stream == null ? -1 : stream.read(buffer, offset, readLength);
    }

    @Override
    public final Uri getUri() {
        return dataSpec.uri;
    }

    @Override
    public final Map<String, List<String>> getResponseHeaders() {
        // A new empty map on each call, so no response headers are reported.
        return new HashMap<>();
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {

    }
}
