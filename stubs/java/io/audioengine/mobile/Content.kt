// Stand-in for Findaway's AudioEngine SDK class Content (not served by any registry): an audiobook's metadata
// (Findaway "audiobook" JSON, stored in the SDK's "content" table) and its chapters.
package io.audioengine.mobile

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Content(
    val id: String,
    val title: String? = null,
    val subTitle: String? = null,
    val description: String? = null,
    val coverUrl: String? = null,
    val abridgement: String? = null,
    val publisher: String? = null,
    val language: String? = null,
    val size: Long = 0L,
    val runtime: String? = null,
    val copyright: String? = null,
    val commonCore: String? = null,
    val chapterized: String? = null,
    val gradeLevel: String? = null,
    val sampleUrl: String? = null,
    val series: String? = null,
    val titleAcquisitionStatus: String? = null,
    val streetDate: String? = null,
    val timesBestsellerDate: String? = null,
    val metadataSig: String? = null,
    val chapters: List<Chapter> = emptyList()
) {

    class Builder {
        private var id: String = ""
        private var title: String? = null
        private var chapters: List<Chapter> = emptyList()

        fun id(id: String) = apply { this.id = id }

        fun title(title: String?) = apply { this.title = title }

        fun chapters(chapters: List<Chapter>) = apply { this.chapters = chapters }

        fun build() = Content(id = id, title = title, chapters = chapters)
    }
}
