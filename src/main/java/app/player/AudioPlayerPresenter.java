/*
 * Drives audiobook playback for a view through the audio engine's playback engine. playBook either
 * resumes the current book or ensures the book is downloaded, after which loadBook starts the
 * engine at the repository's resume point and subscribes to its events. onPlaybackEvent caches the
 * latest code 50009 event, from which duration and position are read, forwards state to the view
 * and throttles progress reports to the repository. Bookmarks come from MediaCache and the local
 * database and are drawn as percentage marks for the current chapter. loadBook has to run before
 * the chapter, seek, speed and bookmark methods, since they read engine, currentResource and
 * bookId.
 */
package app.player;

import app.core.media.bookmark.BookmarkCallback;
import app.core.media.bookmark.MediaCallback;
import bookmark.db.Bookmark;
import app.quanerel.playback.QuanerelPlaybackManager;
import app.quanerel.playback.ResultCallback;
import media.cache.MediaCache;
import player.control.PlayerControls;
import bookmarks.adapter.BookmarkListAdapter;
import bookmarks.adapter.ChapterListAdapter;

import io.audioengine.mobile.AudioEngine;
import io.audioengine.mobile.AudioEngineException;
import io.audioengine.mobile.PlayRequest;
import io.audioengine.mobile.PlaybackEngine;
import io.audioengine.mobile.PlaybackEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.quanerel.model.network.audiobook.Chapter;
import velvitro.reader.quanerel.model.network.audiobook.SessionResponse;
import velvitro.reader.quanerel.view.QuanerelView;
import velvitro.reader.media.view.widgets.ExoPlayerMotionView;
import velvitro.reader.media.view.widgets.PlaybackControls;
import velvitro.reader.media.view.widgets.PlayerContentController;
import velvitro.reader.nubePlayer.model.network.dto.RemoteBookmark;
import velvitro.reader.utils.analytics.AnalyticsHelper;

public class AudioPlayerPresenter implements PlayerControls, PlaybackControls, PlayerContentController.PlayerControlListener, ExoPlayerMotionView.TocVisibilityListener, MediaCallback{

    /**
     * Wall-clock time of the last throttled progress report; starting at 0 lets the first code
     * 50009 event report at once.
     */
    private long lastTickTime = 0;

    /**
     * 1000 * 60 * 2 = 120000 ms, the least gap between progress reports sent with the update flag.
     */
    private long updateIntervalMs = 1000 * 60 * 2;

    private BookmarkListAdapter bookmarkList;

    private final QuanerelView view;

    /**
     * Speed presets, filled by the constructor in the order 1.0, 1.5, 2.0, 0.5.
     */
    private final List<Float> speeds = new ArrayList<>();

    private ChapterListAdapter chapterList;

    private MediaCache progressService;

    /**
     * Rate reused by playChapter requests; loadBook always starts at 1.0 without changing this
     * field.
     */
    private float speed = 1.0f;

    private String bookId;

    private SessionResponse currentResource;

    private PlaybackEngine engine;

    /**
     * Engine instance that already carries this presenter's event subscription, so repeated
     * loadBook calls on the same engine do not subscribe twice.
     */
    private PlaybackEngine subscribedEngine;

    /**
     * Seek target in seconds set by goToBookmark and applied on the next code 50007 event; -1, or
     * any value not above 0, means no seek is pending.
     */
    private long pendingPosition = -1;

    /**
     * Most recent code 50009 event, the source of duration, position and buffered position; null
     * until one arrives.
     */
    private PlaybackEvent lastEvent;

    /**
     * Start index handed to the chapter list adapter.
     */
    private int chapterIndex;

    private final QuanerelPlaybackManager repository;

    /**
     * Chapter number that bookmarks are stored under and filtered by; updated by playChapter,
     * loadBook, playNext, playPrevious and code 50000 events.
     */
    private int chapterNumber;

    /**
     * Set on code 50000 so the next code 50009 event calls onPlaybackStopped instead of being
     * forwarded.
     */
    private boolean chapterChanging;

    /**
     * Last nonzero duration seen, so bookmark marks are recomputed only when the duration changes.
     */
    private long lastDuration = 0;

