package app.devices.model

/**
 * The UI representation of the Device model object
 */
data class DeviceUi(
    var id: String,
    val deviceName: String?,
    val clientCode: String?,
    val userId: String?,
    val deviceModel: String?,
    val active: Boolean,
    val modificationDate: Long?,
    val createdDate: Long?,
    var deviceId: String
)
