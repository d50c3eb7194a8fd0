package velvitro.reader.reader.readerTts.view;

import reader.session.model.Highlight;

import java.util.Locale;

public interface ReaderTTSView{

    void showText(String text);
    void onProgress(int progress);
    void toggleLanguage();
    void onSpeechDone();
    void highlightText(String text, int start, int end);
    void installTtsData();

    void showHighlight(Highlight highlight);

    void onPause();

    void onResume();

    void clearLocale();

    void onNavigationChanged(int chapterIndex, int pageIndex);

    void onChapterChange(int chapterIndex);

    void setLocale(Locale locale);

    void onStop();
}
