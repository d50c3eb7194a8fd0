/*
 * Handles the share chooser's result broadcast: if the intent carries the chosen component, a
 * share confirmation is logged to analytics. The broadcast is then aborted so it does not reach
 * later receivers.
 */
package velvitro.reader.record.view;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import velvitro.reader.utils.analytics.AnalyticsHelper;

public class SharedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName component = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        if (component != null) {
            AnalyticsHelper.getInstance().logEvent("EVENT_SHARE_TITLE_CONFIRM");
        }
        abortBroadcast();
    }

}
