/*
 * Opens information pages: showInformation builds an InformationIntent for the given page with the
 * stored context and launches it.
 */
package app.information;

import android.content.Context;

import es.velvitro.vodafone.R;

import app.features.information.model.pages.InfoPage;

import velvitro.reader.information.view.InformationView;
import velvitro.reader.information.view.intent.InformationIntent;

public class InformationNavigator {

    private final Context context;

    public InformationNavigator(Context context, InformationView informationView) {
        // The context is kept for every later showInformation call; the view argument is not
        // stored.
        this.context = context;

        context.getResources().getString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY);
        context.getResources().getString(R.string.REUSABLE_KEY_GENERIC_ERROR);
    }

    public void showInformation(InfoPage infoPage){
        new InformationIntent(context, infoPage).launch();
    }
}
