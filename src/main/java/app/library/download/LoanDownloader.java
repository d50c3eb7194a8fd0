/*
 * Starts, retries and cancels loan downloads and reports them to a DownloadListener. Each format
 * takes its own route: Quanerel loans through QuanerelPlaybackManager, media through chunked
 * downloads, and other books through file downloads from MediaDownloadManager. pendingIds holds
 * every loan in flight: prepareDownload adds a loan before its transfer starts, and completion or
 * cancelDownload removes it. isDownloading reads this list to block duplicate starts.
 * currentLoanId marks the loan the user chose to open, so its completion is reported as selected.
 * retryCounts limits how many times a failed Quanerel download is restarted.
 */
package app.library.download;

import app.quanerel.playback.QuanerelPlaybackManager;
import app.download.DownloadCallback;
import app.download.MediaDownloadManager;
import app.book.data.Book;
import app.book.data.ReadingBook;
import app.library.loans.presenter.download.DownloadListener;
import app.settings.model.ImageQualityMode;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import velvitro.reader.quanerel.model.network.audiobook.SessionResponse;
import velvitro.reader.utils.Analytics;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.ConfigManager;
import velvitro.reader.utils.network.NetworkCookieManager;
import velvitro.reader.utils.network.download.DownloadProgress;

import timber.log.Timber;

public class LoanDownloader {

    private DownloadListener view;
    /**
     * Remote ids of loans with a download in flight; an id is added at most once because
     * prepareDownload checks isDownloading first.
     */
    private ArrayList<String> pendingIds = new ArrayList<>();
    /**
     * Remote id of the loan the user is waiting to open; empty when there is none.
     */
    private String currentLoanId = "";
    /**
     * Failed-attempt count per remote id for Quanerel downloads; cleared on success.
     */
    private HashMap<String, Integer> retryCounts = new HashMap<>();
    private QuanerelPlaybackManager downloadService;
    private MediaDownloadManager storage;


    public LoanDownloader(DownloadListener view) {
        this.downloadService = new QuanerelPlaybackManager();
        this.storage = new MediaDownloadManager();
        this.view = view;
    }

    /**
     * Quanerel route: progress goes both to the listener and to the stored bookmark record, and
     * failures feed the retry logic below.
     */
    private void startDownload(ReadingBook book) {
        prepareDownload(book, false);
        Book bookmark = book.getBookmark();

        downloadService.downloadBook(book, new app.quanerel.playback.DownloadCallback() {
            @Override
            public void onProgress(ReadingBook book, int progress) {
                view.updateProgress(book, progress);
                storage.updateProgressRecord(bookmark, progress);
            }

            @Override
            public void onError(String error) {
                // Retry a failed download a few times while the device is online
                if (getRetryCount(book.getRemoteId()) > 2 || !NetworkCookieManager.isOnline()) {
                    cancelDownload(book);
                    view.onDownloadStarted(book, error);
                } else {
                    incrementRetryCount(book.getRemoteId());
                    // The retry reloads the loan from storage by remote id; prepareDownload then
                    // finds it still pending and does not add it twice.
                    retryDownload(book.getRemoteId());
                }
            }

            @Override
            public void onComplete(SessionResponse session) {
                clearRetryCount(book.getRemoteId());
                pendingIds.remove(book.getRemoteId());
                view.saveLoan(book, false);
            }
        });
    }

    private void incrementRetryCount(String loanId) {
        retryCounts.put(loanId, getRetryCount(loanId) + 1);
    }

    private void autoDownload(ReadingBook loan) {
        // The stored download type is read as an ordinal of ImageQualityMode, so it must lie
        // within that enum's range.
        ImageQualityMode mode = ImageQualityMode.values()[AppPreferences.getInstance().getDownloadType()];
        if (mode == ImageQualityMode.NEVER) {
            return;
        }
        if (!isAutoDownloadAllowed()) {
            return;
        }
        // && binds tighter than ||, so ALWAYS downloads regardless of size, while LIMIT_SIZE also
        // requires isWithinSizeLimit.
        if (mode == ImageQualityMode.ALWAYS
                || mode == ImageQualityMode.LIMIT_SIZE && isWithinSizeLimit(loan.getSize())) {
            if (loan.getFormatInfo().isQuanerel()) {
                startDownload(loan);
            } else if (loan.getFormatInfo().isMedia()) {
                downloadFromCatalog(loan, true);
            } else {
                downloadBook(loan);
            }
        }
    }

    private boolean isWithinSizeLimit(long loanSize) {
        int limit = AppPreferences.getInstance().getDownloadLimitSize();
        // An unknown or zero size never qualifies: with a limit of 50, sizes 0 and 60 are rejected
        // and 50 is accepted.
        return loanSize > 0 && loanSize <= limit;
    }

    private boolean isAutoDownloadAllowed() {
        // Passes when the user has not restricted downloads to Wi-Fi, or Wi-Fi is connected.
        return !AppPreferences.getInstance().isDownloadOnlyWifi() || NetworkCookieManager.isWifiConnected();
    }

