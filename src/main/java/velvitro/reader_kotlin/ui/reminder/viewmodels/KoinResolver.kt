package velvitro.reader_kotlin.ui.reminder.viewmodels

import app.reminder.ui.adapter.ReminderAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * A function type that resolves an instance of [ReminderAdapter] using Koin's dependency injection.
 *
 * @property component The [KoinComponent] or [KoinScopeComponent] from which to resolve the dependencies.
 * @property qualifier Optional [Qualifier] to differentiate between multiple bindings of the same type.
 * @property parametersDefinition Optional lambda to provide [ParametersHolder] for dependency resolution.
 */
class KoinResolver(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parametersDefinition: (() -> ParametersHolder)?,
) : () -> ReminderAdapter {
    override fun invoke(): ReminderAdapter {
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get<ReminderAdapter>(qualifier = qualifier, parameters = parametersDefinition)
    }
}
