package app.di

import app.data.repository.MainRepository
import app.usecase.GetIntSettingUseCase

internal object TypeTwentySevenProvider : (l.c.c.l.a, l.c.c.i.a) -> GetIntSettingUseCase {
    override fun invoke(
        scope: l.c.c.l.a,
        params: l.c.c.i.a
    ): GetIntSettingUseCase = GetIntSettingUseCase(
        scope.g<MainRepository>(
            MainRepository::class,
            null,
            null
        )
    )
}
