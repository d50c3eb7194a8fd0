/*
 * Drives a book's audio or video player view from a record id carried in an Intent.
 * prepareFromIntent loads the record, its local media path and its track list (`chapters`) from a
 * MediaCache, and picks the chapter whose resource id appears in the media file name. Most other
 * methods read the fields it sets, so it runs first. Progress reported by the view goes back into
 * the cache. Chapter and bookmark adapters are built lazily from a second list (`tracks`) and
 * route their selections into playTrack. Bookmark adds and deletes go through the cache, write the
 * outcome to the local database, then redraw the bookmark markers.
 */
package player.control;

import android.content.Intent;
import android.net.Uri;

import app.book.data.AudioStream;
import app.book.data.Book;
import bookmark.db.Bookmark;
import app.core.media.bookmark.BookmarkCallback;
import app.core.media.bookmark.MediaCallback;
import bookmarks.adapter.BookmarkListAdapter;
import bookmarks.adapter.ChapterListAdapter;
import media.cache.MediaCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.quanerel.model.network.audiobook.Chapter;
import velvitro.reader.media.view.PlayerCallbacks;
import velvitro.reader.media.view.widgets.ExoPlayerMotionView;
import velvitro.reader.media.view.widgets.PlayerContentController;
import velvitro.reader.nubePlayer.model.network.dto.RemoteBookmark;
import velvitro.reader.utils.analytics.AnalyticsHelper;