    private int getRetryCount(String loanId) {
        return retryCounts.containsKey(loanId) ? retryCounts.get(loanId) : 0;
    }

    private void downloadBook(final ReadingBook loan) {
        prepareDownload(loan, false);
        storage.downloadItem(loan, new DownloadCallback() {
            @Override
            public void onProgress(DownloadProgress progress) {
                view.updateProgress(loan, progress.getPercent());
            }

            @Override
            public void onComplete(String value) {
                // The listener is told about completion with the returned value before the files
                // under the loan's file key are deleted.
                onDownloadComplete(loan, value);
                storage.deleteAllFiles(loan.getFileKey());
            }

            @Override
            public void onError(String error) {
                cancelDownload(loan);
                view.onDownloadComplete(loan, error);
            }
        });
    }

    private void openOrDownload(final ReadingBook loan) {
        // Marked as selected, so the listener gets onLoanSelectionChanged instead of a zero
        // progress update.
        prepareDownload(loan, true);
        String fileUrl = storage.getPath(loan.getFileKey());
        // No stored path means a full download; a path with a local file completes at once; a path
        // without a file is streamed from that path.
        if (fileUrl.isEmpty()) {
            downloadBook(loan);
        } else {
            File file = storage.getFileFor(loan.getFileKey(), fileUrl);
            if (file != null) {
                onDownloadComplete(loan, file.getAbsolutePath());
            } else {
                storage.downloadStream(loan, fileUrl, new DownloadCallback() {
                    @Override
                    public void onProgress(DownloadProgress progress) {
                        // ignore
                    }

                    @Override
                    public void onComplete(String fileUrl) {
                        onDownloadComplete(loan, fileUrl);
                    }

                    @Override
                    public void onError(String error) {
                        cancelDownload(loan);
                        view.onDownloadComplete(loan, error);
                    }
                });
            }
        }
    }

    private void startLoanDownload(final ReadingBook loan, boolean forceDownload) {
        // Without forcing, an existing local file completes immediately and currentLoanId is set
        // so the listener treats it as the selected loan.
        if (!forceDownload) {
            String fileUrl = storage.getPath(loan.getFileKey());
            File file = fileUrl.isEmpty() ? null : storage.getFileFor(loan.getFileKey(), fileUrl);
            currentLoanId = loan.getRemoteId();
            if (file != null) {
                onDownloadComplete(loan, file.getAbsolutePath());
            } else {
                openOrDownload(loan);
            }
        } else {
            // A forced download always fetches again; only Cb formats are also marked as the loan
            // to open.
            if (loan.getFormatInfo().isCb()) {
                currentLoanId = loan.getRemoteId();
            }
            downloadBook(loan);
        }
    }

    private void onDownloadComplete(ReadingBook loan, String fileUrl) {
        pendingIds.remove(loan.getRemoteId());
        // If the finished loan is the selected one, or the selected one is no longer pending,
        // currentLoanId is cleared. Example: with A selected, B finishing while A is still pending
        // leaves A selected.
        boolean isSelected = loan.getRemoteId().equalsIgnoreCase(currentLoanId);
        if (isSelected || !pendingIds.contains(currentLoanId)) {
            currentLoanId = "";
        }
        if (isSelected) {
            currentLoanId = "";
        }
        view.onLoanUpdated(loan, fileUrl, isSelected);
    }

    private void downloadLicense(final ReadingBook loan) {
        prepareDownload(loan, false);
        // The transfer is keyed by getAuthor rather than the file key used by the other routes.
        storage.downloadFile(loan.getAuthor(), new DownloadCallback() {

            @Override
            public void onProgress(DownloadProgress progress) {
                view.updateProgress(loan, progress.getPercent());
            }

            @Override
            public void onComplete(String fileUrl) {
                // Completion moves to a background thread so the EPUB metadata update runs off the
                // callback thread, then posts back to the main looper so onDownloadComplete and
                // the listener run there.
                new Thread(() -> finishDownload(loan, fileUrl)).start();
            }

            private void finishDownload(ReadingBook book, String fileUrl) {
                if (book.getFormatInfo().isEpub()) {
                    storage.updateMetadata(book.getFileKey());
                }
                new Handler(Looper.getMainLooper()).post(() -> onDownloadComplete(book, fileUrl));
            }

            @Override
            public void onError(String error) {
                cancelDownload(loan);
                view.onDownloadComplete(loan, error);
                // After a failure, any file already written under the loan's file key is deleted.
                File file = storage.findDownloadedFile(loan.getFileKey());
                if (file != null) {
                    file.delete();
                }
            }
        });
    }

