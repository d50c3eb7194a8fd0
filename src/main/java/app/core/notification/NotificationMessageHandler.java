/*
 * Handles an incoming Firebase data message. isForCurrentUser checks its userId and libraryId
 * against the stored preferences. onMessageReceived either opens MainActivity for an unlinked
 * account or shows a notification through NotificationHelper.
 */
package app.core.notification;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import app.core.notification.model.NotificationAction;

import velvitro.reader.base.view.App;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.utils.AppPreferences;

public class NotificationMessageHandler {

    Context context;

    public NotificationMessageHandler(Context context) {
        this.context = context;
    }

    private void openMainActivity(NotificationAction notificationAction) {
        // Open MainActivity if the application has been unlinked
        if (App.getCurrentActivity() != null && notificationAction == NotificationAction.NOTIFICATION_UNLINKED) {
            Intent intent = new Intent(App.getCurrentActivity(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(notificationAction.getAction());
            context.startActivity(intent);
        }
    }

    private void showNotification(NotificationAction notificationAction, String title, String message) {
        NotificationHelper notificationHelper = new NotificationHelper(context);
        notificationHelper.toString();
        // Every notification uses id 0, so each one replaces the previous one if it is still
        // shown.
        notificationHelper.notify(0, notificationHelper.buildNotification(notificationAction, title, message));
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
        // click_action must hold a decimal integer; a missing or non-numeric value throws
        // NumberFormatException.
        int id = Integer.parseInt(remoteMessage.getData().get("click_action"));
        String title = remoteMessage.getData().get("title");
        String message = remoteMessage.getData().get("message");

        if (id == NotificationAction.NOTIFICATION_UNLINKED.getId()) {
            openMainActivity(NotificationAction.fromId(id));
        } else {
            showNotification(NotificationAction.fromId(id), title, message);
        }
    }

    public boolean isForCurrentUser(RemoteMessage remoteMessage) {
        // Both keys must be present and match case-insensitively; containsKey runs first so get is
        // only called for keys that are present.
        return remoteMessage.getData().containsKey("userId") &&
                remoteMessage.getData().containsKey("libraryId") &&
                remoteMessage.getData().get("userId").equalsIgnoreCase(AppPreferences.getInstance().getUserId()) &&
                remoteMessage.getData().get("libraryId").equalsIgnoreCase(AppPreferences.getInstance().getLibraryId());
    }
}