public class MediaPlayerPresenter implements PlayerControls,
        ExoPlayerMotionView.TocVisibilityListener,
        PlayerContentController.PlayerControlListener, MediaCallback {

    /**
     * Blank value used to clear the titles at construction and as the fallback display title.
     */
    private static final String EMPTY = "";
    /**
     * Intent extra holding the record id, read by isDifferentRecord, handleIntent and
     * prepareFromIntent.
     */
    private static final String RECORD_ID_KEY = "record_id";
    /**
     * Analytics event names come in audio/video pairs; each call site picks one of the pair with
     * isAudio().
     */
    private static final String EVENT_GO_TO_AUDIO_FROM_TOC = "EVENT_GO_TO_AUDIO_FROM_TOC";
    private static final String EVENT_GO_TO_VIDEO_FROM_TOC = "EVENT_GO_TO_VIDEO_FROM_TOC";
    private static final String EVENT_GO_TO_AUDIO_FROM_BOOKMARK = "EVENT_GO_TO_AUDIO_FROM_BOOKMARK";
    private static final String EVENT_GO_TO_VIDEO_FROM_BOOKMARK = "EVENT_GO_TO_VIDEO_FROM_BOOKMARK";
    private static final String EVENT_ADD_BOOKMARK_MEDIA_AUDIO = "EVENT_ADD_BOOKMARK_MEDIA_AUDIO";
    private static final String EVENT_ADD_BOOKMARK_MEDIA_VIDEO = "EVENT_ADD_BOOKMARK_MEDIA_VIDEO";
    private static final String EVENT_DELETE_BOOKMARK_MEDIA_AUDIO = "EVENT_DELETE_BOOKMARK_MEDIA_AUDIO";
    private static final String EVENT_DELETE_BOOKMARK_MEDIA_VIDEO = "EVENT_DELETE_BOOKMARK_MEDIA_VIDEO";

    private final PlayerCallbacks player;
    private ChapterListAdapter tocPanel;
    private BookmarkListAdapter bookmarkPanel;
    /**
     * Starts as "" so that handleIntent, called before any record is loaded, takes the resume
     * branch. prepareFromIntent may later set it to null if the extra is absent.
     */
    private String recordId = "";
    private Book currentRecord;

    /**
     * Total passed to updateProgress, used by reportTrackProgress as the divisor of the progress
     * percentage.
     */
    private long durationMs;
    private String mediaPath;
    private int playbackSeconds;

    private float playbackSpeed = 1.0f;
    private final MediaCache mediaCache;
    /**
     * Position in `chapters` of the stream whose resource id is found in the media file name. Only
     * prepareFromIntent and restorePlayback set it; playNext, playPrevious, isLastTrack and
     * getCurrentPosition read it.
     */
    private int chapterIndex;
    /**
     * chapterNumber of the track last started by playTrack. It is the chapter stored in new
     * bookmarks and the filter for drawn markers.
     */
    private int currentTrack = 0;
    /**
     * Streams as returned by the cache for the record; `tracks` is built from the same list in the
     * same order.
     */
    private List<AudioStream> chapters;
    private ArrayList<Chapter> tracks;

    public MediaPlayerPresenter(PlayerCallbacks player) {
        this.player = player;
        this.mediaCache = new MediaCache();
        // Clears both titles and seeks to 0 so the view shows nothing from a previous record.
        setMediaInfo(EMPTY, EMPTY, 0);
    }

    private void selectTocTrack(Chapter track) {
        playTrack(track);
        AnalyticsHelper.getInstance().logEvent(isAudio() ? EVENT_GO_TO_AUDIO_FROM_TOC : EVENT_GO_TO_VIDEO_FROM_TOC);
    }

    private void setMediaInfo(String title, String title2, long position) {
        player.setTitle3(title);
        player.setChapterName(title2);
        player.seekTo(position);
    }

    /**
     * Percentage is computed in double arithmetic. For example, 30 played with a total of 120
     * gives 25.0. A zero total yields infinity, or NaN when nothing was played, rather than an
     * exception.
     */
    private void reportTrackProgress(AudioStream stream) {
        String trackIndex = String.valueOf(chapters.indexOf(stream));
        String remoteId = stream.getResourceId();
        mediaCache.saveBookmarkProgress(remoteId, trackIndex, playbackSeconds, (playbackSeconds * 100d) / durationMs);
    }

    private long getSavedDuration() {
        return mediaCache.getDuration(recordId);
    }

    /**
     * Because loadTracks numbers tracks by position, chapterNumber serves both as the `tracks`
     * index and the `chapters` index. The load starts at the matching stream's start time.
     * getTocPanel builds the chapter adapter on first use, which also rebuilds `tracks`.
     */
    private void playTrack(Chapter track) {
        currentTrack = track.chapterNumber;
        mediaCache.setTracking(true);
        mediaPath = mediaCache.resolveSource(recordId, String.valueOf(tracks.get(track.chapterNumber).chapterNumber));
        getTocPanel().setCurrentChapter(tracks.indexOf(track));
        player.loadMedia(mediaPath, chapters.get(currentTrack).getStartTime());
        player.setChapterName(track.label);
    }

    private void setTitle(String title) {
        player.setTitle3(title);
    }

    /**
     * Tries a case-insensitive exact match of the file name first, then a substring match, so an
     * exact id wins over an id that merely appears inside the name. If neither matches, no
     * progress is saved.
     */
    private void findCurrentTrack() {
        String fileName = new File(mediaPath).getName();
        for (AudioStream stream : chapters) {
            if (stream.getOcsResourceId().equalsIgnoreCase(fileName)) {
                reportTrackProgress(stream);
                return;
            }
        }
        for (AudioStream stream : chapters) {
            if (fileName.contains(stream.getOcsResourceId())) {
                reportTrackProgress(stream);
                return;
            }
        }
    }

    /**
     * Rebuilds `tracks` on every call from the cache's list. chapterNumber comes from indexOf, so
     * entries that are equal under equals share the first one's index. Durations are converted
     * from seconds to milliseconds, e.g. 90 becomes 90000.
     */
    private List<Chapter> loadTracks() {
        tracks = new ArrayList<>();
        List<AudioStream> files = mediaCache.getTracks(recordId);
        for (AudioStream stream : files) {
            Chapter track = new Chapter();
            track.partNumber = 0;
            track.chapterNumber = files.indexOf(stream);
            track.content = stream.getOcsResourceId();
            track.duration = stream.getLongitudSegundosMp3() * 1000L;
            track.label = stream.getTitulo();
            tracks.add(track);
        }
        return tracks;
    }

    /**
     * On a fresh start there is no earlier progress to report, so the lookup is skipped.
     */
    private void syncPlaybackOnResume(boolean fresh) {
        if (!fresh) {
            findCurrentTrack();
        }
    }

    /**
     * Tracks may not exist yet if neither adapter has been built. The bookmark's chapter is used
     * as the `tracks` index. The cue time is handed over as a pending position because the media
     * is still loading.
     */
    private void openBookmark(Bookmark bookmark) {
        if (tracks == null || tracks.isEmpty()) {
            loadTracks();
        }
        AnalyticsHelper.getInstance().logEvent(isAudio() ? EVENT_GO_TO_AUDIO_FROM_BOOKMARK : EVENT_GO_TO_VIDEO_FROM_BOOKMARK);
        playTrack(tracks.get((int) bookmark.getChapter()));
        player.setPendingPosition(bookmark.getCueTime());
    }

    /**
     * equalsIgnoreCase(null) is false, so a missing extra counts as a different record. A null
     * stored id always returns false.
     */
    public boolean isDifferentRecord(Intent intent) {
        String incomingId = intent.getStringExtra(RECORD_ID_KEY);
        return recordId != null && !recordId.equalsIgnoreCase(incomingId);
    }

    /**
     * Speed is reapplied first. A saved duration is passed as a relative seek; otherwise progress
     * is reported unless fresh. Titles are then set from the first stream whose id is in the file
     * name, seeking again to the saved duration. With streams present but none matching, no titles
     * are set.
     */
    public void restorePlayback(boolean fresh, boolean hasSavedDuration) {
        player.setPlaybackSpeed(playbackSpeed);
        if (hasSavedDuration) {
            player.seekRelative(getSavedDuration());
        } else {
            syncPlaybackOnResume(fresh);
        }
        String trackFileName = new File(mediaPath).getName();
        if (chapters.size() > 0) {
            for (AudioStream stream : chapters) {
                if (trackFileName.contains(stream.getOcsResourceId())) {
                    this.chapterIndex = chapters.indexOf(stream);
                    setMediaInfo(
                            currentRecord != null && currentRecord.getBookInfo() != null ? currentRecord.getBookInfo().getTitle() : "",
                            stream.getTitulo(),
                            getSavedDuration());
                    return;
                }
            }
        } else {
            setTitle(currentRecord.getBookInfo().getTitle());
        }
    }

    /**
     * Resumes when no record is loaded yet or the same record arrives again (ignoring case). A
     * different record only re-enables tracking.
     */
    public void handleIntent(Intent intent) {
        String incomingId = intent.getStringExtra(RECORD_ID_KEY);
        if (this.recordId.isEmpty() || this.recordId.equalsIgnoreCase(incomingId)) {
            player.resumePlayback();
        } else {
            mediaCache.setTracking(true);
        }
    }

    /**
     * Re-enables tracking and saves progress for the current file's stream.
     */
    public void onStart() {
        mediaCache.setTracking(true);
        findCurrentTrack();
    }

    /**
     * Only the chapter adapter is dropped; the next getTocPanel call rebuilds it with fresh
     * tracks. The bookmark adapter is kept.
     */
    public void release() {
        tocPanel = null;
    }

    /**
     * Built once per presenter, keyed to the record's book id. Building it reloads `tracks`, and
     * taps go to openBookmark.
     */
    public BookmarkListAdapter getBookmarkPanel() {
        if (bookmarkPanel == null) {
            bookmarkPanel = new BookmarkListAdapter(this, currentRecord.getBookInfo().getId(), loadTracks());
            bookmarkPanel.setListener(this::openBookmark);
        }
        return bookmarkPanel;
    }

    public ChapterListAdapter getTocPanel() {
        if (tocPanel == null) {
            tocPanel = new ChapterListAdapter(loadTracks(), chapterIndex);
            tocPanel.setListener(this::selectTocTrack);
        }
        return tocPanel;
    }

    public long getSavedDurationValue() {
        return getSavedDuration();
    }

    /**
     * The first stream whose id is contained in the file name sets chapterIndex; with no match,
     * the previous index stays. Bookmarks are requested only when the record has book info, and
     * results arrive in onBookmarksLoaded or onError. Returns null for a null or empty path.
     */
    public Uri prepareFromIntent(Intent intent) {
        recordId = intent.getStringExtra(RECORD_ID_KEY);
        currentRecord = mediaCache.getRecord(recordId);
        mediaPath = mediaCache.getLocalPath(recordId);
        chapters = mediaCache.getTracks(recordId);
        String trackFileName = new File(mediaPath).getName();
        for (AudioStream stream : chapters) {
            if (trackFileName.contains(stream.getOcsResourceId())) {
                this.chapterIndex = chapters.indexOf(stream);
                break;
            }
        }
        if (currentRecord != null && currentRecord.getBookInfo() != null) {
            mediaCache.loadBookmarks(currentRecord.getBookInfo().getId(), this);
        }
        return (mediaPath == null || mediaPath.isEmpty()) ? null : Uri.parse(mediaPath);
    }

    /**
     * Position is divided by 1000 before storing. On failure the bookmark is saved locally flagged
     * as pending add; on success the server copy is saved. Both paths reload the panel and redraw
     * markers.
     */
    public void addBookmark(String label) {
        AnalyticsHelper.getInstance().logEvent(isAudio() ? EVENT_ADD_BOOKMARK_MEDIA_AUDIO : EVENT_ADD_BOOKMARK_MEDIA_VIDEO);
        mediaCache.addBookmark(player.getPosition() / 1000,
                currentTrack,
                currentRecord.getBookInfo().getId(),
                label,
                new BookmarkCallback() {
                    @Override
                    public void onError(String id, Bookmark bookmark) {
                        bookmark.setPendingAdd(true);
                        App.getDatabase().bookmarkDao().insert(bookmark);
                        getBookmarkPanel()
                                .reloadBookmarks(currentRecord.getBookInfo().getId());
                        refreshBookmarkMarkers();
                    }

                    @Override
                    public void onSuccess(RemoteBookmark remote) {
                        App.getDatabase().bookmarkDao().insert(new Bookmark(remote));
                        getBookmarkPanel()
                                .reloadBookmarks(currentRecord.getBookInfo().getId());
                        refreshBookmarkMarkers();
                    }
                });
    }

    /**
     * Markers are percentages of the current track. A cue of 30 with duration 120000 gives
     * 30*100*1000/120000 = 25, truncated by integer division. Bookmarks from other tracks, those
     * flagged pending delete, and any track with a non-positive duration are skipped.
     */
    public void refreshBookmarkMarkers() {
        if (currentRecord != null) {
            List<Integer> bookmarkPositions = new ArrayList<>();
            List<Bookmark> savedBookmarks = App.getDatabase().bookmarkDao().findByMediaId(currentRecord.getBookInfo().getId());
            for (Bookmark bookmark : savedBookmarks) {
                if ((int) bookmark.getChapter() == currentTrack) {
                    long trackDuration = getTrackDuration();
                    if (trackDuration > 0 && !bookmark.isPendingDel()) {
                        bookmarkPositions.add(((int) (bookmark.getCueTime() * 100L * 1000L)) / (int) trackDuration);
                    }
                }
            }
            player.setBookmarks(bookmarkPositions);
        } else {
            Throwable throwable = new Throwable("AudioBoo is null");
        }
    }

    @Override
    public void onBookmarkClicked() {
        player.showBookmarks();
    }

    /**
     * When a next stream exists, plays every track whose content matches its id. At the last
     * index, a single-track record restarts track 0.
     */
    @Override
    public void playNext() {
        if (chapterIndex < chapters.size() - 1) {
            AudioStream nextStream = chapters.get(chapterIndex + 1);
            for (Chapter track : tracks) {
                if (nextStream != null && track.content.equalsIgnoreCase(nextStream.getOcsResourceId())) {
                    playTrack(track);
                }
            }
        } else if (tracks.size() == 1) {
            playTrack(tracks.get(0));
        }
    }

    @Override
    public void updateProgress(int playedTime, long totalSeconds) {
        String trackFileName = new File(mediaPath).getName();
        playbackSeconds = playedTime;
        durationMs = totalSeconds;
        for (AudioStream stream : chapters) {
            if (!trackFileName.contains(stream.getOcsResourceId())) {
                continue;
            }
            String trackIndex = String.valueOf(chapters.indexOf(stream));
            String remoteId = stream.getResourceId();
            double progressPercent = (playedTime * 100d) / totalSeconds;
            mediaCache.saveProgress(recordId, remoteId, trackIndex, playedTime, progressPercent);
            mediaCache.saveResumeState(recordId, trackIndex, playedTime, progressPercent);
            break;
        }
    }

    public long getTrackDuration() {
        return player.getDuration();
    }

    /**
     * Re-reads streams from the cache and returns the start time at chapterIndex, or 0 with no
     * streams.
     */
    public long getCurrentPosition() {
        chapters = mediaCache.getTracks(recordId);
        return chapters.size() > 0 ? chapters.get(chapterIndex).getStartTime() : 0L;
    }

    @Override
    public void onTocVisibilityChanged(boolean visible) {
        // Accessibility is switched off while the table of contents is shown and back on when it
        // hides.
        player.setAccessibilityEnabled(!visible);
    }

    @Override
    public void onSleepTimerClicked() {
        player.showSleepTimerDialog();
    }

    @Override
    public void onSpeedChanged(float value) {
        // Kept so that restorePlayback applies the same speed again.
        playbackSpeed = value;
        player.setPlaybackSpeed(playbackSpeed);
    }

    @Override
    public void onInformationClicked() {
        // no action
    }

    @Override
    public void onContentClicked() {
        player.updateChapters();
    }

    @Override
    public void playPrevious() {
        if (chapterIndex > 0) {
            AudioStream previousStream = chapters.get(chapterIndex - 1);
            for (Chapter track : tracks) {
                if (track.content.equalsIgnoreCase(previousStream.getOcsResourceId())) {
                    playTrack(track);
                }
            }
        }
    }

    @Override
    public boolean isAudio() {
        return currentRecord != null && currentRecord.isAudioBook();
    }

    @Override
    public void onBookmarksLoaded(List<RemoteBookmark> list) {
        // Remote results are not used directly; the panel and markers reload from the local
        // database.
        getBookmarkPanel().reloadBookmarks(currentRecord.getBookInfo().getId());
        refreshBookmarkMarkers();
    }

    @Override
    public void onError(String message) {
        // Load failures still reload from the local database so stored bookmarks show.
        getBookmarkPanel().reloadBookmarks(currentRecord.getBookInfo().getId());
        refreshBookmarkMarkers();
    }

    @Override
    public void onSubtitlesClicked() {
        // no action
    }

    @Override
    public void onSeekComplete(long seekPosition) {
        player.onPlaybackEmpty();
    }

    @Override
    public void deleteBookmark(Bookmark bookmark) {
        AnalyticsHelper.getInstance().logEvent(isAudio() ? EVENT_DELETE_BOOKMARK_MEDIA_AUDIO : EVENT_DELETE_BOOKMARK_MEDIA_VIDEO);
        // On failure the bookmark is stored flagged as pending delete and removed from the panel,
        // and the marker pass skips it. On success the local copy built from the server reply is
        // deleted.
        mediaCache.pushBookmark(bookmark, new BookmarkCallback() {
            @Override
            public void onError(String id, Bookmark bookmark) {
                if (bookmark != null) {
                    bookmark.setPendingDel(true);
                    App.getDatabase().bookmarkDao().insert(bookmark);
                    bookmarkPanel.removeBookmark(bookmark);
                    refreshBookmarkMarkers();
                }
            }

            @Override
            public void onSuccess(RemoteBookmark remote) {
                if (remote != null) {
                    App.getDatabase().bookmarkDao().delete(new Bookmark(remote));
                    bookmarkPanel.removeBookmark(new Bookmark(remote));
                    refreshBookmarkMarkers();
                }
            }
        });
    }

    @Override
    public void seekTo2(long seekPosition) {
        player.seekRelative(seekPosition);
    }

    public String getRecordTitle() {
        return currentRecord != null && currentRecord.getBookInfo() != null
                ? currentRecord.getBookInfo().getDisplayName() : EMPTY;
    }

    /**
     * An empty list gives -1 here, which differs from any index set by the matching loops.
     */
    public boolean isLastTrack() {
        return chapterIndex == chapters.size() - 1;
    }

    @Override
    public void onVolumeClicked() {
        // no action
    }
}
