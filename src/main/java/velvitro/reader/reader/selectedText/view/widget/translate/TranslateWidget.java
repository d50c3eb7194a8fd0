/*
 * Shows a translation of selected text in a reader widget. showTranslation hands the response to
 * the base widget and starts async updates of the detected source and the target language. It then
 * loads a small HTML block whose heading is the word and whose single list item holds the
 * translated text and target language. A null response loads an empty document. Both URL getters
 * point at Google Translate with automatic source detection and App.language as target.
 */
package velvitro.reader.reader.selectedText.view.widget.translate;

import android.view.View;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.selectedText.model.network.b.TranslateResponse;
import velvitro.reader.reader.selectedText.view.widget.FragmentReaderWidget;

public class TranslateWidget extends FragmentReaderWidget {

    public static TranslateWidget newInstance() {
        return new TranslateWidget();
    }

    public void showTranslation(TranslateResponse response) {
        if (response == null) {
            loadWordDelayed("");
        } else {
            setTranslateResponse(response);
            setOriginLanguageAsync(response.getDetectedLanguage());
            setDestLanguageAsync(response.getTargetLanguage());
            String docResponse = "<h3>"+response.getWord()+"</h3>\n" +
                                 "<ul>";
            // Example: word "casa", translation "house", target "en" gives
            // "<h3>casa</h3>\n<ul><li>house (en)</li></ul>".
            docResponse += "<li>"+ response.getTranslatedText() + " (" + response.getTargetLanguage()+ ")</li>";
            docResponse += "</ul>";
            loadWordDelayed(docResponse);
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleAndShow(getString(R.string.STRING_WIDGET_TITLE_TRASLATE));
        setGoToText(getString(R.string.STRING_WIDGET_LABEL_GOTO_TRASLATE));
        // Unlike the lookup widgets, this one shows the translate label.
        setTranslateLabelVisible(true);
    }

    @Override
    public String getBaseUrl() {
        return String.format("https://translate.google.com/#auto/%s", App.language);
    }

    @Override
    public String getTranslateUrl() {
        // The result differs from getBaseUrl only by the trailing slash.
        return String.format("https://translate.google.com/#auto/%s/", App.language);
    }

    @Override
    public void goTo(View view) {
        super.goTo(view);
    }
}
