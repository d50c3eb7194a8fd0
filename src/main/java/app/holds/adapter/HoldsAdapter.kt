/*
 * Shows holds from the base adapter's list as rows and passes row events to optional callback
 * properties that the owner sets. onBindViewHolder rebinds a row's data only when the hold stored
 * in its view tag has changed, then applies the shared delete-button visibility. Every row handler
 * reads its hold back from itemView.tag, so bindHold must run before those clicks arrive.
 */
package app.holds.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding2.ItemHoldBinding
import app.holds.domain.UiHold
import es.velvitro.vodafone.R
import velvitro.reader.utils.carousel.BaseRecyclerAdapter
import velvitro.reader.utils.signup.holders.SignUpViewHolder
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldItemViewModel

class HoldsAdapter : BaseRecyclerAdapter<HoldsAdapter.ViewHolder>(), PaginationRecyclerView.PaginationListener {
    /**
     * Each callback is optional: one left null makes its event a no-op, and each receives the hold
     * read from the row's tag.
     */
    var onItemClickListener: ((UiHold) -> Unit)? = null
    var onRemoveClickListener: ((UiHold) -> Unit)? = null
    var onRenewClickListener: ((UiHold) -> Unit)? = null
    var onItemsDeletedListener: ((List<UiHold>) -> Unit)? = null
    var onItemMoveListener: ((Int, Int) -> Unit)? = null

    /**
     * Visibility given to every row's delete button on bind; it starts at 0, which is
     * View.VISIBLE.
     */
    private var checkVisibility: Int = 0

    fun scrollToItem(item: UiHold) {
        // Matches by id rather than by equality, so a copy with changed fields is still found;
        // when no id matches, -1 is passed to scrollToPosition.
        val newIndex = itemsList.map { it as UiHold }.indexOfFirst { it.id == item.id }
        scrollToPosition(newIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemHoldBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Locks on the adapter instance, so concurrent history replacements run one after another.
     */
    @Synchronized
    fun updateHistory(position: Int, historyList: List<UiHold>) {
        super.replaceHistory(position, historyList)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let { item ->
            val hold = item as UiHold
            // Uses data class equality: a new but field-identical hold skips rebinding, while any
            // changed field causes a rebind.
            if (holder.itemView.tag != hold) {
                holder.bindHold(hold)
            }
            // Runs even when rebinding was skipped, so a changed delete-button visibility still
            // reaches rows that are already bound.
            holder.bind(checkVisibility)
        }
    }

    override fun setCheckVisibility(visibility: Int) {
        // The value is only stored, and rows pick it up on their next bind.
        this.checkVisibility = visibility
    }

    override fun notifyItemsDeleted(deletedItems: List<*>) {
        onItemsDeletedListener?.invoke(deletedItems.map { it as UiHold })
    }

    override fun onItemMoved(originPosition: Int, newPosition: Int) {
        // The listener expects the new position first
        onItemMoveListener?.invoke(newPosition, originPosition)
    }

    override fun onItemClick(view: View?) {
        onItemClickListener?.invoke(view?.tag as UiHold)
    }

    override fun onHistoryCleared(exportAnnotation: MutableList<Any?>) {
        // Nothing to do
    }

    inner class ViewHolder(private val binding: ItemHoldBinding) :
        SignUpViewHolder(binding.root) {

        private val viewModel = HoldItemViewModel()

        init {
            itemView.setOnLongClickListener {
                handleLongClick(itemView, R.plurals.STRING_PLURAL_TITLE)
                true
            }
            itemView.setOnClickListener {
                handleClick(it, R.plurals.STRING_PLURAL_TITLE)
            }
            binding.coverImage.setOnClickListener {
                // A tap on the cover is handled as a long press on the whole row.
                handleLongClick(itemView, R.plurals.STRING_PLURAL_TITLE)
            }
            binding.deleteButton.setOnClickListener {
                onRemoveClickListener?.invoke(itemView.tag as UiHold)
            }
            binding.actionButton.setOnClickListener {
                onRenewClickListener?.invoke(itemView.tag as UiHold)
            }
        }

        fun bindHold(item: UiHold) {
            itemView.tag = item

            binding.setViewModel(viewModel)
            viewModel.bind(item)
        }

        override fun bind(checkVisibility: Int) {
            binding.deleteButton.visibility = checkVisibility
        }

        override fun isExpanded(): Boolean = binding.coverImage.isSelected

        override fun onAttach() {
            binding.coverImage.hideSelection()
        }

        override fun onDetach() {
            binding.coverImage.showPreSelectable()
        }

        override fun onRecycle() {
            binding.coverImage.showSelectable()
        }

        override fun refresh() {
            binding.coverImage.showPreSelectable()
        }
    }
}
