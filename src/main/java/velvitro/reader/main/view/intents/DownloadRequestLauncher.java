/*
 * Asks MainActivity to download a record, carrying the record and its EPUB flag as extras.
 * FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and closes activities above it
 * instead of stacking a new one.
 */
package velvitro.reader.main.view.intents;

import android.content.Context;
import android.content.Intent;

import app.search.model.RecordItem;

import velvitro.reader.main.view.MainActivity;

public class DownloadRequestLauncher {

    private Context context;
    private Intent intent;

    public DownloadRequestLauncher(Context context, RecordItem recordItem, boolean isFolio) {
        this.context = context;
        intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("action_rquest_download_record");
        intent.putExtra("bundler_record", recordItem);
        intent.putExtra("bundle_record_is_epub", isFolio);
    }

    public void launch() {
        context.startActivity(intent);
    }
}
