/*
 * Builds an explicit request to open InformationActivity that carries the page's load type, and
 * starts it from the stored context when launch is called.
 */
package velvitro.reader.information.view.intent;

import android.content.Context;
import android.content.Intent;

import app.features.information.model.pages.InfoPage;

import velvitro.reader.information.view.InformationActivity;

public class InformationIntent extends Intent {

    private Intent intent;
    private Context context;

    public InformationIntent(final Context context, final InfoPage informationPages) {
        super();
        this.context = context;
        intent = new Intent(context, InformationActivity.class);
        // Reorder-to-front brings an InformationActivity that is already running forward instead
        // of stacking a second instance.
        intent.setFlags(FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(InformationActivity.LOAD_TYPE_EXTRA, informationPages.getLoadType());
    }

    public void launch() {
        context.startActivity(intent);
    }
}
