package app.usecase.promo

import app.data.repository.VelvitroRepository
import kotlinx.coroutines.m2.b

class PromoCodeUseCase(
    private val repository: VelvitroRepository,
) {
    fun validatePromoCode(promoCode: String): b<Boolean> = repository.notifyValidateCode(promoCode)
}
