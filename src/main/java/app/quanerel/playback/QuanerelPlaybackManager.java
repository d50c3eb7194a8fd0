/*
 * Prepares borrowed audiobooks for download and playback through the AudioEngine library, and
 * records listening progress. A book's session resources come from its stored file info or from
 * the network (withBookInfo). loadContent then calls ensureDownloaded, which starts the engine
 * with the session cookie saved for the license id and fetches a new session key when that fails,
 * before downloadContent submits a start request. The resume getters read the last reading entry
 * reached through the loan table and fall back to the first chapter. onPlaybackEvent maps engine
 * events back to a chapter index so it can track and optionally save the position.
 */
package app.quanerel.playback;

import app.download.LoadCallback;
import app.book.data.BookDetails;
import app.book.data.ReadingBook;
import app.book.data.ReadingRepository;
import app.core.findaway.playback.download.DownloadProgressSubscriber;
import app.download.errors.DownloadSubscriber;
import app.quanerel.playback.loan.LoanRecord;
import app.quanerel.playback.loan.LoanRepository;
import app.resource.loader.ResourceSubscriber;

import app.core.media.bookmark.BookmarkRepository;
import app.core.tracking.reading.ReadingTracker;

import io.audioengine.mobile.AudioEngine;
import io.audioengine.mobile.AudioEngineException;
import io.audioengine.mobile.DownloadRequest;
import io.audioengine.mobile.LogLevel;
import io.audioengine.mobile.PlaybackEvent;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

import velvitro.reader.base.view.App;
import velvitro.reader.quanerel.model.network.QuanerelNetwork;
import velvitro.reader.quanerel.model.network.audiobook.Chapter;
import velvitro.reader.quanerel.model.network.audiobook.ListenerKeyInfo;
import velvitro.reader.quanerel.model.network.audiobook.SessionResponse;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppStorageUtils;
import velvitro.reader.utils.keystore.KeyVault;

public class QuanerelPlaybackManager {

    /**
     * Used both to fetch a book's resources in withBookInfo and to fetch session keys in
     * ensureSession and onSessionError.
     */
    private final QuanerelNetwork quanerelService = new QuanerelNetwork();
    private final LoanRepository loanRepository = new LoanRepository();

    /**
     * Receives the last position written by onPlaybackEvent when an event is marked as stored.
     */
    private BookmarkRepository progressStore = new BookmarkRepository();
    private ReadingTracker playbackTracker = new ReadingTracker();

