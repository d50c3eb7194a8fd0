/*
 * Shows Wikipedia sections for selected text in a reader widget. showSections builds one document
 * in which each section's heading line, wrapped in strong tags, precedes its text, and passes it
 * with the title to setWord. A null response loads an empty document instead. The URL getters
 * build Wikipedia addresses, and only getTranslateUrl honours a language set through setLanguage.
 */
package velvitro.reader.reader.selectedText.view.widget.lookup;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.selectedText.model.network.b.WikiResponse;
import velvitro.reader.reader.selectedText.view.widget.FragmentReaderWidget;

public class WikipediaWidget extends FragmentReaderWidget {

    private String language = "";

    public static WikipediaWidget newInstance() {
        return new WikipediaWidget();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleAndShow(getString(R.string.STRING_WIDGET_TITLE_WIKIPEDIA));
        setGoToText(getString(R.string.STRING_WIDGET_LABEL_GOTO_WIKIPEDIA));
        setTranslateLabelVisible(false);
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void showSections(WikiResponse response) {
        if (response == null) {
            loadWordDelayed("");
        } else {
            StringBuilder docResponse = new StringBuilder();
            for (WikiResponse.Section section : response.getSections()) {
                // Example: sections "Life" and "Work" give "<strong>Life</strong>\n" + life text +
                // "\n<strong>Work</strong>\n" + work text + "\n".
                docResponse.append("<strong>").append(section.getLine()).append("</strong>").append('\n');
                docResponse.append(section.getText()).append('\n');
            }
            setWord(response.getTitle(), docResponse.toString());
        }
    }

    @Override
    public String getBaseUrl() {
        return String.format("https://%s.wikipedia.org/api/rest_v1/page/mobile-sections-remaining/", App.language);
    }

    @Override
    public String getTranslateUrl() {
        // Example: with language "" and App.language "en" the host is en.wikipedia.org; after
        // setLanguage("de") it becomes de.wikipedia.org.
        return String.format("https://%s.wikipedia.org/wiki/", (language.isEmpty()) ? App.language : language);
    }
}
