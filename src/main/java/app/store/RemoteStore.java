/*
 * Asynchronous store built on RxJava. Lookups of content and SCORM items by key are exposed as
 * Observables, while lesson writes and record fetches each return a Single that delivers one
 * result.
 */
package app.store;

import app.model.ContentItem;
import app.model.Lesson;
import app.model.ScormItem;
import app.search.model.RecordItem;

import rx.Observable;
import rx.Single;

public interface RemoteStore {
    Observable<ContentItem> observeContent(String key);

    Observable<ContentItem> observeCachedContent(String key);

    Observable<ScormItem> observeScorm(String key);

    Observable<ContentItem> observeRemoteContent(String key);

    Single<Lesson> putLesson(Lesson content);

    Single<Lesson> postLesson(Lesson content);

    Single<RecordItem> getRecord(String key);

    Single<Lesson> updateLesson(Lesson content);
}
