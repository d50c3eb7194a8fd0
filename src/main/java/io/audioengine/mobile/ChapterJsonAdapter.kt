/*
 * Converts Chapter objects to and from JSON with Moshi, mapping the JSON names part_number and
 * chapter_number onto the part and chapter properties. Reading matches each name in the object
 * against a fixed option list by index and passes the value to a typed delegate adapter, which is
 * obtained from the Moshi instance when the adapter is built. Writing emits all nine fields in a
 * fixed order through the same delegates. Fields missing from the input take the values of a
 * Chapter built with no arguments.
 */
package io.audioengine.mobile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [Chapter].
 */
class ChapterJsonAdapter(moshi: Moshi) : JsonAdapter<Chapter>() {
    /**
     * The position of each name here is the index that selectName returns, so the cases 0 to 8 in
     * fromJson must follow this order. For example, "size" sits at index 5 and is read by case 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "contentId",
        "part_number",
        "chapter_number",
        "duration",
        "downloadStatus",
        "size",
        "key",
        "url",
        "playlistToken"
    )

    /**
     * One nullable string adapter is shared by contentId, key, url and playlistToken.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "contentId"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "part"
    )
    /**
     * Shared by duration and size, which are both Long.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "duration"
    )
    private val downloadStatusAdapter: JsonAdapter<DownloadStatus> = moshi.adapter(
        DownloadStatus::class.java,
        emptySet(),
        "downloadStatus"
    )

    override fun fromJson(reader: JsonReader): Chapter {
        reader.beginObject()
        // Each Set flag tells an explicit JSON null apart from a missing field. An explicit null
        // is kept, and a missing field falls back to the default.
        var contentId: String? = null
        var contentIdSet = false
        var part: Int? = null
        var chapter: Int? = null
        var duration: Long? = null
        var downloadStatus: DownloadStatus? = null
        var size: Long? = null
        var key: String? = null
        var keySet = false
        var url: String? = null
        var urlSet = false
        var playlistToken: String? = null
        var playlistTokenSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    contentId = nullableStringAdapter.fromJson(reader)
                    contentIdSet = true
                }
                // Non-null fields reject an explicit null with JsonDataException instead of using
                // the default, so "part_number": null fails while an absent part_number does not.
                1 -> part = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'part' was null at ${reader.path}")
                2 -> chapter = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'chapter' was null at ${reader.path}")
                3 -> duration = longAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'duration' was null at ${reader.path}")
                4 -> downloadStatus = downloadStatusAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'downloadStatus' was null at ${reader.path}")
                5 -> size = longAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'size' was null at ${reader.path}")
                6 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    keySet = true
                }
                7 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    urlSet = true
                }
                8 -> {
                    playlistToken = nullableStringAdapter.fromJson(reader)
                    playlistTokenSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value must both be skipped so the reader lands on the next
                    // name, whatever type the unknown value has.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val defaults = Chapter() // To access defaults by constructor deconstruction.
        // For input {"part_number":2,"key":null}, the result has part 2, key null (it was set
        // explicitly) and default values for every other field.
        return Chapter(
            contentId = if (contentIdSet) contentId else defaults.contentId,
            part = part ?: defaults.part,
            chapter = chapter ?: defaults.chapter,
            duration = duration ?: defaults.duration,
            downloadStatus = downloadStatus ?: defaults.downloadStatus,
            size = size ?: defaults.size,
            key = if (keySet) key else defaults.key,
            url = if (urlSet) url else defaults.url,
            playlistToken = if (playlistTokenSet) playlistToken else defaults.playlistToken
        )
    }

    /**
     * A null Chapter is refused here, so callers that need null support must wrap the adapter with
     * nullSafe(). The names written match the option list, so the output can be read back by
     * fromJson.
     */
    override fun toJson(writer: JsonWriter, value: Chapter?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentId")
        nullableStringAdapter.toJson(writer, value.contentId)
        writer.name("part_number")
        intAdapter.toJson(writer, value.part)
        writer.name("chapter_number")
        intAdapter.toJson(writer, value.chapter)
        writer.name("duration")
        longAdapter.toJson(writer, value.duration)
        writer.name("downloadStatus")
        downloadStatusAdapter.toJson(writer, value.downloadStatus)
        writer.name("size")
        longAdapter.toJson(writer, value.size)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value.key)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("playlistToken")
        nullableStringAdapter.toJson(writer, value.playlistToken)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Chapter)"
    }
}
