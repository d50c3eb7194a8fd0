/*
 * Keeps an in-memory list of ReadingBook loans in step with a MediaDownloadManager store and a
 * LibraryView, and sends each loan click to a download, streaming, link or player action depending
 * on its format info. The shared state is the loans list: putLoan and removeLoan find entries by
 * remote id and report positions to the view, while reloadLoans replaces the whole list from the
 * store and re-sorts it with the sort value read from the store. LoanDownloader reports back
 * through the DownloadListener callbacks (started, updated, complete, progress), which persist the
 * item and refresh its adapter row. syncLoans runs a remote load whose callbacks add loans one at
 * a time and then reload, and startSyncWithQuery stores a loan id that the completion callback
 * opens once. Several methods read the adapter, which exists only after getAdapter has been
 * called.
 */
package app.library.loans.presenter;

import es.velvitro.vodafone.R;

import app.book.data.BookDetails;
import app.book.data.ReadingBook;
import app.library.loans.data.LicenseCallback;
import app.download.LoadCallback;
import app.download.MediaDownloadManager;
import app.library.loans.data.RedirectCallback;
import app.library.loans.data.RemoteInfoCallback;
import app.library.loans.data.RenewCallback;
import app.library.loans.presenter.adapter.AdapterListener;
import app.library.adapter.LibraryAdapter;
import app.library.loans.presenter.download.DownloadListener;
import app.library.download.LoanDownloader;
import app.search.model.RecordItem;
import app.search.query.CacheCleaner;
import app.statistics.dao.ContentStoreImpl;
import bookmark.db.Bookmark;
import app.search.remote.RemoteListService;
import app.library.loans.presenter.sort.SortOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;

import velvitro.reader.base.view.App;
import velvitro.reader.library.model.network.response.BookDetail;
import velvitro.reader.library.model.network.response.Reservation;
import velvitro.reader.library.presenter.adapter.model.LibraryItemView;
import velvitro.reader.library.view.LibraryView;
import velvitro.reader.nubePlayer.view.intent.NubeLauncher;
import velvitro.reader.record.model.network.RecordApi;
import velvitro.reader.statistics_new.framework.data.server.StatisticsRemoteDataSource;
import velvitro.reader.statistics_new.framework.data.server.StatisticsServiceProvider;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.network.NetworkCookieManager;

public class LoanListPresenter implements AdapterListener, DownloadListener {

    private final LibraryView view;
    private final MediaDownloadManager loanStore;
    private final LoanDownloader loanActions;
    private final CacheCleaner syncer;
    private LibraryAdapter adapter;
    /**
     * Positions in this list are the indices handed to the view and the adapter. reloadLoans
     * assigns a new list, so a reference taken earlier through getLoans can go stale.
     */
    private List<ReadingBook> loans = new ArrayList<>();
    /**
     * Loan id to open once the next sync completes; the empty string means nothing is pending, and
     * onComplete resets it to empty after use.
     */
    private String pendingQuery = "";

    /**
     * Compares display names after passing them through AppUtils.removeDiacritics.
     * String.compareTo is case-sensitive, so every uppercase ASCII letter sorts before every
     * lowercase one.
     */
    private static final Comparator<ReadingBook> titleComparator = (a, b) -> {
        return AppUtils.removeDiacritics(a.getDisplayName()).compareTo(AppUtils.removeDiacritics(b.getDisplayName()));
    };
    private static final Comparator<ReadingBook> authorComparator = (a, b) -> {
        return AppUtils.removeDiacritics(a.getAuthor()).compareTo(AppUtils.removeDiacritics(b.getAuthor()));
    };
    /**
     * Sorts the most recently read loans first, and loans with no last reading count as time 0, so
     * they end up last.
     */
    private static final Comparator<ReadingBook> readComparator = (a, b) -> {
        long tsA = a.getLastReading() != null ? a.getLastReading().getDateLastRead() : 0;
        long tsB = b.getLastReading() != null ? b.getLastReading().getDateLastRead() : 0;
        // The arguments are swapped to reverse the order: with tsA = 100 and tsB = 200,
        // Long.compare(200, 100) is positive, so a is placed after b.
        return Long.compare(tsB, tsA);
    };