    public AudioPlayerPresenter(QuanerelView view){
        repository = new QuanerelPlaybackManager();
        progressService = new MediaCache();
        this.view = view;
        speeds.add(1.0f);  //normal
        speeds.add(1.5f);
        speeds.add(2.0f);
        speeds.add(0.5f);
    }

    /**
     * True when the first chapter is numbered 0; goToBookmark and saveProgress then shift chapter
     * numbers by one where needed.
     */
    private boolean startsAtBeginning(){
        return currentResource != null && currentResource.getAudiobook() != null && currentResource.getAudiobook().chapters[0].getChapterNumber() == 0;
    }

    /**
     * Static so playback can be halted without a presenter; pauseAndStop checks initialization
     * again itself.
     */
    public static void stopIfInitialized(){
        if(AudioEngine.initialized()){
            pauseAndStop();
        }
    }

    /**
     * Both part and chapter of the engine's current chapter must match the first chapter record;
     * false when no book or engine is loaded.
     */
    private boolean isPlayingFirstChapter(){
        boolean result = false;
        if(currentResource != null && engine != null){
            Chapter first = currentResource.getAudiobook().chapters[0];
            result = engine.getChapter().getPart() == first.partNumber && engine.getChapter().getChapter() == first.chapterNumber;
        }
        return result;
    }

    @Override
    public void onError(String error){

    }

    private boolean isPlayingLastChapter(){
        boolean result = false;
        if(currentResource != null && engine != null){
            // Index chapterCount - 1 is the last record, e.g. a count of 12 gives index 11; part
            // and chapter must both match.
            Chapter last = currentResource.getAudiobook().chapters[(int) currentResource.getAudiobook().getChapterCount() - 1];
            result = engine.getChapter().getPart() == last.partNumber && engine.getChapter().getChapter() == last.chapterNumber;
        }
        return result;
    }

    /**
     * Plays the bookmark's chapter from its start and leaves the cue time in pendingPosition; the
     * seek itself is applied later by onPlaybackEvent on code 50007.
     */
    private void goToBookmark(Bookmark bookmark){
        AnalyticsHelper.getInstance().logEvent("EVENT_GO_TO_AUDIO_FROM_BOOKMARK");
        // With chapters numbered from 1, a bookmark in chapter 3 maps to array index 2; with
        // chapters numbered from 0 it maps to index 3.
        playChapter(Arrays.asList(currentResource.getAudiobook().chapters).get((int) bookmark.getChapter() - (startsAtBeginning() ? 0 : 1)));
        pendingPosition = bookmark.getCueTime();
    }

    /**
     * Pauses before stopping; an AudioEngineException from getting the engine or from either call
     * is swallowed, so the stop may not happen.
     */
    private static void pauseAndStop(){
        try {
            if(AudioEngine.initialized()){
                AudioEngine.getInstance().getPlaybackEngine().pause();
                AudioEngine.getInstance().getPlaybackEngine().stop();
            }
        } catch (AudioEngineException e) {
        }
    }

    /**
     * Starts the chapter at position 0 with the current speed, then redraws bookmark marks for the
     * new chapterNumber using the duration of the last event until a new one arrives.
     */
    private void playChapter(Chapter chapter){
        chapter.toString();
        chapterNumber = chapter.chapterNumber;
        PlayRequest request = new PlayRequest(currentResource.checkout.licenseId, currentResource.checkout.contentId, chapter.partNumber, chapter.chapterNumber, 0L, speed , false);
        engine.play(request);
        view.hideOverlay();
        updateBookmarkProgress();
    }

