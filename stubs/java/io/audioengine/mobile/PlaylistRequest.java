// Stand-in for Findaway's AudioEngine SDK class PlaylistRequest (not served by any registry): body of the
// playlist request (the license of the checkout); the chunk size is kept for the local cipher, not sent.
package io.audioengine.mobile;

import com.squareup.moshi.Json;

public class PlaylistRequest {

    @Json(name = "license_id")
    public final String licenseId;

    public final transient int chunkSize;

    public PlaylistRequest(String licenseId, int chunkSize) {
        this.licenseId = licenseId;
        this.chunkSize = chunkSize;
    }
}
