/*
 * Lists the customer kinds, each printing as its status label; isInstitutional is true only for
 * CORPORATE, SCHOOL and ACADEMIC.
 */
package velvitro.reader.domain

enum class CustomerType(private val status: String) {
    CORPORATE("Corporate"),
    LIBRARY("Library"),
    ACADEMIC("Academic"),
    SCHOOL("School"),
    DEFAULT("Default");

    fun isInstitutional(): Boolean {
        return when (this) {
            CORPORATE -> true
            SCHOOL -> true
            ACADEMIC -> true
            else -> false
        }
    }

    override fun toString(): String {
        return status
    }
     companion object {
        fun fromString(str: String?): CustomerType {
            // Matching is case-insensitive on the label, so "school" gives SCHOOL; null or unknown
            // text falls back to DEFAULT.
            return values().firstOrNull { it.toString().equals(str, ignoreCase = true) } ?: DEFAULT
        }
    }
}
