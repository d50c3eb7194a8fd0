/*
 * Hosts a ReadiumWebView for one reader page and carries out the container's ContainerReaderView
 * calls by forwarding them to that web view or to a ReaderPresenter. The layout is inflated
 * without a parent into itemView, which getItemView hands out for the caller to place.
 * attachContainer must run before any method that uses presenter or container, because both stay
 * null until then. setupWebView switches page turns into a zoom-aware mode, and the suspended flag
 * pairs suspendReading with clearSelection so stats start and stop once. destroyView posts the web
 * view's release, after which the null-guarded methods do nothing.
 */
package velvitro.reader.reader.readium.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.annotation.dao.Annotation;
import velvitro.reader.base.view.App;
import velvitro.reader.reader.base.view.ReaderViewCallbacks;
import velvitro.reader.reader.containerReader.view.ContainerReaderContract;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import velvitro.reader.reader.navigationBar.view.settings.HighlightColor;
import velvitro.reader.reader.readium.view.webview.ReadiumWebView;
import velvitro.reader.reader.readium.view.webview.style.ReaderStyle;
import velvitro.reader.utils.AppUtils;
import app.reader.toc.ChapterInfo;
import app.reader.annotations.menu.listener.AnnotationActionListener;
import reader.session.ReaderPresenter;

public class ReadiumContainerItemView extends ConstraintLayout implements ContainerReaderView {
    @BindView(R.id.webview_readium)
    ReadiumWebView mReadiumWebView;
    /**
     * The four format strings that formatProgress chooses between.
     */
    @BindString(R.string.STRING_READER_LABEL_COUNT_PROGRESS)
    String mCountProgressLabel;
    @BindString(R.string.STRING_READER_LABEL_COUNT_PROGRESS_ONE)
    String mCountProgressLabelOne;
    @BindString(R.string.STRING_READER_LABEL_LEFT_PROGRESS)
    String mLeftProgressLabel;
    @BindString(R.string.STRING_READER_LABEL_LEFT_PROGRESS_ONE)
    String mLeftProgressLabelOne;

    /**
     * Root of the inflated layout; it is not added as a child of this view.
     */
    View itemView;
    private ContainerReaderContract container;
    private ReaderPresenter presenter;
    /**
     * True from suspendReading until the next clearSelection or destroyView.
     */
    private boolean suspended = false;
    /**
     * Set by setupWebView. Once true, page turns are skipped while zoomed in, and formatProgress
     * uses the left labels.
     */
    private boolean zoomReady = false;
    /**
     * Display density captured in setupWebView; it is compared with the web view scale to tell
     * whether the page is zoomed.
     */
    private float density = 0;
    /**
     * Replaced on every lookup, because a cancelled Timer cannot schedule again.
     */
    private Timer lookupTimer = new Timer();
    /**
     * Last selection passed on; repeats of it, ignoring case, are skipped.
     */
    private String lastSelection = "";

