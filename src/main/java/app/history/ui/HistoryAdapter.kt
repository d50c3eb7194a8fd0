/*
 * Displays UiRecordHistory records in a paginated RecyclerView. The records live in the base
 * adapter's item list. Each ViewHolder keeps the bound record in itemView.tag and fills its layout
 * through its own ItemHistoryViewModel. Row taps and long presses go to the base class's selection
 * handling. Cover and button taps call the primary and secondary listeners. Pagination callbacks
 * write pages into the list, and updateItemStatus swaps in a changed copy of one record and
 * redraws its row.
 */
package app.history.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemHistoryBinding2
import app.history.model.UiRecordHistory
import es.velvitro.vodafone.R
import velvitro.reader.utils.carousel.BaseRecyclerAdapter
import velvitro.reader.utils.signup.holders.SignUpViewHolder
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.history.viewmodels.ItemHistoryViewModel

class HistoryAdapter : BaseRecyclerAdapter<RecyclerView.ViewHolder>(), PaginationRecyclerView.PaginationListener {

    /**
     * View visibility constant applied to every holder's cover image on each bind; 0 is
     * View.VISIBLE.
     */
    private var checkboxVisibility: Int = 0

    private var onItemMovedListener: ((Int, Int) -> Unit)? = null

    private var onItemsDeletedListener: ((List<UiRecordHistory>) -> Unit)? = null

    /**
     * The holders call these getters at click time, so a listener set after the holders exist
     * still takes effect.
     */
    fun getOnPrimaryActionListener(): ((UiRecordHistory) -> Unit)? = onPrimaryActionListener

    fun getOnSecondaryActionListener(): ((UiRecordHistory) -> Unit)? = onSecondaryActionListener

    private var onItemSelectedListener: ((UiRecordHistory) -> Unit)? = null
    private var onPrimaryActionListener: ((UiRecordHistory) -> Unit)? = null
    private var onSecondaryActionListener: ((UiRecordHistory) -> Unit)? = null

    /**
     * Synchronized on the adapter, so two pagination callbacks cannot run setItemsFrom at the same
     * time.
     */
    @Synchronized
    override fun updateItems(updatedPosition: Int, newData: List<*>) {
        setItemsFrom(updatedPosition, newData)
    }

    fun scrollToItem(record: UiRecordHistory) {
        // Rows are matched by recordId, so a copied record with a changed status still finds its
        // row; with no match, -1 is passed on.
        val index =
            getmItemsList().map { it as UiRecordHistory }.indexOfFirst { it.recordId == record.recordId }
        scrollToPosition(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemInflater = LayoutInflater.from(parent.context)
        val binding = ItemHistoryBinding2.inflate(itemInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ViewHolder, position)
    }

    private fun bindItem(holder: ViewHolder, position: Int) {
        if (getItem(position) != null) {
            val item = getItem(position) as UiRecordHistory
            // The tag holds the record last bound to this holder. A record copied with a new
            // status no longer equals the tag, so it is rebound. Checkbox visibility is applied on
            // every bind.
            if (holder.itemView.tag != item) {
                holder.bind(item)
            }
            holder.bind(checkboxVisibility)
        }
    }

    override fun setCheckboxVisibility(visibility: Int) {
        this.checkboxVisibility = visibility
    }

    override fun onItemsChanged(exportAnnotation: MutableList<Any>) {
    }

    override fun onItemsDeleted(deletedItems: List<Any>) {
        onItemsDeletedListener?.let { it(deletedItems.map { it as UiRecordHistory }) }
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        // The arguments are swapped, so moving row 2 to row 5 calls the listener with (5, 2).
        onItemMovedListener?.invoke(toPosition, fromPosition)
    }

    override fun onItemClicked(view: View?) {
        // The record comes from the view's tag, set in ViewHolder.bind.
        onItemSelectedListener?.invoke(view?.tag as UiRecordHistory)
    }

    fun setOnItemMovedListener(listener: ((Int, Int) -> Unit)?) {
        onItemMovedListener = listener
    }

    fun setOnPrimaryActionListener(listener: ((UiRecordHistory) -> Unit)?) {
        onPrimaryActionListener = listener
    }

    fun setOnItemsDeletedListener(listener: ((List<UiRecordHistory>) -> Unit)?) {
        onItemsDeletedListener = listener
    }

    fun setOnSecondaryActionListener(listener: ((UiRecordHistory) -> Unit)?) {
        onSecondaryActionListener = listener
    }

    fun setOnItemSelectedListener(listener: ((UiRecordHistory) -> Unit)?) {
        onItemSelectedListener = listener
    }

    fun updateItemStatus(actionLabel: Int, recordID: String) {
        // recordID must be in the list, since indexOfFirst gives -1 otherwise. The copy differs
        // from the holder's tag, so notifyItemChanged makes bindItem rebind the view model.
        val recordPosition =
            getmItemsList().indexOfFirst { (it as UiRecordHistory).recordId == recordID }
        val item = getmItemsList()[recordPosition] as UiRecordHistory
        setItem(recordPosition, item.copy(statusButton = actionLabel))
        notifyItemChanged(recordPosition)
    }

    inner class ViewHolder(private val binding: ItemHistoryBinding2) :
        SignUpViewHolder(binding.root) {
        /**
         * Each holder owns one view model, reused for every record it shows.
         */
        private val viewModel = ItemHistoryViewModel()

        init {
            // Returning true consumes the long press, so the click listener does not also fire.
            itemView.setOnLongClickListener {
                this@HistoryAdapter.onLongPressItem(itemView, R.plurals.STRING_PLURAL_TITLE)
                true
            }
            itemView.setOnClickListener {
                this@HistoryAdapter.onTapItem(it, R.plurals.STRING_PLURAL_TITLE)
            }
            // Tapping the selection icon acts like a long press on the whole row.
            binding.selectableIcon.setOnClickListener {
                this@HistoryAdapter.onLongPressItem(itemView, R.plurals.STRING_PLURAL_TITLE)
            }

            // Cover and button taps skip selection and pass the row's tagged record to the current
            // listener.
            binding.coverImage.setOnClickListener {
                getOnPrimaryActionListener()?.invoke(itemView.tag as UiRecordHistory)
            }

            binding.buttonView.setOnClickListener {
                getOnSecondaryActionListener()?.invoke(itemView.tag as UiRecordHistory)
            }
        }

        override fun onAttach() {
            binding.selectableIcon.hideSelection()
        }

        override fun onDetach() {
            binding.selectableIcon.showPreSelectable()
        }

        override fun onRecycle() {
            binding.selectableIcon.showSelectable()
        }

        override fun refresh() {
            binding.selectableIcon.showPreSelectable()
        }

        /**
         * The selection icon's selected state is reported as the holder's expanded state.
         */
        override fun isExpanded(): Boolean = binding.selectableIcon.isSelected

        override fun bind(isCheckboxVisible: Int) {
            // The Int is a View visibility constant and is applied to the cover image.
            binding.coverImage.visibility = isCheckboxVisible
        }

        fun bind(historyUiModel: UiRecordHistory) {
            // The tag is set first because the click handlers and bindItem read the current record
            // from it.
            itemView.tag = historyUiModel
            binding.setViewModel(viewModel)
            viewModel.bind(historyUiModel)
            // Applies statusButton, the field that updateItemStatus changes.
            viewModel.updateButton(historyUiModel.statusButton)
        }
    }
}
