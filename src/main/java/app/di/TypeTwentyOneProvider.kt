package app.di

import app.data.repository.MainRepository
import app.usecase.SetIntSettingUseCase

internal object TypeTwentyOneProvider : (l.c.c.l.a, l.c.c.i.a) -> SetIntSettingUseCase {
    override fun invoke(
        scope: l.c.c.l.a,
        params: l.c.c.i.a
    ): SetIntSettingUseCase = SetIntSettingUseCase(
        scope.g<MainRepository>(
            MainRepository::class,
            null,
            null
        )
    )
}
