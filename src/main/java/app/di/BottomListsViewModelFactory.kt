/*
 * Koin definition function that builds a new CustomBottomListsDialogViewModel on each call and
 * passes it the CoroutineDispatcher resolved from the given scope.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel
import org.koin.core.scope.Scope

object BottomListsViewModelFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> CustomBottomListsDialogViewModel {
  override fun invoke(p1: Scope, p2: org.koin.core.parameter.ParametersHolder): CustomBottomListsDialogViewModel {
    return CustomBottomListsDialogViewModel(p1.get<CoroutineDispatcher>())
  }
}
