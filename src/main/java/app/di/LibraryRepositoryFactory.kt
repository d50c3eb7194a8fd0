package app.di

import app.usecase.device.DeviceSaver
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object LibraryRepositoryFactory : Function2<Scope, DefinitionParameters, DeviceSaver> {
    override fun invoke(scope: Scope, params: DefinitionParameters): DeviceSaver {
        return DeviceSaver(scope.get())
    }
}
