/*
 * Implements ContentStore by translating between the app's model objects and stored statistic
 * records. It keeps no state and fetches the store from App.getDatabase() on every call. Content
 * items go to and from ResourceStats through LocalStore, and the three content savers differ only
 * in the type they hand to one shared writer. ScormItem maps to ReadingStats, and lessons map to
 * ReaderEvent. Single-item readers return a fresh default object instead of null when nothing is
 * stored.
 */
package app.statistics.dao;

import app.model.ContentItem;
import app.model.ContentType;
import app.model.Lesson;
import app.model.ScormItem;
import app.stats.model.ReadingStats;
import app.stats.model.ResourceStats;
import app.statistics.store.ReaderEvent;
import app.store.ContentStore;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;

public class ContentStoreImpl implements ContentStore {

    /**
     * The key becomes the record's name and the chosen type its rating. Item fields pair as title
     * to dateText, url to summary, position to resourceCount, size to lastAccess, tags to
     * pageNumbers, duration to elapsed, progress to sessionCount and visible to finished, and the
     * three content readers reverse these pairs.
     */
    private void saveContent(String key, ContentType rating, ContentItem resource) {
        LocalStore localStore = App.getDatabase().getLocalStore();

        ResourceStats resourceStats = new ResourceStats();
        resourceStats.setName(key);
        resourceStats.setRatingFrom(rating);
        resourceStats.setDateText(resource.getTitle());
        resourceStats.setSummary(resource.getUrl());
        resourceStats.setStartTime(resource.getStartTime());
        resourceStats.setEndTime(resource.getEndTime());
        resourceStats.setResourceCount(resource.getPosition());
        resourceStats.setLastAccess(resource.getSize());
        resourceStats.setPageNumbers(resource.getTags());
        resourceStats.setElapsed(resource.getDuration());
        resourceStats.setSessionCount(resource.getProgress());
        resourceStats.setFinished(resource.isVisible());

        localStore.insertContent(resourceStats);
    }

    /**
     * Reverses the pairing used by saveContent on the record that LocalStore.findContent returns.
     * The stored rating number goes through ContentType.fromValue, so a rating of 2 yields VIDEO
     * and 3 yields AUDIO.
     */
    @Override
    public ContentItem getContent(String key) {
        LocalStore localStore = App.getDatabase().getLocalStore();
        ResourceStats resourceStats = localStore.findContent(key);

        ContentItem item = new ContentItem();
        // With no stored entry the caller still gets an object, with null strings, tags and type,
        // zero numbers and false visibility. An absent entry shows only through these defaults.
        if (resourceStats == null) return item;

        item.setPosition(resourceStats.getResourceCount());
        item.setSize(resourceStats.getLastAccess());
        item.setTitle(resourceStats.getDateText());
        item.setUrl(resourceStats.getSummary());
        item.setTitle(resourceStats.getDateText());
        item.setVisible(resourceStats.isFinished());
        item.setProgress(resourceStats.getSessionCount());
        item.setDuration(resourceStats.getElapsed());
        item.setStartTime(resourceStats.getStartTime());
        item.setEndTime(resourceStats.getEndTime());
        item.setTags(resourceStats.getPageNumbers());
        item.setType(ContentType.fromValue(resourceStats.getRating()));
        return item;
    }

    /**
     * Uses the same mapping as getContent, but takes the record from LocalStore.findCachedContent.
     */
    @Override
    public ContentItem getCachedContent(String key) {
        LocalStore localStore = App.getDatabase().getLocalStore();
        ResourceStats resourceStats = localStore.findCachedContent(key);

        ContentItem item = new ContentItem();
        if (resourceStats == null) return item;

        item.setPosition(resourceStats.getResourceCount());
        item.setSize(resourceStats.getLastAccess());
        item.setTitle(resourceStats.getDateText());
        item.setUrl(resourceStats.getSummary());
        item.setTitle(resourceStats.getDateText());
        item.setVisible(resourceStats.isFinished());
        item.setProgress(resourceStats.getSessionCount());
        item.setDuration(resourceStats.getElapsed());
        item.setStartTime(resourceStats.getStartTime());
        item.setEndTime(resourceStats.getEndTime());
        item.setTags(resourceStats.getPageNumbers());
        item.setType(ContentType.fromValue(resourceStats.getRating()));
        return item;
    }

    /**
     * Builds a new list with one Lesson per ReaderEvent, in the order listLessons returns them.
     * Fields pair as id to lessonId, stId to title, chapter to imageUrl, closed to completed,
     * audio to locked, checkoutId to description, readingPercentage to weight, dateClose to
     * updatedAt, dateOpen to createdAt, video to hidden and pages to score. An empty event list
     * gives an empty result.
     */
    @Override
    public List<Lesson> getLessons() {
        LocalStore localStore = App.getDatabase().getLocalStore();
        List<ReaderEvent> readerEvents = localStore.listLessons();
        ArrayList<Lesson> lessons = new ArrayList<>();
        for (ReaderEvent event : readerEvents) {
            Lesson l = new Lesson();
            l.setLessonId(event.getId());
            l.setTitle(event.getStId());
            l.setImageUrl(event.getChapter());
            l.setCompleted(event.isClosed());
            l.setLocked(event.isAudio());
            l.setDescription(event.getCheckoutId());
            l.setWeight(event.getReadingPercentage());
            l.setUpdatedAt(event.getDateClose());
            l.setCreatedAt(event.getDateOpen());
            l.setHidden(event.isVideo());
            l.setScore(event.getPages());
            lessons.add(l);
        }
        return lessons;
    }