    private void downloadFromCatalog(final ReadingBook loan, boolean download) {
        if (download) {
            prepareDownload(loan, false);
            // The manager's current id is reset before the chunk download starts.
            storage.setCurrentId("");
            storage.downloadChunks(loan, new DownloadCallback() {

                @Override
                public void onProgress(DownloadProgress progress) {
                    view.updateProgress(loan, progress.getPercent());
                }

                @Override
                public void onComplete(String fileUrl) {
                    onDownloadComplete(loan, fileUrl);
                }

                @Override
                public void onError(String error) {
                    cancelDownload(loan);
                    view.onDownloadComplete(loan, error);
                }
            });
        } else {
            // With download off, nothing is fetched; the listener is told the loan is updated and
            // selected, with an empty path.
            view.onLoanUpdated(loan, "", true);
        }
    }

    private void prepareDownload(ReadingBook loan, boolean isSelected) {
        // Analytics are recorded on every call, including retries, even when the loan is already
        // pending.
        Analytics.trackEvent(Analytics.AnalyticsEvent.DOWNLOAD_EVENT);

        if (AppPreferences.getInstance().getParamsResponse().loggingEnabled) {
            ConfigManager.logEvent(ConfigManager.LogEventType.DOWNLOAD_EVENT);
        }

        String id = loan.getRemoteId();
        // Only a loan not yet pending is added; a selected loan notifies a selection change, and
        // others start the progress display at 0.
        if (!isDownloading(loan)) {
            pendingIds.add(id);

            if (isSelected) {
                view.onLoanSelectionChanged(loan, isSelected);
            } else {
                view.updateProgress(loan, 0);
            }
        }
    }

    private void retryDownload(String remoteId) {
        startDownload(storage.findItem(remoteId));
    }

    private void clearRetryCount(String loanId) {
        retryCounts.remove(loanId);
    }

    public void cancelDownload(ReadingBook loan) {
        // The id is removed before the format-specific stop, so isDownloading is false from this
        // point on.
        pendingIds.remove(loan.getRemoteId());
        if (loan.getFormatInfo().isQuanerel()) {
            downloadService.deleteDownload(loan);
        } else if (loan.getFormatInfo().isMedia()) {
            storage.stopDownload(loan.getFileKey());
        } else {
            storage.cancelDownload(loan.getFileKey());
        }
    }

    public void maybeAutoDownload(ReadingBook loan) {
        // Only special formats not already pending are considered, and nothing happens without a
        // stored user id.
        if (!loan.isSpecialFormat() || isDownloading(loan)) {
            return;

        }
        if(AppPreferences.getInstance().getUserId().isEmpty()){
            return;
        }
        boolean needsDownload = false;
        // Each format has its own completeness check; formats matching none of these branches keep
        // needsDownload false and are never auto-downloaded.
        if (loan.getFormatInfo().isQuanerel()) {
            boolean isComplete = storage.isComplete(loan.getFileKey());
            needsDownload = !isComplete;
        } else if (loan.getFormatInfo().isMedia()) {
            boolean isComplete = storage.isFileComplete(loan.getAuthor());
            needsDownload = !isComplete;
        } else if (loan.getFormatInfo().isEncrypted() || loan.getFormatInfo().isCb()) {
            needsDownload = storage.findDownloadedFile(loan.getFileKey()) == null;
        }

        if (needsDownload) {
            autoDownload(loan);
        }
    }

    public void requestDownload(ReadingBook loan, boolean noStream) {
        // Already complete: saved straight away. Streaming allowed: the streaming player opens
        // when resources exist. Otherwise a Quanerel download starts unless one is pending.
        if (storage.isComplete(loan.getFileKey())) {
            view.saveLoan(loan, true);
        } else if (!noStream) {
            if (loan.getFileInfo() != null && loan.getFileInfo().getResources() != null) {
                view.openStreamingPlayer(loan, loan.getFileInfo().getResources().getNubeplayerUrl());
            }
        } else if (!isDownloading(loan)) {
            startDownload(loan);
        }
    }

    public void handleDownloadClick(ReadingBook loan, boolean manual) {
        // A pending loan is only logged; a locally available loan becomes the selected one and
        // completes with its file path.
        if (isDownloading(loan)) {
            Timber.tag(LoanDownloader.class.getName()).e("Loan is Downloading %s", loan.getAuthor());
        } else if (storage.isAvailable(loan)) {
            currentLoanId = loan.getRemoteId();
            if (loan.getFormatInfo().isEbook()) {
                storage.updateRemote(loan);
            }
            onDownloadComplete(loan, loan.getFile().getAbsolutePath());
        } else {
            // isFree is tested before isEbook, so a loan reporting both takes the license route;
            // manual forces the ebook download or enables the media download.
            if (loan.getFormatInfo().isFree()) {
                downloadLicense(loan);
            } else if (loan.getFormatInfo().isEbook()) {
                storage.updateRemote(loan);
                startLoanDownload(loan, manual);
            } else if (loan.getFormatInfo().isMedia()) {
                downloadFromCatalog(loan, manual);
            }
        }
    }

    public boolean isDownloading(ReadingBook loan) {
        // Membership test on pendingIds, using the exact remote id string.
        return pendingIds.contains(loan.getRemoteId());
    }

}
