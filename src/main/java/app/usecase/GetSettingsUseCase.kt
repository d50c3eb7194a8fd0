/*
 * getSettings returns the ItemsShowMore value from repository.getResourceStats and adds no logic
 * of its own.
 */
package app.usecase

import app.data.repository.ReaderRepository
import velvitro.reader.domain.ItemsShowMore

class GetSettingsUseCase(
    private val repository: ReaderRepository
) {

    fun getSettings(): ItemsShowMore {
        return repository.getResourceStats()
    }
}
