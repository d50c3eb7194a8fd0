/*
 * Holds the display state for one user list item as observable LiveData, and a single bind call
 * fills it from a UserListsUi. Bind sets the name, a capped preview of records, the total element
 * count and a navigation content description. It also sets Android View visibility constants for
 * the empty view, the record area, the private badge and the follower count. Observers see only
 * the read-only views, and only bind writes the mutable backing fields.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.mapper.toRecordAdapterFromRecord
import velvitro.reader_kotlin.ui.commons.models.RecordAdapterModel
import app.search.ui2.UserListsUi
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class ItemUserListViewModel : BaseViewModel() {

    private val _name = MutableLiveData<String>()
    val name: LiveData<String>
        get() = _name

    private val _elements = MutableLiveData<Int>()
    val elements: LiveData<Int>
        get() = _elements

    private val _records = MutableLiveData<List<RecordAdapterModel>>()
    val records: LiveData<List<RecordAdapterModel>>
        get() = _records

    private val _visibilityEmptyView = MutableLiveData<Int>()
    val visibilityEmptyView: LiveData<Int>
        get() = _visibilityEmptyView

    private val _visibilityRecords = MutableLiveData<Int>()
    val visibilityRecords: LiveData<Int>
        get() = _visibilityRecords

    private val _navigateContentDescription = MutableLiveData<String>()
    val navigateContentDescription: LiveData<String>
        get() = _navigateContentDescription

    private val _private = MutableLiveData<Boolean>()
    val `private`: LiveData<Boolean>
        get() = _private

    /**
     * The initial value 8 equals View.GONE, so the private badge stays hidden until bind makes it
     * visible.
     */
    private val _visibilityPrivate = MutableLiveData(8)
    val visibilityPrivate: LiveData<Int>
        get() = _visibilityPrivate

    private val _followers = MutableLiveData(0)
    val followers: LiveData<Int>
        get() = _followers

    /**
     * Also starts at View.GONE, and bind does not reset it for a private list with followers, so
     * across repeated bind calls it keeps what the previous call left.
     */
    private val _visibilityFollowers = MutableLiveData(8)
    val visibilityFollowers: LiveData<Int>
        get() = _visibilityFollowers

    /**
     * Must run on the main thread because every field is written through the LiveData value
     * setter; max caps the preview, so 10 items with max 3 give 3 records.
     */
    fun bind(item: UserListsUi, navigateContentDescription: String, showPrivate: Boolean, max: Int) {
        _name.value = item.name
        // Shows at most [max] records of the list
        _records.value = item.items?.map { it.toRecordAdapterFromRecord() }?.subList(0, if (max > item.items?.size!!) item.items?.size!! else max)
        // Counts the whole list, not the capped preview: 10 items with max 3 still report 10, and
        // a null list reports 0.
        _elements.value = item.items?.size ?: 0

        // After this branch exactly one of the empty view and the record area is visible.
        if (item.items == null || item.items?.isEmpty() == true) {
            _visibilityEmptyView.value = View.VISIBLE
            _visibilityRecords.value = View.GONE
        } else {
            _visibilityRecords.value = View.VISIBLE
            _visibilityEmptyView.value = View.GONE
        }

        // When showPrivate is true the badge hides and _private keeps its previous value.
        if (showPrivate) {
            _visibilityPrivate.value = View.GONE
        } else {
            _visibilityPrivate.value = View.VISIBLE
            _private.value = item.privateList
        }

        if (item.followers == null) {
            _followers.value = 0
            _visibilityFollowers.value = View.GONE
        } else {
            _followers.value = item.followers
            // A private list with followers leaves follower visibility as it was.
            if (item.privateList.not()) {
                _visibilityFollowers.value = View.VISIBLE
            }
        }

        _navigateContentDescription.value = navigateContentDescription
    }
}
