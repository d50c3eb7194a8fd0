/*
 * Creates a NotificationViewModel from a CoroutineDispatcher plus ObserveItemsPageUseCase,
 * ObserveNotificationIdsUseCase and ObserveNotificationsSavedUseCase, each resolved from the Koin
 * scope.
 */
package app.di

import app.usecase.ObserveItemsPageUseCase
import app.usecase.ObserveNotificationIdsUseCase
import app.usecase.ObserveNotificationsSavedUseCase
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The four lookups are passed positionally, so their order must match the constructor.
 */
internal val NotificationViewModelFactory: (Scope, ParametersHolder) -> NotificationViewModel = { scope, _ ->
    NotificationViewModel(
        scope.get<CoroutineDispatcher>(),
        scope.get<ObserveItemsPageUseCase>(),
        scope.get<ObserveNotificationIdsUseCase>(),
        scope.get<ObserveNotificationsSavedUseCase>(),
    )
}
