/*
 * A reader page for PDF documents that hosts a PdfReaderViewer and exposes it through the
 * container reader interface. Load, page-change, render, error and scroll-handle callbacks from
 * the PDF library are relayed to a PdfReaderPresenter. attachContainer must run before the
 * presenter-backed methods, since it creates the presenter and gives the container to the viewer.
 * Moves within the document are done by the viewer itself, and moves past the first or last page
 * are handed to the presenter. setScroll, setPageNum, destroyLayout and the paging methods share
 * pageNum, pendingScroll and layoutDestroyed.
 */
package velvitro.reader.reader.pdfViewer.view;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import es.velvitro.vodafone.R;

import app.annotation.dao.Annotation;
import app.reader.annotations.menu.listener.AnnotationActionListener;
import app.reader.toc.ChapterInfo;
import app.pdf.reader.PdfReaderPresenter;

import java.io.File;
import java.util.List;

import velvitro.reader.reader.base.view.ReaderViewCallbacks;
import velvitro.reader.reader.containerReader.view.ContainerReaderContract;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import velvitro.reader.reader.navigationBar.view.settings.HighlightColor;
import velvitro.reader.reader.readium.view.webview.style.ReaderStyle;

public class PdfContainerItemView extends ConstraintLayout implements ContainerReaderView, PdfItemView,
        OnPageChangeListener, OnPageScrollListener, OnLoadCompleteListener, OnPageErrorListener, OnErrorListener, ScrollHandle, OnRenderListener {

    View itemView;
    @BindView(R.id.pdfView)
    PdfReaderViewer mPdfReaderViewer;
    @BindString(R.string.STRING_READER_LABEL_LEFT_PROGRESS)
    String mLeftProgressLabel;
    @BindString(R.string.STRING_READER_LABEL_LEFT_PROGRESS_ONE)
    String mLeftProgressLabelOne;
    private PdfReaderPresenter presenter;
    private ContainerReaderContract containerReaderView;
    private long lastScrollTime;
    private boolean layoutDestroyed;
    private boolean pageLoaded = false;
    private ReaderStyle readingTheme = null;

    /**
     * Current page number, as set by the scroll handle
     */
    private int pageNum = -1;
    /**
     * Last scroll value, kept until the same value arrives again
     */
    private float pendingScroll = -1f;

    public PdfContainerItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated without a parent and is not added to this ConstraintLayout here;
        // it is returned from getItemView.
        itemView = LayoutInflater.from(context).inflate(R.layout.fragment_pdf_viewer, null, false);
        ButterKnife.bind(this, itemView);
        dropFocus();
        mPdfReaderViewer.setLongClickable(false);
        // Returning true consumes every long click, so a long press never triggers any other
        // handling on the viewer.
        mPdfReaderViewer.setOnLongClickListener(v -> true);
    }

    private void goToPreviousPage() {
        mPdfReaderViewer.goToPreviousPage();
    }

    private void goToNextPage() {
        mPdfReaderViewer.goToNextPage();
    }

    private void onReaderRefresh() {
        presenter.saveCoverThumbnail(mPdfReaderViewer.getCurrentPageBitmap());
    }


    @Override
    public void refreshViewport() {
        // getCurrentPage is zero-based. With 10 pages, pages 0 to 8 advance inside the viewer, and
        // page 9 hands the move to the presenter.
        if (mPdfReaderViewer.getCurrentPage() < mPdfReaderViewer.getPageCount() - 1) {
            // The stored edge value is cleared so that a value saved before the jump cannot pair
            // with one after it in setScroll.
            pendingScroll = -1f;
            mPdfReaderViewer.goToNextPage();
        } else {
            presenter.goToNextPage();
        }
    }

    @Override
    public void dropFocus() {

    }

    @Override
    public void forceRefresh() {

    }

    @Override
    public void requestSelection(ValueCallback<String> callback) {

    }

    @Override
    public void lookupWord(String highlightText, HighlightColor color) {

    }

    @Override
    public void showLookupResult(HighlightColor newColor, String truncanedText) {

    }

    @Override
    public void showPage(String url, int linkStyle) {

    }

    @Override
    public AnnotationActionListener getPresenter() {
        return null;
    }

    @Override
    public void hideDictionary() {

    }

    @Override
    public void setPageLocator(ChapterInfo chapter) {
        // A null chapter is ignored; otherwise its href is resolved by the presenter.
        if (chapter != null) {
            presenter.goToPageString(chapter.getHref());
        }
    }

    @Override
    public void stopReading() {
        presenter.persistCurrentPage();
    }

    @Override
    public void clearSearch() {

    }

    @Override
    public void setHighlights(List<Annotation> annotations) {

    }

    @Override
    public void showSelection() {

    }

    @Override
    public void attachContainer(ReaderViewCallbacks readerCallbacks, ContainerReaderContract _containerReaderView) {
        containerReaderView = _containerReaderView;
        presenter = new PdfReaderPresenter(containerReaderView, readerCallbacks.getBridge());
        mPdfReaderViewer.setContainerReaderView(_containerReaderView);
    }

    @Override
    public void updateLocation(String url, String rel) {
        // An empty rel is skipped; a null rel throws NullPointerException.
        if (!rel.isEmpty()) {
            presenter.goToPageString(rel);
        }
    }

    @Override
    public void stopPresenter() {
        presenter.updateProgress();
    }

    @Override
    public String formatProgress(int pageLeftNumber) {
        String label;
        // Only exactly 1 uses the singular label. For example, 5 gives mLeftProgressLabel
        // formatted with 5, and 0 also uses the plural form.
        if (pageLeftNumber != 1) {
            label = String.format(mLeftProgressLabel, pageLeftNumber);
        } else {
            label = String.format(this.mLeftProgressLabelOne, pageLeftNumber);
        }
        return label;
    }


    @Override
    public void searchText(String pageText) {
    }

    @Override
    public void showTtsElement() {
        presenter.publishPageText();
    }

    @Override
    public void clearPageCache() {

    }

    @Override
    public void jumpToPage(long pageNumber) {
        // The long is narrowed to int, so values outside the int range wrap. false requests a jump
        // without animation.
        mPdfReaderViewer.jumpTo((int) pageNumber, false);
    }

    @Override
    public void hide() {

    }

    @Override
    public void setTextZoom2(double brightVal) {

    }

    @Override
    public void destroyLayout() {
        // The flag makes the next setPageNum call report onReaderReady to the container once.
        layoutDestroyed = true;
        pendingScroll = -1f;
    }

    @Override
    public void show() {

    }

    @Override
    public boolean shown() {
        return false;
    }

    @Override
    public void setupLayout(PDFView pdf) {
    }

    @Override
    public void destroyView() {

    }

    @Override
    public void scrollToTts() {
        // Posting queues the move on the viewer's message queue instead of running it inside the
        // current call.
        mPdfReaderViewer.post(() -> goToPreviousPage());
    }

    @Override
    public PDFView.Configurator configureFromFile(File message) {
        // Each listener registered here replaces the one set in PdfReaderViewer.configureFromFile,
        // including onRender, so render callbacks reach this class. Nothing is shown until the
        // caller invokes load on the returned Configurator.
        return mPdfReaderViewer.configureFromFile(message)
                .onLoad(this)
                .scrollHandle(this)
                .onPageChange(this)
                .onPageScroll(this)
                .onPageError(this)
                .onRender(this)
                .onError(this);
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    public String getPageInfoLabel() {
        return mLeftProgressLabel;
    }


    @Override
    public void closeReader() {

    }

    @Override
    public void suspendReading() {

    }

    @Override
    public void clearHighlights() {

    }

    @Override
    public void onViewportChanged() {
        mPdfReaderViewer.post(() -> goToNextPage());
    }

    @Override
    public void pauseWebView() {
        presenter.markCompleted();
    }

    @Override
    public void clearSelection() {
        presenter.saveLastPosition();
    }

    @Override
    public void reloadPage() {
        // This checks only the viewer; presenter must already be set by attachContainer.
        if (mPdfReaderViewer != null) {
            presenter.reopenDocument();
        }
    }

    @Override
    public void loadComplete(int nbPages) {
        // This flag lets the first onPageChanged after loading reach the presenter even if the
        // viewer is mid-scroll.
        pageLoaded = true;
        containerReaderView.getReaderSettings().updateChapters(presenter.buildNavigationItems());
        presenter.applyDocumentMeta(mPdfReaderViewer.getDocumentMeta());
    }

    @Override
    public void onPageError(int page, Throwable t) {

    }

    @Override
    public void onPageScrolled(int page, float positionOffset) {

    }

    @Override
    public void refreshPage() {
        if (mPdfReaderViewer.getCurrentPage() > 0) {
            pendingScroll = -1f;
            mPdfReaderViewer.goToPreviousPage();
        } else {
            presenter.goToPreviousPage();
        }
    }

    @Override
    public void setSpeechRate(double fraction) {
        presenter.goToFraction(fraction);
    }

    @Override
    public void onError(Throwable t) {
        // getLocalizedMessage may be null, and that value is passed on unchanged.
        containerReaderView.showLoadError(t.getLocalizedMessage());
    }

    @Override
    public void onInitiallyRendered(int nbPages) {
        // The Handler uses the calling thread's looper. After 1000 ms, the currently drawn page is
        // captured as a bitmap and passed to saveCoverThumbnail.
        new Handler().postDelayed(() -> onReaderRefresh(), 1000);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Mid-scroll changes are ignored unless a load just completed. A change is reported only
        // when the scroll direction reads START or END. Clearing pageLoaded means only the first
        // report after a load bypasses the check. The presenter gets the viewer's page count, not
        // the pageCount argument.
        if (pageLoaded || !mPdfReaderViewer.isMiddlePage()) {
            pageLoaded = false;
            presenter.onPageChanged(page, mPdfReaderViewer.getPageCount());
        }
    }

    @Override
    public void setGestureDetector(GestureDetector automaticHideGestureListener) {

    }

    @Override
    public void hideDelayed() {

    }

    /**
     * @param pageNum A number between 1 and the page count. What page are we currently reading
     */
    @Override
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
        // This only fires for the first page number after destroyLayout, then the flag is reset.
        if (layoutDestroyed) {
            containerReaderView.onReaderReady();
            layoutDestroyed = false;
        }
    }

    @Override
    public void setReadingTheme(ReaderStyle _readingTheme) {
        // A theme is applied the first time, or when its background color differs ignoring case.
        // For example, "#FFFFFF" followed by "#ffffff" is ignored. The theme is stored even while
        // presenter is null, so that color is not forwarded later.
        if (readingTheme == null || !_readingTheme.getBackgroundColor().equalsIgnoreCase(readingTheme.getBackgroundColor())) {
            readingTheme = _readingTheme;
            if (presenter != null) {
                presenter.onContentReady(_readingTheme);
            }
        }
    }

    /**
     * @param relativePosition a number between 0 and 1, the relative position.
     */
    @Override
    public void setScroll(float relativePosition) {
        long currentTime = System.currentTimeMillis();
        // Calls within 100 ms of the last accepted one are dropped. For example, after one
        // accepted at 1000 ms, a call at 1080 is ignored and one at 1101 is accepted.
        if (lastScrollTime + 100 < currentTime) {
            lastScrollTime = System.currentTimeMillis();
            if (pendingScroll == relativePosition) { //Same value twice: at the document edges move to the adjacent chapter
                pendingScroll = -1f;
                // pageNum is 1-based here, unlike the viewer's zero-based getCurrentPage. Two
                // accepted 0f values on page 1 go to the presenter's previous page, and two 1f
                // values on the last page go to its next page.
                if (pageNum == 1 && relativePosition == 0f) {
                    presenter.goToPreviousPage();
                } else if (pageNum == mPdfReaderViewer.getPageCount() && relativePosition == 1f) {
                    presenter.goToNextPage();
                }
            } else { //Save and wait for next value (pending)
                pendingScroll = relativePosition;
            }
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resumeWebView() {

    }

    @Override
    public void setupWebView() {

    }
}
