/*
 * Synchronous, key-based reading and saving of content items, SCORM items and lessons. The three
 * content getters differ in which lookup backs them, and saving is split into one method per
 * content kind rather than taking a type argument.
 */
package app.store;

import app.model.ContentItem;
import app.model.Lesson;
import app.model.ScormItem;

import java.util.List;

public interface ContentStore {
    ContentItem getContent(String key);

    ContentItem getCachedContent(String key);

    List<Lesson> getLessons();

    ContentItem getRemoteContent(String key);

    void saveVideo(String key, ContentItem content);

    void saveScorm(String key, ScormItem content);

    void saveLesson(Lesson content);

    void saveAudio(String key, ContentItem content);

    void saveScormContent(String key, ContentItem content);

    ScormItem getScorm(String url);
}
