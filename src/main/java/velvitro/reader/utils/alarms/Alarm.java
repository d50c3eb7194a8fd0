/*
 * Shows a reading-reminder notification when its alarm broadcast arrives, titled with the
 * reading-reminders string and carrying the description extra as its text.
 */
package velvitro.reader.utils.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.notification.NotificationHelper;

import es.velvitro.vodafone.R;

/**
 * Shows the notification of a reading reminder when its alarm goes off
 */
public class Alarm extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String description = intent.getStringExtra("intent_notification_description");
        NotificationHelper notificationHelper = new NotificationHelper(context);
        // The id is the current time in milliseconds reduced modulo Integer.MAX_VALUE, so it fits
        // an int and stays non-negative; a missing description extra becomes empty text.
        notificationHelper.notify((int) (System.currentTimeMillis() % Integer.MAX_VALUE),
                notificationHelper.buildNotification(null,
                        context.getString(R.string.READING_REMINDERS_TITLE),
                        description == null ? "" : description));
    }
}