    public LoanListPresenter(LibraryView view) {
        this.view = view;
        this.loanStore = new MediaDownloadManager();
        // The downloader is given this presenter as its listener, so its download events come back
        // through the DownloadListener methods below.
        this.loanActions = new LoanDownloader(this);

        // Builds the CacheCleaner over a RemoteListService that combines a statistics remote
        // source with a local content store. Here it is used only by cancelSync.
        StatisticsServiceProvider provider = new StatisticsServiceProvider();
        RecordApi remote = new RecordApi();
        StatisticsRemoteDataSource dataSource = new StatisticsRemoteDataSource(provider, remote);
        ContentStoreImpl store = new ContentStoreImpl();
        RemoteListService service = new RemoteListService(dataSource, store);
        this.syncer = new CacheCleaner(service);
    }

    /**
     * Linear search that returns the first entry whose remote id matches ignoring case, or -1 when
     * there is none. Both the listed loan and the argument must have a non-null remote id.
     */
    private int indexOfLoan(ReadingBook loan) {
        for (int i = 0; i < loans.size(); i++) {
            if (loans.get(i).getRemoteId().equalsIgnoreCase(loan.getRemoteId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Schedulers.from wraps Handler::post as an Executor, so returnLoanSync runs later on the main
     * thread's message queue rather than inside the current call. The Boolean result is ignored,
     * and any exception only hides the loading indicator.
     */
    private void updateLoanAsync(ReadingBook loan) {
        Observable.fromCallable(() -> returnLoanSync(loan))
                .subscribeOn(rx.schedulers.Schedulers.from(
                        new android.os.Handler(android.os.Looper.getMainLooper())::post))
                .subscribe(result -> { }, throwable -> view.hideLoading5());
    }

    /**
     * A download starts only when the caller allows it and the store reports the file as
     * incomplete. Otherwise the loan is saved and opened straight away through saveLoan.
     */
    private void openOrRead(ReadingBook loan, boolean shouldDownload) {
        if (!loanStore.isFileComplete(loan.getBookId()) && shouldDownload) {
            loanActions.requestDownload(loan, true);
        } else {
            saveLoan(loan, true);
        }
    }

    /**
     * Book id whose license request downloadAndOpenLoan has in flight; it is empty when none is.
     * Both callbacks reset it, so the same book can be requested again afterwards.
     */
    private String openingLoanId = "";

    private void updateEmptyState() {
        // Passes true exactly when the list is empty.
        view.setRefreshing(getLoanCount() == 0);
    }

    /**
     * The branches are checked in order and the first match wins, so a format that answers true to
     * several checks takes the earliest one. For example, a free recognized format goes to
     * prepareAndOpen even if it is also an article. A null loan, or one that is downloading, only
     * makes the view show its content.
     */
    private synchronized void handleLoanClick(ReadingBook loan, boolean allowDownload) {
        if (loan == null || loanActions.isDownloading(loan)) {
            view.showContent();
            return;
        }
        if (loan.getFormatInfo() == null) {
            view.showToast(loan.getFileKey());
        } else if (!loan.getFormatInfo().isRecognized()) {
            view.showNetworkError();
        } else if (loan.getFormatInfo().isFree() && loan.getFormatInfo().isRecognized()) {
            prepareAndOpen(loan, true);
        } else if (loan.getFormatInfo().isArticle()) {
            requestLoanLink(loan.getDisplayName(), loan.getDownloadUrl());
        } else if (loan.getFormatInfo().isEbook()) {
            prepareAndOpen(loan, allowDownload);
        } else if (loan.getFormatInfo().isQuanerel()) {
            openOrRead(loan, allowDownload);
        } else if (loan.getFormatInfo().isMedia()) {
            // For media formats, videos are not opened on offline-reader devices. Media the store
            // reports as complete only updates the book state. Downloaded media that is still
            // linked opens when downloading is allowed, and all other media goes to view.openBook.
            if (AppUtils.isOfflineReaderDevice() && loan.getFormatInfo().isVideo()) {
                view.stopRefreshing();
            } else if (loanStore.isComplete(loan.getBookId())) {
                view.updateBookState(loan, loan.getFormatInfo().isFree());
            } else if (loan.isDownloaded() && !loan.isUnlinked()) {
                if (allowDownload) {
                    prepareAndOpen(loan, true);
                } else {
                    view.updateBookState(loan, loan.getFormatInfo().isFree());
                }
            } else {
                view.openBook(loan);
            }
        } else if (loan.getFormatInfo().isScorm()) {
            prepareAndOpen(loan, true);
        } else if (loan.getFormatInfo().isVideo() || loan.getFormatInfo().isMagazine()
                || loan.getFormatInfo().isNewspaper() || loan.getFormatInfo().isStreaming()) {
            downloadAndOpenLoan(loan);
        } else if (loan.getFormatInfo().isLeFormat()) {
            view.deleteBook(loan);
        } else {
            view.showToast(loan.getFileKey());
        }
    }

    /**
     * Deferred action run through view.runAction from openLoanOrQueue; passes allowDownload as
     * true.
     */
    private void openLoanWithoutDownload(ReadingBook loan) {
        handleLoanClick(loan, true);
    }

    private void onSizeLoaded(ReadingBook loan, BookDetail bookDetail) {
        // The size text carries the byte count, e.g. "1234 bytes"
        Pattern p = Pattern.compile("\\d+ bytes*");
        Matcher m = p.matcher(bookDetail.getFileSize());
        if (m.find()) {
            String s = m.group();
            s = s.replace(" bytes", "");
            checkSpaceAndOpen(loan, Integer.parseInt(s));
        } else {
            openLoanOrQueue(loan);
        }
    }

    /**
     * When fetching the size fails, the loan is opened without the storage check.
     */
    private void onSizeError(ReadingBook loan, Throwable throwable) {
        openLoanOrQueue(loan);
    }

    public void sortByTitle() {
        sortLoansBy(SortOrder.SP_TITLE);
    }

    /**
     * Confirmed action from openLoanById on a mobile network; passes allowDownload as false.
     */
    private void openLoanNoDownload(ReadingBook loan) {
        handleLoanClick(loan, false);
    }

    /**
     * Asks the store for the remote reservation. If that fails while online, a full sync runs; if
     * it fails offline, the list is only refreshed. On success the download is cancelled, the loan
     * is removed from both the store and the list, and the list is synced again.
     */
    private void returnLoan(ReadingBook loan) {
        view.showSortOptions();
        loanStore.fetchRemoteInfo(loan.getRemoteId(), new RemoteInfoCallback() {
            @Override
            public void onError(String msg) {
                view.hideLoading5();
                if (NetworkCookieManager.isOnline()) {
                    syncLoans();
                } else {
                    view.refreshList();
                }
            }

            @Override
            public void onSuccess(Reservation reservation) {
                loanActions.cancelDownload(loan);
                if (loan.getFormatInfo().isMedia()) {
                    view.showTitle(loan.getBookId());
                }
                loanStore.removeItem(loan);
                removeLoan(loan);
                view.hideLoading5();
                syncLoans();
            }
        });
    }

    /**
     * When file info is present, the audiobook resource's actualSize is used; otherwise the
     * store's total size for the book id. openLoanFromId uses this value for media loans.
     */
    public long getLoanSize(ReadingBook loan) {
        if (loan.getFileInfo() != null) {
            return loan.getFileInfo().getResources().getAudiobook().actualSize;
        }
        return loanStore.getTotalSize(loan.getBookId());
    }

    /**
     * Action that checkSpaceAndOpen schedules once storage is confirmed; passes allowDownload as
     * true.
     */
    private void openLoanPending(ReadingBook loan) {
        handleLoanClick(loan, true);
    }

    /**
     * Free formats are removed from both the store and the list. Any other loan keeps its entry:
     * its download directory is deleted, its bookmark progress is set to 0, and putLoan replaces
     * its row. It always returns TRUE.
     */
    private Boolean returnLoanSync(ReadingBook loan) throws Exception {
        loanActions.cancelDownload(loan);
        if (loan.getFormatInfo().isMedia()) {
            view.showTitle(loan.getBookId());
        }
        if (loan.getFormatInfo().isFree()) {
            loanStore.removeItem(loan);
            removeLoan(loan);
        } else {
            loanStore.deleteDirectory(loan);
            loanStore.updateProgressRecord(loan.getBookmark(), 0);
            putLoan(loan);
        }
        view.hideLoading5();
        return Boolean.TRUE;
    }

    /**
     * If AppUtils.hasEnoughStorage rejects the size, only the dialog is dismissed and nothing
     * opens. Otherwise the open is handed to the view together with the size.
     */
    public void checkSpaceAndOpen(ReadingBook loan, long remoteSize) {
        if (!AppUtils.hasEnoughStorage(remoteSize)) {
            view.dismissDialog();
            return;
        }
        view.scheduleAction(() -> openLoanPending(loan), remoteSize);
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller affect the presenter.
     */
    public List<ReadingBook> getLoans() {
        return loans;
    }

    /**
     * A loan is never deletable while it is downloading. Otherwise deletion needs the
     * isDeleteEnabled resource, plus either the store reporting the loan available or a recognized
     * free format.
     */
    public boolean canDelete(ReadingBook loan) {
        if (loanActions.isDownloading(loan)) {
            return false;
        }
        return App.getBooleanRes(R.bool.isDeleteEnabled) && (loanStore.isAvailable(loan)
                || (loan.getFormatInfo().isRecognized() && loan.getFormatInfo().isFree()));
    }

    public boolean hasBusyLoan() {
        for (ReadingBook loan : loans) {
            if (loanActions != null && loanActions.isDownloading(loan)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any one of the three store lookups by file key is enough to count the loan as present.
     */
    public boolean isLoanPresent(String fileKey) {
        return loanStore.isFileComplete(fileKey) || loanStore.isComplete(fileKey)
                || loanStore.findDownloadedFile(fileKey) != null;
    }

    /**
     * The sort value is read from loanStore.getMaxDownloads and compared with the SortOrder
     * values. Any other value leaves the order unchanged. Collections.sort is stable, so loans
     * that compare equal keep their relative order.
     */
    private synchronized void sortLoans() {
        final int sortType = loanStore.getMaxDownloads();
        if (sortType == SortOrder.SP_TITLE.getValue()) {
            Collections.sort(loans, titleComparator);
        } else if (sortType == SortOrder.SP_AUTHOR.getValue()) {
            Collections.sort(loans, authorComparator);
        } else if (sortType == SortOrder.SP_READ.getValue()) {
            Collections.sort(loans, readComparator);
        }
    }

    private void refreshLoans() {
        sortLoans();
        view.showEmptyView();
        updateEmptyState();
    }

    /**
     * An existing entry is replaced in place and its index is passed to view.selectItem. A new
     * loan is appended, so the index it reports is the old size; for example, a fourth loan added
     * to three reports 3.
     */
    private void putLoan(ReadingBook loan) {
        int index = indexOfLoan(loan);
        if (index >= 0) {
            loans.set(index, loan);
            view.selectItem(index);
            String message = "------  notifyLibraryListDataSetChanged  " + index + " ---------";
        } else {
            loans.add(loan);
            int newIndex = indexOfLoan(loan);
            String message = "------  notifyLibraryListDataSetChanged Inserted  " + newIndex + " ---------";
            view.showBookCount(newIndex);
            updateEmptyState();
        }
    }

    /**
     * Does nothing when the loan is absent. The view is told about the removed index only if other
     * loans remain.
     */
    private void removeLoan(ReadingBook loan) {
        int index = indexOfLoan(loan);
        if (index >= 0) {
            loans.remove(index);
            updateEmptyState();
            String message = "------  notifyLibraryListDataSetChanged Removed  " + index + " ---------";
            if (!loans.isEmpty()) {
                view.removeItem(index);
            }
        }
    }

    public boolean isLoanBusy(ReadingBook loan) {
        return loanActions.isDownloading(loan);
    }

    /**
     * Requires both the configuration flag that shows the return-loan button and a locked loan.
     */
    public boolean isAutoRenewable(ReadingBook loan) {
        return AppPreferences.getInstance().getConfiguration().isShowReturnLoanButton()
                && loan.isLocked();
    }

    /**
     * Resolves the redirect for the URL. Success shows a dialog with the title and the resolved
     * href, and an error shows a toast with the title.
     */
    private void requestLoanLink(final String title, String url) {
        view.stopPresenter();
        loanStore.requestRedirect(url, new RedirectCallback() {
            @Override
            public void onError(String msg) {
                view.showToast(title);
            }

            @Override
            public void onSuccess(String href) {
                view.showInfoDialog(title, href);
            }
        });
    }

    /**
     * Replaces the list with the store's items before sorting, so any rows added one by one during
     * a sync are dropped in favour of the stored set. Each loan is then offered to the downloader
     * for auto-download.
     */
    private void reloadLoans() {
        loans = loanStore.getAllItems();
        refreshLoans();
        for (ReadingBook loan : loans) {
            loanActions.maybeAutoDownload(loan);
        }
    }

    /**
     * The order is saved to the store first, because sortLoans reads the order back from the
     * store.
     */
    private void sortLoansBy(SortOrder order) {
        loanStore.setSortOrder(order);
        refreshLoans();
    }

    /**
     * Checks in order: an unknown id is ignored; a downloading loan only shows content; a file
     * that is available locally opens at once; offline only refreshes the list; openImmediately
     * takes the size-checked path; a mobile network asks for confirmation first; otherwise the
     * loan opens without downloading.
     */
    @Override
    public void openLoanById(String loanId, boolean openImmediately) {
        ReadingBook loan = loanStore.findItem(loanId);
        if (loan != null) {
            if (loanActions.isDownloading(loan)) {
                view.showContent();
                return;
            }
            if (loan.getFile() != null && loanStore.isAvailable(loan)) {
                handleLoanClick(loan, openImmediately);
                return;
            }
            if (!NetworkCookieManager.isOnline()) {
                view.refreshList();
                return;
            }
            if (openImmediately) {
                openLoanFromId(loanId);
            } else if (NetworkCookieManager.isMobileNetwork()) {
                view.confirmDelete(() -> openLoanNoDownload(loan));
            } else {
                handleLoanClick(loan, false);
            }
        }
    }

    /**
     * When downloading is allowed but the recorded file no longer exists, the loan is flagged
     * deleted and the no-connection view is shown. The downloader handles the click in every case.
     */
    private void prepareAndOpen(ReadingBook loan, boolean allowDownload) {
        if (allowDownload && loan.getFile() != null && !loan.getFile().exists()) {
            loan.setDeleted(true);
            view.showNoConnection();
        }
        loanActions.handleDownloadClick(loan, allowDownload);
    }

    /**
     * On a mobile network the open is handed to view.runAction instead of running at once.
     */
    private void openLoanOrQueue(ReadingBook loan) {
        if (NetworkCookieManager.isMobileNetwork()) {
            view.runAction(() -> openLoanWithoutDownload(loan));
        } else {
            handleLoanClick(loan, true);
        }
    }

    /**
     * An error shows the message and resyncs the list. Success hides the empty view and inserts or
     * replaces the renewed loan.
     */
    @Override
    public void renewLoan(String loanId) {
        AnalyticsHelper.getInstance().logEvent("EVENT_RENEW_RESOURCE");
        loanStore.fetchRemoteItem(loanId, new RenewCallback() {
            @Override
            public void onError(String msg) {
                view.showErrorMessage(msg);
                syncLoans();
            }

            @Override
            public void onSuccess(ReadingBook loan) {
                view.hideEmptyView();
                putLoan(loan);
            }
        });
    }

    @Override
    public void onDownloadComplete(ReadingBook loan, String source) {
        // The local variable named view below shadows the field, so this.view is used for the
        // LibraryView.
        loanStore.sendEvent(null);
        updateProgress(loan, loan.getBookmark().getDownloadProgress());

        if (adapter != null) {
            int index = indexOfLoan(loan);
            LibraryItemView view = adapter.getItemAt(index);
            if (view != null) {
                // Online, the loan is marked favorite, persisted and its row status is cleared.
                // Offline, the row only refreshes its status. In both cases returnLoanSync then
                // runs for the loan on the main looper.
                if (NetworkCookieManager.isOnline()) {
                    loan.setFavorite(true);
                    loanStore.updateItem(loan);
                    view.clearDownloadStatus();
                    if (loan.isDeleted()) {
                        this.view.showLoading();
                    }
                } else {
                    view.updateDownloadStatus();
                    this.view.hideLoading();
                }
            }
        }
        updateLoanAsync(loan);
    }

    @Override
    public void onLoanUpdated(ReadingBook loan, String downloadLink, boolean complete) {
        boolean isLoanPresent = isLoanPresent(loan.getFileKey());
        // The deleted flag is cleared only while the update is incomplete and a file is present. A
        // deleted loan with no file makes the view show loading.
        if (loan.isDeleted() && !complete && isLoanPresent) {
            loan.setDeleted(false);
            view.notifyDataChanged();
        } else if (loan.isDeleted() && !isLoanPresent) {
            view.showLoading();
        }
        loan.setFavorite(false);
        loanStore.updateItem(loan);
        if (indexOfLoan(loan) >= 0) {
            loans.set(indexOfLoan(loan), loan);
        }
        // The list entry has already been replaced above; putLoan finds it again and also notifies
        // the view of its index.
        putLoan(loan);
        // On completion the cover URL is set to the book id. Ebooks start their download in the
        // view, and videos and magazines only update their state.
        if (complete) {
            loan.setCoverUrl(loan.getBookId());
            if (loan.getFormatInfo().isEbook()) {
                view.startDownload(loan, downloadLink, loan.getFormatInfo().isFree());
            } else if (loan.getFormatInfo().isVideo() || loan.getFormatInfo().isMagazine()) {
                view.updateBookState(loan, loan.getFormatInfo().isFree());
            }
        }
    }

    @Override
    public void saveLoan(ReadingBook loan, boolean openImmediately) {
        if (loan.isDeleted()) {
            loan.setDeleted(false);
            if (view != null) {
                view.notifyDataChanged();
            }
        }
        loan.setFavorite(false);
        loanStore.updateItem(loan);
        putLoan(loan);
        if (openImmediately && view != null && loan.getFileInfo() != null) {
            view.openQuanerelBook(loan.getFileInfo().getResources());
        }
    }

    @Override
    public void onLoanSelectionChanged(ReadingBook loan, boolean selected) {
        // Selecting a row stops the presenter. The row's error indicator follows the selection
        // state.
        if (selected) {
            view.stopPresenter();
        }
        if (adapter != null) {
            int index = indexOfLoan(loan);
            LibraryItemView view = adapter.getItemAt(index);
            if (view != null) {
                view.setErrorVisible(selected);
            }
        }
    }

    @Override
    public void onDownloadStarted(ReadingBook loan, String source) {
        // The loan is marked favorite and persisted before the progress update. The row handling
        // below matches the online and offline branches of onDownloadComplete, without the final
        // async step.
        if (loan.isDeleted()) {
            loan.setDeleted(false);
            view.showLoading();
        }
        loan.setFavorite(true);
        loanStore.updateItem(loan);
        updateProgress(loan, loan.getBookmark().getDownloadProgress());

        int index = indexOfLoan(loan);
        LibraryItemView view = adapter.getItemAt(index);
        if (view != null) {
            if (NetworkCookieManager.isOnline()) {
                loan.setFavorite(true);
                loanStore.updateItem(loan);
                view.clearDownloadStatus();
            } else {
                view.updateDownloadStatus();
                this.view.hideLoading();
            }
        }
    }

    /**
     * The size comes from getLoanSize for media and from the bookmark's book info otherwise. A
     * positive size goes through the storage check. A size of 0 or less is fetched from the server
     * in the library app, or the loan opens without a size anywhere else. A loan whose bookmark
     * has no book info is not opened, and an unknown id starts a sync that opens it afterwards.
     */
    public void openLoanFromId(String loanId) {
        ReadingBook loan = loanStore.findItem(loanId);
        if (loan != null) {
            LibraryItemView itemView = adapter.getItemAt(indexOfLoan(loan));
            if (loan.getBookmark().getBookInfo() != null) {
                long size;
                if (loan.getFormatInfo().isMedia()) {
                    size = getLoanSize(loan);
                } else {
                    size = loan.getBookmark().getBookInfo().getFileSize();
                }
                if (size > 0) {
                    checkSpaceAndOpen(loan, size);
                } else if (AppUtils.isLibraryApp()) {
                    loanStore.requestItemUpdate(loan)
                            .subscribe(
                                    detail -> onSizeLoaded(loan, detail),
                                    throwable -> onSizeError(loan, throwable));
                } else {
                    openLoanOrQueue(loan);
                }
            }
        } else {
            startSyncWithQuery(loanId);
        }
    }

    @Override
    public void showLoanMenu(String loanId) {
        AnalyticsHelper.getInstance().logEvent("THREE_DOTS_MENU_BUTTON");
        ReadingBook loan = loanStore.findItem(loanId);
        if (loan != null) {
            view.showBookInfo(loan);
        }
    }

    /**
     * After confirmation the view navigates back, then returnLoanSync runs on the main looper.
     */
    public void deleteLoan(ReadingBook loan) {
        AnalyticsHelper.getInstance().logEvent("THREE_DOTS_MENU_BUTTON_DELETING_LOAN");
        view.confirmAction(loan.getDisplayName(), new LibraryView.Action() {
            @Override
            public void perform() {
                view.navigateBack();
                updateLoanAsync(loan);
            }
        });
    }

    /**
     * MP4 is checked before MP3. For example, a group key containing "MP3" turns url into url +
     * "&format=MP3", and a key containing neither leaves url unchanged. downloadAndOpenLoan may
     * already have appended "&format=EBOOK_STREAMING" to url.
     */
    @Override
    public void openStreamingPlayer(ReadingBook loan, String url) {
        String format = "";
        if (loan.getGroupKey().contains("MP4")) {
            format = "&format=MP4";
        } else if (loan.getGroupKey().contains("MP3")) {
            format = "&format=MP3";
        }
        NubeLauncher intent = new NubeLauncher(App.getCurrentActivity(), loan, url.concat(format));
        intent.launch();
    }

    /**
     * Looks the loan up by key and marks it favorite. Only when the view has a row for it does
     * returnLoanSync run for the stored loan found by remote id, and the row's status is cleared.
     */
    public void markLoanDownloaded(String loanKey) {
        ReadingBook loan = loanStore.findItemById(loanKey);
        if (loan != null) {
            loan.setFavorite(true);
            loanStore.updateItem(loan);
            LibraryItemView itemView = view.getBookItem(loanStore.findItemById(loanKey));
            if (itemView != null) {
                updateLoanAsync(loanStore.findItem(loan.getRemoteId()));
                itemView.clearDownloadStatus();
            }
        }
    }

    @Override
    public void refreshLoanById(String loanId) {
        updateLoanAsync(loanStore.findItem(loanId));
    }

    public void showMessage(final String message) {
        view.showMessage2(message);
    }

    /**
     * Catching NullPointerException covers a null adapter, that is, before getAdapter has been
     * called. Progress is shown only while the loan is still downloading.
     */
    @Override
    public void updateProgress(ReadingBook loan, int progress) {
        LibraryItemView itemView = null;
        try {
            itemView = adapter.getItemAt(indexOfLoan(loan));
        } catch (NullPointerException ignored) {
        }
        if (itemView != null && loanActions.isDownloading(loan)) {
            itemView.setDownloadProgress(progress);
        }
    }

    public void confirmReturnLoan(ReadingBook loan) {
        AnalyticsHelper.getInstance().logEvent("THREE_DOTS_MENU_BUTTON_RETURN_LOAN");
        view.confirmReturnLoan(() -> returnLoan(loan));
    }

    /**
     * With flag false, an ebook that is not present and has the openBookInLibrary resource set
     * only signals refresh complete. Every other case opens without downloading, and a null loan
     * just makes the view show its content.
     */
    public void openLoanFromLibrary(String loanKey, boolean flag) {
        ReadingBook loan = loanStore.findItemById(loanKey);
        if (!flag && loan != null && loan.getFormatInfo() != null) {
            if (loan.getFormatInfo().isEbook()
                    && App.getBooleanRes(R.bool.openBookInLibrary)
                    && !isLoanPresent(loanKey)) {
                view.onRefreshComplete();
            } else {
                handleLoanClick(loan, false);
            }
        } else {
            handleLoanClick(loan, false);
        }
    }

    /**
     * Reads all bookmarks twice: once to post the pending additions and once to delete the pending
     * removals. A bookmark flagged both ways goes into both calls, and empty lists send nothing.
     */
    public void syncLoanState() {
        List<Bookmark> addLoans = new ArrayList<>();
        for (Bookmark bookmark : App.getDatabase().getBookmarkDao().getAll()) {
            if (bookmark.isPendingAdd()) {
                addLoans.add(bookmark);
            }
        }
        if (!addLoans.isEmpty()) {
            loanStore.postBookmarks(addLoans);
        }

        List<Bookmark> delLoans = new ArrayList<>();
        for (Bookmark bookmark : App.getDatabase().getBookmarkDao().getAll()) {
            if (bookmark.isPendingDel()) {
                delLoans.add(bookmark);
            }
        }
        if (!delLoans.isEmpty()) {
            loanStore.deleteBookmarks(delLoans);
        }
    }

    public void cancelSync() {
        syncer.clear();
    }

    /**
     * onItemLoaded adds or replaces loans one at a time. onComplete opens any pending id first,
     * clears it so it opens only once, and then reloads from the store. onEmpty only re-sorts and
     * refreshes, and an error reloads the library view and refreshes.
     */
    public void syncLoans() {
        loanStore.sendEvent(new LoadCallback() {
            @Override
            public void onError(String msg) {
                view.reloadLibrary();
                refreshLoans();
            }

            @Override
            public void onItemLoaded(ReadingBook loan) {
                String message = "------Request Active Loans" + loan.getRemoteId() + "------";
                putLoan(loan);
            }

            @Override
            public void onComplete() {
                view.reloadLibrary();
                if (!pendingQuery.isEmpty()) {
                    openLoanById(pendingQuery, true);
                    pendingQuery = "";
                }
                reloadLoans();
            }

            @Override
            public void onEmpty() {
                refreshLoans();
            }

            @Override
            public void onLoadComplete() {
                reloadLoans();
            }
        });
    }

    public void startSyncWithQuery(String query) {
        pendingQuery = query;
        syncLoans();
    }

    /**
     * The new loan is shown before its download is requested.
     */
    public void addLoanFromRecord(RecordItem record) {
        ReadingBook loan = loanStore.createItem(record);
        putLoan(loan);
        loanActions.handleDownloadClick(loan, true);
    }

    public void refreshLoansNow() {
        refreshLoans();
    }

    /**
     * A repeated call for the book id already in flight is ignored. On success a BookDetails
     * record with progress 0 and the current time is saved, keyed by the linked book id, or by the
     * file key when the linked id is empty. The player then opens with the streaming format
     * appended when applicable.
     */
    public void downloadAndOpenLoan(ReadingBook loan) {
        if (!openingLoanId.equalsIgnoreCase(loan.getBookId())) {
            openingLoanId = loan.getBookId();
            view.stopPresenter();
            loanStore.sendLicenseRequest(loan, new LicenseCallback() {
                @Override
                public void onError(String msg) {
                    view.hideLoading5();
                    view.hideRefreshIndicator();
                    openingLoanId = "";
                }

                @Override
                public void onSuccess(String player) {
                    BookDetails details = new BookDetails();
                    details.setBookId(loan.getLinkedBookId().isEmpty() ? loan.getFileKey() : loan.getLinkedBookId());
                    details.setId("");
                    details.setDateLastRead(System.currentTimeMillis());
                    details.setContentCfi("");
                    details.setProgress(0);
                    loanStore.saveItem(details, Boolean.FALSE);

                    String streamingFormat = loan.getFormatInfo().isStreaming() ? "&format=EBOOK_STREAMING" : "";
                    openStreamingPlayer(loan, player.concat(streamingFormat));

                    view.hideLoading5();
                    openingLoanId = "";
                }
            });
        }
    }

    /**
     * Passes the stored sort value, the same one sortLoans reads, to the view.
     */
    public void updateSortType() {
        view.showProgress(loanStore.getMaxDownloads());
    }

    public void sortByAuthor() {
        sortLoansBy(SortOrder.SP_AUTHOR);
    }

    /**
     * Created lazily and then reused, so every caller receives the same adapter instance.
     */
    public LibraryAdapter getAdapter() {
        if (adapter == null) {
            adapter = new LibraryAdapter(this);
        }
        return adapter;
    }

    /**
     * 0 sorts by title, 1 by author and 2 by read date. Any other position is ignored.
     */
    public void sortByPosition(int position) {
        switch (position) {
            case 0:
                sortByTitle();
                break;
            case 1:
                sortByAuthor();
                break;
            case 2:
                sortByReadDate();
                break;
        }
    }

    public int getLoanCount() {
        return loans.size();
    }

    public void sortByReadDate() {
        sortLoansBy(SortOrder.SP_READ);
    }

    /** Whether the loan's media comes in encrypted OCS chunks */
    public boolean getMediaInfo(ReadingBook book) {
        return book.getFormatInfo().isEncrypted();
    }
}
