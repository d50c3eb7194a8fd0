/*
 * Declares a stateless type; calling hashCode on an instance always throws NullPointerException.
 */
package velvitro.reader.domain.search

class ResourceAttachment {
    override fun hashCode(): Int {
        throw NullPointerException()
    }
}
