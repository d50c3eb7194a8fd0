/*
 * Represents one entry of a user list and writes it field by field into a Parcel. The constructor
 * reads the fields back in the same order.
 */
package app.search.ui2

import android.os.Parcel
import android.os.Parcelable

data class UserListItemUi(
    val id: Int,
    val listId: Int,
    val recordId: String,
    val title: String,
    val coverUrl: String?,
    val creationDate: Long?,
    val resourceTypes: List<String>?,
    val specialFormat: String
): Parcelable {

    /**
     * recordId, title and specialFormat are asserted non-null on read, so a parcel holding null at
     * those positions throws instead of producing an item.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.createStringArrayList(),
        parcel.readString()!!
    ) { }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(listId)
        parcel.writeString(recordId)
        parcel.writeString(title)
        parcel.writeString(coverUrl)
        // creationDate gets a presence flag before the long. resourceTypes uses the Parcel
        // string-list helpers, which keep null distinct from an empty list.
        if (creationDate == null) {
            parcel.writeInt(0x0)
        } else {
            parcel.writeInt(0x1)
            parcel.writeLong(creationDate)
        }
        parcel.writeStringList(resourceTypes)
        parcel.writeString(specialFormat)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserListItemUi> {
        override fun createFromParcel(parcel: Parcel): UserListItemUi {
            return UserListItemUi(parcel)
        }

        override fun newArray(size: Int): Array<UserListItemUi?> {
            return arrayOfNulls(size)
        }
    }
}
