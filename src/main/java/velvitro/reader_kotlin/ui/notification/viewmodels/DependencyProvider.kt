package velvitro.reader_kotlin.ui.notification.viewmodels

import app.notification.ui.NotificationAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DependencyProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<NotificationAdapter> {
    override fun invoke(): NotificationAdapter {
        return if (component is KoinScopeComponent) {
            (component as KoinScopeComponent).scope
                .get<NotificationAdapter>(qualifier, parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope
                .get<NotificationAdapter>(qualifier, parameters)
        }
    }
}
