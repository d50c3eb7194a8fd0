/*
 * Sits between the player and the reading, bookmark and stats stores. It looks up a record's
 * tracks, chooses a local file or a streaming URL for a track, and remembers the last track and
 * position. It also forwards bookmark posting, deletion and last-position saves. A record's tracks
 * are the reading repository's quote list. A track plays from disk when a folder named by its
 * resource id exists under the audio or video directory, and otherwise from the record's download
 * URL. Resume state is written as BookDetails with the track index in HRef and the position in
 * ContentCfi, which getLocalPath and getDuration read back.
 */
package media.cache;

import app.book.data.AudioStream;
import app.book.data.Book;
import app.book.data.BookDetails;
import app.book.data.ReadingBook;
import app.book.data.ReadingRepository;
import bookmark.db.Bookmark;
import app.core.media.bookmark.BookmarkCallback;
import app.core.media.bookmark.BookmarkRepository;
import app.core.media.bookmark.MediaCallback;
import reading.stats.ReadingTracker;

import java.io.File;
import java.util.List;
import java.util.UUID;

import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppStorageUtils;
import velvitro.reader.utils.AppUtils;

public class MediaCache {

    /**
     * Source of books, track lists and last-reading details; saveProgress recreates it when it is
     * null.
     */
    private ReadingRepository metadataStore;
    private BookmarkRepository bookmarkSync;
    private ReadingTracker statsTracker;

    /**
     * Query pieces appended by buildResourceUrl; the format value joins VIDEO or AUDIO with _FREE
     * or _ENCRYPTED, e.g. a free audio track gets "&format=AUDIO_FREE".
     */
    private static final String QUERY_PARAM_PREFIX = "&ocsResourceId=";
    private static final String FORMAT_PARAM_PREFIX = "&format=";
    private static final String AUDIO_SUFFIX = "AUDIO";
    private static final String VIDEO_SUFFIX = "VIDEO";
    private static final String ENCRYPTED_SUFFIX = "_ENCRYPTED";
    private static final String FREE_SUFFIX = "_FREE";
    private static final String EMPTY = "";

    public MediaCache() {
        metadataStore = new ReadingRepository();
        bookmarkSync = new BookmarkRepository();
        statsTracker = new ReadingTracker();
    }

    // Replaces missing or negative values with defaults before saving.
    private BookDetails fillDefaults(BookDetails bookDetails) {
        if (bookDetails.getId() == null) bookDetails.setId(EMPTY);
        if (bookDetails.getDateLastRead() < 0) bookDetails.setDateLastRead(0);
        if (bookDetails.getContentCfi() == null) bookDetails.setContentCfi(EMPTY);
        if (bookDetails.getHRef() == null) bookDetails.setHRef(EMPTY);
        if (bookDetails.getProgress() < 0) bookDetails.setProgress(0);
        // Returns the same instance it changed, so the caller's object carries the defaults as
        // well.
        return bookDetails;
    }

    public Book getRecord(String recordId) {
        return metadataStore.getBookmark(recordId);
    }

    public void loadBookmarks(String recordId, MediaCallback callback) {
        bookmarkSync.loadBookmarks(recordId, callback);
    }

    /**
     * With tracks, the stored track index comes from the HRef of the first track's resource's last
     * reading, or 0 when there is none, and is resolved through resolveSource. Without tracks it
     * falls back to the book file's absolute path, and to an empty string when there is neither.
     */
    public String getLocalPath(String recordId) {
        List<AudioStream> quotes = metadataStore.getQuotes(recordId);
        if (quotes.size() > 0) {
            BookDetails lastReading = metadataStore.getLastReading(quotes.get(0).getResourceId());
            int track = lastReading != null ? AppUtils.parseDigits(lastReading.getHRef()) : 0;
            return resolveSource(recordId, String.valueOf(track));
        }
        if (metadataStore.findBookByName(recordId) != null && metadataStore.findBookByName(recordId).getFile() != null) {
            return metadataStore.findBookByName(recordId).getFile().getAbsolutePath();
        }
        return "";
    }

    /**
     * Returns the position text that saveResumeState keeps in ContentCfi, parsed to a number; it
     * is 0 when the record has no tracks or no last reading.
     */
    public long getDuration(String recordId) {
        List<AudioStream> quotes = metadataStore.getQuotes(recordId);
        if (quotes.size() > 0) {
            BookDetails lastReading = metadataStore.getLastReading(quotes.get(0).getResourceId());
            return lastReading != null ? AppUtils.parseDigits(lastReading.getContentCfi()) : 0;
        }
        return 0;
    }

    public List<AudioStream> getTracks(String recordId) {
        return metadataStore.getQuotes(recordId);
    }

    /**
     * An index past the end is clamped to the last track, e.g. index 7 with 5 tracks uses track 4;
     * an empty list makes get(-1) throw IndexOutOfBoundsException. The original trackIndex text is
     * passed on to buildResourceUrl, which clamps it the same way.
     */
    public String resolveSource(String recordId, String trackIndex) {
        List<AudioStream> tracks = metadataStore.getQuotes(recordId);
        int index = AppUtils.parseDigits(trackIndex);
        File localTrack = findLocalFile(tracks.get(tracks.size() > index ? index : tracks.size() - 1));
        return (localTrack == null || !localTrack.exists()) ? buildResourceUrl(recordId, trackIndex) : localTrack.getAbsolutePath();
    }