    /**
     * Uses the same mapping as getContent, with the record found through
     * LocalStore.findContentByKey.
     */
    @Override
    public ContentItem getRemoteContent(String key) {
        LocalStore localStore = App.getDatabase().getLocalStore();
        ResourceStats resourceStats = localStore.findContentByKey(key);

        ContentItem item = new ContentItem();
        if (resourceStats == null) return item;

        item.setPosition(resourceStats.getResourceCount());
        item.setSize(resourceStats.getLastAccess());
        item.setTitle(resourceStats.getDateText());
        item.setUrl(resourceStats.getSummary());
        item.setTitle(resourceStats.getDateText());
        item.setVisible(resourceStats.isFinished());
        item.setProgress(resourceStats.getSessionCount());
        item.setDuration(resourceStats.getElapsed());
        item.setStartTime(resourceStats.getStartTime());
        item.setEndTime(resourceStats.getEndTime());
        item.setTags(resourceStats.getPageNumbers());
        item.setType(ContentType.fromValue(resourceStats.getRating()));

        return item;
    }

    /**
     * Video, audio and SCORM content entries all go through saveContent and differ only in the
     * stored type.
     */
    @Override
    public void saveVideo(String key, ContentItem content) {
        saveContent(key, ContentType.VIDEO, content);
    }

    /**
     * The key becomes the record's title, and the item's own title and url are stored as timeText
     * and durationText. getScorm reverses every pairing except the key, which it does not read
     * back.
     */
    @Override
    public void saveScorm(String key, ScormItem content) {
        LocalStore localStore = App.getDatabase().getLocalStore();
        ReadingStats readingStats = new ReadingStats();
        readingStats.setTitle(key);
        readingStats.setTimeText(content.getTitle());
        readingStats.setDurationText(content.getUrl());
        readingStats.setStartTime(content.getStartTime());
        readingStats.setEndTime(content.getEndTime());
        readingStats.setPageCount(content.getPosition());
        readingStats.setTotalTime(content.getSize());
        readingStats.setPageNumbers(content.getTags());
        readingStats.setElapsed(content.getTotalBytes());
        readingStats.setResourceCount(content.getVersion());
        readingStats.setBytes(content.getLoadedBytes());
        readingStats.setLevel(content.getStatus());

        localStore.insertScorm(readingStats);
    }

    /**
     * Writes the event through the database's reader event store, not through LocalStore, using
     * the reverse of the pairing in getLessons. getLessons therefore sees the saved lesson only if
     * LocalStore.listLessons draws on those same events.
     */
    @Override
    public void saveLesson(Lesson lesson) {
        ReaderEvent e = new ReaderEvent();
        e.setId(lesson.getLessonId());
        e.setStId(lesson.getTitle());
        e.setReadingPercentage(lesson.getWeight());
        e.setAudio(lesson.isLocked());
        e.setVideo(lesson.isHidden());
        e.setChapter(lesson.getImageUrl());
        e.setCheckoutId(lesson.getDescription());
        e.setClosed(lesson.isCompleted());
        e.setDateClose(lesson.getUpdatedAt());
        e.setDateOpen(lesson.getCreatedAt());
        e.setPages(lesson.getScore());
        e.setRecordId(e.getRecordId());
        App.getDatabase().getReaderEventStore().insertEvent(e);
    }

    @Override
    public void saveAudio(String key, ContentItem content) {
        saveContent(key, ContentType.AUDIO, content);
    }

    @Override
    public void saveScormContent(String key, ContentItem content) {
        saveContent(key, ContentType.SCORMS, content);
    }

    /**
     * Rebuilds a ScormItem from the ReadingStats that findScorm returns for the key. When none
     * exists it returns a blank ScormItem with zero counts and null strings.
     */
    @Override
    public ScormItem getScorm(String key) {
        LocalStore localStore = App.getDatabase().getLocalStore();
        ReadingStats savedScorm = localStore.findScorm(key);
        ScormItem scorm = new ScormItem();
        if (savedScorm == null) return scorm;

        scorm.setUrl(savedScorm.getDurationText());
        scorm.setTitle(savedScorm.getTimeText());
        scorm.setVersion(savedScorm.getResourceCount());
        scorm.setTotalBytes(savedScorm.getElapsed());
        scorm.setStatus(savedScorm.getLevel());
        scorm.setStartTime(savedScorm.getStartTime());
        scorm.setEndTime(savedScorm.getEndTime());
        scorm.setTags(savedScorm.getPageNumbers());
        scorm.setPosition(savedScorm.getPageCount());
        scorm.setSize(savedScorm.getTotalTime());
        scorm.setLoadedBytes(savedScorm.getBytes());

        return scorm;
    }
}
