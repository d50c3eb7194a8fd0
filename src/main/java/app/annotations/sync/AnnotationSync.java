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
    private void removeAnnotation(final Annotation annotation2) {
        api.createService().deleteAnnotation(annotation2.getId())
                .doOnSubscribe(() -> markDeleted(annotation2))
                .doOnSuccess(msg -> onDeleteFailed(annotation2, msg))
                .onErrorReturn(err -> null).subscribe();
    }

    private void markDeleted(final Annotation annotation2) {
        annotation2.setPendingSync(false);
        annotation2.setDeleted(true);
        store.save(annotation2);
    }

    private void onDeleteFailed(final Annotation annotation2, final String error) {
        annotation2.setPendingSync(true);
        store.remove(annotation2);
    }

    //-----------------------------------------SINCRONIZAR LAS ANOTACIONES--------------------------------------------------
    private void markSynced(final Annotation annotation2) {
        annotation2.setPendingSync(false);
        store.save(annotation2);
    }

    private void markUnsynced(final Annotation annotation2, final AnnotationDto error) {
        annotation2.setPendingSync(true);
        store.save(annotation2);
    }

    private void mergeRemoteAnnotations(final String bookId, final List<AnnotationDto> response) {
        List<String> remote = new ArrayList<>();
        if (response != null) {
            for (AnnotationDto readerToc : response) {
                Annotation ra = store.findByBook(readerToc.getBookId(), readerToc.getAnnotationId());
                if (ra == null || ra.getCreateDate() < readerToc.getCreateDate()) {
                    store.save(new Annotation(readerToc));
                } else if (ra.getCreateDate() > readerToc.getCreateDate()) {
                    {
                        putAnnotation2(ra);
                    }
                }
                remote.add(readerToc.getAnnotationId());
            }
        }
        //Local annotations known to the server are deleted there when marked as deleted.
        //Local-only annotations are posted unless deleted or already synced; those are removed locally.
        for (Annotation localAnnotation2 : getAnnotations2(bookId)) {
            if (remote.contains(localAnnotation2.getId())) {
                if (localAnnotation2.isDeleted()) {
                    deleteAnnotation2(localAnnotation2);
                }
            } else if (!remote.contains(localAnnotation2.getId())) {
                if (!localAnnotation2.isDeleted() && !localAnnotation2.isSynced()) {
                    postAnnotation2(localAnnotation2);
                } else {
                    store.remove(localAnnotation2);
                }
            }
        }
    }

    private void postAnnotation2(final Annotation annotation2) {
        api.createService().postAnnotation(new AnnotationDto(annotation2))
                .doOnSubscribe(() -> markUnsynced(annotation2, null))
                .doOnSuccess(dto -> markSynced(annotation2))
                .onErrorReturn(err -> null).subscribe();
    }

    private void putAnnotation2(final Annotation unsynced) {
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

    public void deleteByLocation(final String bookId, final String cfi1, final String cfi2, final String cfi3) {
        final Annotation ap = store.findByLocation(bookId, cfi1, cfi2, cfi3);
        if (ap != null) {
            deleteAnnotation2(ap);
        }
    }

    public void fetchAnnotations(final String bookId) {
        api.createService().getAnnotations(AppPreferences.getInstance().getLibraryId(), AppPreferences.getInstance().getUserId(), bookId)
                .doOnSuccess(response -> mergeRemoteAnnotations(bookId, response))
                .onErrorReturn(err -> null)
                .subscribe();
    }


    public void save(Annotation annotation2) {
        saveAnnotation(annotation2);
    }

    public void saveAnnotation(Annotation annotation2) {
        boolean isNew = store.findByBook(annotation2.getBookId(), annotation2.getId()) == null;
        store.save(annotation2);
        if (isNew) {
            postAnnotation2(annotation2);
        } else {
            putAnnotation2(annotation2);
        }
    }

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

    public List<Annotation> getAnnotations2(String book) {
        return store.listForBook(book);
    }

    public Annotation findAnnotation(String bookId, String annotationId) {
        return store.findById(bookId, annotationId);
    }

    public List<Annotation> findAnnotations(String book, String chapter) {
        return store.listByRange(book, chapter);
    }

    public int getBookProgress(String bookId) {
        BookDetails details = App.getDatabase().getNotificationDao().getByBookId(bookId);
        return details != null ? (int) details.getProgress() : 0;
    }

    public boolean hasAnnotation(String bookId, String cfi1, String cfi2, String cfi3) {
        return store.matches(bookId, cfi1, cfi2, cfi3);
    }

    public void deleteAnnotation2(Annotation annotation) {
        AnalyticsHelper.getInstance().logEvent(annotation.isBookmark() ? "EVENT_READER_DELETE_BOOKMARK_FROM_MENU" : "EVENT_READER_DELETE_NOTE_FROM_MENU");
        removeAnnotation(annotation);
    }

    public void deleteByNumber(String book, int serverId) {
        Annotation ai = store.findByNumber(book, serverId);
        if (ai != null) {
            deleteAnnotation2(ai);
        }
    }

}