    /**
     * Resolves the session resources, brings the engine session up through ensureDownloaded, and
     * only then reports the original book object to the callback; an error at either stage goes to
     * callback.onError.
     */
    private void loadContent(final ReadingBook book, final LoadCallback callback) {
        withBookInfo(book, new FilterHost() {
            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }

            @Override
            public void onBookReady(SessionResponse resources) {
                // Resets the API key preference to the main key before session work; ensureSession
                // sets it again on subscribe, and its fallback switches it to the test key.
                AppPreferences.getInstance().setQuanerelApiKey(String.valueOf(KeyVault.getInstance().getQuanerelKey()));
                ensureDownloaded(resources, new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        callback.onBookReady(book);
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onError(msg);
                    }
                });
            }
        });
    }

    /**
     * True only when a last reading entry exists and its one-based href, minus one, is below the
     * chapter count; with 5 chapters, href "3" gives 2 < 5 (true) and href "6" gives 5 < 5
     * (false). A non-numeric href makes Integer.valueOf throw NumberFormatException.
     */
    private boolean hasValidChapter(SessionResponse resources) {
        BookDetails bookDetails = findPlaybackInfo(resources);
        return bookDetails != null && (Integer.valueOf(bookDetails.getHRef()) - 1) < resources.getAudiobook().chapters.length;

    }

    /**
     * Starts the engine with the cookie stored for the license, then attaches the event and
     * progress subscribers for the content id before submitting the request, so both are listening
     * when the download starts.
     */
    private void downloadContent(final SessionResponse resources, final DownloadCallback downloadCallback) {
        String licenseId = resources.checkout.licenseId;
        String title = resources.getAudiobook().title;
        String sessionID = AppPreferences.getInstance().getQuanerelSessionCookie(licenseId);
        // The emitted flag is not inspected here; through downloadBook this runs only after
        // ensureDownloaded has reported success.
        initEngine(licenseId, sessionID).subscribe(initialized -> {
            String contentId = resources.checkout.contentId;
            DownloadRequest.Type type = DownloadRequest.Type.TO_END_WRAP;
            // The download begins at the first chapter's part and chapter numbers, with
            // TO_END_WRAP as the request type.
            DownloadRequest request = new DownloadRequest(contentId, resources.getAudiobook().chapters[0].partNumber,
                    resources.getAudiobook().chapters[0].chapterNumber, resources.checkout.licenseId,
                    DownloadRequest.Action.START, type, false);
            // a cancel request is built here but never submitted
            new DownloadRequest(contentId, resources.getAudiobook().chapters[0].partNumber,
                    resources.getAudiobook().chapters[0].chapterNumber, resources.checkout.licenseId,
                    DownloadRequest.Action.CANCEL, type, false);
            try {
                AudioEngine.getInstance().getDownloadEngine().events(contentId).subscribe(new DownloadSubscriber(resources, downloadCallback));
                AudioEngine.getInstance().getDownloadEngine().getProgress(contentId).subscribe(new DownloadProgressSubscriber(resources, downloadCallback));
                AudioEngine.getInstance().getDownloadEngine().submit(request);
            } catch (AudioEngineException e) {
                // Engine exceptions are reported with their localized message, while failures of
                // initEngine itself reach the error lambda below with getMessage.
                downloadCallback.onError(e.getLocalizedMessage());
            }
        }, error -> downloadCallback.onError(error.getMessage()));
    }

    /**
     * Finds the loan whose contentId column holds this audiobook id (saveLoan stores it there),
     * loads the book by loan id, and asks for its last reading entry, first keyed by the book's
     * author value and then by the checkout book id. Returns null unless the entry has a non-empty
     * href.
     */
    private BookDetails findPlaybackInfo(SessionResponse resources) {
        LoanRecord loanRecord = loanRepository.findLoan(resources.getAudiobook().id);
        if (loanRecord != null) {
            ReadingBook diskBook = new ReadingRepository().getBookById(loanRecord.getLoanId());
            if (diskBook != null) {
                ReadingRepository readingRepository = new ReadingRepository();
                BookDetails details = readingRepository.getLastReading(diskBook.getAuthor());
                if (details == null) {
                    details = readingRepository.getLastReading(diskBook.getFileInfo().getResources().checkout.getBookId());
                }
                if (details != null && details.getHRef() != null && !details.getHRef().isEmpty()) {
                    return details;
                }
            }
        }
        return null;
    }

    /**
     * Deferred: nothing runs until subscription, and an exception thrown inside becomes an
     * onError. A null or empty session id yields false without touching the engine. The engine is
     * re-initialised when it is not initialised or holds a different session id (compared ignoring
     * case); after re-initialisation the download root is pointed at the app's audio directory,
     * and the cookie is stored on success or cleared to "" on failure. An engine already running
     * this session yields true.
     */
    private Observable<Boolean> initEngine(final String licenseId, final String sessionId) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                String str = sessionId;
                if (str == null || str.isEmpty()) {
                    return Boolean.FALSE;
                }
                if (!AudioEngine.initialized() || !AudioEngine.getInstance().sessionId().equalsIgnoreCase(sessionId)) {
                    AudioEngine.init(App.getAppContext(), sessionId, LogLevel.VERBOSE);
                    AudioEngine.getInstance().getDownloadEngine().setDownloadRoot(AppStorageUtils.getAudioDir().getAbsolutePath());
                    boolean engineIsInitialize = AudioEngine.initialized();
                    AppPreferences.getInstance().setQuanerelSessionCookie(licenseId, engineIsInitialize ? sessionId : "");
                    return engineIsInitialize;
                }
                return Boolean.TRUE;
            }
        });
    }

    /**
     * Any failure of the first session fetch leads here; it fetches again for the same license
     * after switching the API key preference to the test key on subscribe.
     */
    private Single<ListenerKeyInfo> onSessionError(SessionResponse resources, Throwable throwable) {
        QuanerelNetwork quanerelNetwork = quanerelService;
        String licenseId = resources.checkout.licenseId;
        return quanerelNetwork.fetchSession(licenseId).doOnSubscribe(() -> AppPreferences.getInstance().setQuanerelApiKey(String.valueOf(KeyVault.getInstance().getQuanerelTestKey())));
    }

    private Observable<Boolean> initFromSession(final SessionResponse resources, ListenerKeyInfo keyInfo) {
        return initEngine(resources.checkout.licenseId, keyInfo.key);
    }

    /**
     * A true flag passes straight through. Otherwise it fetches a session key with the main API
     * key, retries with the test key on error, and emits whatever initEngine returns for the new
     * key, so the key is saved as the license's cookie only if the engine comes up.
     */
    private Observable<Boolean> ensureSession(final SessionResponse resources, Boolean isInitialize) {
        if (isInitialize) {
            return Observable.just(Boolean.TRUE);
        }
        QuanerelNetwork quanerelNetwork = quanerelService;
        String licenseId = resources.checkout.licenseId;
        return quanerelNetwork.fetchSession(licenseId).doOnSubscribe(() -> AppPreferences.getInstance().setQuanerelApiKey(String.valueOf(KeyVault.getInstance().getQuanerelKey())))
                .onErrorResumeNext(throwable -> onSessionError(resources, throwable)).toObservable()
                .flatMap(listenerKeyInfo -> initFromSession(resources, listenerKeyInfo));
    }

    /**
     * With stored resources the host is called synchronously on the caller's thread; otherwise the
     * fetch is observed on the main thread and delivered through ResourceSubscriber, so callers
     * must handle either timing.
     */
    private void withBookInfo(ReadingBook book, FilterHost filterHost) {
        if (book.getFileInfo() != null && book.getFileInfo().getResources() != null) {
            filterHost.onBookReady(book.getFileInfo().getResources());
        } else {
            this.quanerelService.fetchResources(book).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber(book, filterHost));
        }
    }

    /**
     * Reads the resources from the book's file info once loadContent reports the book ready; the
     * load start, complete and cancel hooks do nothing.
     */
    public void downloadBook(ReadingBook book, final DownloadCallback callback) {
        loadContent(book, new LoadCallback(){
            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }

            @Override
            public void onBookReady(ReadingBook book) {
                downloadContent(book.getFileInfo().getResources(),callback);
            }

            @Override
            public void onLoadStart() { }

            @Override
            public void onLoadComplete() { }

            @Override
            public void onLoadCancel() { }
        });
    }

    /**
     * Looks up the loan by the event's content id and scans the chapters for the first whose part
     * and chapter numbers match the event's chapter; with no match nothing is tracked. Progress
     * counts chapters before the current one: index 2 of 8 chapters gives 2 * 100 / 8 = 25.0, and
     * the first chapter gives 0.
     */
    public void onPlaybackEvent(PlaybackEvent event, boolean stored, boolean immediate) {

        if (event == null || event.getContent() == null) {
            return;
        }

        LoanRecord record = loanRepository.findLoan(event.getContent().getId());
        if (record == null) {
            return;
        }

        ReadingBook diskBook = new ReadingRepository().getBookById(record.getLoanId());

        for (int i = 0; i < record.getResources().getAudiobook().chapters.length; i++) {
            Chapter chapter = record.getResources().getAudiobook().chapters[i];
            if (chapter.partNumber == event.getChapter().getPart() && chapter.chapterNumber == event.getChapter().getChapter()) {
                double progress = (i * 100D) / record.getResources().getAudiobook().getChapterCount();
                playbackTracker.trackPosition(record.getLoanId(), record.getLoanTitle(), event.getChapter().friendlyName(), progress, true);
                // immediate forces the tracker to flush the position just recorded.
                if (immediate) {
                    playbackTracker.flush();
                }
                if (stored) {
                    if (diskBook != null) {
                        // Saves the one-based index i + 1 as a string, the value the resume
                        // getters read back as href and reduce by one to index the chapter array;
                        // the key is the checkout book id, the same key findPlaybackInfo falls
                        // back to.
                        progressStore.saveLastPosition(diskBook.getFileInfo().getResources().checkout.getBookId(), String.valueOf(i + 1), event.getPosition().intValue(), progress);
                    }
                    // A stored event also switches tracking off, after the position has been
                    // recorded.
                    playbackTracker.setTracking(false);
                }
                return;
            }
        }
    }

    /**
     * Does nothing when the book has no file info. Otherwise it starts the engine with the
     * license's stored cookie and, on the main thread, stops playback if this content is playing
     * before submitting a DELETE request; failures are only printed.
     */
    public void deleteDownload(ReadingBook book) {
        if (book.getFileInfo() != null) {

            String contentId = book.getFileInfo().getContentId();
            String sessionKey = book.getFileInfo().getResources().checkout.licenseId;

            initEngine(
                    book.getFileInfo().getResources().checkout.licenseId,
                    AppPreferences.getInstance().getQuanerelSessionCookie(book.getFileInfo().getResources().checkout.licenseId)
            )
                                                                                        .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                        try {
                            if (AudioEngine.getInstance().getPlaybackEngine().isPlaying()
                                    && AudioEngine.getInstance().getPlaybackEngine().getContent().getId().equalsIgnoreCase(contentId)) {
                                AudioEngine.getInstance().getPlaybackEngine().stop();
                            }
                            DownloadRequest request = new DownloadRequest(contentId, sessionKey, DownloadRequest.Action.DELETE, DownloadRequest.Type.TO_END_WRAP, false);
                            AudioEngine.getInstance().getDownloadEngine().submit(request);

                        } catch (AudioEngineException e) {
                            e.printStackTrace();
                        }
                    }, error -> error.printStackTrace()
                );
        }
    }

    /**
     * Parses the resources JSON of the loan whose contentId column matches.
     */
    public SessionResponse getBookInfo(String contentId) {
        return loanRepository.findLoan(contentId).getResources();
    }

    /**
     * Returns the raw one-based href, for example 4 for href "4", and falls back to the first
     * chapter's chapterNumber.
     */
    public int getResumePart(SessionResponse resources) {
        BookDetails bookDetails = findPlaybackInfo(resources);
        return hasValidChapter(resources) ? Integer.valueOf(bookDetails.getHRef()) : resources.getAudiobook().chapters[0].chapterNumber;
    }

    /**
     * Maps the one-based href to the chapter at that index: href "4" returns
     * chapters[3].chapterNumber.
     */
    public int getChapterNumber(SessionResponse resources) {
        BookDetails bookDetails = findPlaybackInfo(resources);
        return hasValidChapter(resources) ? resources.getAudiobook().chapters[(Integer.valueOf(bookDetails.getHRef()) - 1)].chapterNumber : resources.getAudiobook().chapters[0].chapterNumber;
    }

    /**
     * Returns 0 when the chapter array is null and the first chapter's part when there is no
     * usable entry; href "2" returns chapters[1].partNumber, with the index clamped to the last
     * chapter.
     */
    public int getPartNumber(SessionResponse resources) {
        if ((resources.getAudiobook().chapters == null)) {
            return 0;
        }
        BookDetails lastPlayedChapterDetails = findPlaybackInfo(resources);
        if (lastPlayedChapterDetails == null || !hasValidChapter(resources)) {
            return resources.getAudiobook().chapters[0].partNumber;
        }
        int lastPlayedChapterId = Integer.parseInt(lastPlayedChapterDetails.getHRef()) - 1;
        if (lastPlayedChapterId >= resources.getAudiobook().chapters.length)
            lastPlayedChapterId = resources.getAudiobook().chapters.length - 1;
        return resources.getAudiobook().chapters[lastPlayedChapterId].partNumber;
    }

    /**
     * Parses the stored contentCfi as an integer position, or returns 0 without a valid entry.
     */
    public int getResumePosition(SessionResponse resources) {
        BookDetails bookDetails = findPlaybackInfo(resources);
        if (hasValidChapter(resources)) {
            return Integer.valueOf(bookDetails.getContentCfi());
        }
        return 0;
    }

    /**
     * Despite the name, this only brings the engine session up: the stored cookie is tried first,
     * and if initEngine emits false ensureSession fetches a new key. The outcome is delivered on
     * the main thread; a false result calls onFailure with an empty message, an error passes its
     * message, and a null callback is tolerated.
     */
    public void ensureDownloaded(SessionResponse resources, ResultCallback callback) {
        String licenseId = resources.checkout.licenseId;
        String title = resources.getAudiobook().title;
        String sessionID = AppPreferences.getInstance().getQuanerelSessionCookie(licenseId);

        initEngine(licenseId, sessionID)
                                                        .flatMap(aBoolean -> ensureSession(resources, aBoolean))
                                                        .observeOn(AndroidSchedulers.mainThread()).subscribe(initiated -> {
                if (callback != null) {
                    if (initiated) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure("");
                    }
                }
            }, error-> {
                if (callback != null) {
                    callback.onFailure(error.getMessage());
                }
            });
    }
}
