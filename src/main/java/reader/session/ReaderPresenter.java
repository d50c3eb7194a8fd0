/*
 * Presenter between the reader view and the book's storage: it receives page, selection and
 * annotation callbacks from the reader and turns them into view updates and saved state.
 * onPageChanged is the hub. It copies the reported location into the shared ReadingPosition, saves
 * progress, records stats, refreshes the bookmark indicator and chapter notes, prefetches the next
 * chapter when findDownloadedFile found nothing at construction, and reports chapter progress.
 * Chapters missing on disk are fetched through MediaDownloadManager, and chapterLoading allows
 * only one such download at a time. selectedText carries the chosen annotation from the selection
 * callbacks to the note and color callbacks.
 */
package reader.session;

import android.net.Uri;

import es.velvitro.vodafone.R;

import app.download.DownloadCallback;
import app.download.MediaDownloadManager;
import app.book.data.BookChapter;
import app.book.data.BookDetails;
import app.annotation.dao.Annotation;
import app.reader.book.BookHolder;
import app.reader.toc.ChapterInfo;
import app.reader.annotations.menu.listener.AnnotationActionListener;
import app.core.reader.display.settings.SettingsStore;
import reader.notes.NoteManager;
import app.core.reader.session.presenter.contract.ReaderActions;
import reader.session.model.Highlight;
import reader.session.model.PositionChange;
import reader.session.model.ReadingPosition;
import reader.settings.store.SettingsRepository;
import app.core.stats.tracking.ReadingTracker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.containerReader.view.ContainerReaderContract;
import velvitro.reader.reader.navigationBar.view.settings.HighlightColor;
import velvitro.reader.reader.readium.view.webview.style.ReaderStyle;
import velvitro.reader.utils.AppStorageUtils;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.network.download.DownloadProgress;

public class ReaderPresenter implements ReaderActions, AnnotationActionListener {

    private final ContainerReaderContract view;
    private BookHolder book;
    private ReadingPosition position;
    private final NoteManager noteManager;
    private final MediaDownloadManager progressStore;
    private final SettingsRepository styleStore;
    private final SettingsStore settingsStore;
    private final ReadingTracker statsTracker;
    private final String bookId;
    /**
     * When true, onPageChanged ignores one page event and clears the flag, and onContentLoaded
     * tries to jump to the stored reading position first.
     */
    private boolean skipNextEvent;
    /**
     * Fixed at construction; when false, every handled page change calls ensureChapterPath to
     * fetch the following chapter ahead of time.
     */
    private final boolean hasSavedProgress;
    /**
     * Receives each chapter whose download reported an error.
     */
    private ArrayList<BookChapter> chapterQueue;
    private boolean chapterLoading;
    private List<Highlight> highlights;
    private String language;
    private boolean selectionVisible;
    private boolean toolbarVisible;
    /**
     * Holds the value from onAnnotationSelected, which NoteManager uses as the cfi key. An empty
     * string means no annotation is selected.
     */
    private String selectedText = "";
    /**
     * Together with lastIndex, -1 marks "nothing reported yet", so the first onPositionChanged
     * after construction or onPositionReset counts as a change.
     */
    private int lastPosition = -1;
    private int lastIndex = -1;
    /**
     * A negative value means no seek is running. seekToProgress stores the target fraction within
     * a chapter, kept in the range 0 to 0.9999999.
     */
    private double progressFraction = -1;
    private int lastPercent = -1;
    /**
     * Stores the cfi passed to the previous saveProgress, so the next save can tell whether the
     * position moved.
     */
    private String lastChapterId = "";

    public ReaderPresenter(ContainerReaderContract view, BookHolder book) {
        this.view = view;
        this.book = book;
        this.position = new ReadingPosition();
        this.noteManager = new NoteManager();
        this.progressStore = new MediaDownloadManager();
        this.settingsStore = new SettingsStore(view.getContext());
        this.styleStore = new SettingsRepository();
        this.statsTracker = new ReadingTracker();
        this.bookId = this.book.getBookPath();
        this.skipNextEvent = false;
        this.hasSavedProgress = progressStore.findDownloadedFile(bookId) != null;
        this.chapterQueue = new ArrayList<>();
    }

