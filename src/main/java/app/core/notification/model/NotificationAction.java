/*
 * Pairs each notification kind with a fixed numeric id and an action string; fromId maps an id
 * back to its kind.
 */
package app.core.notification.model;

/** Kind of a push/local notification: the push's "click_action" id and the MainActivity intent action it opens. */
public enum NotificationAction {
    NOTIFICATION_NORMAL(0, "notification_normal"),
    NOTIFICATION_UNLINKED(1, "notification_unlinked"),
    NOTIFICATION_DOWNLOAD_FILE(2, "notification_download_file"),
    NOTIFICATION_REMINDER(3, "notification_reminder");

    private final int id;
    private final String action;

    NotificationAction(int id, String action) {
        this.id = id;
        this.action = action;
    }

    public int getId() {
        return id;
    }

    public String getAction() {
        return action;
    }

    public static NotificationAction fromId(int id) {
        for (NotificationAction value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        // Unknown ids fall back to the normal kind, e.g. fromId(7) returns NOTIFICATION_NORMAL
        // rather than null.
        return NOTIFICATION_NORMAL;
    }
}
