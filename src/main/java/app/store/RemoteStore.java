package app.store;

import app.model.ContentItem;
import app.model.Lesson;
import app.model.ScormItem;
import app.search.model.RecordItem;

import m.e_2;
import m.i_2;

public interface RemoteStore {
    e_2<ContentItem> observeContent(String key);

    e_2<ContentItem> observeCachedContent(String key);

    e_2<ScormItem> observeScorm(String key);

    e_2<ContentItem> observeRemoteContent(String key);

    i_2<Lesson> putLesson(Lesson content);

    i_2<Lesson> postLesson(Lesson content);

    i_2<RecordItem> getRecord(String key);

    i_2<Lesson> updateLesson(Lesson content);
}