    /** Validate zip file integrity */
    private boolean isZipValid(File file) {
        try {
            if (file != null && file.exists()) {
                // Opening the ZipFile parses the archive, so a missing or corrupt archive throws
                // an IOException, which makes the method return false. Try-with-resources closes
                // the file again.
                try (ZipFile zip = new ZipFile(file.getAbsoluteFile())) {
                    zip.entries();
                }
                return true;
            }
        } catch (IOException ignored) {
        }
        return false;
    }

    /** Calculate read percentage from chapter positions */
    private double computeProgress(ReadingPosition position) {
        // Adds up the sizes of all chapters before the current one, then adds the read share of
        // the current chapter. Example: sizes 0.2 and 0.3, current chapter the second, page 1 of
        // 3, gives 0.2 + 0.3 × 1/3 = 0.3, returned as 30. If no chapter href matches, the result
        // is 0.
        double percent = 0;
        for (BookChapter ch : book.getChapters()) {
            if (ch != null) {
                if (ch.getHref().equalsIgnoreCase(position.getChapterHref())) {
                    percent += ch.getSize() * ((double) position.getPageIndex() / (double) position.getTotalPages());
                    return percent * 100;
                }
                percent += ch.getSize();
            }
        }
        return 0;
    }

    /** Get chapter title from annotation */
    private String chapterTitle(String chapterId) {
        // Matches the chapter id case-insensitively and returns an empty title when no entry
        // matches.
        List<ChapterInfo> annotations = book.getAnnotations();
        for (ChapterInfo chapter : annotations) {
            if (chapter.getId().equalsIgnoreCase(chapterId)) {
                return chapter.getTitle();
            }
        }
        return "";
    }

    /** Update notes/bookmark indicators */
    private void updateNavigationState() {
        if (noteManager.isNoteSaved(bookId, position.getChapterId(), position.getCfi(), position.getLocation())) {
            view.onBookmarkAdded();
        } else {
            view.hideBookmarkMenu();
        }
    }

    /** Check if chapter exists, download if needed */
    private void ensureChapterPath(String chapterHref) {
        // Looks up the chapter after the given one. An empty href means there is none, and nothing
        // is fetched.
        String nextChapter = book.getNextChapterHref(chapterHref);
        if (!nextChapter.isEmpty()) {
            if (!nextChapter.startsWith("/")) {
                // Prefixes the separator so that findFileByName and downloadChapter get a
                // leading-slash path.
                nextChapter = File.separator + nextChapter;
            }
            if (AppUtils.findFileByName(nextChapter) == null) {
                book.downloadChapter(nextChapter);
            }
        }
    }

    private void loadChapter(String chapterHref) {
        // An href that matches no chapter returns without any view update.
        BookChapter chapter = book.findChapter(chapterHref);
        if (chapter == null) {
            return;
        }
        String chapterId = chapter.getId();
        File file = progressStore.getFileFor(bookId, chapterId);
        // A valid local archive is handed to the reader settings and ends any loading state.
        // Otherwise a download starts only if none is running, and further calls during the
        // download are ignored.
        if (isZipValid(file)) {
            view.getReaderSettings().onDownloaded(file.getAbsolutePath(), chapterHref);
            chapterLoading = false;
        } else if (!chapterLoading) {
            chapterLoading = true;
            view.showSnackbar(String.format(App.getStringRes(R.string.STRING_READER_LOADING_CHAPTER), chapterTitle(chapterId)));
            progressStore.downloadStreamById(bookId, chapterId, new DownloadCallback() {
                @Override
                public void onError(String error) {
                    chapterQueue.add(chapter);
                    String errorMsg = App.getStringRes(R.string.STRING_ERROR_MESSAGE_DIALOG_DOWNLOAD_STREAMING_RESOURCE);
                    view.showNetworkError(errorMsg);
                    // resetLoading touches the view and clears the loading flag, so it is posted
                    // to the UI thread.
                    App.getCurrentActivity().runOnUiThread(ReaderPresenter.this::resetLoading);
                }

                @Override
                public void onComplete(String path) {
                    // Calls loadChapter again, so the downloaded file is checked with isZipValid
                    // before it is shown.
                    loadChapter(chapterHref);
                }

                @Override
                public void onProgress(DownloadProgress progress) {
                    view.onLoadingProgress(progress.getPercent());
                }
            });
        }
    }

    /** Shows the notes of the current chapter */
    private void refreshNotes() {
        // Passes the current chapter id as getNotes' second argument, so the view shows only this
        // chapter's annotations.
        List<Annotation> notes = noteManager.getNotes(book.getBookPath(), position.getChapterId());
        view.setAnnotations(notes);
    }

