/*
 * Koin definition that produces a new DeviceSaver on each call, with its single dependency
 * resolved from the scope by type.
 */
package app.di

import app.usecase.device.DeviceSaver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.Function2

internal object LibraryRepositoryFactory : Function2<Scope, ParametersHolder, DeviceSaver> {
    override fun invoke(scope: Scope, params: ParametersHolder): DeviceSaver {
        return DeviceSaver(scope.get())
    }
}
