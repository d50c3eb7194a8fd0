package velvitro.reader_kotlin.ui.more.viewmodels

import app.usecase.GetSettingsUseCase
import app.usecase.ObserveClientLibraryUseCase
import app.usecase.ObserveCountUseCase
import app.usecase.ObserveProfileUseCase
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The "More" drawer's view model, built by app/di/MoreViewModelFactory: the drawer's items (GetSettingsUseCase),
 * the unread notifications (ObserveCountUseCase), the patron and the library of its header. The drawer itself
 * is not in the first commit, so nothing calls a member of it yet.
 */
class MoreViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getSettings: GetSettingsUseCase,
    private val observeCount: ObserveCountUseCase,
    private val observeProfile: ObserveProfileUseCase,
    private val observeClientLibrary: ObserveClientLibraryUseCase
) : ScopedViewModel(uiDispatcher)
