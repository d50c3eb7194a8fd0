/*
 * Lists the request states, each with its own text, and turns incoming text back into a state,
 * ignoring case.
 */
package velvitro.reader.domain

enum class RequestStatus (private val status: String) {
        WAITING("WAITING"),
        BOUGHT("BOUGHT"),
        ERASED("ERASED"),
        REFUSED("REFUSED");

        companion object {
            fun fromString(status : String?): RequestStatus {
            for (entity in RequestStatus.values())
                if (entity.toString().equals(status, true))
                    return  entity
            // Null or unmatched text, such as "pending", falls back to WAITING instead of raising
            // an error.
            return WAITING
            }
        }

        override fun toString(): String {
            return this.status
        }
}
