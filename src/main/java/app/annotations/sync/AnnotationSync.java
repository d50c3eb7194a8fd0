/*
 * Keeps annotations in AnnotationStore and mirrors them to a remote annotation service built from
 * the library URL. Saving posts new records and puts existing ones. Deleting marks the record
 * deleted locally before the remote call. fetchAnnotations pulls the server list and merges it
 * with the local copy by creation date. Network calls are fire-and-forget: errors become null
 * results, so a failed call leaves the local record as last saved.
 */
package app.annotations.sync;

import app.annotation.dao.Annotation;
import app.annotation.dao.AnnotationStore;
import app.annotations.sync.json.AnnotationJson;
import app.book.data.BookDetails;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import rx.Observer;
import velvitro.reader.base.view.App;
import velvitro.reader.reader.annotations.model.network.AnnotationServiceFactory;
import velvitro.reader.reader.annotations.model.network.dto.AnnotationDto;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.analytics.AnalyticsHelper;

public class AnnotationSync {
    private final AnnotationStore store;
    private final Gson gson;
    private final AnnotationServiceFactory api;

    public AnnotationSync() {
        this.api = new AnnotationServiceFactory(AppPreferences.getInstance().getLibraryUrl());
        this.store = new AnnotationStore();
        this.gson = new Gson();
    }

    //-----------------------------------------BORRADO DE LAS ANOTACIONES-----------------------------------------------------
    private void removeAnnotation(final Annotation annotation) {
        api.createService().deleteAnnotation(annotation.getId())
                .doOnSubscribe(() -> markDeleted(annotation))
                .doOnSuccess(msg -> onDeleteFailed(annotation, msg))
                .onErrorReturn(err -> null).subscribe();
    }

    private void markDeleted(final Annotation annotation) {
        annotation.setPendingSync(false);
        annotation.setDeleted(true);
        store.save(annotation);
    }

    private void onDeleteFailed(final Annotation annotation, final String error) {
        annotation.setPendingSync(true);
        store.remove(annotation);
    }

    //-----------------------------------------SINCRONIZAR LAS ANOTACIONES--------------------------------------------------
    private void markSynced(final Annotation annotation) {
        annotation.setPendingSync(false);
        store.save(annotation);
    }

    private void markUnsynced(final Annotation annotation, final AnnotationDto error) {
        annotation.setPendingSync(true);
        store.save(annotation);
    }

    /**
     * For each server record, the local copy with the same book and id is replaced when it is
     * missing or was created earlier, and pushed with a PUT when it was created later; equal
     * creation dates change nothing. Every server id is collected for the local pass below.
     */
    private void mergeRemoteAnnotations(final String bookId, final List<AnnotationDto> response) {
        List<String> remote = new ArrayList<>();
        if (response != null) {
            for (AnnotationDto readerToc : response) {
                Annotation ra = store.findByBook(readerToc.getBookId(), readerToc.getAnnotationId());
                if (ra == null || ra.getCreateDate() < readerToc.getCreateDate()) {
                    store.save(new Annotation(readerToc));
                } else if (ra.getCreateDate() > readerToc.getCreateDate()) {
                    {
                        putAnnotation(ra);
                    }
                }
                remote.add(readerToc.getAnnotationId());
            }
        }
        //Local annotations known to the server are deleted there when marked as deleted.
        //Local-only annotations are posted unless deleted or already synced; those are removed locally.
        for (Annotation localAnnotation : getAnnotations(bookId)) {
            if (remote.contains(localAnnotation.getId())) {
                if (localAnnotation.isDeleted()) {
                    deleteAnnotation(localAnnotation);
                }
            } else if (!remote.contains(localAnnotation.getId())) {
                if (!localAnnotation.isDeleted() && !localAnnotation.isSynced()) {
                    postAnnotation(localAnnotation);
                } else {
                    store.remove(localAnnotation);
                }
            }
        }
    }

    /**
     * The record is saved with pending sync set before the request, and that flag is cleared only
     * on a successful response, so a failed post leaves the record pending.
     */
    private void postAnnotation(final Annotation annotation) {
        api.createService().postAnnotation(new AnnotationDto(annotation))
                .doOnSubscribe(() -> markUnsynced(annotation, null))
                .doOnSuccess(dto -> markSynced(annotation))
                .onErrorReturn(err -> null).subscribe();
    }

