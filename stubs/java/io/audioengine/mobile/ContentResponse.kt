// Stand-in for Findaway's AudioEngine SDK class ContentResponse (not served by any registry): body of the
// audiobook request; the audiobook comes wrapped ("audiobook"/"content") or as the object itself.
package io.audioengine.mobile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
class ContentResponse(val content: Content?)

class ContentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ContentResponse>() {

    private val contentAdapter: JsonAdapter<Content> = moshi.adapter(Content::class.java)

    override fun fromJson(reader: JsonReader): ContentResponse? {
        val value = reader.readJsonValue() as? Map<*, *> ?: return ContentResponse(null)
        val inner = (value["audiobook"] ?: value["content"]) as? Map<*, *> ?: value
        return ContentResponse(contentAdapter.fromJsonValue(inner))
    }

    override fun toJson(writer: JsonWriter, value: ContentResponse?) {
        writer.beginObject()
        writer.name("audiobook")
        contentAdapter.toJson(writer, value?.content)
        writer.endObject()
    }
}
