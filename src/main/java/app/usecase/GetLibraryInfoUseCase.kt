/*
 * Returns repository.getSettings as a non-null LibraryConfiguration, unlike the nullable
 * SettingsStore.getLibraryInfo.
 */
package app.usecase

import app.data.repository.ReaderRepository
import velvitro.reader.domain.LibraryConfiguration

class GetLibraryInfoUseCase(
    private val repository: ReaderRepository
) {

    fun getLibraryInfo(): LibraryConfiguration {
        return repository.getSettings()
    }
}
