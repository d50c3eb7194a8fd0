/*
 * Holds a user list with its settings, follower count and items, and moves it through a Parcel.
 * Booleans are stored as the ints 1 or 0, and nullable fields carry a presence flag. Nested items
 * are written and read by UserListItemUi. The constructor consumes ints in the same order they are
 * written here. items, selectedCoverIdx and followed are var, so they can be reassigned after
 * construction.
 */
package app.search.ui2

import android.os.Parcel
import android.os.Parcelable

data class UserListsUi(
    val id: Int,
    val name: String,
    val description: String,
    val privateList: Boolean,
    val followers: Int?,
    var items: List<UserListItemUi>?,
    var selectedCoverIdx: Int,
    val isOwner: Boolean,
    var followed: Boolean
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) {
            mutableListOf<UserListItemUi>().also { list ->
                repeat(parcel.readInt()) {
                    list.add(UserListItemUi.CREATOR.createFromParcel(parcel))
                }
            }
        } else null,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    ) { }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeInt(if (privateList) 0x1 else 0x0)
        // followers = 12 writes 1 then 12, while null writes only 0, which matches the conditional
        // read in the constructor.
        parcel.writeInt(if (followers != null) 0x1 else 0x0)
        if (followers != null) {
            parcel.writeInt(followers)
        }
        items.also {
            if (it == null) {
                parcel.writeInt(0x0)
            } else {
                parcel.writeInt(0x1)
                parcel.writeInt(it.size)
                it.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        // The last three ints are read back by position, so selectedCoverIdx must stay before
        // isOwner and followed.
        parcel.writeInt(selectedCoverIdx)
        parcel.writeInt(if (isOwner) 0x1 else 0x0)
        parcel.writeInt(if (followed) 0x1 else 0x0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserListsUi> {
        override fun createFromParcel(parcel: Parcel): UserListsUi {
            return UserListsUi(parcel)
        }

        override fun newArray(size: Int): Array<UserListsUi?> {
            return arrayOfNulls(size)
        }
    }
}