    private void loadBook(SessionResponse book){
        currentResource = book;
        // Bookmark key: the key from the checkout URL, or the checkout id when that key is empty;
        // set before loading bookmarks because that load and later lookups use bookId.
        bookId = currentResource.checkout.getKeyFromUrl().isEmpty() ? currentResource.checkout.checkoutId : currentResource.checkout.getKeyFromUrl();
        progressService.loadBookmarks(bookId, this);
        // An AudioEngineException ends the load silently, and fields set before the failing call
        // keep their new values.
        try {
            engine = AudioEngine.getInstance().getPlaybackEngine();
            // Subscribing only when the engine instance changed keeps each event from being
            // delivered more than once.
            if(subscribedEngine != engine){
                engine.events().subscribe(playbackEvent -> onPlaybackEvent(playbackEvent));
                subscribedEngine = engine;
            }
            int partNumber = repository.getPartNumber(book);
            int chapter    = repository.getChapterNumber(book);
            int position   = repository.getResumePosition(book);
            // The repository's resume part minus one, e.g. 1 gives chapterIndex 0.
            chapterIndex   = repository.getResumePart(book) - 1;
            chapterNumber  = chapter;

            PlayRequest request = new PlayRequest(currentResource.checkout.licenseId, book.checkout.contentId, partNumber, chapter , position, 1.0f, false);
            engine.play(request);

            // Clearing the adapter makes getChapterList rebuild it for this book and chapterIndex.
            chapterList = null;
            view.bindOverlayPlayer();
            view.resumePlayback();
            view.loadThumbnail(currentResource.getAudiobook().coverUrl);
            view.setTitle3(currentResource.getAudiobook().title);
            view.setChapterName(String.valueOf(chapter));
        } catch (AudioEngineException ignore) {
        }
    }

    /**
     * Dispatches on the event code; codes not listed here are ignored.
     */
    public void onPlaybackEvent(PlaybackEvent playbackEvent) {
        if(playbackEvent.getCode().equals(50004)){
            view.onPlayingChanged(false);
        }else if(playbackEvent.getCode().equals(50009)){
            lastEvent = playbackEvent;
            if(chapterChanging){
                chapterChanging = false;
                view.onPlaybackStopped();
            }else{
                view.onPlaybackEvent(playbackEvent);
            }

            // Throttle: with the last tick at t=0, events up to t=120000 pass false and the first
            // later one passes true and resets the tick.
            boolean shouldUpdate = System.currentTimeMillis() > lastTickTime + updateIntervalMs;
            lastTickTime = shouldUpdate ? System.currentTimeMillis() : lastTickTime;
            repository.onPlaybackEvent(lastEvent, shouldUpdate, false);
            // Marks are percentages of the duration, so they are redrawn when a nonzero duration
            // differs from the last one seen.
            if(getDuration() != 0 && lastDuration != getDuration()){
                lastDuration = getDuration();
                updateBookmarkProgress();
            }
        }else if(playbackEvent.getCode().equals(50003)){
            view.onPlaybackEventDone(lastEvent);
            view.onPlayingChanged(false);
            view.onSleepTimerToggled(true);
            // Forces the update flag with the last progress event, so the final position is
            // reported regardless of the throttle.
            repository.onPlaybackEvent(lastEvent, true, false);
        }else if(playbackEvent.getCode().equals(50000)){
            view.onSleepTimerToggled(false);
            view.setLoading(true);
            // Turns the next code 50009 event into onPlaybackStopped.
            chapterChanging = true;
            if(playbackEvent.getChapter() != null){
                view.setChapterName(String.valueOf(playbackEvent.getChapter().getChapter()));
                chapterNumber = playbackEvent.getChapter().getChapter();
                updateBookmarkProgress();
            }
        }else if(playbackEvent.getCode().equals(50008)){
            if(playbackEvent.getChapter() != null){
                view.setChapterName(String.valueOf(playbackEvent.getChapter().getChapter()));
            }
        }else if(playbackEvent.getCode().equals(50005)){
            view.setLoading(false);
        }else if(playbackEvent.getCode().equals(50002)){
            // nothing to do for this code
        }else if(playbackEvent.getCode().equals(50007)){
            // Applies a seek deferred by goToBookmark; seekTo2 converts its seconds to
            // milliseconds.
            if(pendingPosition > 0){
                seekTo2(pendingPosition);
                pendingPosition = -1;
                updateBookmarkProgress();
            }
        }
    }

    public boolean isBuffering() {
        return engine != null && engine.isBuffering();
    }

    public void pause2(){
        if(engine != null){
            engine.pause();
        }
    }