    private void saveProgress(ReadingPosition position) {
        BookDetails item = new BookDetails();
        item.setBookId(bookId);
        item.setContentCfi(position.getCfi());
        item.setDateLastRead(System.currentTimeMillis());
        item.setHRef(position.getChapterId());
        item.setProgress(computeProgress(position));
        // The second argument is true when the cfi differs from the one saved last time. The first
        // save compares against an empty string.
        progressStore.saveItem(item, !lastChapterId.equalsIgnoreCase(this.position.getCfi()));
        lastChapterId = this.position.getCfi();
    }

    /** Reports the reading progress of the current chapter to the view */
    private void updateReadingProgress(ReadingPosition position) {
        double progress = 0;
        // Uses the same running sum as computeProgress, but over the view's chapter list, and
        // skips chapters without an href. The percent is cut to an int, and no page update is sent
        // when no chapter matches.
        for (BookChapter chapter : view.getReaderSettings().getChapters()) {
            if (chapter != null) {
                if (chapter.getHref() != null && chapter.getHref().equalsIgnoreCase(position.getChapterHref())) {
                    progress += chapter.getSize() * ((double) position.getPageIndex() / (double) position.getTotalPages());
                    int percent = (int) (progress * 100);
                    view.onPageChanged(position.getPageIndex(), position.getTotalPages(), percent);
                    break;
                }
                progress += chapter.getSize();
            }
        }
    }

    public void insertBookmark() {
        AnalyticsHelper.getInstance().logEvent("READER_INSERT_BOOKMARK");
        noteManager.addNote(bookId, position.getCfi(), position.getChapterId());
    }

    public InputStream openChapterStream(String href) {
        return view.getReaderSettings().getResourceStream(href);
    }

    /** Build URL to load in WebView */
    public String buildPageUrl() {
        BookDetails item = progressStore.getItem(bookId);
        // Without a saved href or cfi the book opens at its start. Otherwise a goto parameter with
        // idref and elementCfi reopens the saved location.
        if (item.getHRef().isEmpty() || item.getContentCfi().isEmpty()) {
            return String.format("file:///android_asset/cloud-reader-lite/index.html?epub=file://%s", book.getLoadedPath());
        }
        return String.format("file:///android_asset/cloud-reader-lite/index.html?epub=file://%s&goto={\"idref\":\"%s\",\"elementCfi\":\"%s\"}",
                book.getLoadedPath(), item.getHRef(), item.getContentCfi());
    }

    public void saveNoteAt(String noteText, boolean isBookmark, boolean saveAnnotation, String cfi) {
        noteManager.saveNote(bookId, position.getChapterId(), noteText, isBookmark, saveAnnotation, cfi);
        refreshNotes();
    }

    /** Handle file paths requested by the WebView */
    public void openFileUrl(String path) {
        File file = new File(path.replace("file:///", ""));
        if (!file.exists() && book.isExternalFile(file)) {
            String fullPath = file.getAbsolutePath();
            String parent = AppStorageUtils.getFullBookDir().getAbsolutePath() + File.separator;
            fullPath = fullPath.replace(parent, "");
            // After the book directory is removed, the href starts at the first slash. Example:
            // "abc/OEBPS/ch1.xhtml" becomes "/OEBPS/ch1.xhtml".
            loadChapter(fullPath.substring(fullPath.indexOf("/")));
        }
    }

    public boolean hasPreviousChapter() {
        if (book.getChapters().size() > 0) {
            BookChapter first = book.getChapters().get(0);
            // True only on the first page of the book's first chapter.
            return isFirstPageOfChapter() && first != null && first.getHref().equalsIgnoreCase(position.getChapterHref());
        }
        return false;
    }

    public boolean isLoading() {
        return chapterLoading;
    }

    public boolean hasNextChapter() {
        if (book.getChapters().size() > 0) {
            BookChapter last = book.getChapters().get(book.getChapters().size() - 1);
            // True only on the last page of the book's last chapter.
            return isLastPageOfChapter() && last != null && last.getHref().equalsIgnoreCase(position.getChapterHref());
        }
        return false;
    }

    public boolean isSelectionActive() {
        return selectionVisible;
    }

    public boolean isSeeking() {
        return progressFraction >= 0;
    }

