/*
 * Loads the user's active loans from the library service, stores them in a local reading
 * repository and then fills in per-loan details before handing back the stored book list.
 * loadActiveLoans drives the flow: fetchActiveLoans stores the loans, syncLoans starts one request
 * per needed detail (streams, resources, records, last readings) and zips them, and loansOrEmpty
 * reads the store again. Audio and video stream lists are served from the store when present and
 * fetched and saved otherwise. Checkout, renew and hold calls send the stored access token
 * whenever a refresh token exists.
 */
package velvitro.reader.library.model.network;

import com.google.gson.JsonObject;

import es.velvitro.vodafone.R;

import app.annotations.sync.AnnotationSync;
import app.core.media.bookmark.BookmarkRepository;
import app.download.LoadCallback;
import app.book.data.AudioStream;
import app.book.data.BookChapter;
import app.book.data.BookDetails;
import app.book.data.BookInfo;
import app.book.data.ReadingBook;
import app.book.data.ReadingRepository;
import app.search.model.RecordItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Single;

import velvitro.reader.base.view.App;
import velvitro.reader.quanerel.model.network.QuanerelNetwork;
import velvitro.reader.quanerel.model.network.audiobook.SessionResponse;
import velvitro.reader.library.model.network.response.BookDetail;
import velvitro.reader.library.model.network.response.LibraryRecord;
import velvitro.reader.library.model.network.response.Loan;
import velvitro.reader.library.model.network.response.ReadingProgress;
import velvitro.reader.library.model.network.response.Reservation;
import velvitro.reader.library.model.network.response.ResourceContent;
import velvitro.reader.holds.model.network.dto.HoldItem;
import velvitro.reader.record.model.network.RecordApi;
import velvitro.reader.record.model.network.response.RecordDetail;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.network.RetrofitProvider;

public class LoanRepository {

    /**
     * Supplies the Retrofit instances; each service getter builds a new service proxy from it on
     * every call instead of keeping one.
     */
    private final RetrofitProvider preferences = RetrofitProvider.getInstance();

    private final AnnotationSync itemCache = new AnnotationSync();

    /**
     * Local store that every sync step writes into; the lists this class returns are read back
     * from here, not taken from the network response.
     */
    private final ReadingRepository loanStore = new ReadingRepository();

    private final BookmarkRepository streamRepository = new BookmarkRepository();

    private final QuanerelNetwork quanerelRepository = new QuanerelNetwork();

    private final RecordApi recordRepository = new RecordApi(this);

    /**
     * Last-reading calls go to the base URL read from app resources, while every other service
     * uses the provider's default Retrofit.
     */
    private LastReadingService getLastReadingService() {
        return preferences.createRetrofit(App.getAppContext().getString(R.string.BASE_URL)).create(LastReadingService.class);
    }

    private LibraryNetworkService getLoanService() {
        return preferences.getDefaultRetrofit().create(LibraryNetworkService.class);
    }

    /**
     * Returns stored audio streams when at least one exists, otherwise downloads, stores and
     * re-reads them. Any failure, in the request or in storing, becomes an empty list, so one loan
     * cannot fail the zipped sync through this call.
     */
    private Single<List<AudioStream>> getAudioStreams(final String loanId) {
        if (loanStore.getQuotes(loanId).size() > 0) {
            return Single.just(loanStore.getQuotes(loanId));
        }

        return getLoanService()
                       .getLoanStreamAudio(loanId)
                       .flatMap(streams -> storeAudioStreams(loanId, streams))
                       .onErrorReturn(e -> new ArrayList<>());
    }

