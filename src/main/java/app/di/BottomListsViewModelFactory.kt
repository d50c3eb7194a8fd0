package app.di

import kotlinx.coroutines.a0
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel
import org.koin.core.scope.Scope

object BottomListsViewModelFactory : (Scope, l.c.c.i.a) -> CustomBottomListsDialogViewModel {
  override fun invoke(p1: Scope, p2: l.c.c.i.a): CustomBottomListsDialogViewModel {
    return CustomBottomListsDialogViewModel(p1.get<a0>())
  }
}