    public void showCurrentPosition() {
        view.onAnnotationEdit(position.getChapterId(), position.getCfi());
    }

    public void seekToProgress(double value) {
        double result = 0;
        // Walks the chapters, adding sizes until the chapter that contains the value; the last
        // chapter is always taken. Example: sizes 0.2, 0.3 and 0.5 with value 0.35 pass the first
        // chapter (sum 0.2), then pick the second with fraction (0.35 − 0.2) / 0.3 = 0.5.
        for (int i = 0; i < view.getReaderSettings().getChapters().size(); i++) {
            BookChapter chapter = view.getReaderSettings().getChapters().get(i);
            if (chapter != null) {
                if (i != view.getReaderSettings().getChapters().size() - 1 && chapter.getSize() + result < value) {
                    result += chapter.getSize();
                } else {
                    progressFraction = (value - result) / chapter.getSize();
                    if (progressFraction >= 1.0) {
                        // Keeps the fraction below 1 so that fraction × totalPages in
                        // onPageChanged stays below the page count.
                        progressFraction = 0.9999999;
                    }
                    view.onAnnotationEdit(chapter.getId(), chapter.getHref());
                    break;
                }
            }
        }
    }

    public boolean isLastPageOfChapter() {
        return position != null && position.getPageIndex() == position.getTotalPages() - 1;
    }

    public void startStats() {
        statsTracker.setTracking(true);
    }

    public void stopStats() {
        statsTracker.stop();
    }

    public boolean isFirstPageOfChapter() {
        // Also requires a positive page count, so an unpaginated chapter does not count as being
        // on its first page.
        return position != null && position.getPageIndex() == 0 && position.getPageCount() > 0;
    }

    private void resetLoading() {
        // Ends any seek and download state so onContentLoaded can signal readiness again.
        progressFraction = -1;
        view.onTtsToggle();
        chapterLoading = false;
    }

    @Override
    public void onReloadChapter() {
        view.hideMenu();
    }

    /** Removes the note at the current position */
    public void saveCurrentNote() {
        noteManager.deleteNote(bookId, position.getChapterId(), position.getCfi(), position.getLocation());
    }

    @Override
    public void onAnnotationSelected(String selectedText, String position) {
        this.selectedText = selectedText;

        // The selected value doubles as the cfi key for the color lookup, and the touch
        // coordinates are cut to ints to place the menu.
        HighlightColor color = noteManager.getHighlightColor(bookId, selectedText);
        int y = (int) view.getTouchEvent().getY();
        int x = (int) view.getTouchEvent().getX();
        view.onNavigationItemSelected(color, x, y);
    }

    /** Font change interface action */
    public void updateFont(String fontName) {
        settingsStore.saveFont(language, fontName);
        settingsStore.applyFont(language, fontName);
    }

    @Override
    public void onHighlightsLoaded(List<Highlight> highlights) {
        this.highlights = highlights;
        view.setTtsItems(highlights);
    }

    @Override
    public void onPageReady(boolean text) {
        view.getNavigationListener().setNavigationEnabled(text);
    }

    @Override
    public void onNoteTextSubmitted(String text) {
        // With no selected annotation the text starts a new yellow note; otherwise it replaces the
        // text of the selected one.
        if (selectedText.isEmpty()) {
            view.onNavigationNote(HighlightColor.HIGHLIGHT_YELLOW, text);
        } else {
            noteManager.editNote(bookId, selectedText, text);
        }
    }

    @Override
    public void onEditNoteRequested() {
        String title = noteManager.getNoteTitle(bookId, selectedText);
        String text = noteManager.getNoteText(bookId, selectedText);
        view.onAnnotationSaved(text, title);
    }

    @Override
    public void onTextSelected(String text) {
        position.setSelectedText(text);
    }

    @Override
    public void onSelectionChanged(boolean active) {
        selectionVisible = active;
        view.getNavigationListener().onMediaToggle(active);
        // When the selection ends while the toolbar is hidden, the navigation listener's
        // onTtsRequested is called.
        if (!active && !toolbarVisible) {
            view.getNavigationListener().onTtsRequested();
        }
    }

    @Override
    public void onApplyStyle() {
        view.setReaderTheme2(new ReaderStyle(styleStore.getOrCreateSetting(bookId)));
        view.prepareReader();
    }

    @Override
    public void onAnnotationDeselected() {
        selectedText = "";
    }

