/*
 * Lists the user's active devices in an injected adapter and deactivates the device the user taps.
 * getDeviceActive loads the devices into the adapter. A row click, wired in init, sends that
 * device to the saver and removes it from the adapter on success. Both paths report Loading and
 * then Idle or a Result through a StateFlow. The error message is null when there is no
 * connection.
 */
package velvitro.reader_kotlin.ui.devicesmanagement.viewmodel

import app.devices.adapter.DeviceListAdapter
import app.devices.model.DeviceUi
import app.mapper.toFavoriteDomain
import app.mapper.toFavoriteUi
import app.usecase.ClearNotificationsUseCase
import app.usecase.GetSessionTokenUseCase
import app.usecase.device.ClientBooksObserver
import app.usecase.device.DeviceSaver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader.domain.v.Device
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * Active devices of the user (GET /activations?clientCode&userId) and their deactivation
 * (PUT /activations/devices/{deviceId}).
 */
class DeactivateViewModel(
    uiDispatcher: CoroutineDispatcher,
    val adapter: DeviceListAdapter,
    private val observeDevices: ClientBooksObserver,
    private val deviceSaver: DeviceSaver,
    private val getUserId: GetSessionTokenUseCase,
    private val clearUserId: ClearNotificationsUseCase
) : ScopedViewModel(uiDispatcher) {

    /**
     * StateFlow keeps only the latest state and skips equal values, so two identical Result(false,
     * null) failures in a row reach the screen once.
     */
    private val _viewState = MutableStateFlow<UiState>(UiState.Idle)
    val viewState: StateFlow<UiState> = _viewState

    init {
        // From construction on, each row click in the adapter starts a deactivation of that row's
        // device.
        adapter.itemClickListener = { deactivateDevice(it) }
    }

    fun getDeviceActive(): Job {
        return launch {
            observeDevices.observeClientBooks(getUserId.getSessionToken(), handlePreferences.clientId2.orEmpty())
                .onStart {
                    _viewState.value = UiState.Loading
                }.catch { throwable ->
                    _viewState.value = UiState.Result(false, errorMessage(throwable))
                }.collect { devices ->
                    setDevicesItems(devices)
                    // A successful load ends in Idle, so a Result comes only from a deactivation
                    // or a failed request.
                    _viewState.value = UiState.Idle
                }
        }
    }

    fun setDevicesItems(devices: List<Device>) {
        adapter.setDevices(devices.map { it.toFavoriteUi() })
    }

    private fun deactivateDevice(deviceUi: DeviceUi): Job {
        return launch {
            deviceSaver.saveDevice(deviceUi.toFavoriteDomain())
                .onStart {
                    _viewState.value = UiState.Loading
                }.catch { throwable ->
                    _viewState.value = UiState.Result(false, errorMessage(throwable))
                }.collect {
                    // The row is removed and success reported for each value the saver's flow
                    // emits.
                    adapter.removeDevice(deviceUi)
                    _viewState.value = UiState.Result(true, null)
                }
        }
    }

    /**
     * Leaving the screen without freeing a device leaves the user logged out
     */
    fun deleteUserId() {
        clearUserId.clearData()
    }

    // Without a connection no message is given
    private fun errorMessage(throwable: Throwable): String? =
        if (isConnectionAvailable()) throwable.localizedMessage else null

    sealed class UiState {
        object Idle : UiState()
        object Loading : UiState()
        data class Result(val success: Boolean, val errorMessage: String?) : UiState()
    }
}
