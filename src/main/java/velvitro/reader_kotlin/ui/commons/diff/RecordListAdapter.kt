/*
 * Shows RecordAdapterModel items in a RecyclerView using one of three row layouts, picked from
 * each item's type, and diffs submitted lists with RecordDiffCallback. Record and author rows
 * support a selection mode that a long press starts when longPressSelect is set. Selection mode
 * opens a support action mode through ActionModeCallback, and taps then flip the selected flag on
 * the models in currentList. The adapter keeps selectedCount and selectedPosition and refreshes
 * the action mode's title and delete item. Every bound holder is kept in holders, so entering or
 * leaving selection mode can show or hide checkboxes on rows already on screen.
 * onAttachedToRecyclerView must run before enterSelectionMode, because it creates the callback
 * that enterSelectionMode passes with !!.
 */
package velvitro.reader_kotlin.ui.commons.diff

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.PluralsRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.FollowedAuthorItemBinding
import app.databinding2.ItemRecordAdapterBinding
import app.databinding2.ListAdapterItemBinding
import app.mapper.toRecordUi
import es.velvitro.vodafone.R
import velvitro.reader.base.view.App
import velvitro.reader.utils.AppUtils
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView.PaginationListener
import velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel
import velvitro.reader_kotlin.ui.commons.models.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.models.RecordType
import velvitro.reader_kotlin.ui.commons.recordlistview.viewmodel.ItemRecordListViewModel

/**
 * mode sets the record-row margins in onBindViewHolder, and either CAROUSEL or landscape makes
 * init compute a fixed cover width.
 */