    /**
     * Built lazily with the bookId current at that moment and reused afterwards; callers pass the
     * current bookId to reloadBookmarks.
     */
    public BookmarkListAdapter getBookmarkList(){
        if(bookmarkList == null){
            bookmarkList = new BookmarkListAdapter(this, bookId, null);
            bookmarkList.setListener(bookmark -> goToBookmark(bookmark));
        }
        return bookmarkList;
    }

    /**
     * Reads currentResource's chapters, so a book must be loaded; loadBook clears this cache so
     * each book gets its own adapter.
     */
    public ChapterListAdapter getChapterList() {
        if(chapterList == null){
            chapterList = new ChapterListAdapter(Arrays.asList(currentResource.getAudiobook().chapters), chapterIndex);
            chapterList.setListener(chapter -> playChapter(chapter));
        }
        return chapterList;
    }

    @Override
    public boolean isAudio(){
        return true;
    }

    @Override
    public int getMode() {
        return 0;
    }

    public void addBookmark(String notice){
        AnalyticsHelper.getInstance().logEvent("EVENT_ADD_BOOKMARK_MEDIA_AUDIO");
        // Position is stored in seconds by integer division, e.g. 75400 ms becomes 75, under the
        // current chapterNumber.
        progressService.addBookmark(getPosition() / 1000, chapterNumber, bookId, notice, new BookmarkCallback() {
            @Override
            public void onError(String status, Bookmark bookmark) {
                // A failed upload keeps the bookmark locally, flagged pending add, and it still
                // shows in the list.
                bookmark.setPendingAdd(true);
                App.getDatabase().getBookmarkDao().insert(bookmark);
                getBookmarkList().reloadBookmarks(bookId);
            }

            @Override
            public void onSuccess(RemoteBookmark bookmark) {
                App.getDatabase().getBookmarkDao().insert(new Bookmark(bookmark));
                getBookmarkList().reloadBookmarks(bookId);
                updateBookmarkProgress();
            }
        });
    }