    /**
     * Progress and chapter sets are both keyed by the loan's file key. When chapters are stored,
     * the matching progress record is dereferenced, so it must exist alongside them.
     */
    private Single<List<BookChapter>> fetchLoanStreams(final ReadingBook loan) {
        final BookInfo progress = loanStore.getProgress(loan.getFileKey());
        final List<BookChapter> progresses = loanStore.getReadingSets(loan.getFileKey());

        // Cached streams are reused unless media details are still missing
        if (progresses == null || progresses.isEmpty() ||
                    ((progress.getFormatInfo().isAudio() || progress.getFormatInfo().isVideo())) && progress.getMediaId().isEmpty() ||
                    progress.getFormatInfo().isStreaming() && !progress.getFormatInfo().isMedia() && !progress.getFormatInfo().isExternal()) {
            // The loan's author value is the resource id here. A failed request is turned into a
            // null item so storeLoanInfo answers with an empty list rather than an error.
            return getLoanService()
                           .getLoanStream(loan.getAuthor(), buildStreamParams(loan))
                           .onErrorResumeNext(continueWith -> Single.just(null))
                           .flatMap(stream -> storeLoanInfo(loan, stream));
        }

        return Single.just(progresses);
    }

    /**
     * Reads and writes the same quote storage as getAudioStreams, looked up by the same id.
     */
    private Single<List<AudioStream>> getVideoStreams(final String loanId) {
        if (loanStore.getQuotes(loanId).size() > 0) {
            return Single.just(loanStore.getQuotes(loanId));
        }
        return getLoanService()
                       .getLoanStreamVideo(loanId)
                       .flatMap(streams -> storeStreamsVideo(loanId, streams))
                       .onErrorReturn(e -> new ArrayList<>());
    }

    /**
     * With a stored refresh token, its access token is sent as an extra first argument; without
     * one, the tokenless overload is called.
     */
    public Single<Reservation> renewCheckout(final String loanId, final String orderId) {
        return AppPreferences.getInstance().getRefreshToken() == null ? getLoanService().postCheckoutRenew(loanId, orderId) :
                       getLoanService().postCheckoutRenew(AppPreferences.getInstance().getRefreshToken().getAccessToken(), loanId, orderId);
    }

    public Single<Reservation> returnCheckout(final String loanId, final String orderId) {
        return getLoanService().postCheckoutReturn(loanId, orderId);
    }

    /**
     * Posted through the last-reading service, so it goes to the resource base URL.
     */
    public Single<ReadingProgress> pushLastReading(final ReadingProgress lastReading) {
        return getLastReadingService().postLastReading(lastReading);
    }

    public void removeDownload(final ReadingBook resource) {
        itemCache.fetchAnnotations(resource.getFileKey());
    }

    /**
     * The resource's author value is used as the id, as in the stream calls.
     */
    public Single<BookDetail> fetchLoanInformation(final ReadingBook resource) {
        return getLoanService().getLoanInformation(resource.getAuthor());
    }

    /**
     * Audio is tested before video, so a loan flagged as both sends AUDIO. Example: an audio loan
     * with group key G yields {issueDate=G, format=AUDIO}; an ebook with an empty group key yields
     * an empty map. The group key must be non-null, since isEmpty is called on it.
     */
    private Map<String, String> buildStreamParams(final ReadingBook loan) {
        final Map<String, String> params = new HashMap<>();

        String format = "";

        if (loan.getFormatInfo().isAudio()) {
            format = "AUDIO";
        } else if (loan.getFormatInfo().isVideo()) {
            format = "VIDEO";
        }

        if (!loan.getGroupKey().isEmpty()) {
            params.put("issueDate", loan.getGroupKey());
        }

        if (!format.isEmpty()) {
            params.put("format", format);
        }

        return params;
    }

    /**
     * Same token choice as renewCheckout: the access token is added only when a refresh token is
     * stored.
     */
    public Single<Loan> requestCheckout(final String loanId, final Map<String, String> param) {
        return AppPreferences.getInstance().getRefreshToken() == null ? getLoanService().requestCheckout(loanId, param) :
                       getLoanService().requestCheckout(AppPreferences.getInstance().getRefreshToken().getAccessToken(), loanId, param);
    }

