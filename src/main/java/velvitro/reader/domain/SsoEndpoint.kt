package velvitro.reader.domain

/**
 * Sso info data class. The endpoint of the SSO can be set to be a custom one.
 *
 * @property type - String. SSO type
 * @property url - String. SSO url endpoint
 * @property customUrl - Boolean. Whether the url is a custom one
 */
class SsoEndpoint (
        var type: String,
        var url: String,
        val customUrl: Boolean = false
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SsoEndpoint) return false
        if (type != other.type) return false
        if (url != other.url) return false
        if (customUrl != other.customUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (if (customUrl) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "SSO(type=$type, url=$url, isCustomURL=$customUrl)"
    }


}
