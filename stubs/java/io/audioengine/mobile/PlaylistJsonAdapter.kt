// Stand-in for Findaway's AudioEngine SDK class PlaylistJsonAdapter (not served by any registry): Moshi adapter
// (looked up by name for @JsonClass Playlist) for {"playlist":[chapters], "expires", "playlist_token"}.
package io.audioengine.mobile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PlaylistJsonAdapter(moshi: Moshi) : JsonAdapter<Playlist>() {

    private val options = JsonReader.Options.of("playlist", "expires", "playlist_token")
    private val chaptersAdapter: JsonAdapter<List<Chapter>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Chapter::class.java))

    override fun fromJson(reader: JsonReader): Playlist? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var chapters: List<Chapter> = emptyList()
        var expires: String? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> chapters = chaptersAdapter.fromJson(reader) ?: emptyList()
                1 -> expires = reader.readJsonValue()?.toString()
                2 -> token = reader.readJsonValue()?.toString()
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Playlist(chapters = chapters, expirationDate = expires, token = token)
    }

    override fun toJson(writer: JsonWriter, value: Playlist?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("playlist")
        chaptersAdapter.toJson(writer, value.chapters)
        writer.name("expires").value(value.expirationDate)
        writer.name("playlist_token").value(value.token)
        writer.endObject()
    }
}