    /**
     * Errors raised during the sync are passed to the callback and replaced with false, so
     * loansOrEmpty still runs and the caller receives whatever is stored instead of an error.
     */
    public Observable<List<ReadingBook>> loadActiveLoans(final LoadCallback loadCallback) {
        return fetchActiveLoans(AppPreferences.getInstance().getUserId()).toObservable()
                       .flatMap(loans -> checkLoans(loadCallback, loans))
                       .onErrorReturn(e -> {
                           if (loadCallback != null) {
                               loadCallback.onError(e.getLocalizedMessage());
                           }
                           return false;
                       })
                       .flatMap(this::loansOrEmpty);
    }

    /**
     * A null or empty user id returns an empty list without touching the store. If the request
     * fails, storeActiveLoans never runs and the stored loans are left as they were; the empty
     * list then makes syncLoans start no requests. The user id fills both service parameters.
     */
    public Single<List<ReadingBook>> fetchActiveLoans(final String userId) {
        if (userId == null || userId.isEmpty()) {
            return Single.just(new ArrayList<>());
        }
        return getLoanService()
                       .getActiveLoans(userId, userId)
                       .flatMap(this::storeActiveLoans)
                       .onErrorReturn(e -> new ArrayList<>());
    }

    /**
     * Unlike fetchActiveLoans, returns the raw loans without storing them and lets errors through.
     */
    public Single<List<Loan>> getActiveLoans() {
        return getLoanService()
                       .getActiveLoans(AppPreferences.getInstance().getUserId(), AppPreferences.getInstance().getUserId());
    }

    public Single<HoldItem> requestHold(final String loanId, final Map<String, String> param) {
        return AppPreferences.getInstance().getRefreshToken() == null ? getLoanService().requestHold(loanId, param) :
                       getLoanService().requestHold(AppPreferences.getInstance().getRefreshToken().getAccessToken(), loanId, param);
    }

    /**
     * Each of the three sync helpers waits for the stream repository to load the loan's last media
     * and then maps it to true; the fetched session or stream list only orders this step after its
     * fetch.
     */
    private Single<Boolean> syncQuanerelStreams(final ReadingBook loan, final LoadCallback callback, final SessionResponse session) {
        return streamRepository
                       .loadLastMedia(loan, callback)
                       .flatMap(lastMedia -> Single.just(true));
    }

    private Single<Boolean> syncAudioStreams(final ReadingBook loan, final LoadCallback callback, final List streams) {
        return streamRepository
                       .loadLastMedia(loan, callback)
                       .flatMap(lastMedia -> Single.just(true));
    }

    private Single<Boolean> syncVideoStreams(final ReadingBook loan, final LoadCallback callback, final List streams) {
        return streamRepository
                       .loadLastMedia(loan, callback)
                       .flatMap(lastMedia -> Single.just(true));
    }

