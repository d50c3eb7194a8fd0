/*
 * Supplies Koin with a NotificationInfoViewModel built from a coroutine dispatcher and the
 * notification-ids use case, both taken from the current scope.
 */
package app.di

import app.usecase.ObserveNotificationIdsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationInfoViewModel

internal object NotificationInfoViewModelFactory :
    (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> NotificationInfoViewModel{
    /**
     * The dispatcher is looked up by the CoroutineDispatcher type alone, so the scope's
     * unqualified dispatcher is the one injected.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): NotificationInfoViewModel =
        NotificationInfoViewModel(
            scope.get<CoroutineDispatcher>(CoroutineDispatcher::class, null, null),
            scope.get<ObserveNotificationIdsUseCase>(ObserveNotificationIdsUseCase::class, null, null)
        )
}
