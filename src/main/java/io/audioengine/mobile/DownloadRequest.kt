/*
 * Describes one download command for a piece of content and lets it cross Android process or
 * component boundaries through a Parcel. The secondary constructors always generate an id and fill
 * in defaults, using CHAPTER_NOT_SET when no part or chapter is given. writeToParcel and the
 * nested Creator must handle the fields in the same order. Equality treats a shared id as a match
 * and otherwise compares content, part, chapter and type.
 */
package io.audioengine.mobile

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class DownloadRequest(

        val id : String = UUID.randomUUID().toString(),

        val contentId: String,

        val part: Int = -1,

        val chapter: Int = -1,

        val licenseId: String,

        var action: Action = Action.START,

        val type : DownloadRequest.Type = Type.TO_END_WRAP,

        val restrictToWifi : Boolean = false

) : Parcelable{

    /**
     * Request starting at the given part and chapter, with a generated id.
     */
    constructor(contentId: String, part: Int = -1, chapter: Int = -1, licenseId: String, action: Action = Action.START, type : DownloadRequest.Type = Type.TO_END_WRAP, restrictToWifi: Boolean = false ) : this(
        id = UUID.randomUUID().toString(),
        contentId = contentId,
        part = part,
        chapter = chapter,
        licenseId = licenseId,
        action = action,
        type = type,
        restrictToWifi = restrictToWifi
    )

    /**
     * Request without a part or chapter, with a generated id.
     */
    constructor(contentId: String, licenseId: String, action: Action = Action.START, type : DownloadRequest.Type = Type.TO_END_WRAP, restrictToWifi: Boolean = false ) : this(
        id = UUID.randomUUID().toString(),
        contentId = contentId,
        licenseId = licenseId,
        part = CHAPTER_NOT_SET,
        chapter = CHAPTER_NOT_SET,
        action = action,
        type = type,
        restrictToWifi = restrictToWifi
    )

    /**
     * Request to start downloading the whole content, with a generated id.
     */
    constructor(contentId: String, licenseId: String, restrictToWifi: Boolean = false ) : this(
        id = UUID.randomUUID().toString(),
        contentId = contentId,
        licenseId = licenseId,
        part = CHAPTER_NOT_SET,
        chapter = CHAPTER_NOT_SET,
        action = Action.START,
        type = Type.TO_END_WRAP,
        restrictToWifi = restrictToWifi
    )

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Enums are written as their names and the boolean as 1 or 0, in exactly the order
     * createFromParcel reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(contentId)
        parcel.writeInt(part)
        parcel.writeInt(chapter)
        parcel.writeString(licenseId)
        // Because the name is stored, renaming an Action or Type constant makes valueOf throw when
        // reading a parcel that holds the old name.
        parcel.writeString(action.name)
        parcel.writeString(type.name)
        parcel.writeInt(if ( restrictToWifi ) 1 else 0 )
    }

    class Creator : Parcelable.Creator<DownloadRequest> {
        override fun createFromParcel(parcel: Parcel): DownloadRequest {
            // Values go positionally into the primary constructor, and each !! throws if a string
            // slot was read as null.
            return DownloadRequest(parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    Action.valueOf(parcel.readString()!!),
                    Type.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DownloadRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        const val CHAPTER_NOT_SET = -1

        @JvmField val CREATOR: Parcelable.Creator<DownloadRequest> = Creator()

    }

    enum class Type {
        SINGLE,
        TO_END,
        TO_END_WRAP
    }

    enum class Action {
        START,
        STOP,
        PAUSE,
        PAUSE_ALL,
        CANCEL,
        CANCEL_ALL,
        DELETE,
        DELETE_ALL
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DownloadRequest

        // A matching id alone is enough for equality. Otherwise, two requests for the same
        // content, part, chapter and type are equal even if one is START and the other CANCEL,
        // because licenseId, action and restrictToWifi are never compared.
        if ( id == other.id ) return true
        if (contentId != other.contentId) return false
        if (part != other.part) return false
        if (chapter != other.chapter) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // This combines the four fields that equals compares when ids differ, multiplying by 31 at
        // each step; the id is not included.
        var result = contentId.hashCode()
        result = 31 * result + part
        result = 31 * result + chapter
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "DownloadRequest(id='$id', contentId=$contentId, part=$part, chapter=$chapter, licenseId=$licenseId, type=$type, action=$action, restrictToWifi=$restrictToWifi)"
    }
}