    /**
     * One observable is collected per request, and zip emits only after every one has emitted. An
     * error in a step without its own guard (quanerel resources, last-media loading, record fetch)
     * fails the whole zip and reaches the onErrorReturn in loadActiveLoans.
     */
    private Observable<Boolean> syncLoans(final List<ReadingBook> loans, final LoadCallback callback) {
        final List<Observable<?>> checks = new ArrayList<>();
        final List<String> ids = new ArrayList<>();

        for (final ReadingBook loan : loans) {
            // The format checks are exclusive and tested in this order; a loan matching none of
            // them still gets the record check below.
            if (loan.getFormatInfo().isEbook()) {
                ids.add(loan.getFileKey());
                // Ebook ids are always collected for the last-reading request, but stream details
                // are fetched only outside the library app.
                if (!AppUtils.isLibraryApp()) {
                    checks.add(fetchLoanStreams(loan).toObservable());
                }
            } else if (loan.getFormatInfo().isQuanerel()) {
                checks.add(quanerelRepository.fetchResources(loan).flatMap(results -> syncQuanerelStreams(loan, callback, results)).toObservable());
            } else if (loan.getFormatInfo().isAudio()) {
                checks.add(getAudioStreams(loan.getAuthor()).flatMap(streams -> syncAudioStreams(loan, callback, streams)).toObservable());
                // Audio and video loans need both their stream list and the resource details with
                // media id and chapters.
                checks.add(fetchLoanStreams(loan).toObservable());
            } else if (loan.getFormatInfo().isVideo()) {
                checks.add(getVideoStreams(loan.getAuthor()).flatMap(streams -> syncVideoStreams(loan, callback, streams)).toObservable());
                checks.add(fetchLoanStreams(loan).toObservable());
            }

            // The record is fetched only while no image location is stored
            final BookInfo progress = loanStore.getProgress(loan.getAuthor());
            if (progress == null || progress.getImageLocation() == null || progress.getImageLocation().isEmpty()) {
                checks.add(fetchRecord(loan.getAuthor()).toObservable());
            }
        }

        // All ebook last readings come in one request. A failure becomes null, which
        // applyLastReadings treats as nothing to save while still calling onComplete.
        if (!ids.isEmpty()) {
            checks.add(getLastReadingService()
                               .getLastReadingByBookIds(AppPreferences.getInstance().getLibraryId(), AppPreferences.getInstance().getUserId(), ids)
                               .onErrorResumeNext(continueWith -> Single.just(null))
                               .flatMap(lastReadings -> applyLastReadings(callback, lastReadings))
                               .toObservable());
        }

        // onComplete is only ever called from applyLastReadings, which runs either here when there
        // are no requests at all or through the ebook last-reading request above.
        if (checks.isEmpty()) {
            return applyLastReadings(callback, null).toObservable();
        }
        return Observable.zip(checks, objects -> true);
    }

    /**
     * onStart is reported before any sync request is built.
     */
    private Observable<Boolean> checkLoans(final LoadCallback callback, final List<ReadingBook> loans) {
        if (callback != null) {
            callback.onStart();
        }
        return syncLoans(loans, callback);
    }

    /**
     * The Boolean from the sync is ignored; the result is always the store's full book list.
     */
    private Observable<List<ReadingBook>> loansOrEmpty(final Boolean sync) {
        return Observable.just(loanStore.getAllBooks());
    }

    /**
     * First adds every returned loan, then removes stored books whose remote id matches no
     * returned id, compared ignoring case. Books with an empty remote id or a free format are
     * kept. Example: the server returns A and B, and the store holds A, C and a free book D. A and
     * B are added, C is removed and D stays. An empty list removes every non-free book that has a
     * remote id.
     */
    private void updateLoans(final List<Loan> loans) {
        if (loans == null) {
            return;
        }
        for (final Loan loan : loans) {
            loanStore.addBook(new ReadingBook(loan));
        }

        // Stored loans the server no longer lists are dropped, unless protected
        for (final ReadingBook savedLoan : loanStore.getAllBooks()) {
            boolean notFound = true;
            for (final Loan loan : loans) {
                if (savedLoan.getRemoteId().equalsIgnoreCase(loan.getId())) {
                    notFound = false;
                    break;
                }
            }
            if (notFound && !savedLoan.getRemoteId().isEmpty() && !savedLoan.getFormatInfo().isFree()) {
                loanStore.removeBook(savedLoan);
            }
        }
    }

    /**
     * Size, an appended format label and the media id are written into the bookmark's book info
     * and saved. Chapters are tagged with the loan's file key so that getReadingSets finds them.
     * Without streams, only the progress is saved and no chapters are stored, so the next
     * fetchLoanStreams call requests the details again.
     */
    private void applyLoanInfo(final ReadingBook loan, final ResourceContent stream) {
        final BookInfo book = loan.getBookmark().getBookInfo();
        book.setFileSize(stream.getSize());
        book.appendFormat(stream.formatLabel());
        book.setMediaId(stream.getNubeplayerId());
        loanStore.saveProgress(book);

        if (stream.getStreams() != null) {
            final List<BookChapter> streams = new ArrayList<>();
            for (final ResourceContent.ResourceStream streamMedia : stream.getStreams()) {
                final BookChapter bookStream = new BookChapter(streamMedia);
                bookStream.setFileKey(loan.getFileKey());
                streams.add(bookStream);
            }

            loanStore.saveReadingSets(streams);
        }
    }