    public ReadiumContainerItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with a null root and not attached, so the XML root's layout params are not
        // applied and the caller must place itemView.
        itemView = LayoutInflater.from(context).inflate(R.layout.fragment_readium, null, false);
        ButterKnife.bind(this, itemView);
        dropFocus();
    }

    private void onSelectionReceived(ValueCallback<String> callback, String result) {
        // Removes every double quote from the raw result, e.g. "tree" wrapped in quotes becomes
        // tree.
        String selectedText = result.replace("\"", "");

        // Empty results and a repeat of the previous selection are dropped, so selecting Tree
        // right after tree calls nothing.
        if (!selectedText.isEmpty() && !selectedText.equalsIgnoreCase(lastSelection)) {
            lastSelection = selectedText;

            callback.onReceiveValue(selectedText);

            // Only single words start the delayed lookup; longer selections go only to the
            // callback.
            if (AppUtils.isSingleWord(selectedText)) {
                scheduleWikiLookup(selectedText);
            }
        }
    }

    private void loadCurrentUrl() {
        // Does nothing until attachContainer has created the presenter.
        if (presenter != null) {
            mReadiumWebView.loadUrl(presenter.buildPageUrl());
        }
    }

    private void saveAnnotation(String word, String id) {
        // Saves with the selected word. Every save helper then calls container.prepareReader.
        presenter.saveNoteAt(id, false, false, word);
        container.prepareReader();
    }

    private void releaseWebView() {
        // After this the field is null, and the methods that check it skip their work.
        mReadiumWebView.resetWebView();
        mReadiumWebView = null;
    }

    private void saveHighlight(String id) {
        // Only the highlight save passes true as the third argument, and it passes an empty word.
        presenter.saveNoteAt(id, false, true, "");
        container.prepareReader();
    }

    private void saveNote(String id) {
        presenter.saveNoteAt(id, false, false, "");
        container.prepareReader();
    }

    // Restarts the timer so only the latest selection within 500 ms triggers a lookup
    private void scheduleWikiLookup(final String word) {
        // Cancelling drops any pending task, so selecting A and then B within 500 ms runs the
        // lookup only for B.
        lookupTimer.cancel();
        lookupTimer = new Timer();
        lookupTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not the UI thread.
                presenter.updateFont(word);
                timber.log.Timber.tag(getClass().getName()).d("Request wiki & dictonary: " + word);
            }
        }, new Date(System.currentTimeMillis() + 500));
    }

    @Override
    public void setHighlights(List<Annotation> highlightList) {
        mReadiumWebView.reapplyHighlights(highlightList);
    }

    @Override
    public void searchText(String text) {
        // The id handed back by the web view is stored as a highlight.
        mReadiumWebView.removeHighlightAndGet(text, id -> ReadiumContainerItemView.this.saveHighlight(id));
    }

    @Override
    public void pauseWebView() {
        if (mReadiumWebView != null) {
            mReadiumWebView.releasePreviousBitmap();
        }
    }

    @Override
    public void setupWebView() {
        zoomReady = true;
        // On a screen with density 2.0, a web view scale of 2.0 counts as unzoomed and 2.5 as
        // zoomed.
        density = this.getResources().getDisplayMetrics().density;

        if (mReadiumWebView != null) {
            mReadiumWebView.enableZoomControls();
            // The listener consumes every long click by returning true.
            mReadiumWebView.setLongClickable(false);
            mReadiumWebView.setOnLongClickListener(v -> {
                return true;
            });
            // Fixes text zoom at 100 percent so the system font-size setting does not scale page
            // text.
            mReadiumWebView.getSettings().setTextZoom(100);
        }
    }

    @Override
    public void refreshViewport() {
        // The forward page turn happens only when the presenter reports no next chapter.
        if (!presenter.hasNextChapter()) {
            final boolean lastPageOfChapter = presenter.isLastPageOfChapter();
            // On the last page of the chapter the container is told before scrolling, and the same
            // flag is passed to scrollToNextPage.
            if (lastPageOfChapter) {
                container.onReaderScrolled();
            }

            // Before setupWebView the page always turns; after it, only when the scale is at most
            // the density, so scale 3.0 with density 2.0 blocks the turn.
            if (zoomReady && mReadiumWebView.getScale() <= density) {
                mReadiumWebView.scrollToNextPage(lastPageOfChapter);
            } else if (!zoomReady) {
                mReadiumWebView.scrollToNextPage(lastPageOfChapter);
            }
        }
    }

    @Override
    public void lookupWord(String text, HighlightColor color) {
        // The id returned by the web view is saved as a note through saveNote.
        mReadiumWebView.updateHighlightAnnotation(text, color, s -> ReadiumContainerItemView.this.saveNote(s));
    }

    @Override
    public void setPageLocator(ChapterInfo page) {
        mReadiumWebView.openContentUrl(page.getContentUrl());
    }

    @Override
    public void showLookupResult(HighlightColor color, String text) {
        // The text is captured by the lambda and saved together with the id returned by the web
        // view.
        mReadiumWebView.addSelectionHighlight(color, s -> saveAnnotation(text, s));
    }

    @Override
    public AnnotationActionListener getPresenter() {
        return presenter;
    }

    @Override
    public void closeReader() {
        presenter.saveCurrentNote();
    }

    @Override
    public void attachContainer(ReaderViewCallbacks readerViewCallbacks, ContainerReaderContract containerReader) {
        this.container = containerReader;
        // Each attach builds a new presenter from the container and the callbacks' bridge and
        // hands it to the web view.
        this.presenter = new ReaderPresenter(containerReader, readerViewCallbacks.getBridge());
        mReadiumWebView.setPresenter(presenter);
    }

    @Override
    public void updateLocation(String location, String locationClass) {
        if (mReadiumWebView != null) {
            mReadiumWebView.openSpineItemElementCfi(location, locationClass);
        }
    }

    @Override
    public void clearSelection() {
        // stopStats runs only if suspendReading started stats, so repeated calls have no effect.
        if (suspended) {
            suspended = false;
            presenter.stopStats();
        }
    }

    @Override
    public void requestSelection(ValueCallback<String> callback) {
        // The result goes through onSelectionReceived, which calls the callback at most once.
        mReadiumWebView.getSelectedText(result -> onSelectionReceived(callback, result));
    }

    @Override
    public void destroyView() {
        // Clears the flag without calling stopStats.
        suspended = false;
        removeAllViews();
        if (mReadiumWebView != null) {
            try {
                // The release is queued on the web view, so it runs later on the UI thread after
                // the children have been removed.
                mReadiumWebView.post(() -> releaseWebView());
            } catch (NullPointerException ignore) {
            }
        }
    }

    @Override
    public void pause() {
        if (mReadiumWebView != null) {
            mReadiumWebView.disableScrollSelection();
        }
    }

    @Override
    public void stopPresenter() {
        if (presenter != null) {
            presenter.showCurrentPosition();
        }
    }

    @Override
    public void resumeWebView() {
        mReadiumWebView.enableScrollSelection();
    }

    @Override
    public String formatProgress(int remaining) {
        // Two or more pages, and also zero, use the plural labels. For example, remaining 1 with
        // zoomReady false formats mCountProgressLabelOne with 1.
        if (remaining == 1) {
            if (zoomReady) {
                return String.format(mLeftProgressLabelOne, remaining);
            }
            return String.format(mCountProgressLabelOne, remaining);
        }
        if (zoomReady) {
            return String.format(mLeftProgressLabel, remaining);
        }
        return String.format(mCountProgressLabel, remaining);
    }

    @Override
    public void clearSearch() {
        mReadiumWebView.goToNextMediaOverlay();
    }

    @Override
    public void dropFocus() {
        if (itemView != null) {
            itemView.clearFocus();
        }
        if (mReadiumWebView != null) {
            mReadiumWebView.clearFocus();
        }
    }

    @Override
    public void scrollToTts() {
        // Goes back one page with false as the flag, then asks the web view for the TTS element.
        mReadiumWebView.scrollToPreviousPage(false);
        mReadiumWebView.getTTSElementVisible();
    }

    @Override
    public void clearHighlights() {
        mReadiumWebView.startMediaOverlayIfReady();
    }

    @Override
    public void setTextZoom2(double zoom) {
        mReadiumWebView.setMediaOverlayRate(zoom);
    }

    @Override
    public void onViewportChanged() {
        refreshViewport();
    }

    @Override
    public void showPage(String cfi, int nextPage) {
        mReadiumWebView.openSpineItemPage(cfi, nextPage);
    }

    @Override
    public void suspendReading() {
        suspended = true;
        presenter.startStats();
    }

    @Override
    public void stopReading() {
        presenter.insertBookmark();
    }

    @Override
    public void reloadPage() {
        if (mReadiumWebView != null) {
            // Runs on the current activity's UI thread; loadCurrentUrl then checks that a
            // presenter exists.
            App.getCurrentActivity().runOnUiThread(this::loadCurrentUrl);
        }
    }

    @Override
    public void clearPageCache() {
        if (mReadiumWebView != null) {
            mReadiumWebView.updateColumnMaxWidth();
        }
    }

    @Override
    public void refreshPage() {
        // Backward counterpart of refreshViewport: it acts only with no previous chapter, notifies
        // the container on the chapter's first page and applies the same zoom rule.
        if (!presenter.hasPreviousChapter()) {
            if (mReadiumWebView != null) {
                final boolean lastPageOfChapter = presenter.isFirstPageOfChapter();
                if (lastPageOfChapter) {
                    container.onReaderScrolled();
                }

                if (zoomReady && mReadiumWebView.getScale() <= density) {
                    mReadiumWebView.scrollToPreviousPage(lastPageOfChapter);
                } else if (!zoomReady) {
                    mReadiumWebView.scrollToPreviousPage(lastPageOfChapter);
                }
            }
        }
    }

    @Override
    public void hideDictionary() {
        if (mReadiumWebView != null) {
            mReadiumWebView.registerHighlightClickListener();
        }
    }

    @Override
    public void showSelection() {
        mReadiumWebView.goToPreviousMediaOverlay();
    }

    @Override
    public void setSpeechRate(double newRate) {
        presenter.seekToProgress(newRate);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reloads the web view page after every configuration change, such as rotation.
        mReadiumWebView.reloadPage();
    }

    @Override
    public void setGestureDetector(GestureDetector mDetectorCompat) {
        mReadiumWebView.setGestureDetector(mDetectorCompat);
    }

    @Override
    public void setReadingTheme(ReaderStyle style) {
        if (mReadiumWebView != null) {
            mReadiumWebView.setReadingTheme(style);
        }
    }

    @Override
    public void forceRefresh() {
        if (mReadiumWebView != null) {
            mReadiumWebView.setmForceRefreshPage(true);
        }
    }

    @Override
    public void showTtsElement() {
        mReadiumWebView.getTTSElementVisible();
    }

    @Override
    public View getItemView() {
        return itemView;
    }
}
