/*
 * Shows UiNotification items from the base recycler adapter's list and passes clicks, moves and
 * list changes on to optional callbacks that the owner sets. The adapter keeps three pieces of
 * shared state: selectionMode, selectedCount and pendingSelectionExit. Holders read selectionMode
 * when they bind, and every attach calls setSelectionMode(false). Calls must come in order:
 * enterSelectionMode arms pendingSelectionExit, and the next setSelectionMode(false) fires
 * onSelectionCleared once.
 */
package app.notification.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding2.NotificationListItemBinding
import app.notification.domain.UiNotification
import es.velvitro.vodafone.R
import velvitro.reader.utils.carousel.BaseRecyclerAdapter
import velvitro.reader.utils.signup.holders.SignUpViewHolder as SelectableViewHolder
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView.PaginationListener
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationItemState

class NotificationAdapter : BaseRecyclerAdapter<NotificationAdapter.ViewHolder>(), PaginationListener {


    var onItemClick: Function1<UiNotification, Unit>? = null

    var onItemAction: Function1<UiNotification, Unit>? = null

    var onSelectionCleared: Function0<Unit>? = null
    var onSelectionModeChanged: Function1<Boolean, Unit>? = null


    var onItemsChanged: Function1<List<UiNotification>, Unit>? = null


    var onItemMovedListener: Function2<Int, Int, Unit>? = null

    inner class ViewHolder(private val binding: NotificationListItemBinding) :
        SelectableViewHolder(binding.getRoot()) {
        private val viewModel: NotificationItemState

        init {

            viewModel = NotificationItemState()
            itemView.setOnClickListener { view: View? ->
                handleClick(
                    this@NotificationAdapter,
                    view
                )
            }
        }

        private fun handleClick(adapter: NotificationAdapter, view: View?) {

            // Passes the clicked view and a plural string resource to the base adapter's click
            // handling.
            adapter.handleItemClick(view, R.plurals.STRING_PLURAL_TITLE)
        }

        override fun isExpanded(): Boolean = binding.selectableCircle.isSelected

        /**
         * Because this holder is an inner class, this call reaches the adapter's setSelectionMode.
         * Attaching a row can therefore turn off selection mode and fire a pending
         * onSelectionCleared.
         */
        override fun onAttach() {
            setSelectionMode(false)
            binding.selectableCircle.hideSelection()
            binding.selectableCircle.setVisibility(View.GONE)
        }

        override fun onDetach() {
            binding.selectableCircle.showPreSelectable()
        }

        override fun onRecycle() {
            binding.selectableCircle.showSelectable()
        }

        override fun refresh() {
            binding.selectableCircle.showPreSelectable()
            onSelectionModeChanged?.invoke(false)

        }

        fun bind(state: UiNotification) {

            // The tag stores the bound item so that onItemClicked can read it back from the
            // clicked view.
            itemView.setTag(state)

            binding.setViewModel(viewModel)
            // Visibility is decided once per bind from the adapter's current mode, so a mode
            // change shows up only after rows are rebound.
            binding.selectableCircle.setVisibility(if (isSelectionMode) View.VISIBLE else View.GONE)
            viewModel.bind(state)

        }

        override fun bind(selectedCount: Int) {
        }

    }

    fun scrollToNotification(idNotification: String) {
        // Every list item is cast to UiNotification, so any other item type throws here. If no id
        // matches, indexOfFirst returns -1 and that value is passed on as the position.
        val notifications = getmItemsList().map { notification -> notification as UiNotification }
        scrollToPosition(notifications.indexOfFirst { notification -> notification.notificationId == idNotification })
    }

    fun notifyNotificationChanged(idNotification: String) {
        val notifications = getmItemsList().map { notification -> notification as UiNotification }
        notifyItemChanged(notifications.indexOfFirst { notification -> notification.notificationId == idNotification })
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // A null item binds nothing, and the holder keeps whatever it showed before.
        if (getItem(position) != null) {
            val item =
                getItem(position) as UiNotification
            viewHolder.bind(item)

            if (isSelectionMode) {
                viewHolder.itemView.isSelected = item.isSelected
            } else {
                // Outside selection mode the item's own flag is reset, so selections are lost row
                // by row as rows are rebound.
                item.isSelected = false
            }
            viewHolder.bind(selectedCount)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val binding =
            NotificationListItemBinding.inflate(
                LayoutInflater.from(
                    viewGroup.getContext()
                ), viewGroup, false
            )
        return ViewHolder(binding)
    }

    override fun onListCleared(items: MutableList<Any?>?) {
    }

    override fun setSelectedCount(selectedCount: Int) {
        this.selectedCount = selectedCount
    }

    override fun dispatchItemsChanged(items: MutableList<Any?>?) {
        // Each element is cast to non-null UiNotification, so a null element throws instead of
        // being skipped.
        items?.let { onItemsChanged?.invoke(it.map { item -> item as UiNotification }) }
    }

    override fun onItemClicked(view: View?) {
        onItemClick?.invoke(view?.getTag() as UiNotification)
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        // The listener gets the target position first and the source position second.
        onItemMovedListener?.invoke(toPosition, fromPosition)

    }
    val isSelectionMode: Boolean
        get() = selectionMode

    /**
     * The flags are set on every item before the mode changes, so the redraw in enterSelectionMode
     * already shows the new state. The base adapter then selects all items or clears the
     * selection.
     */
    fun setAllSelected(selected: Boolean) {
        this.getmItemsList()
            .forEach { item ->
                (item as UiNotification).isSelected = selected
            }

        enterSelectionMode(selected)

        if (selected) {
            selectAll(R.plurals.NOTIFICATION_SELECTED)
        } else {
            clearSelection()
        }
    }


    /**
     * Calls to updateNotifications on the same adapter run one at a time.
     */
    @Synchronized
    fun updateNotifications(
        position: Int,
        notificationList: List<UiNotification>
    ) {
        updateItems(position, notificationList)
    }

    /**
     * This value is stored only by setSelectedCount and is passed to the holders' bind(Int), which
     * does nothing.
     */
    private var selectedCount = 0
    private var selectionMode: Boolean = false

    // Set when selection mode is changed through enterSelectionMode; leaving selection mode afterwards notifies onSelectionCleared once
    private var pendingSelectionExit = false

    fun setSelectionMode(selection: Boolean) {
        selectionMode = selection

        // For example, setAllSelected(true) arms the exit flag. A later setSelectionMode(false)
        // then fires onSelectionCleared and disarms the flag, so a second call fires nothing.
        if (!selection && pendingSelectionExit) {
            onSelectionCleared?.invoke()
            pendingSelectionExit = false
        }
    }

    fun enterSelectionMode(selection: Boolean) {
        selectionMode = selection
        setSelectionLocked(false)
        notifyDataSetChanged()
        // The flag is armed even when selection is false. So setAllSelected(false) followed by
        // setSelectionMode(false) still reports a cleared selection.
        pendingSelectionExit = true
    }

}
