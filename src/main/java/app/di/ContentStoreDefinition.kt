/*
 * Creates a UserItemObserver for Koin, fetching its only dependency from the given scope by the
 * type the constructor expects.
 */
package app.di

import app.usecase.items.UserItemObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContentStoreDefinition : (Scope, ParametersHolder) -> UserItemObserver {
    override operator fun invoke(_this: Scope, params: ParametersHolder): UserItemObserver =
        UserItemObserver(_this.get())

}
