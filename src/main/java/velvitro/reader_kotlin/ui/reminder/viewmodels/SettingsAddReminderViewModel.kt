/*
 * Holds the state of a screen that creates or edits one scheduled reminder. loadData fetches a
 * reminder by id into reminderSelected and publishes Loading, then Content, through viewState.
 * createOrUpdateAlarm copies the form values onto that same object, or onto a new one, and sends
 * it to either the count observer or the saver. isRefresh turns true when that flow emits. The
 * scope is opened in init and destroyed in onCleared.
 */
package velvitro.reader_kotlin.ui.reminder.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.usecase.reminders.ReminderSaver
import app.usecase.reminders.ReminderByIdObserver
import app.usecase.reminders.ReminderCountObserver

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import velvitro.reader.domain.ScheduledReminder
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class SettingsAddReminderViewModel(
        uiDispatcher: CoroutineDispatcher,
        private val updateReminder: ReminderSaver,
        private val getReminderById: ReminderByIdObserver,
        private val addReminder: ReminderCountObserver
) : ScopedViewModel(uiDispatcher) {

    /**
     * Shared by loadData and createOrUpdateAlarm. It stays null until a load or the first save
     * fills it, so a save after a load edits the loaded instance.
     */
    private var reminderSelected: ScheduledReminder? = null

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState>
        get() = _viewState

    private val _isEmpty = MutableLiveData<Boolean>()
    val isEmpty: LiveData<Boolean> = _isEmpty

    private val _isRefresh = MutableLiveData<Boolean>()
    val isRefresh: LiveData<Boolean> = _isRefresh

    init {
        initScope()
    }

    /**
     * isUpdate picks the path: false calls addReminder.countReminders and true calls
     * updateReminder.saveReminder. In both, errors are swallowed and each emitted value sets
     * isRefresh to true.
     */
    fun createOrUpdateAlarm(dateLong: Long, title: String, active: Boolean, daySelected: String, isUpdate: Boolean) {
        if (reminderSelected == null) {
            reminderSelected = ScheduledReminder()
        }
        reminderSelected?.date = dateLong
        reminderSelected?.title = title
        reminderSelected?.active = active
        reminderSelected?.repeat = daySelected
        launch {
            if (!isUpdate)
                // The !! cannot fail on this path, because the field was assigned before launch.
                addReminder.countReminders(reminderSelected!!)
                        .onStart { }.catch { }.collect { _isRefresh.value = true }
            else {
                updateReminder.saveReminder(reminderSelected!!)
                        .onStart { }.catch { }.collect { _isRefresh.value = true }
            }
        }
    }

    fun loadData(id: Int): Job = launch {
        // A negative id skips loading, so viewState keeps its current value (Idle at first) and
        // the returned Job completes at once.
        if (id >= 0)
            getReminderById.observeReminderById(id)
                    .onStart { _viewState.value = ViewState.Loading }
                    .catch { e ->
                        _viewState.value = ViewState.Content(false, null, e.localizedMessage)
                    }
                    .collect {
                        // Keeping the loaded reminder makes a later createOrUpdateAlarm overwrite
                        // its fields instead of building a new ScheduledReminder.
                        reminderSelected = it
                        _viewState.value = ViewState.Content(true, it)
                    }

    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    sealed class ViewState {
        object Idle : ViewState()
        object Loading : ViewState()
        data class Content(
                val success: Boolean = false,
                val data: ScheduledReminder?,
                val errorMessage: String? = null) : ViewState()

    }
}
