package core.reader.feature.selection.presenter;

import core.reader.feature.selection.network.TranslateCallback;
import core.reader.feature.selection.network.TranslateRequester;
import velvitro.reader.reader.containerReader.view.ContainerReaderContract;
import velvitro.reader.reader.selectedText.model.network.b.TranslateResponse;

/**
 * Presenter of the translate page of the selection widget: translates the selected word into the
 * language picked by the user and shows the result in the reader.
 */
public class SettingsStore {

    private final ContainerReaderContract.SelectedTextListener view;
    private final TranslateRequester requester = new TranslateRequester();

    public SettingsStore(ContainerReaderContract.SelectedTextListener view) {
        this.view = view;
    }

    public void translate(String languageCode, String word) {
        requester.translate(languageCode, word, new TranslateCallback() {
            @Override
            public void onError(String message) {
                view.clearSelectedWord();
            }

            @Override
            public void onSuccess(TranslateResponse response) {
                view.showSelectedWord(response);
            }
        });
    }
}