    @Override
    public void onChaptersLoaded(ArrayList<ChapterInfo> chapters) {
        book.saveAnnotations(chapters);
    }

    @Override
    public void onChapterInvalidated() {
        view.hideMenu();
    }

    @Override
    public void onToolbarVisibilityChanged(boolean visible) {
        toolbarVisible = visible;
        view.onNavigationVisibility(visible);
    }

    @Override
    public void onLinkOpened(String url) {
        // Only links with the file scheme close the menu.
        if (Uri.parse(url).getScheme().equalsIgnoreCase("file")) {
            view.hideMenu();
        }
    }

    @Override
    public void onPersistNote() {
        if (!selectedText.isEmpty()) {
            view.onChapterSelected(selectedText);
        }
        // The selection is cleared whether or not anything was passed on.
        selectedText = "";
    }

    @Override
    public void onHighlightColorChosen(HighlightColor color) {
        // With nothing selected the color starts a new empty note; otherwise it is applied to the
        // selected annotation. The selection is cleared afterwards either way.
        if (selectedText.isEmpty()) {
            view.onNavigationNote(color, "");
        } else {
            view.onNavigationAction(selectedText, color, null);
        }
        selectedText = "";
    }

    @Override
    public void onPageChanged(String href, String chapterId, String cfi, int position, int pageCount, int chapterSize) {
        if (skipNextEvent) {
            skipNextEvent = false;
        } else {
            // The method parameter named position shadows the field, so the field is reached
            // through this.position. The cfi is stored as the location.
            this.position.setHref(href);
            this.position.setChapterId(chapterId);
            this.position.setLocation(cfi);
            this.position.setPageIndex(position);
            this.position.setPageCount(pageCount);
            this.position.setTotalPages(chapterSize);
            if (isSeeking()) {
                // During a seek, progressFraction × totalPages gives the target page. Example: 0.5
                // × 10 = 5. A new target is sent to the view and the method returns before saving.
                // When an event yields the same target again, the seek ends and its state is
                // cleared.
                int percent = (int) (progressFraction * this.position.getTotalPages());
                if (percent != lastPercent) {
                    lastPercent = percent;
                    view.onSearchResult(this.position.getChapterId(), percent);
                    return;
                } else {
                    lastPercent = -1;
                    progressFraction = -1;
                    view.onReaderReady();
                }
            } else {
                view.onTtsToggle();
            }
            saveProgress(this.position);
            statsTracker.track(book.getDescription(), book.getBookPath(), this.position);
            updateNavigationState();
            refreshNotes();
            // Prefetches the next chapter only when no download record existed at construction.
            if (!hasSavedProgress) {
                ensureChapterPath(this.position.getChapterHref());
            }
            updateReadingProgress(this.position);
        }
    }

    @Override
    public void onPositionReset() {
        lastPosition = -1;
        lastIndex = -1;
    }

    @Override
    public void onChapterHrefChanged(String text) {
        this.position.setChapterHref(text);
    }

    @Override
    public void onLanguageDetected(String locale) {
        // Keeps only the two-letter language code, so "es-ES" becomes "es". The stored value is
        // later used by updateFont.
        if (locale.length() > 2) {
            locale = locale.substring(0, 2);
        }
        view.setLanguage(locale);
        language = locale;
    }

    @Override
    public void onScrollEnd() {
        view.onNext();
    }

    @Override
    public void onContentLoaded() {
        // When skipNextEvent is set and stored progress is above 0, the view is sent to the saved
        // href and cfi instead of signalling readiness.
        if (skipNextEvent) {
            BookDetails item = progressStore.getItem(bookId);
            if (item != null && item.getProgress() > 0) {
                view.onAnnotationEdit(item.getHRef(), item.getContentCfi());
                return;
            }
        }
        // Readiness waits until no seek and no chapter download are pending.
        if (progressFraction < 0 && !chapterLoading) {
            view.onReaderReady();
        }
    }

    @Override
    public void onBookmarkToggle() {
        view.onBookmarkTap();
    }

    @Override
    public void onPositionChanged(PositionChange pos) {
        pos.toString();
        // A change in either value counts, and the -1 sentinels make the first report after a
        // reset count as changed.
        boolean changed = lastPosition != pos.getPosition() || lastIndex != pos.getIndex();
        lastPosition = pos.getPosition();
        lastIndex = pos.getIndex();
        view.onProgressUpdate(pos, changed);
    }
}
