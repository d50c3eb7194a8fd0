package velvitro.reader_kotlin.ui.more.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.usecase.GetSettingsUseCase
import app.usecase.ObserveClientLibraryUseCase
import app.usecase.ObserveCountUseCase
import app.usecase.ObserveProfileUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import velvitro.reader.domain.ItemsShowMore
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The "More" menu's view model (MainActivity's bar opens the menu, fragment_more), built by
 * app/di/MoreViewModelFactory: the rows shown (GetSettingsUseCase) and the unread notifications (ObserveCountUseCase).
 */
class MoreViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getSettings: GetSettingsUseCase,
    private val observeCount: ObserveCountUseCase,
    private val observeProfile: ObserveProfileUseCase,
    private val observeClientLibrary: ObserveClientLibraryUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _countNotifications = MutableLiveData<Int>()
    val countNotifications: LiveData<Int> = _countNotifications

    /** Each row's visibility, from the library's configuration */
    fun getItems(): ItemsShowMore = getSettings.getSettings()

    fun loadCountNotifications() = launch {
        observeCount.observeCount()
            .catch { }
            .collect { _countNotifications.value = it }
    }
}
