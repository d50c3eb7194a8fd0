/*
 * Holds one notification's display data, with unread and isSelected as the only mutable fields.
 * Equality, hashing and the text form all use every one of the six fields, so an instance's hash
 * changes whenever either flag is flipped.
 */
package app.notification.domain

class UiNotification(
    val notificationId: String,
    val subject: String,
    val content: String,
    val dateCreated: Long,
    var unread: Boolean,
    var isSelected: Boolean
) {

    /**
     * Two instances are equal only when all six fields match, including the two mutable flags, so
     * a selected copy never equals an otherwise identical unselected one.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is UiNotification) return false


        if (notificationId != o.notificationId) return false
        if (subject != o.subject) return false
        if (content != o.content) return false
        if (dateCreated != o.dateCreated) return false
        if (unread != o.unread) return false
        if (isSelected != o.isSelected) return false
        return true
    }

    /**
     * Folds each field in order with the usual multiply-by-31 scheme, counting each boolean as 1
     * or 0.
     */
    override fun hashCode(): Int {
        var result = notificationId.hashCode()
        result = 31 * result + subject.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + dateCreated.hashCode()
        result = 31 * result + (if (unread) 1 else 0)
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "UiNotification(" +
                "notificationId=" + this.notificationId +
                ", subject=" + this.subject +
                ", content=" + this.content +
                ", dateCreated=" + this.dateCreated +
                ", unread=" + this.unread +
                ", isSelected=" + this.isSelected +
                ")"
    }
}
