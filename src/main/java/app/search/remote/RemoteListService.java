/*
 * fetch runs four remote streams one after another, saving each item to ContentStore as it
 * arrives. If a stream fails, it ends with one cached value read from ContentStore, and the
 * results are collected into a single list. clear walks the stored lessons, sends each changed one
 * with a request chosen by its state, and deletes the matching statistics event once a non-null
 * response arrives. The two methods share only the two stores passed to the constructor.
 */
package app.search.remote;

import java.util.List;

import app.model.Lesson;
import app.statistics.store.ReaderEvent;
import app.store.ContentStore;
import app.store.RemoteStore;
import rx.Observable;
import rx.Single;
import velvitro.reader.base.view.App;

/**
 * Statistics of the patron (e-books, audio, video, SCORM), from the server, cached in the local store; the cached
 * ones are used when the server cannot be reached. {@link #clear()} first sends the pending offline events.
 */
public class RemoteListService {

    private final RemoteStore remoteStore;
    private final ContentStore contentStore;

    public RemoteListService(RemoteStore remoteStore, ContentStore contentStore) {
        this.remoteStore = remoteStore;
        this.contentStore = contentStore;
    }

    public Observable<List<Object>> fetch(String userId) {
        // Each stream is cast to Object so the four can be concatenated. onErrorReturn keeps the
        // items already emitted and then appends the cached value, so a stream that fails midway
        // yields the saved items plus the cache.
        Observable<Object> ebooks = remoteStore.observeScorm(userId)
                .doOnNext(item -> contentStore.saveScorm(userId, item))
                .map(item -> (Object) item)
                .onErrorReturn(throwable -> contentStore.getScorm(userId));
        Observable<Object> audio = remoteStore.observeContent(userId)
                .doOnNext(item -> contentStore.saveAudio(userId, item))
                .map(item -> (Object) item)
                .onErrorReturn(throwable -> contentStore.getContent(userId));
        Observable<Object> video = remoteStore.observeCachedContent(userId)
                .doOnNext(item -> contentStore.saveVideo(userId, item))
                .map(item -> (Object) item)
                .onErrorReturn(throwable -> contentStore.getCachedContent(userId));
        Observable<Object> scorms = remoteStore.observeRemoteContent(userId)
                .doOnNext(item -> contentStore.saveScormContent(userId, item))
                .map(item -> (Object) item)
                .onErrorReturn(throwable -> contentStore.getRemoteContent(userId));
        // concat subscribes to a stream only after the previous one completes, so the list keeps
        // this order. toList emits once, after all four have completed.
        return Observable.concat(ebooks, audio, video, scorms).toList();
    }

    /** Sends the reading/listening events kept offline; the sent ones are removed from the local store. */
    public void clear() {
        for (Lesson lesson : contentStore.getLessons()) {
            // Lessons not changed after creation are skipped; for example, createdAt 1000 with
            // updatedAt 1000 sends nothing.
            if (lesson.getUpdatedAt() <= lesson.getCreatedAt()) {
                continue;
            }
            Single<Lesson> request;
            // locked is tested before hidden, so a lesson that is both locked and hidden goes
            // through updateLesson.
            if (lesson.isLocked()) {
                request = remoteStore.updateLesson(lesson);
            } else if (lesson.isHidden()) {
                request = remoteStore.postLesson(lesson);
            } else {
                request = remoteStore.putLesson(lesson);
            }
            // Copied into a final local so the lambda can use it; the deleted event is matched by
            // this lesson id.
            final long lessonId = lesson.getLessonId();
            // Only a non-null response deletes the event. Errors are swallowed, so the event stays
            // stored and will be tried again on a later clear.
            request.subscribe(sent -> {
                if (sent != null) {
                    ReaderEvent event = new ReaderEvent();
                    event.setId(lessonId);
                    App.getDatabase().getStatisticsDao().deleteEvent(event);
                }
            }, throwable -> { });
        }
    }
}
