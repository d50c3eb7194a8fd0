/*
 * Builds and posts notifications whose tap opens MainActivity. The constructor registers a
 * "default" channel on Android O and later, then prepares a launch intent and a builder with
 * icons, color, auto-cancel and the default sound. buildNotification sets the title and text and a
 * PendingIntent that carries the action and message, and notify posts the result. The builder and
 * intent are static, so each new instance replaces those used by earlier ones.
 */
package app.core.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import es.velvitro.vodafone.R;

import app.core.notification.model.NotificationAction;

import velvitro.reader.base.view.App;
import velvitro.reader.main.view.MainActivity;

public class NotificationHelper extends ContextWrapper {

    /**
     * Shared by all instances; buildNotification mutates and returns this one object, so a second
     * call overwrites the title and text of a builder not yet posted.
     */
    private static NotificationCompat.Builder builder;

    private NotificationManager notificationManager;

    NotificationChannel channel;

    private final Context context;

    private static Intent intent;

    public NotificationHelper(Context base) {
        super(base);
        context = base;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel("default", "Primary Channel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setLightColor(Color.GREEN);
            channel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            getNotificationManager().createNotificationChannel(channel);
        }

        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel id "default" matches the channel registered above.
        builder = new NotificationCompat.Builder(base, "default")
                .setSmallIcon(getSmallIcon())
                .setLargeIcon(getLargeIcon())
                .setColor(ContextCompat.getColor(App.getAppContext(), R.color.app_color))
                .setAutoCancel(true)
                .setSound(uri);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = builder.setColor(ContextCompat.getColor(base, R.color.app_color));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channel.getId());
        }

        intent = new Intent(base, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private Bitmap getLargeIcon() {
        return BitmapFactory.decodeResource(getResources(),
                R.drawable.icon);
    }

    /**
     * Fetched lazily, and on O and later the channel is created here too, so the constructor must
     * assign channel before its first call or a null channel would be passed.
     */
    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(channel);
            }

        }
        return notificationManager;
    }

    /**
     * A null action falls back to NOTIFICATION_NORMAL. With request code 0 and
     * FLAG_UPDATE_CURRENT, notifications with the same action share one PendingIntent, so tapping
     * an older one delivers the latest message extra.
     */
    private PendingIntent createPendingIntent(NotificationAction notificationAction, String message) {
        if (null == notificationAction) {
            intent.setAction(NotificationAction.NOTIFICATION_NORMAL.getAction());
        } else {
            intent.setAction(notificationAction.getAction());
        }
        intent.putExtra("notification_extra", message);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private int getSmallIcon() {
        int icon;
        // KitKat and older use the full app icon; later versions use the bookmark drawable.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            icon = R.drawable.icon;
        } else {
            icon = R.drawable.i_bookmark_black_24;
        }
        return icon;

    }

    public NotificationCompat.Builder buildNotification(final NotificationAction notificationAction, final String title, final String message) {
        builder.setContentTitle(title);
        builder.setContentText(message).setContentIntent(createPendingIntent(notificationAction, message));
        return builder;
    }

    /**
     * Posting again with an id that is already shown replaces that notification.
     */
    public void notify(int id, NotificationCompat.Builder notification) {
        NotificationManagerCompat.from(context).notify(id, notification.build());
    }


}
