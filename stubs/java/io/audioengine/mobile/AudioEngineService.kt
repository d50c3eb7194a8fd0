// Stand-in for Findaway's AudioEngine SDK class AudioEngineService (not served by any registry): the Findaway
// REST calls the SDK makes (audiobook metadata, chapter playlist of a license); "Session-Key" is added by AudioEngineModule.
package io.audioengine.mobile

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import rx.Observable

interface AudioEngineService {

    @GET("v4/audiobooks/{contentId}")
    fun content(@Path("contentId") contentId: String): Observable<Response<ContentResponse>>

    @POST("v4/audiobooks/{contentId}/playlists")
    fun playlist(@Path("contentId") contentId: String, @Body request: PlaylistRequest): Observable<Response<Playlist>>
}
