/*
 * Adapts a list of UiVisualization items for a RecyclerView built on BaseRecyclerAdapter and
 * PaginationRecyclerView. Base-class callbacks for clicks, deletions and moves are forwarded to
 * optional lambdas that the owner sets, and each one does nothing while its lambda is null. Every
 * holder keeps its bound item in itemView.tag, and its click handlers and the adapter read the
 * current item back from there. One visibility value is shared by all rows and is applied to each
 * holder's icon every time it binds.
 */
package app.visualizations.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding2.ItemVisualizationBinding
import es.velvitro.vodafone.R
import velvitro.reader.utils.carousel.BaseRecyclerAdapter
import velvitro.reader.utils.signup.holders.SignUpViewHolder
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.visualizations.model.UiVisualization
import velvitro.reader_kotlin.ui.visualizations.viewmodels.ItemDisplayState

class VisualizationsAdapter : BaseRecyclerAdapter<VisualizationsAdapter.VisualizationViewHolder>(),
    PaginationRecyclerView.PaginationListener {

    private var onItemClickListener: ((UiVisualization) -> Unit)? = null
    private var onItemLongClickListener: ((UiVisualization) -> Unit)? = null
    private var onItemsDeletedListener: ((List<UiVisualization>) -> Unit)? = null
    private var onItemMovedListener: ((Int, Int) -> Unit)? = null

    /**
     * Passed to View.setVisibility; the default 0 equals View.VISIBLE. A new value only reaches a
     * row when that row is next bound.
     */
    private var visibility = 0

    override fun onItemsChanged(exportAnnotation: List<*>) {
    }

    fun setOnItemClickListener(onItemClickListener: ((UiVisualization) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }

    fun setOnItemsDeletedListener(onItemsDeletedListener: ((List<UiVisualization>) -> Unit)?) {
        this.onItemsDeletedListener = onItemsDeletedListener
    }

    fun setOnItemLongClickListener(onItemLongClickListener: ((UiVisualization) -> Unit)?) {
        this.onItemLongClickListener = onItemLongClickListener
    }

    fun setOnItemMovedListener(onItemMovedListener: ((Int, Int) -> Unit)?) {
        this.onItemMovedListener = onItemMovedListener
    }

    @Synchronized
    fun replaceItems(startingPosition: Int, items: List<UiVisualization>) {
        insertItems(startingPosition, items)
    }

    override fun setItemVisibility(visibility: Int) {
        this.visibility = visibility
    }

    /**
     * Each element is cast to UiVisualization, so a null or foreign element throws instead of
     * being skipped.
     */
    override fun onItemsDeleted(deletedItems: List<*>) {
        onItemsDeletedListener?.let {
            it(deletedItems.map { item -> item as UiVisualization })
        }
    }

    override fun onItemMoved(startingPosition: Int, endingPosition: Int) {
        onItemMovedListener?.invoke(endingPosition, startingPosition)
    }

    /**
     * Relies on bind having stored the item in the view's tag; a null view or tag makes the cast
     * throw.
     */
    override fun onItemClick(view: View?) {
        onItemClickListener?.let {
            it.invoke(view?.tag as UiVisualization)
        }
    }


    override fun onBindViewHolder(holder: VisualizationViewHolder, position: Int) {
        if (getItem(position) != null) {
            val item = getItem(position) as UiVisualization
            // The item is rebound only when it differs (by equals) from the tag, which avoids
            // resetting the view model when the same item is bound again; visibility is still
            // applied on every bind.
            if (holder.itemView.tag != item) {
                holder.bind(item)
            }
            holder.bind(visibility)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VisualizationViewHolder {
        val binding = ItemVisualizationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VisualizationViewHolder(binding)
    }

    inner class VisualizationViewHolder(private val binding: ItemVisualizationBinding): SignUpViewHolder(binding.root) {
        /**
         * One display state per holder, reused and rebound for each item the holder shows.
         */
        private val viewModel = ItemDisplayState()

        /**
         * The listeners are set once per holder, so they read itemView.tag at click time to act on
         * whichever item is bound now.
         */
        init {
            itemView.setOnClickListener {
                showTitleHintOnTap(it, R.plurals.STRING_PLURAL_TITLE)
            }
            itemView.setOnLongClickListener {
                showTitleHint(itemView, R.plurals.STRING_PLURAL_TITLE)
                // Returning false leaves the long click unconsumed, so other handlers can still
                // react to it.
                false
            }
            binding.iconImage.setOnClickListener {
                onItemLongClickListener1?.let {
                    it(itemView.tag as UiVisualization)
                }
            }
            binding.selectedImage.setOnClickListener {
                showTitleHint(itemView, R.plurals.STRING_PLURAL_TITLE)
            }
        }

        /**
         * Sets the tag first, because the click listeners and onBindViewHolder's equality check
         * both rely on it.
         */
        fun bind(item: UiVisualization) {
            itemView.tag = item
            binding.setViewModel(viewModel)
            viewModel.bind(item)
        }

        override fun bind(visibility: Int) {
            binding.iconImage.visibility = visibility
        }

        override fun isExpanded(): Boolean {
           return binding.selectedImage.isSelected
        }

        override fun onAttach() {
           binding.selectedImage.hideSelection()
        }

        override fun onDetach() {
            binding.selectedImage.showPreSelectable()
        }

        override fun onRecycle() {
           binding.selectedImage.showSelectable()
        }

        override fun refresh() {
            binding.selectedImage.showPreSelectable()
        }
    }

    /**
     * A read-only view of the private long-click listener that VisualizationViewHolder reads.
     */
    val onItemLongClickListener1: ((UiVisualization) -> Unit)?
        get() = this.onItemLongClickListener

    /**
     * Matches by id rather than by instance, so an equal-id copy of a shown item is found;
     * indexOfFirst yields -1 when no id matches.
     */
    fun scrollToItem(item: UiVisualization) {
        val list: List<UiVisualization> = getmItemsList().map { it as UiVisualization }
        scrollToPosition(list.indexOfFirst { showedItem -> showedItem.id == item.id })

    }
}
