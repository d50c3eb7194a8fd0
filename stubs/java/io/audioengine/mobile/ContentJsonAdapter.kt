// Stand-in for Findaway's AudioEngine SDK class ContentJsonAdapter (not served by any registry): Moshi adapter
// (looked up by name for @JsonClass Content) reading Findaway's audiobook JSON (snake_case keys, any scalar as text).
package io.audioengine.mobile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ContentJsonAdapter(moshi: Moshi) : JsonAdapter<Content>() {

    private val chaptersAdapter: JsonAdapter<List<Chapter>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Chapter::class.java))

    override fun fromJson(reader: JsonReader): Content? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        val values = HashMap<String, String?>()
        var chapters: List<Chapter> = emptyList()
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            if (name == "chapters") {
                chapters = chaptersAdapter.fromJson(reader) ?: emptyList()
            } else {
                val value = reader.readJsonValue()
                values[name] = when (value) {
                    null -> null
                    is Double -> if (value == Math.floor(value)) value.toLong().toString() else value.toString()
                    is List<*> -> value.joinToString(", ")
                    else -> value.toString()
                }
            }
        }
        reader.endObject()
        fun v(vararg keys: String): String? = keys.firstNotNullOfOrNull { values[it] }
        return Content(
            id = v("id", "content_id", "contentId") ?: "",
            title = v("title"),
            subTitle = v("sub_title", "subTitle"),
            description = v("description"),
            coverUrl = v("cover_url", "coverUrl"),
            abridgement = v("abridgement"),
            publisher = v("publisher"),
            language = v("language"),
            size = v("size")?.toLongOrNull() ?: 0L,
            runtime = v("runtime"),
            copyright = v("copyright"),
            commonCore = v("common_core", "commonCore"),
            chapterized = v("chapterized"),
            gradeLevel = v("grade_level", "gradeLevel"),
            sampleUrl = v("sample_url", "sampleUrl"),
            series = v("series"),
            titleAcquisitionStatus = v("title_acquisition_status", "titleAcquisitionStatus"),
            streetDate = v("street_date", "streetDate"),
            timesBestsellerDate = v("times_bestseller_date", "timesBestsellerDate"),
            metadataSig = v("metadata_sig", "metadataSig"),
            chapters = chapters
        )
    }

    override fun toJson(writer: JsonWriter, value: Content?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id").value(value.id)
        writer.name("title").value(value.title)
        writer.name("sub_title").value(value.subTitle)
        writer.name("description").value(value.description)
        writer.name("cover_url").value(value.coverUrl)
        writer.name("publisher").value(value.publisher)
        writer.name("language").value(value.language)
        writer.name("size").value(value.size)
        writer.name("runtime").value(value.runtime)
        writer.name("chapters")
        chaptersAdapter.toJson(writer, value.chapters)
        writer.endObject()
    }
}
