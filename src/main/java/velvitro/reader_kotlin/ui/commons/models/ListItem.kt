package velvitro.reader_kotlin.ui.commons.models

import android.os.Parcel
import android.os.Parcelable

// A user list of the lists dialog (CustomBottomListsDialog); listItemId is the id of the record in that list, if it is in it
data class ListItem(
    val id: Int,
    val name: String,
    var isSelected: Boolean,
    val listItemId: Int? = null
) : Parcelable {

    // A list is checked when it is selected
    val isChecked: Boolean
        get() = isSelected

    // The dialog reports a click on a list by the list's id (index) and the record's entry in it (subIndex);
    // a list that has just been selected is in selection mode (the record is to be added to it)
    val index: Int
        get() = id

    val subIndex: Int?
        get() = listItemId

    val isSelectionMode: Boolean
        get() = isSelected

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(if (isSelected) 0x1 else 0x0)
        parcel.writeInt(if (listItemId != null) 0x1 else 0x0)
        if (listItemId != null) {
            parcel.writeInt(listItemId)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ListItem> {
        override fun createFromParcel(parcel: Parcel): ListItem {
            return ListItem(parcel)
        }

        override fun newArray(size: Int): Array<ListItem?> {
            return arrayOfNulls(size)
        }
    }
}
