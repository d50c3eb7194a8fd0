/*
 * Shows reminders as list rows, each with a title, a formatted time and an on/off switch. Row
 * events leave through optional callbacks that the host sets: clicks, switch toggles, moves and
 * deletions. A selection-mode flag decides whether the selection circle is visible and whether
 * each item's selected flag is kept or cleared on bind. Every holder shares one row view model.
 */
package app.reminder.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding2.LayoutSettingsReminderRowBinding
import app.prefs2.formatTime
import es.velvitro.vodafone.R
import velvitro.reader.settings.view.widget.DayOfWeekWidget
import velvitro.reader.utils.analytics.AnalyticsHelper as AnalyticsTracker
import velvitro.reader.utils.carousel.BaseRecyclerAdapter
import velvitro.reader.utils.signup.holders.SignUpViewHolder
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.reminder.domain.UiReminder
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderRowViewModel

class ReminderAdapter : BaseRecyclerAdapter<ReminderAdapter.ReminderViewHolder>(),
	PaginationRecyclerView.PaginationListener {

	private var onReminderClick: ((UiReminder) -> Unit)? = null
	private var onItemMoved: ((Int, Int) -> Unit)? = null
	private var onItemsDeleted: ((List<UiReminder>) -> Unit)? = null
	/**
	 * Stored by setSwipeOffset and passed to each holder's bind on every bind.
	 */
	private var swipeOffset: Int = 0

	private var selectionMode: Boolean = false

	private var pendingDelete: Boolean = false

	private val viewModel: ReminderRowViewModel = ReminderRowViewModel()
	private var onReminderToggle: ((UiReminder) -> Unit)? = null

	fun isSelectionMode(): Boolean {
		return selectionMode
	}

	fun refresh() {
		reloadItems()
	}

	override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
		// Positions with no item are skipped, and an item that is not a UiReminder throws on the
		// cast.
		getItem(position)?.let<Any, Unit>{
			holder.bindReminder(it as UiReminder)
			// Outside selection mode, each bound item's selected flag is cleared, so earlier
			// selections drop away as rows rebind after the mode ends.
			if (selectionMode) {
				holder.itemView.isSelected = it.selected
			} else {
				it.selected = false
			}
			holder.bind(swipeOffset)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder {
		val binding: LayoutSettingsReminderRowBinding =
			LayoutSettingsReminderRowBinding.inflate(
				LayoutInflater.from(parent.context),
				parent,
				false
			)
		return ReminderViewHolder(binding)
	}

	/**
	 * Synchronized on the adapter instance so that concurrent inserts don't interleave inside
	 * addItemsAt.
	 */
	@Synchronized
	fun insertItemsAt(index: Int, contentList : List<UiReminder>) {
		addItemsAt(index, contentList)
	}

	fun setOnItemMoved(onItemMoved: ((Int, Int) -> Unit)?) {
		this.onItemMoved = onItemMoved
	}

	fun setOnItemsDeleted(onItemsDeleted: ((List<UiReminder>) -> Unit)?) {
		this.onItemsDeleted = onItemsDeleted
	}

	fun setOnReminderClick(onReminderClick: ((UiReminder) -> Unit)?) {
		this.onReminderClick = onReminderClick
	}

	fun setOnReminderToggle(onReminderToggle: ((UiReminder) -> Unit)?) {
		this.onReminderToggle = onReminderToggle
	}

	fun getOnReminderToggle(): ((UiReminder) -> Unit)? {
		return onReminderToggle
	}

	fun setSelectionMode(selectionMode: Boolean) {
		this.selectionMode = selectionMode
		// Leaving selection mode also clears a pending delete.
		if (!selectionMode && pendingDelete) pendingDelete = false
	}

	override fun setSwipeOffset(offset: Int) {
		swipeOffset = offset
	}

	override fun onDeleteItems(deletedItems: List<*>) {
		// Every deleted item is cast to UiReminder, and any other type throws before the callback
		// runs.
		onItemsDeleted?.invoke(deletedItems.map { it as UiReminder })
	}

	// The callback receives the target position first, then the source position
	override fun onItemMove(fromPosition: Int, toPosition: Int) {
		onItemMoved?.invoke(toPosition, fromPosition)
	}

	override fun onItemClick(view: View?) {
		// The tag is the reminder set in bindReminder; a null view or tag makes this cast throw.
		onReminderClick?.invoke(view?.tag as UiReminder)
	}

	override fun onItemsLoaded(list: List<*>) {}

	inner class ReminderViewHolder(private val binding: LayoutSettingsReminderRowBinding) :
		SignUpViewHolder(binding.root) {

		init {
			// Returning true consumes the long press, so no click is delivered after it.
			itemView.setOnLongClickListener {
				onItemLongClick(
					itemView,
					R.plurals.STRING_PLURAL_TITLE
				)
				true
			}

			itemView.setOnClickListener { view ->
				handleItemClick(
					view,
					R.plurals.STRING_PLURAL_TITLE
				)
			}
		}

		override fun bind(index: Int) {

		}

		override fun isExpanded(): Boolean {
			// Reports the row as expanded when its selection circle is in the selected state.
			return binding.selectionCircle.isSelected
		}

		override fun onAttach() {
			setSelectionMode(false)
			binding.motionLayout.transitionToStart()
			binding.selectionCircle.hideSelection()
			binding.selectionCircle.visibility = View.GONE
		}

		override fun onDetach() {
			binding.motionLayout.transitionToEnd()
			binding.selectionCircle.showPreSelectable()
		}

		override fun onRecycle() {
			binding.motionLayout.transitionToEnd()
			binding.selectionCircle.showSelectable()
		}

		override fun refresh() {
			binding.selectionCircle.showPreSelectable()
		}

		fun bindReminder(item: UiReminder) {
			itemView.tag = item
			binding.setViewModel(viewModel)
			binding.selectionCircle.visibility = if (selectionMode) View.VISIBLE else View.GONE
			binding.subtitleText.text = item.timestamp.formatTime()
			binding.titleText.text = item.title
			// With a repeat set, the days are appended: title "Walk" becomes "Walk - " followed by
			// the formatted days, and an empty title shows the days alone.
			if (item.repeat.isNotEmpty()) {
				binding.titleText.text = if (item.title.isEmpty()) {
					DayOfWeekWidget.formatDayNames(item.repeat)
				} else {
					"${item.title} - ${DayOfWeekWidget.formatDayNames(item.repeat)}"
				}
			}

			// The old listener is removed first, so setting isChecked on a recycled row does not
			// fire the previous reminder's toggle or analytics event.
			binding.reminderSwitch.setOnCheckedChangeListener(null)
			binding.reminderSwitch.isChecked = item.active
			binding.reminderSwitch.setOnCheckedChangeListener { _, _ ->
				item.active = binding.reminderSwitch.isChecked
				onReminderToggle?.invoke(item)
				if (item.active) {
					AnalyticsTracker.getInstance()
						.logEvent("EVENT_ACTIVATE_REMINDER")
				} else {
					AnalyticsTracker.getInstance()
						.logEvent("EVENT_DEACTIVATE_REMINDER")
				}
			}

			// Since the view model is shared, it ends up holding whichever item was bound last.
			viewModel.bind(item)
		}
	}
}
