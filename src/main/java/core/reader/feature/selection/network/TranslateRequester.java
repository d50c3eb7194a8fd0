package core.reader.feature.selection.network;

import rx.android.schedulers.AndroidSchedulers;
import velvitro.reader.reader.selectedText.model.network.ServiceProvider;

/**
 * Asks the app service to translate the text selected in the reader.
 */
public class TranslateRequester {

    private final ServiceProvider serviceProvider = new ServiceProvider();

    /**
     * @param targetLanguage language code to translate into
     * @param text           the selected word or sentence
     */
    public void translate(String targetLanguage, String text, TranslateCallback callback) {
        serviceProvider.translateService()
                .translate(targetLanguage, text)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, error -> callback.onError(error.getLocalizedMessage()));
    }
}