    /**
     * The presenter passes the position in seconds. The bookmark gets a fresh random UUID and the
     * current user's id, and the callback receives the repository's outcome.
     */
    public void addBookmark(long position, long chapter, String remoteId, String label, BookmarkCallback callback) {
        Bookmark bookmark = new Bookmark();
        bookmark.setId(UUID.randomUUID().toString());
        bookmark.setChapter(chapter);
        bookmark.setCueTime(position);
        bookmark.setMediaId(remoteId);
        bookmark.setTitle(label);
        bookmark.setUserId(AppPreferences.getInstance().getUserId());
        bookmarkSync.postBookmark(bookmark, callback);
    }

    /**
     * Only reports to the stats tracker, using the book's remote id and format info; the duration
     * argument carries the percentage the presenter computed. Nothing happens when recordId is
     * null or no book matches it.
     */
    public void saveProgress(String recordId, String remoteId, String trackIndex, int position, double duration) {
        if(metadataStore == null) {
            metadataStore = new ReadingRepository();
        }

        if (recordId != null) {
            ReadingBook book = metadataStore.findBookByName(recordId);
            if (book != null) {
                statsTracker.trackProgress(book.getRemoteId(),
                        remoteId,
                        trackIndex,
                        duration,
                        book.getFormatInfo().toString());
            }
        }
    }

    public void saveBookmarkProgress(String trackId, String trackIndex, int position, double duration) {
        bookmarkSync.saveLastPosition(trackId, trackIndex, position, duration);
    }

    public void setTracking(boolean editable) {
        if (editable) {
            statsTracker.startTracking();
        } else statsTracker.stopTracking(false);
    }

    /**
     * Reuses the stored last reading for the record or starts a new one, then overwrites the
     * timestamp, the percentage, the track index and the position.
     */
    public void saveResumeState(String recordId, String trackIndex, int position, double duration) {
        BookDetails bookDetails = metadataStore.getLastReading(recordId);
        if (bookDetails == null) bookDetails = new BookDetails();
        bookDetails.setBookId(recordId);
        bookDetails.setDateLastRead(System.currentTimeMillis());
        bookDetails.setProgress(duration);
        bookDetails.setHRef(trackIndex);
        bookDetails.setContentCfi(String.valueOf(position));
        // A null or empty recordId leaves the store untouched.
        if (bookDetails.getBookId() != null && !bookDetails.getBookId().isEmpty()) {
            metadataStore.saveLastReading(fillDefaults(bookDetails));
        }
    }

    // Builds the streaming URL of a track that has no local copy.
    private String buildResourceUrl(String recordId, String trackIndex) {
        List<AudioStream> tracks = metadataStore.getQuotes(recordId);
        ReadingBook book = metadataStore.findBookByName(recordId);
        int index = AppUtils.parseDigits(trackIndex);
        String baseSource = metadataStore.findBookByName(recordId).getDownloadUrl();
        AudioStream stream = tracks.get(index < tracks.size() ? index : tracks.size() - 1);
        // The URL needs the track's OCS id and the book's format info; when any of these is
        // missing, the result is an empty string. Example: base + "&ocsResourceId=" + id +
        // "&format=VIDEO_ENCRYPTED" for a video that is not free.
        if (stream.getOcsResourceId() != null
                && book.getBookmark() != null
                && book.getBookmark().getBookInfo() != null
                && book.getBookmark().getBookInfo().getFormatInfo() != null) {
            return baseSource.concat(QUERY_PARAM_PREFIX).concat(stream.getOcsResourceId()).concat(FORMAT_PARAM_PREFIX)
                    .concat(book.getBookmark().getBookInfo().getFormatInfo().isVideo() ? VIDEO_SUFFIX : AUDIO_SUFFIX)
                    .concat(book.getBookmark().getBookInfo().getFormatInfo().isFree() ? FREE_SUFFIX : ENCRYPTED_SUFFIX);
        }
        return EMPTY;
    }

    /**
     * Checks the audio directory first, then the video one. The file inside is named by the
     * track's OCS id. The method returns null when neither folder exists, and the file itself may
     * still be absent, which resolveSource checks.
     */
    private File findLocalFile(AudioStream track) {
        File audioFolder = new File(AppStorageUtils.getAudioDir(), track.getResourceId());
        File videoFolder = new File(AppStorageUtils.getVideoDir(), track.getResourceId());
        if (audioFolder.exists()) {
            return new File(audioFolder, track.getOcsResourceId());
        }
        return videoFolder.exists() ? new File(videoFolder, track.getOcsResourceId()) : null;
    }

    /**
     * Sends a delete request keyed by media id and bookmark id; a null bookmark or an empty media
     * id sends nothing.
     */
    public void pushBookmark(Bookmark bookmark, BookmarkCallback callback) {
        if (bookmark != null && !bookmark.getMediaId().isEmpty()) {
            bookmarkSync.deleteBookmark(bookmark.getMediaId(), bookmark.getId(), callback);
        }
    }
}
