package app.di

import app.data.repository.MainRepository
import app.usecase.SetOnboardingUseCase

internal object TypeFifteenProvider : (l.c.c.l.a, l.c.c.i.a) -> SetOnboardingUseCase {
    override fun invoke(
        scope: l.c.c.l.a,
        params: l.c.c.i.a
    ): SetOnboardingUseCase = SetOnboardingUseCase(
        scope.g<MainRepository>(
            MainRepository::class,
            null,
            null
        )
    )
}