    /**
     * Saves only when nothing is stored for the book or the incoming dateLastRead is strictly
     * greater. Example: stored 100 with incoming 100 is skipped; incoming 101 is saved.
     */
    private void saveLastReading(final ReadingProgress lastReading) {
        if (lastReading != null) {
            final BookDetails savedLastReading = loanStore.getLastReading(lastReading.getBookId());
            if (savedLastReading == null || lastReading.getDateLastRead() > savedLastReading.getDateLastRead()) {
                loanStore.saveLastReading(lastReading.toSyncModel());
            }
        }
    }

    /**
     * The record is turned into a search item and then into a BookInfo, which is saved as
     * progress; the record itself is passed on unchanged.
     */
    private Single<RecordDetail> saveRecord(final RecordDetail record) {
        record.getIsbn();
        RecordItem recordItem = new RecordItem(record);
        final BookInfo recordItem2 = new BookInfo(recordItem);
        loanStore.saveProgress(recordItem2);
        return Single.just(record);
    }

    /**
     * No error handling here, so a failed record request fails the zip in syncLoans.
     */
    private Single<RecordDetail> fetchRecord(final String recordId) {
        return recordRepository.getRecordServices()
                       .getRecord(recordId)
                       .flatMap(record -> saveRecord(record));
    }

    /**
     * Always yields true, with or without readings, so the zip in syncLoans can complete.
     */
    private Single applyLastReadings(final LoadCallback callback, final List<ReadingProgress> lastReadings) {
        if (lastReadings != null) {
            for (final ReadingProgress lastReading : lastReadings) {
                saveLastReading(lastReading);
            }
        }

        if (callback != null) {
            callback.onComplete();
        }

        return Single.just(true);
    }

    /**
     * Each record is wrapped with the loan id, which is the key getQuotes uses to find them again.
     */
    private void storeStreams(final List<LibraryRecord> streams, final String loanId) {
        final List<AudioStream> saveStreams = new ArrayList<>();
        for (final LibraryRecord stream : streams) {
            saveStreams.add(new AudioStream(loanId, stream));
        }
        loanStore.saveQuotes(saveStreams);
    }

    /**
     * The result is re-read from the store, so it has the same shape as a cached lookup.
     */
    private Single<List<AudioStream>> storeAudioStreams(final String loanId, final List streams) {
        storeStreams(streams, loanId);
        return Single.just(loanStore.getQuotes(loanId));
    }

    private Single<List<AudioStream>> storeStreamsVideo(final String loanId, final List streams) {
        storeStreams(streams, loanId);
        return Single.just(loanStore.getQuotes(loanId));
    }

    /**
     * A null stream, which is what a failed request becomes, saves nothing and yields an empty
     * chapter list.
     */
    private Single storeLoanInfo(final ReadingBook loan, final ResourceContent stream) {
        if (stream != null) {
            applyLoanInfo(loan, stream);
            return Single.just(loanStore.getReadingSets(loan.getFileKey()));
        } else {
            return Single.just(new ArrayList<BookChapter>());
        }
    }

    /**
     * The returned list can also hold books kept from earlier, such as free ones, not only the
     * loans just received.
     */
    private Single<List<ReadingBook>> storeActiveLoans(final List<Loan> loans) {
        updateLoans(loans);
        return Single.just(loanStore.getAllBooks());
    }

    /**
     * Sends fixed query values "HTML", "no" and "yes" with the given URL.
     */
    public Single<JsonObject> getHtmlFiles(final String url) {
        return getLoanService().getHTMLfiles(url, "HTML", "no", "yes");
    }

    /**
     * Unlike audio and video streams, image streams are neither cached nor stored.
     */
    public Single<List<LibraryRecord>> getImageStreams(final String loanId) {
        return getLoanService().getLoanStreamImage(loanId);
    }
}
