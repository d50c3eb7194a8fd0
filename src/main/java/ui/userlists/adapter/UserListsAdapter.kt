/*
 * Keeps an in-memory list of UserListsUi rows and shows them in a RecyclerView. Each mutation
 * method changes the backing list first and then sends the matching notify call, so only the
 * affected rows rebind. Callers attach behaviour through nullable lambda properties for row
 * clicks, record options, the new-list action and drag moves. Holders read the adapter's items,
 * selectable flag and selectedPosition at bind time, so changing those fields shows only after a
 * rebind.
 */
package ui.userlists.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.UserListItemBinding
import app.mapper.toListItemRecord
import app.search.ui2.UserListsUi
import es.velvitro.vodafone.R
import velvitro.reader.domain.userlists.UserListItem
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView.PaginationListener
import velvitro.reader_kotlin.ui.commons.models.RecordAdapterModel
import velvitro.reader_kotlin.ui.lists.viewmodels.ItemUserListViewModel

/**
 * Adapter for the user lists screen
 */

class UserListsAdapter : RecyclerView.Adapter<UserListsAdapter.UserListViewHolder>(),
    PaginationListener {

    private val items: MutableList<UserListsUi> = ArrayList()
    var itemClickListener: ((UserListsUi) -> Unit)? = null
    var optionClickListener: ((RecordAdapterModel) -> Unit)? = null
    var newListListener: (() -> Unit)? = null
    var moveListener: ((Int, Int) -> Unit)? = null
    var selectable: Boolean = false
    /**
     * -1 means no selection. It is passed unchanged to every row's view model on bind.
     */
    private var selectedPosition: Int = -1

    fun addItems(items: List<UserListsUi>) {
        val size = this.items.size
        this.items.addAll(items)
        // The new rows go after the old ones. For example, with 3 rows present and 2 added,
        // positions 3 and 4 are reported as inserted.
        notifyItemRangeInserted(size, items.size)
    }

    fun addUserListItem(listId: Int, userListItem: UserListItem) {
        items.find { it.id == listId }?.let {
            val index = items.indexOf(it)
            // If the row's items is null, the safe call leaves it null and nothing is added, but
            // the row is still notified.
            it.items = it.items?.plus(userListItem.toListItemRecord())
            notifyItemChanged(index)
        }
    }

    fun removeUserListItem(listId: Int, userListItem: UserListItem) {
        items.find { it.id == listId }?.let {
            val index = items.indexOf(it)
            // minus drops only the first record equal to the mapped one.
            it.items = it.items?.minus(userListItem.toListItemRecord())
            notifyItemChanged(index)
        }
    }

    /**
     * Rows are matched by id. An unknown list is appended at the end, and a known one is replaced
     * at its current position.
     */
    fun upsertList(userListsUi: UserListsUi) {
        val currentList = items.find { it.id == userListsUi.id }
        if (currentList == null) {
            items.add(userListsUi)
            notifyItemInserted(items.size - 1)
        } else {
            val index = items.indexOf(currentList)
            items[index] = userListsUi
            notifyItemChanged(index)
        }
    }

    fun removeList(list: UserListsUi) {
        val index = items.indexOf(list)
        items.remove(list)
        notifyItemRemoved(index)
    }

    fun removeListById(listId: Int) {
        // Looking up by id gives removeList the exact stored instance, so its indexOf finds it.
        items.find { it.id == listId }?.let { removeList(it) }
    }

    fun setItems(items: List<UserListsUi>, selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        // Rows present in both lists are reported as changed, and the rest as inserted or removed.
        // For example, going from 5 rows to 3 changes 0–2 and removes 2 rows at position 3. Going
        // from 2 rows to 4 changes 0–1 and inserts 2 rows at position 2.
        val elementCountForUpdate = items.size.coerceAtMost(this.items.size)
        val removedCount = this.items.size - elementCountForUpdate
        this@UserListsAdapter.items.clear()
        this@UserListsAdapter.items.addAll(items)
        notifyItemRangeChanged(0, elementCountForUpdate)
        notifyItemRangeInserted(elementCountForUpdate, items.size - elementCountForUpdate)
        notifyItemRangeRemoved(elementCountForUpdate, removedCount)
    }

    override fun onBindViewHolder(holder: UserListViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserListViewHolder {
        val binding: UserListItemBinding = UserListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return UserListViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onMove(fromPosition: Int, toPosition: Int) {
        // The listener receives the positions in (to, from) order
        moveListener?.invoke(toPosition, fromPosition)
    }

    inner class UserListViewHolder(private val binding: UserListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * One view model per holder, reused on every rebind.
         */
        private val viewModel: ItemUserListViewModel = ItemUserListViewModel()

        init {
            // Both views send the row at the holder's current adapterPosition to the same
            // itemClickListener.
            binding.countView.setOnClickListener { onItemClicked() }
            binding.imageView.setOnClickListener { onMoreClicked() }
            binding.recordsView.onItemClickResource = { optionClickListener?.invoke(it) }
            binding.includedLayout.rootLayout.setOnClickListener { onNewListClicked() }
        }

        private fun onItemClicked() {
            itemClickListener?.invoke(items[adapterPosition])
        }

        private fun onMoreClicked() {
            itemClickListener?.invoke(items[adapterPosition])
        }

        private fun onNewListClicked() {
            newListListener?.invoke()
        }

        fun bind(item: UserListsUi) {
            val label = itemView.context.getString(R.string.STRING_NAVIGATE_TO_LABEL)
                .format(item.name)
            viewModel.bind(item, label, selectable, selectedPosition)
            val collection = item.items
            // The included new-list block shows only on lists the user owns that have no records,
            // whether items is null or empty.
            binding.includedLayout.rootLayout.visibility =
                if (collection.isNullOrEmpty() && item.isOwner) View.VISIBLE else View.GONE
            binding.setViewModel(viewModel)
        }
    }
}
