/*
 * Builds a RecordObserver for Koin by resolving its repository from whichever scope invokes this
 * function object.
 */
package app.di

import app.data.repository.VelvitroRepository as MainRepository
import app.usecase.records.RecordObserver

internal object BookFactoryProvider : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> RecordObserver {
    /**
     * MainRepository is an import alias, so the lookup uses VelvitroRepository's class with no
     * qualifier and no parameters.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ): RecordObserver = RecordObserver(
        scope.get<MainRepository>(
            MainRepository::class,
            null,
            null
        )
    )
}
