/*
 * Describes one chapter of a piece of content, identified by content id, part and chapter number,
 * and carries its duration, size, download status, key, url and playlist token. Moshi can build it
 * from JSON, reading part and chapter from snake_case names, and Android can pass it between
 * components as a Parcelable. Every field is read-only, so changed copies are made through the
 * nested Builder, reached from builder() or toBuilder(). Equality and hashing use only the three
 * identifying fields, so two chapters that differ in status or url still count as the same entry
 * in sets and maps.
 */
package io.audioengine.mobile

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.audioengine.mobile.DownloadStatus.NOT_DOWNLOADED

@JsonClass(generateAdapter = true)
open class Chapter(val contentId: String? = null,
                   @Json(name = PART_NUMBER) val part: Int = 0,
                   @Json(name = CHAPTER_NUMBER) val chapter: Int = 0,
                   val duration: Long = 0,
                   val downloadStatus: DownloadStatus = NOT_DOWNLOADED,
                   val size: Long = 0,
                   val key: String? = null,
                   val url: String? = null,
                   val playlistToken: String? = null) : Parcelable  {

    companion object {
        const val PART_NUMBER = "part_number"
        const val CHAPTER_NUMBER = "chapter_number"
        @JvmField val CREATOR: Parcelable.Creator<Chapter> = Creator()
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }

    fun key(): String? {
        return this.key
    }

    fun url(): String? {
        return this.url
    }

    fun size(): Long {
        return this.size
    }

    fun playlistToken(): String? {
        return this.playlistToken
    }

    fun contentId(): String? {
        return this.contentId
    }

    fun part(): Int {
        return this.part
    }

    fun chapter(): Int {
        return this.chapter
    }

    fun duration(): Long {
        return this.duration
    }

    fun downloadStatus(): DownloadStatus {
        return this.downloadStatus
    }

    /**
     * Copies all nine fields into a builder, so changing one field and calling build() gives a
     * copy that still equals this chapter, unless contentId, part or chapter was changed.
     */
    fun toBuilder(): Builder {
        return builder().contentId(this.contentId).part(this.part).chapter(this.chapter).duration(this.duration).downloadStatus(this.downloadStatus).size(this.size).key(this.key).url(this.url).playlistToken(this.playlistToken)
    }

    /**
     * Part 0 with chapter 0 gives "Introduction", part 0 with chapter 3 gives "Chapter 3", and
     * part 2 with chapter 3 gives "Part 2, Chapter 3". A nonzero part with chapter 0 gives "Part
     * 2, Chapter 0".
     */
    fun friendlyName(): String {
        if (this.part == 0 && this.chapter == 0) {
            return "Introduction"
        } else if (this.part == 0) {
            return "Chapter " + this.chapter
        } else {
            return "Part " + this.part + ", " + "Chapter " + this.chapter
        }
    }

    // Two chapters are equal when they share content id, part and chapter number.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The class is open, but this exact-class check means a subclass instance never equals a
        // plain Chapter, even when all three fields match.
        if (javaClass != other?.javaClass) {
            return false
        }

        other as Chapter

        if (this.contentId != other.contentId) {
            return false
        }
        if (this.part != other.part) {
            return false
        }
        return this.chapter == other.chapter
    }

    /**
     * Uses the same three fields as equals, and a null contentId counts as 0. For example, a null
     * id with part 1 and chapter 2 gives (0*31+1)*31+2 = 33.
     */
    override fun hashCode(): Int {
        var result = this.contentId?.hashCode() ?: 0
        result = 31 * result + this.part
        result = 31 * result + this.chapter
        return result
    }

    override fun toString(): String {
        return "Chapter(contentId=" + contentId + ", part=" + part + ", chapter=" + chapter + ", duration=" + duration +
                ", downloadStatus=" + downloadStatus + ", size=" + size + ", key=" + key + ", url=" + url +
                ", playlistToken=" + playlistToken + ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in Creator.createFromParcel exactly, and the
     * status is written by its enum name.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(contentId)
        parcel.writeInt(part)
        parcel.writeInt(chapter)
        parcel.writeLong(duration)
        parcel.writeString(downloadStatus.name)
        parcel.writeLong(size)
        parcel.writeString(key)
        parcel.writeString(url)
        parcel.writeString(playlistToken)
    }

    class Creator : Parcelable.Creator<Chapter> {
        override fun createFromParcel(parcel: Parcel): Chapter {
            // Reads fields in the order writeToParcel wrote them. The status name goes through
            // DownloadStatus.valueOf, which throws if the name matches no constant, and a null
            // name fails at the non-null assertion.
            return Chapter(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                DownloadStatus.valueOf(parcel.readString()!!),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(i: Int): Array<Chapter?> {
            return arrayOfNulls(i)
        }
    }

    /**
     * The builder's defaults match the constructor's: zeros, nulls and NOT_DOWNLOADED. So build()
     * on a fresh builder equals Chapter() with no arguments.
     */
    class Builder {
        private var contentId: String? = null
        private var part: Int = 0
        private var chapter: Int = 0
        private var duration: Long = 0
        private var downloadStatus = NOT_DOWNLOADED
        private var size: Long = 0
        private var key: String? = null
        private var url: String? = null
        private var playlistToken: String? = null

        fun contentId(contentId: String?): Builder {
            this.contentId = contentId
            return this
        }

        fun part(part: Int): Builder {
            this.part = part
            return this
        }

        fun chapter(chapter: Int): Builder {
            this.chapter = chapter
            return this
        }

        fun duration(duration: Long): Builder {
            this.duration = duration
            return this
        }

        fun downloadStatus(downloadStatus: DownloadStatus): Builder {
            this.downloadStatus = downloadStatus
            return this
        }

        fun size(size: Long): Builder {
            this.size = size
            return this
        }

        fun key(key: String?): Builder {
            this.key = key
            return this
        }

        fun url(url: String?): Builder {
            this.url = url
            return this
        }

        fun playlistToken(playlistToken: String?): Builder {
            this.playlistToken = playlistToken
            return this
        }

        fun build(): Chapter {
            return Chapter(
                contentId,
                part,
                chapter,
                duration,
                downloadStatus,
                size,
                key,
                url,
                playlistToken
            )
        }
    }

}
