/*
 * Exposes the texts of one device row. The title is the device name, or the model when the name is
 * null. The status is the model, or an empty string when it is null.
 */
package velvitro.reader_kotlin.ui.devicesmanagement.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.devices.model.DeviceUi
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

/**
 * Row of the active devices list (device_list_item_layout): name and model of the device
 */
class ItemDeactivateDeviceViewModel : BaseViewModel() {

    private val _titleDevice = MutableLiveData<String>()
    private val _status = MutableLiveData<String>()

    val titleDevice: LiveData<String> = _titleDevice
    val status: LiveData<String> = _status

    fun bind(device: DeviceUi) {
        _titleDevice.value = device.deviceName ?: device.deviceModel.orEmpty()
        _status.value = device.deviceModel.orEmpty()
    }
}