    /**
     * Sends the whole record under its id; the response and any error are ignored, and the local
     * row is not touched.
     */
    private void putAnnotation(final Annotation unsynced) {
        api.createService().putAnnotation(unsynced.getId(), new AnnotationDto(unsynced))
                .subscribe(new Observer<AnnotationDto>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AnnotationDto annotationDto) {

                    }
                });
    }

    /**
     * The second argument is a chapter id, passed with the two CFIs to the store's range lookup;
     * nothing happens when no row matches.
     */
    public void deleteByLocation(final String bookId, final String cfi1, final String cfi2, final String cfi3) {
        final Annotation ap = store.findByLocation(bookId, cfi1, cfi2, cfi3);
        if (ap != null) {
            deleteAnnotation(ap);
        }
    }

    /**
     * Requests this user's records for the book in the current library; the merge runs only on a
     * successful response, and a failed call changes nothing.
     */
    public void fetchAnnotations(final String bookId) {
        api.createService().getAnnotations(AppPreferences.getInstance().getLibraryId(), AppPreferences.getInstance().getUserId(), bookId)
                .doOnSuccess(response -> mergeRemoteAnnotations(bookId, response))
                .onErrorReturn(err -> null)
                .subscribe();
    }


    public void save(Annotation annotation) {
        saveAnnotation(annotation);
    }

    /**
     * The existence check runs before store.save, because saving first would make the lookup find
     * the record and skip the post.
     */
    public void saveAnnotation(Annotation annotation) {
        boolean isNew = store.findByBook(annotation.getBookId(), annotation.getId()) == null;
        store.save(annotation);
        if (isNew) {
            postAnnotation(annotation);
        } else {
            putAnnotation(annotation);
        }
    }

    /**
     * Parses the JSON into a record, then reuses a stored one with the same book, CFI and chapter
     * (the JSON's chapter if present, else the argument), so a repeated selection updates rather
     * than duplicates. The chosen record gets the arguments, the color from the JSON and the
     * current book progress, and pending is written into its deleted flag. Nothing is saved here;
     * the caller must save it.
     */
    public Annotation createAnnotation(String bookId, String chapter, String content, boolean highlight, boolean pending, String contentE) {
        AnnotationJson annotation = gson.fromJson(content, AnnotationJson.class);
        Annotation ai = new Annotation(annotation);
        ai.getId();
        Annotation match = store.findExact(bookId, ai.getCfi(), ai.getChapterId() == null ? chapter : ai.getChapterId());
        if (match == null) {
            match = ai;
        }
        match.setDeleted(pending);
        match.setHighlight(highlight);
        match.setBookId(bookId);
        match.setChapterId(chapter);
        match.setColor(ai.getColor());
        match.setProgress(getBookProgress(bookId));
        match.setNote(contentE == null ? "" : contentE);
        return match;
    }

    public List<Annotation> getAnnotations(String book) {
        return store.listForBook(book);
    }

    public Annotation findAnnotation(String bookId, String annotationId) {
        return store.findById(bookId, annotationId);
    }

    public List<Annotation> findAnnotations(String book, String chapter) {
        return store.listByRange(book, chapter);
    }

    /**
     * Progress comes from the book's details row and is truncated to an int; it is 0 when the book
     * has no row.
     */
    public int getBookProgress(String bookId) {
        BookDetails details = App.getDatabase().getNotificationDao().getByBookId(bookId);
        return details != null ? (int) details.getProgress() : 0;
    }

    /**
     * The second argument is used as the chapter id by AnnotationStore.matches, with the last two
     * as the CFI bounds.
     */
    public boolean hasAnnotation(String bookId, String cfi1, String cfi2, String cfi3) {
        return store.matches(bookId, cfi1, cfi2, cfi3);
    }

    /**
     * Logs a bookmark-deletion or note-deletion event, then starts the remote delete.
     */
    public void deleteAnnotation(Annotation annotation) {
        AnalyticsHelper.getInstance().logEvent(annotation.isBookmark() ? "EVENT_READER_DELETE_BOOKMARK_FROM_MENU" : "EVENT_READER_DELETE_NOTE_FROM_MENU");
        removeAnnotation(annotation);
    }

    /**
     * Looks up the record by its stroke number, passed to the store as text, and deletes it only
     * if found.
     */
    public void deleteByNumber(String book, int serverId) {
        Annotation ai = store.findByNumber(book, serverId);
        if (ai != null) {
            deleteAnnotation(ai);
        }
    }

}
