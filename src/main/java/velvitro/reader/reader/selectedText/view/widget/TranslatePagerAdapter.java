/*
 * Feeds a ViewPager three fixed pages: position 0 dictionary, 1 Wikipedia, 2 translation. Each
 * page is created once in the constructor and returned on every getItem. The popup routes lookup
 * results, themes, loading and offline states to these pages through the package-level methods.
 */
package velvitro.reader.reader.selectedText.view.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import core.reader.feature.selection.presenter.SettingsStore;

import velvitro.reader.reader.readium.view.webview.style.ReaderStyle;
import velvitro.reader.reader.selectedText.model.network.b.TranslateResponse;
import velvitro.reader.reader.selectedText.model.network.b.WikiResponse;
import velvitro.reader.reader.selectedText.view.widget.lookup.DictionaryWidget;
import velvitro.reader.reader.selectedText.view.widget.lookup.WikipediaWidget;
import velvitro.reader.reader.selectedText.view.widget.translate.TranslateWidget;

public class TranslatePagerAdapter extends FragmentPagerAdapter {

    private final DictionaryWidget dictionaryWidget;
    private final WikipediaWidget wikipediaWidget;
    private final TranslateWidget translateWidget;

    /**
     * Builds the pages without a theme; the title is passed to the dictionary and Wikipedia pages
     * as their language.
     */
    TranslatePagerAdapter(FragmentManager fm, String title) {
        super(fm);
        dictionaryWidget = DictionaryWidget.newInstance();
        dictionaryWidget.setLanguage(title);
        wikipediaWidget = WikipediaWidget.newInstance();
        wikipediaWidget.setLanguage(title);
        translateWidget = TranslateWidget.newInstance();
    }

    void setTranslateResponse(TranslateResponse translate) {
        translateWidget.showTranslation(translate);
    }

    void setWikiOverview(WikiResponse wikiSections) {
        wikipediaWidget.showSections(wikiSections);
    }

    /**
     * The dictionary page, not the Wikipedia page, receives this response as its definitions.
     */
    void setWikiSections(WikiResponse wikiResponse) {
        dictionaryWidget.showDefinitions(wikiResponse);
    }

    /**
     * Only the translation page receives the presenter.
     */
    void setPresenter(SettingsStore presenter) {
        translateWidget.setPresenter(presenter);
    }

    public void setReaderTheme(ReaderStyle readerTheme) {
        if (dictionaryWidget != null) {
            dictionaryWidget.setReaderTheme(readerTheme);
        }

        if (wikipediaWidget != null) {
            wikipediaWidget.setReaderTheme(readerTheme);
        }

        if (translateWidget != null) {
            translateWidget.setReaderTheme(readerTheme);
        }

    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 2 return null; getCount keeps the ViewPager within that range.
        switch (position) {
            case 0:
                return dictionaryWidget;
            case 1:
                return wikipediaWidget;
            case 2:
                return translateWidget;
        }
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }

    /**
     * Works like the two-argument constructor but themes all three pages before they are attached.
     */
    TranslatePagerAdapter(FragmentManager fm, String title, ReaderStyle readerStyle) {
        super(fm);
        dictionaryWidget = DictionaryWidget.newInstance();
        dictionaryWidget.setLanguage(title);
        dictionaryWidget.setReaderTheme(readerStyle);
        wikipediaWidget = WikipediaWidget.newInstance();
        wikipediaWidget.setLanguage(title);
        wikipediaWidget.setReaderTheme(readerStyle);
        translateWidget = TranslateWidget.newInstance();
        translateWidget.setReaderTheme(readerStyle);
    }

    void showLoading() {
            translateWidget.showLoading();
            wikipediaWidget.showLoading();
            dictionaryWidget.showLoading();
    }

    /**
     * All three pages switch to the offline message, in the same order as showLoading.
     */
    void showNoInternet() {
        translateWidget.showNoInternet();
        wikipediaWidget.showNoInternet();
        dictionaryWidget.showNoInternet();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes ViewPager treat every page as changed, so
        // notifyDataSetChanged rebuilds all three.
        return POSITION_NONE;
    }
}
