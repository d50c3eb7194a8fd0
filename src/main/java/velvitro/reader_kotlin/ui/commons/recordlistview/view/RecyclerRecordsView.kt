package velvitro.reader_kotlin.ui.commons.recordlistview.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.prefs2.isSevenInch
import velvitro.reader_kotlin.ui.commons.diff.RecordListAdapter
import velvitro.reader_kotlin.ui.commons.models.RecordAdapterModel
import app.databinding.StyleableAttrs
import app.databinding2.RecyclerRecordsViewBinding
import velvitro.reader.utils.AppUtils
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView

class RecyclerRecordsView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private var binding: RecyclerRecordsViewBinding? = null
    private val serviceName = Context.LAYOUT_INFLATER_SERVICE

    // The adapter used to display the records
    private lateinit var adapterModel: RecordListAdapter

    // Flag for long-press selection
    private var isTypeSelectable = false

    // Properties for configuring the view
    private var layoutType = LayoutType.GRID
    private var spanCount = if (AppUtils.isTablet()) 6 else 3
    var hideRecordTitle: Boolean = false
    var hideSpecialFormat: Boolean = false
    var onlyOneSelected: Boolean = false

    // Listener properties for interactions
    var onItemClickResource: ((RecordAdapterModel) -> Unit)? = null
    var onClickRemoveSelected: ((List<String>) -> Unit)? = null
    var onClickRemoveResources: ((List<Int>) -> Unit)? = null
    var loadNextPage: ((Int, Int) -> Unit)? = null

    enum class LayoutType {
        GRID, HORIZONTAL;

        companion object {
            fun fromString(type: String): LayoutType {
                return when (type) {
                    "2" -> HORIZONTAL
                    else -> GRID
                }
            }
        }
    }

    init {
        // Read XML attributes and setup the view
        setupAttributes(attrs, context)

    }

    private fun setupAdapter() {
        // Initialize the adapter with the desired configuration
        adapterModel =
            if (layoutType == LayoutType.HORIZONTAL)
                RecordListAdapter(
                    mode = RecordListAdapter.LayoutMode.CAROUSEL,
                    landscape = context.isSevenInch
                )
            else RecordListAdapter(
                mode = RecordListAdapter.LayoutMode.GRID,
                landscape = context.isSevenInch
            )

        // Apply custom configurations to the adapter
        adapterModel.longPressSelect = isTypeSelectable
        adapterModel.showLabels = hideRecordTitle
        adapterModel.multiSelect = onlyOneSelected
        adapterModel.showDetails = hideSpecialFormat
    }

    fun enterSelectionMode() {
        adapterModel.enterSelectionMode()
    }

    fun exitSelectionMode() {
        adapterModel.exitSelectionMode()
    }

    fun scrollToPosition(position: Int = PaginationRecyclerView.DEFAULT_SCROLL_POSITION) {
        binding?.recyclerView?.scrollToItem(position)
    }

    private fun toRecordIds(recordList: List<RecordAdapterModel>) = recordList.mapNotNull { it.resourceIdInList }

    private fun setupListeners() {
        // Handle a single item click
        adapterModel.onItemClickListener = { item ->
            onItemClickResource?.invoke(item)
        }

        // Handle multiple item selection
        adapterModel.selectionChangedListener = { selectedItems ->
            // Notify with the record ids
                onClickRemoveResources?.invoke(
                    toRecordIds(selectedItems)
                )

            // Notify with the record identifiers
            onClickRemoveSelected?.invoke(selectedItems.map { it.id })
        }

        adapterModel.itemMovedListener = { lastPosition, position ->
            loadNextPage?.invoke(lastPosition, position)
        }
    }

    private fun setupLayoutManager() {
        // Configure the RecyclerView's LayoutManager
        if (layoutType == LayoutType.HORIZONTAL) {
            // For carousel mode, use horizontal scrolling
            binding?.recyclerView?.isNestedScrollingEnabled = false // Disables nested scrolling
            binding?.recyclerView?.layoutManager =
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
        } else {
            // For grid mode, use a grid with the defined number of columns
            binding?.recyclerView?.layoutManager = GridLayoutManager(context, spanCount)
        }

        // Attach the adapter to the RecyclerView
        binding?.recyclerView?.adapter = adapterModel
    }

    private fun setupAttributes(attrs: AttributeSet?, context: Context) {
        // Inflate the view against itself (this)
        binding =
            RecyclerRecordsViewBinding.inflate(
                context.getSystemService(serviceName) as LayoutInflater,
                this,
                true
            )

        // Read custom attributes from XML (indices within the RecyclerRecordsView styleable)
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, StyleableAttrs.attrs7f0401bf)
            try {
                setSpanCount(typedArray.getInt(3, spanCount))
                setType(typedArray.getString(4) ?: "GRID")
                isTypeSelectable =
                    typedArray.getBoolean(5, false)
                hideRecordTitle = typedArray.getBoolean(0, false)
                hideSpecialFormat = typedArray.getBoolean(1, false)
                onlyOneSelected = typedArray.getBoolean(2, false)
            } finally {
                typedArray.recycle()
            }
        }

        // Finalize adapter and listener setup
        setupAdapter()
        setupListeners()
        setupLayoutManager()
    }

    fun updateItems(
        itemsList: List<RecordAdapterModel>,
        scrollEnabled: Boolean
    ) {
        var newList = arrayListOf<RecordAdapterModel>()

        if (scrollEnabled) {
            for (item in itemsList.toList()) {
                newList.add(item)
                adapterModel.submitList(newList)
            }
        } else {
            newList.clear()
            newList.addAll(itemsList)
            adapterModel.submitList(itemsList)
        }
    }

    fun getSelectedRecords(): List<Int> = adapterModel.getSelectedPositions()

    fun setIsTypeSelectable(isTypeSelectable: Boolean) {
        this.isTypeSelectable = isTypeSelectable
        adapterModel.longPressSelect = isTypeSelectable
    }

    fun setPreSelectableIndex(preSelectableIndex: Int) {
        adapterModel.selectedPosition = preSelectableIndex
        adapterModel.selectedCount = 1
    }

    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
        if (binding?.recyclerView?.layoutManager != null) {
            setupLayoutManager()
        }
    }

    fun setType(type: LayoutType) {
        this.layoutType = type
    }

    private fun setType(type: String) {
        this.layoutType = LayoutType.fromString(type)
    }

    fun isSelectionMode(): Boolean = adapterModel.selectionMode

    /** Builds the adapter, its listeners and the layout manager again (after the flags were set in code). */
    fun initList() {
        setupAdapter()
        setupListeners()
        setupLayoutManager()
    }

    /** Starts the list again from its first page: drops the records shown and scrolls back to the top. */
    fun resetPaging() {
        adapterModel.submitList(emptyList())
        scrollToPosition()
    }
}
