package app.di

import app.usecase.ObserveNotificationIdsUseCase
import kotlinx.coroutines.a0
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationInfoViewModel

internal object NotificationInfoViewModelFactory :
    (l.c.c.l.a, l.c.c.i.a) -> NotificationInfoViewModel{
    override fun invoke(scope: l.c.c.l.a, params: l.c.c.i.a): NotificationInfoViewModel =
        NotificationInfoViewModel(
            scope.g<a0>(a0::class, null, null),
            scope.g<ObserveNotificationIdsUseCase>(ObserveNotificationIdsUseCase::class, null, null)
        )
}
