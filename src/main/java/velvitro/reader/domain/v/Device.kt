/*
 * Describes a registered device whose identity and timestamp fields are mostly optional, and
 * compares devices by value across all nine fields. Only id and deviceId are non-null, so they
 * always add to the hash, while each absent nullable field adds 0.
 */
package velvitro.reader.domain.v

class Device(
        val id: String,
        val deviceName: String?,
        val clientCode: String?,
        val userId: String?,
        val deviceModel: String?,
        val active: Boolean,
        val modificationDate: Long?,
        val createdDate: Long?,
        val deviceId: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Device) return false
        // Every field is compared, including modificationDate, so two snapshots of the same device
        // stop being equal after any update.
        if (id != other.id) return false
        if (deviceName != other.deviceName) return false
        if (clientCode != other.clientCode) return false
        if (userId != other.userId) return false
        if (deviceModel != other.deviceModel) return false
        if (active != other.active) return false
        if (modificationDate != other.modificationDate) return false
        if (createdDate != other.createdDate) return false
        if (deviceId != other.deviceId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (deviceName?.hashCode() ?: 0)
        result = 31 * result + (clientCode?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (deviceModel?.hashCode() ?: 0)
        // Booleans add 1 or 0. Three more fields follow, each multiplying by 31, so two devices
        // that differ only in active differ by 31^3 = 29791 in the final hash.
        result = 31 * result + (if (active) 1 else 0)
        result = 31 * result + (modificationDate?.hashCode() ?: 0)
        result = 31 * result + (createdDate?.hashCode() ?: 0)
        result = 31 * result + deviceId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Device(id=$id, deviceName=$deviceName, clientCode=$clientCode, userId=$userId, " +
                "deviceModel=$deviceModel, active=$active, modificationDate=$modificationDate, " +
                "createdDate=$createdDate, deviceId=$deviceId)"
    }


}
