/*
 * Passes a device to the repository's putDeactivateDevice and returns the resulting Device flow
 * without further processing.
 */
package app.usecase.device

import app.data.repository.AppRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.v.Device

/**
 * Use case to save device data
 */
class DeviceSaver(private val repository: AppRepository) {

    fun saveDevice(device: Device): Flow<Device> {
        return repository.putDeactivateDevice(device)
    }
}
