/*
 * Drives the reminders screen through one StateFlow of UiState. The adapter's click, delete and
 * toggle callbacks are wired at construction and become AddReminder, ConfirmDelete or a save.
 * loadData streams the stored reminders into the adapter, and deleteItems removes a selection and
 * then reloads. A failed save or delete shows up as Loaded carrying the error message.
 */
package velvitro.reader_kotlin.ui.reminder.viewmodels

import app.reminder.ui.adapter.ReminderAdapter
import app.mapper.toPublisherFromUi
import app.usecase.GetLibraryInfoUseCase
import app.usecase.reminders.AllRemindersObserver
import app.usecase.reminders.ReminderExistsObserver
import app.usecase.reminders.ReminderSaver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.koin.mp.KoinPlatformTools
import velvitro.reader.domain.CustomerType
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.reminder.domain.UiReminder

/**
 * Reading reminders screen (ReminderFragment): lists the stored reminders, switches them on/off,
 * deletes the selected ones and opens the add/edit panel.
 */
class ReminderViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getReminders: AllRemindersObserver,
    private val deleteReminder: ReminderExistsObserver,
    private val updateReminder: ReminderSaver,
    private val getConfiguration: GetLibraryInfoUseCase
) : ScopedViewModel(uiDispatcher) {

    /**
     * Loading is the starting state. Loaded with all defaults means neither success nor empty,
     * with no error.
     */
    sealed class UiState {
        object Loading : UiState()
        data class Loaded(
            val success: Boolean = false,
            val empty: Boolean = false,
            val error: String? = null
        ) : UiState() {
            fun isSuccess(): Boolean = success
            fun isEmpty(): Boolean = empty
        }

        data class AddReminder(val reminderType: Int) : UiState()
        /**
         * Carries the list from the adapter's items-deleted callback. Nothing is removed until
         * deleteItems runs.
         */
        data class ConfirmDelete(val reminders: List<UiReminder>) : UiState()
    }

    /**
     * Created lazily, in Koin's default lazy mode. initListeners touches it from init, so it
     * exists as soon as the view model is built.
     */
    val adapter: ReminderAdapter by lazy(KoinPlatformTools.defaultLazyMode(), KoinResolver(this, null, null))

    internal val _viewState = MutableStateFlow<UiState>(UiState.Loading)
    val viewState: StateFlow<UiState>
        get() = _viewState

    init {
        initListeners()
    }

    private fun initListeners() {
        // The state carries the clicked reminder's id, not the reminder itself.
        adapter.setOnReminderClick { reminder -> _viewState.value = UiState.AddReminder(reminder.id) }
        adapter.setOnItemsDeleted { reminders -> _viewState.value = UiState.ConfirmDelete(reminders) }
        adapter.setOnReminderToggle { reminder -> saveReminder(reminder) }
    }

    fun loadData() = launch {
        getReminders.observeAllReminders()
            .onStart(LoadDataSuccess(this@ReminderViewModel))
            .catch(LoadDataError(this@ReminderViewModel))
            .collect(AdapterUpdater(this@ReminderViewModel))
    }

    /**
     * The Flow does nothing until it is collected, so the empty collect is what runs the save.
     * Only a failure changes the state.
     */
    private fun saveReminder(reminder: UiReminder) = launch {
        updateReminder.saveReminder(reminder.toPublisherFromUi())
            .catch { _viewState.value = UiState.Loaded(error = it.localizedMessage) }
            .collect { }
    }

    fun deleteItems(reminders: List<UiReminder>) = launch {
        // Removals run one after another, each flow collected to its end before the next starts. A
        // failure sets the error state but the loop goes on, and the reload starts after the last
        // removal.
        for (reminder in reminders) {
            deleteReminder.hasReminder(reminder.id)
                .catch { _viewState.value = UiState.Loaded(error = it.localizedMessage) }
                .collect { }
        }
        loadData()
    }

    /**
     * True only when the customer type is CORPORATE.
     */
    fun isCustomKey(): Boolean =
        getConfiguration.getLibraryInfo().customerType == CustomerType.CORPORATE

    fun notifyOnHiddenChanged(hidden: Boolean) {
        adapter.onHiddenChanged(hidden)
    }
}