class RecordListAdapter(
    mode: LayoutMode,
    landscape: Boolean,
) : ListAdapter<RecordAdapterModel, RecyclerView.ViewHolder>(RecordDiffCallback),
    PaginationListener {
    //region variables
    var onItemClickListener: ((RecordAdapterModel) -> Unit)? = null
    /**
     * Called on long press when long-press selection is off or selection mode is already active.
     */
    var onItemLongClickListener: ((RecordAdapterModel) -> Unit)? = null
    /**
     * Receives every item whose selected flag is true, and only when the delete action is tapped.
     */
    var selectionChangedListener: ((List<RecordAdapterModel>) -> Unit)? = null
    /**
     * Forwarded unchanged from the PaginationListener move callback.
     */
    var itemMovedListener: ((Int, Int) -> Unit)? = null
    /**
     * When true, a tap in selection mode first toggles the row at selectedPosition and then the
     * tapped row, so the selection moves from one row to the next. When false, each tap toggles
     * only the tapped row.
     */
    var multiSelect = false
    var showLabels: Boolean = false
    var showDetails: Boolean = false
    private val layoutMode = mode

    /**
     * When true and selection mode is off, a long press starts selection mode and selects the
     * pressed row instead of calling onItemLongClickListener.
     */
    var longPressSelect = false
    var selectionMode = false

    /**
     * Kept by increments and decrements in the toggle paths rather than recounted from
     * currentList; it is the quantity for the title plural and decides whether delete is enabled.
     */
    var selectedCount = 0

    /**
     * Position of the last row selected by a long press or a multiSelect tap; -1 means none.
     */
    var selectedPosition = -1

    /**
     * Formatted with selectedCount as both the plural quantity and the format argument.
     */
    @PluralsRes
    val titleRes: Int = R.plurals.STRING_PLURAL_TITLE

    /**
     * Float so the cover-width division in init stays fractional.
     */
    private val columnCount = if (AppUtils.isTablet()) {
        7f
    } else {
        4f
    }

    /**
     * Filled in onBindViewHolder, at most once per holder; used to look up a holder by adapter
     * position and to update checkboxes on selection-mode changes.
     */
    private val holders = ArrayList<RecyclerView.ViewHolder>()

    /**
     * Stays 0 unless init computes it, and RecordViewHolder.bind only sets a thumbnail width when
     * the value is above 0.
     */
    private var coverWidth = 0f

    /**
     * Set only when the RecyclerView's context is an AppCompatActivity; otherwise action mode
     * cannot start and title and close-icon updates are skipped.
     */
    private var activity: AppCompatActivity? = null

    private var actionCallback: ActionModeCallback? = null

    /**
     * Worked example on a phone: a screen 1080 px wide, with dpToPx(9f) giving 27, gives margins
     * of 4 × 27 = 108. The cover is then (1080 − 108) / 4 = 243, and adding 25% makes it 303.75,
     * which binding truncates to 303.
     */
    init {
        if (layoutMode == LayoutMode.CAROUSEL || landscape) {
            val screenWidth = App.getScreenWidth().toFloat()
            val margins = columnCount * AppUtils.dpToPx(9f)
            val coverWidth = (screenWidth - margins) / columnCount
            this.coverWidth = coverWidth + (25 * coverWidth / 100)
        }
    }
    //endregion

    //region adapter methods

    private fun collectSelected() {
        // Reads the flags straight from currentList, so it reflects every toggle made since
        // selection began.
        selectionChangedListener?.invoke(currentList.filter { it.selected })
    }

    /**
     * Returns null when no bound holder currently sits at that position, for example when the row
     * is scrolled off.
     */
    private fun holderAt(position: Int): RecyclerView.ViewHolder? =
        holders.firstOrNull { it.adapterPosition == position }
    /**
     * viewType is the layout resource id from getItemViewType, so it is inflated directly; any
     * other id throws.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_record_adapter -> {
                val view = inflater.inflate(viewType, parent, false)
                RecordViewHolder(view)
            }

            R.layout.item_followed_author_result -> {
                val view = inflater.inflate(viewType, parent, false)
                AuthorViewHolder(view)
            }

            R.layout.item_list_adapter -> {
                val view = inflater.inflate(viewType, parent, false)
                ListViewHolder(view)
            }

            else -> {
                throw IllegalArgumentException("Unsupported layout")
            }
        }
    }

    /**
     * Copies the list so the differ always gets a new instance, even if the caller reuses and
     * mutates its own list. A null argument leaves the current items in place instead of clearing
     * them.
     */
    override fun submitList(list: List<RecordAdapterModel>?) {
        list?.let {
            super.submitList(ArrayList(it))
        }
    }

    /**
     * Starting the action mode runs onCreateActionMode and onPrepareActionMode on the callback.
     * Rows bound later pick up the mode from selectionMode inside their bind methods.
     */
    fun enterSelectionMode() {
        activity?.startSupportActionMode(actionCallback!!)

        selectedCount = 0
        selectionMode = true

        holders.forEach {
            if (it is AuthorViewHolder) {
                it.showCheckbox()
            } else if (it is RecordViewHolder) {
                it.showCheckbox()
            }
        }
    }

    /**
     * Clears the flags in place on the models, without submitting a new list, so no diff runs;
     * only the holders in holders are redrawn here.
     */
    fun exitSelectionMode() {
        currentList.forEach { it.selected = false }
        holders.forEach {
            if (it is AuthorViewHolder) {
                it.hideCheckbox()
            } else if (it is RecordViewHolder) {
                it.hideCheckbox()
            }
        }

        selectionMode = false
        selectedCount = 0

        actionCallback?.finishActionMode()
    }

    /**
     * Example: selected flags [false, true, false, true] map to [-1, 1, -1, 3], and the filter
     * leaves [1, 3].
     */
    fun getSelectedPositions(): List<Int> {
        return currentList.mapIndexed { index, record ->
            if (record.selected) {
                index
            } else {
                -1
            }
        }.filter { it >= 0 }
    }

    /**
     * The returned layout id doubles as the view type that onCreateViewHolder switches on; every
     * type other than LISTS and AUTHORS uses the record layout.
     */
    override fun getItemViewType(position: Int): Int = when (this.getItem(position).type) {
        RecordType.LISTS -> R.layout.item_list_adapter
        RecordType.AUTHORS -> R.layout.item_followed_author_result
        else -> R.layout.item_record_adapter
    }

    override fun onItemMoved(
        from: Int,
        to: Int,
    ) {
        itemMovedListener?.invoke(from, to)
    }

    /**
     * A new callback is created on each attach, replacing any earlier one.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        actionCallback = ActionModeCallback()

        if (recyclerView.context is AppCompatActivity) {
            activity = recyclerView.context as AppCompatActivity
        }
    }

    /**
     * List and author rows bind directly. Every other holder is a RecordViewHolder, whose margins
     * depend on layoutMode before it is bound with the computed cover width.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        if (holder is ListViewHolder) {
            holder.bind(getItem(position))
        } else if (holder is AuthorViewHolder) {
            holder.bind(getItem(position))
        } else {
            // In a carousel only the first row gets a 4 dp start margin and only the last gets a
            // 14 dp end margin; in grid mode every record row gets an 18 dp top margin.
            if (layoutMode == LayoutMode.CAROUSEL) {
                if (position == 0) {
                    (holder.itemView.layoutParams as RecyclerView.LayoutParams).marginStart =
                        AppUtils.dpToPixels(4)
                } else if (position == itemCount - 1) {
                    (holder.itemView.layoutParams as RecyclerView.LayoutParams).marginEnd =
                        AppUtils.dpToPixels(14)
                }
            } else {
                (holder.itemView.layoutParams as RecyclerView.LayoutParams).topMargin =
                    AppUtils.dpToPixels(18)
            }

            (holder as RecordViewHolder).bind(getItem(position), coverWidth.toInt())
        }

        // The contains check keeps a holder from being listed twice when it is rebound.
        if (!holders.contains(holder)) {
            holders.add(holder)
        }
    }

    /**
     * Each holder owns one ItemRecordListViewModel, which is rebound with each new item.
     */
    inner class RecordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemRecordAdapterBinding.bind(view)
        private val viewModel = ItemRecordListViewModel()

        fun showCheckbox() {
            binding.selectableCircle.visibility = View.VISIBLE
        }

        /**
         * The tag exposes the bound item on the view. The selection circle follows selectionMode
         * and the item's flag, and it is reset to its pre-selectable look before being hidden
         * outside selection mode.
         */
        fun bind(
            item: RecordAdapterModel,
            columnWidth: Int,
        ) {
            itemView.tag = item
            binding.viewModel = viewModel
            viewModel.bind(item.toRecordUi(), showLabels, showDetails)

            if (columnWidth > 0) {
                binding.thumbnail.width = columnWidth
            }

            GlideHelper
                .getInstance()
                .loadThumbnailPreview(item.cover, binding.thumbnail, R.drawable.acsm_thumbnail)
            binding.thumbnail.contentDescription = item.title

            if (selectionMode) {
                binding.selectableCircle.visibility = View.VISIBLE
                if (item.selected) {
                    binding.selectableCircle.showSelectable()
                } else {
                    binding.selectableCircle.showPreSelectable()
                }
            } else {
                binding.selectableCircle.showPreSelectable()
                binding.selectableCircle.visibility = View.GONE
            }
        }

        fun hideCheckbox() {
            binding.selectableCircle.showPreSelectable()
            binding.selectableCircle.visibility = View.GONE
        }

        /**
         * Flips the flag on the model at position. When called for the previously selected row, it
         * rebinds the holder found at that position if that holder is a RecordViewHolder;
         * otherwise it rebinds this holder. Example: with selectedCount at 1, deselecting drops it
         * to 0, which disables delete on refresh.
         */
        fun toggleItem(
            position: Int,
            fromContextualCallBack: Boolean? = false,
        ) {
            getItem(position).selected = !getItem(position).selected

            val target = holderAt(position)
            if (fromContextualCallBack == true && target is RecordViewHolder) {
                target.bind(
                    getItem(position),
                    coverWidth.toInt(),
                )
            } else {
                bind(getItem(position), coverWidth.toInt())
            }

            if (getItem(position).selected) {
                selectedCount += 1
            } else {
                selectedCount -= 1
            }

            actionCallback?.refreshActionMode()
        }

        /**
         * The long press selects the pressed row right after entering selection mode, so the count
         * starts at 1 and selectedPosition points at this row.
         */
        init {
            binding.selectableCircle.clearBackground()
            binding.root.setOnLongClickListener {
                if (longPressSelect && !selectionMode) {
                    enterSelectionMode()

                    getItem(adapterPosition).selected = !getItem(adapterPosition).selected
                    bind(getItem(adapterPosition), coverWidth.toInt())

                    selectedPosition = adapterPosition
                    selectedCount += 1

                    actionCallback?.refreshActionMode()
                } else {
                    onItemLongClickListener?.invoke(getItem(adapterPosition))
                }
                true
            }

            binding.root.setOnClickListener {
                if (selectionMode) {
                    if (multiSelect) {
                        // In multiSelect, tapping the row already at selectedPosition does
                        // nothing.
                        if (selectedPosition != this@RecordViewHolder.adapterPosition) {
                            if (selectedPosition >= 0) {
                                toggleItem(selectedPosition, true)
                            }
                            toggleItem(this@RecordViewHolder.adapterPosition)
                            selectedPosition = this@RecordViewHolder.adapterPosition
                        }
                    } else {
                        toggleItem(this@RecordViewHolder.adapterPosition)
                    }
                } else {
                    onItemClickListener?.invoke(getItem(adapterPosition))
                }
            }
        }
    }

    /**
     * Mirrors RecordViewHolder for author rows, but passes its adapter position to its view model
     * and has no width handling.
     */
    inner class AuthorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = FollowedAuthorItemBinding.bind(view)
        private val viewModel = ItemFollowedAuthorViewModel()

        fun showCheckbox() {
            binding.selectableCircle.visibility = View.VISIBLE
        }

        fun bind(item: RecordAdapterModel) {
            itemView.tag = item
            binding.viewModel = viewModel
            viewModel.bind(item.toRecordUi(), adapterPosition)

            if (selectionMode) {
                binding.selectableCircle.visibility = View.VISIBLE
                if (item.selected) {
                    binding.selectableCircle.showSelectable()
                } else {
                    binding.selectableCircle.showPreSelectable()
                }
            } else {
                binding.selectableCircle.showPreSelectable()
                binding.selectableCircle.visibility = View.GONE
            }
        }

        fun hideCheckbox() {
            binding.selectableCircle.showPreSelectable()
            binding.selectableCircle.visibility = View.GONE
        }

        /**
         * Unlike the record version, a toggle for the previous selection can rebind a bound holder
         * of either type at that position.
         */
        fun toggleItem(
            position: Int,
            fromContextualCallBack: Boolean? = false,
        ) {
            getItem(position).selected = !getItem(position).selected

            val target = holderAt(position)
            if (fromContextualCallBack == true && target is RecordViewHolder) {
                target.bind(
                    getItem(position),
                    coverWidth.toInt(),
                )
            } else if (fromContextualCallBack == true && target is AuthorViewHolder) {
                target.bind(getItem(position))
            } else {
                bind(getItem(position))
            }

            if (getItem(position).selected) {
                selectedCount += 1
            } else {
                selectedCount -= 1
            }

            actionCallback?.refreshActionMode()
        }

        init {
            binding.selectableCircle.clearBackground()
            binding.root.setOnLongClickListener {
                if (longPressSelect && !selectionMode) {
                    enterSelectionMode()

                    getItem(adapterPosition).selected = !getItem(adapterPosition).selected
                    bind(getItem(adapterPosition))

                    selectedPosition = adapterPosition
                    selectedCount += 1

                    actionCallback?.refreshActionMode()
                } else {
                    onItemLongClickListener?.invoke(getItem(adapterPosition))
                }
                true
            }

            binding.root.setOnClickListener {
                if (selectionMode) {
                    if (multiSelect) {
                        if (selectedPosition != this@AuthorViewHolder.adapterPosition) {
                            if (selectedPosition >= 0) {
                                toggleItem(selectedPosition, true)
                            }
                            toggleItem(this@AuthorViewHolder.adapterPosition)
                            selectedPosition = this@AuthorViewHolder.adapterPosition
                        }
                    } else {
                        toggleItem(this@AuthorViewHolder.adapterPosition)
                    }
                } else {
                    onItemClickListener?.invoke(getItem(adapterPosition))
                }
            }
        }
    }

    /**
     * List rows have no selection state: a tap always goes to onItemClickListener, and the
     * listener is set again on every bind.
     */
    inner class ListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ListAdapterItemBinding.bind(view)

        fun bind(item: RecordAdapterModel) {
            binding.titleText.text = item.title

            binding.iconImage.contentDescription = item.title

            binding.thumbnailLeft.contentDescription = item.title

            // The three thumbnails load cover, cover2 and cover3 of the item at this holder's
            // adapter position, each with the same placeholder drawable.
            GlideHelper.getInstance().loadThumbnailPreview(
                getItem(adapterPosition).cover,
                binding.thumbnailLeft,
                R.drawable.acsm_thumbnail,
            )

            GlideHelper.getInstance().loadThumbnailPreview(
                getItem(adapterPosition).cover2,
                binding.thumbnailCenter,
                R.drawable.acsm_thumbnail,
            )

            GlideHelper.getInstance().loadThumbnailPreview(
                getItem(adapterPosition).cover3,
                binding.thumbnailRight,
                R.drawable.acsm_thumbnail,
            )

            binding.root.setOnClickListener {
                onItemClickListener?.invoke(getItem(adapterPosition))
            }
        }
    }

    /**
     * Holds the active ActionMode and its menu between callbacks, so that toggles in the holders
     * can refresh the title and delete item.
     */
    inner class ActionModeCallback : ActionMode.Callback {
        private var actionMode: ActionMode? = null
        private var menu: Menu? = null

        /**
         * Treats the first menu item as delete: it is enabled only with a nonzero count, and its
         * icon alpha drops to 0x3D out of 0xFF when nothing is selected.
         */
        private fun updateMenuItems() {
            val deleteItem = menu?.getItem(0)
            deleteItem?.isEnabled = selectedCount > 0

            val deleteIcon = menu?.getItem(0)?.icon
            deleteIcon?.alpha = if (selectedCount == 0) 0x3D else 0xFF
        }

        /**
         * Waits 100 ms on the calling thread's looper before swapping the close icon, which needs
         * that thread to have a Looper.
         */
        private fun scheduleCloseIconUpdate() {
            // Actualiza el icono de cerrar tras un breve retardo en el looper actual
            Handler(Looper.myLooper()!!).postDelayed({
                activity?.let { ctx ->
                    // Cargar el icono de cerrar
                    val closeIcon =
                        ContextCompat.getDrawable(
                            ctx,
                            R.drawable.i_close_24,
                        )

                    // Buscar el botón de cerrar del modo de acción
                    val closeButton =
                        ctx.findViewById<View>(
                            R.id.action_mode_close_button,
                        ) as AppCompatImageView

                    closeButton.setImageDrawable(closeIcon)
                }
            }, 100)
        }

        /**
         * Skipped until both the activity and an action mode exist.
         */
        private fun updateTitle() {
            if (activity != null && actionMode != null) {
                actionMode?.title =
                    activity?.resources?.getQuantityString(
                        titleRes,
                        selectedCount,
                        selectedCount,
                    )
            }
        }

        /**
         * Stores the mode and menu that later title and menu updates use; returning true lets the
         * mode start.
         */
        override fun onCreateActionMode(
            actionMode: ActionMode?,
            menu: Menu?,
        ): Boolean {
            actionMode?.menuInflater?.inflate(R.menu.toolbar_delete_title_list_cab, menu)
            this.actionMode = actionMode
            this.menu = menu
            return true
        }

        /**
         * Returns false, telling the framework this call did not change the menu.
         */
        override fun onPrepareActionMode(
            actionMode: ActionMode?,
            menu: Menu?,
        ): Boolean {
            refreshActionMode()
            scheduleCloseIconUpdate()
            return false
        }

        /**
         * Delete only reports the selected items through collectSelected; the mode stays open, and
         * removal is up to the listener.
         */
        override fun onActionItemClicked(
            actionMode: ActionMode?,
            menuItem: MenuItem?,
        ): Boolean {
            when (menuItem?.itemId) {
                R.id.action_delete -> collectSelected()
            }
            return false
        }

        /**
         * When the mode is closed from outside, this clears all selection state through
         * exitSelectionMode.
         */
        override fun onDestroyActionMode(actionMode: ActionMode?) {
            exitSelectionMode()
            finishActionMode()
        }

        fun finishActionMode() {
            actionMode?.finish()
        }

        /**
         * Called after every selection change so the title count and delete state stay in step
         * with selectedCount.
         */
        fun refreshActionMode() {
            updateTitle()
            updateMenuItems()
        }
    }
    //endregion

    enum class LayoutMode {
        /**
         * Gives record rows end-of-row margins and a fixed cover width.
         */
        CAROUSEL,
        /**
         * Gives record rows an 18 dp top margin, with a fixed cover width only in landscape.
         */
        GRID,
    }
}
