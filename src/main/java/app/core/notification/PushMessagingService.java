package app.core.notification;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/** The app's FCM service: a data message for the logged user and library is shown by NotificationMessageHandler */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        NotificationMessageHandler handler = new NotificationMessageHandler(this);
        if (handler.isForCurrentUser(remoteMessage)) {
            handler.onMessageReceived(remoteMessage);
        }
    }
}
