package core.reader.feature.selection.network;

import velvitro.reader.reader.selectedText.model.network.b.TranslateResponse;

/**
 * Result of a translation request of the selected text.
 */
public interface TranslateCallback {

    void onError(String message);

    void onSuccess(TranslateResponse response);
}