    /**
     * For the current book, compared by id ignoring case, a paused or playing engine resumes, any
     * other engine state reloads from the repository and a null engine does nothing. Any other
     * book goes through ensureDownloaded first and is loaded only in its success callback, while a
     * failure goes to onMediaIdChanged with the message.
     */
    public void playBook(final String mediaId){
        if(currentResource != null && mediaId.equalsIgnoreCase(currentResource.getAudiobook().id)){
            if(engine != null){
                if (engine.isPaused() || engine.isPlaying()) {
                    engine.resume();
                }else{
                    loadBook(repository.getBookInfo(mediaId));
                }
            }
        }else{
            repository.ensureDownloaded(repository.getBookInfo(mediaId), new ResultCallback() {
                @Override
                public void onFailure(String message) {
                    view.onMediaIdChanged(message);
                }

                @Override
                public void onSuccess() {
                    loadBook(repository.getBookInfo(mediaId));
                }
            });
        }
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public void onBookmarksLoaded(List<RemoteBookmark> bookmarks) {
        getBookmarkList().reloadBookmarks(bookId);
        updateBookmarkProgress();
    }

    /**
     * Each mark is cue seconds * 100 * 1000 / duration in ms, e.g. cue 30 in a 120000 ms chapter
     * gives 25. Only bookmarks in the current chapterNumber count, and with no duration yet the
     * list is empty, which clears the marks.
     */
    public void updateBookmarkProgress(){
        List<Integer> marks = new ArrayList<>();
        for(Bookmark bookmark : App.getDatabase().getBookmarkDao().findByMediaId(bookId)){
            if((int) bookmark.getChapter() == chapterNumber){
                if(getDuration() > 0){
                    marks.add((int) (bookmark.getCueTime() * 100 * 1000) / (int) getDuration());
                }
            }
        }
        view.setBookmarks(marks);
    }

    @Override
    public void seekTo(long position) {
        engine.seekTo(position);
    }

    /**
     * Takes seconds, matching bookmark cue times, while seekTo takes milliseconds.
     */
    @Override
    public void seekTo2(long position) {
        engine.seekTo(position * 1000);
    }

    @Override
    public void onSeekComplete(long position) {
        view.onPlaybackEmpty();
    }

    public void saveProgress(){
        // Forces both repository flags, then saves the chapter one-based, e.g. chapterNumber 0 in
        // a book starting at 0 is saved as 1, along with the position and its fraction of the
        // duration.
        repository.onPlaybackEvent(lastEvent, true, true);
        progressService.saveResumeState(bookId,
                String.valueOf(startsAtBeginning() ? chapterNumber + 1 : chapterNumber),
                (int) getPosition(), (double) getPosition() / (double) getDuration());

    }

    @Override
    public void onBookmarkClicked() {
        view.showBookmarks();
    }


    @Override
    public void onContentClicked() {
        view.updateChapters();
    }

    @Override
    public void onInformationClicked() {

    }

    @Override
    public void onSleepTimerClicked(){
        AnalyticsHelper.getInstance().logEvent("EVENT_AUDIO_SLEEP_TIMER");
        view.showSleepTimerDialog();
    }

    @Override
    public void onSpeedChanged(float newSpeed) {
        // Stored so later playChapter requests keep the chosen rate.
        speed = newSpeed;
        engine.setSpeed(newSpeed);
    }

    @Override
    public void playNext() {
        if(!isPlayingLastChapter() && engine != null){
            // Advanced locally before the engine moves; a following code 50000 event that carries
            // a chapter overwrites it with the engine's number.
            chapterNumber = chapterNumber + 1;
            engine.nextChapter();
            engine.resume();
            view.onControllerHidden();
        }
    }

    @Override
    public void playPrevious() {
        if(!isPlayingFirstChapter() && engine != null){
            chapterNumber = chapterNumber - 1;
            engine.previousChapter();
            engine.resume();
            view.onControllerHidden();
        }
    }

    @Override
    public long getDuration() {
        // Duration and position come from the last code 50009 event and are 0 before one arrives.
        return lastEvent != null ? lastEvent.getDuration() : 0L;
    }

    @Override
    public long getPosition() {
        return lastEvent != null && lastEvent.getPosition() != null ? lastEvent.getPosition() : 0;
    }

    public long getRemainingTime() {
        // Clamped at 0, e.g. duration 1000 with position 1200 gives 0.
        return Math.max(0L, getDuration() - getPosition());
    }

    @Override
    public long getCurrentPosition() {
        return getPosition();
    }

    @Override
    public long getBufferedPosition() {
        return lastEvent != null && lastEvent.getBufferedPosition() != null ? lastEvent.getBufferedPosition() : 0;
    }

    @Override
    public boolean getPlayWhenReady() {
        return engine != null && engine.isPlaying();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (engine != null) {
            if (playWhenReady) {
                engine.resume();
            } else {
                engine.pause();
            }
        }
    }

    @Override
    public void onSubtitlesClicked() {
    }

    @Override
    public void onVolumeClicked() {
    }

    @Override
    public void onTocVisibilityChanged(boolean isVisible) {

    }

    @Override
    public void togglePlayback(boolean isPLaying) {

        // The argument is not read; the action follows the engine's own state, and an engine
        // neither paused nor playing is left as is.
        if(engine != null ){
            if(engine.isPaused()){
                engine.resume();
            }else if(engine != null && engine.isPlaying()){
                engine.pause();
            }
        }
    }

    @Override
    public void updateProgress(int percent, long bufferedPosition) {

    }

    @Override
    public void deleteBookmark(Bookmark bookmark) {
        AnalyticsHelper.getInstance().logEvent("EVENT_DELETE_BOOKMARK_MEDIA_AUDIO");
        // On failure the bookmark stays in the database flagged for pending deletion but leaves
        // the list; on success it is removed from both and the marks are redrawn.
        progressService.pushBookmark(bookmark, new BookmarkCallback() {
            @Override
            public void onError(String status, Bookmark bookmark) {
                if(bookmark != null){
                    bookmark.setPendingDel(true);
                    App.getDatabase().getBookmarkDao().insert(bookmark);
                    bookmarkList.removeBookmark(bookmark);
                }
            }

            @Override
            public void onSuccess(RemoteBookmark bookmark) {
                App.getDatabase().getBookmarkDao().delete(new Bookmark(bookmark));
                bookmarkList.removeBookmark(new Bookmark(bookmark));
                updateBookmarkProgress();
            }
        });
    }
}
