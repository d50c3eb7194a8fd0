/*
 * Builds a ReminderViewModel from five scope lookups: the CoroutineDispatcher by explicit type,
 * then four arguments whose types Kotlin infers from the constructor's remaining parameters.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReminderViewModelDefinition : (Scope, ParametersHolder) -> ReminderViewModel {
    override operator fun invoke(_this: Scope, params: ParametersHolder): ReminderViewModel =
        ReminderViewModel(
            _this.get<CoroutineDispatcher>(),
            _this.get(),
            _this.get(),
            _this.get(),
            _this.get()
        )

}
