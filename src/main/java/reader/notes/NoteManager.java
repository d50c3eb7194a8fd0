/*
 * Wraps one AnnotationSync store so callers can work with a book's annotations by book id and cfi.
 * Lookups fall back to defaults when nothing matches: yellow for the color and an empty string for
 * text and title. New, edited and removed annotations go straight to the store, and all methods
 * share that single store instance.
 */
package reader.notes;

import app.annotations.sync.AnnotationSync;
import app.annotation.dao.Annotation;

import java.util.List;

import velvitro.reader.reader.navigationBar.view.settings.HighlightColor;
import velvitro.reader.utils.analytics.AnalyticsHelper;

/**
 * Reads and writes the notes, highlights and bookmarks of a book through {@link AnnotationSync}.
 */
public class NoteManager {

    private final AnnotationSync store = new AnnotationSync();

    /**
     * Builds a new annotation that is marked dirty and stamped with the current time and with the
     * book progress the store holds at this moment, then saves it.
     */
    public void addNote(String bookId, String cfi, String chapterId) {
        Annotation note = new Annotation();
        note.setCfi(cfi);
        note.setChapterId(chapterId);
        note.setBookId(bookId);
        note.setDirty(true);
        note.setTimestamp(System.currentTimeMillis());
        note.setProgress(store.getBookProgress(bookId));
        store.save(note);
    }

    public HighlightColor getHighlightColor(String bookId, String cfi) {
        Annotation note = store.findAnnotation(bookId, cfi);
        // A found annotation's stored color code is mapped through HighlightColor.fromCode.
        if (note != null) return HighlightColor.fromCode(note.getColor());
        return HighlightColor.HIGHLIGHT_YELLOW;
    }

    public String getNoteText(String bookId, String cfi) {
        Annotation note = store.findAnnotation(bookId, cfi);
        // An empty string stands for "no annotation" here and in getNoteTitle, so callers never
        // receive null from the miss case.
        return note == null ? "" : note.getText();
    }

    public String getNoteTitle(String bookId, String cfi) {
        Annotation note = store.findAnnotation(bookId, cfi);
        return note == null ? "" : note.getTitle();
    }

    public void saveNote(String bookId, String chapterId, String text, boolean isBookmark, boolean from, String cfi) {
        Annotation note = store.createAnnotation(bookId, chapterId, text, isBookmark, from, cfi);
        // When from is true, the freshly built annotation is passed to deleteAnnotation instead of
        // being saved.
        if (from) {
            store.deleteAnnotation(note);
            getNotes(bookId, note.getChapterId());
        } else {
            store.saveAnnotation(note);
        }
    }

    public boolean isNoteSaved(String bookId, String chapterId, String cfi, String href) {
        return store.hasAnnotation(bookId, chapterId, cfi, href);
    }

    public void deleteNote(String bookId, String chapterId, String cfi, String href) {
        store.deleteByLocation(bookId, chapterId, cfi, href);
    }

    public List<Annotation> getNotes(String bookId, String title) {
        return store.findAnnotations(bookId, title);
    }

    public void editNote(String bookId, String cfi, String text) {
        // The analytics event is logged before the lookup, so it is recorded even when no
        // annotation matches and nothing is changed.
        AnalyticsHelper.getInstance().logEvent("EVENT_READER_EDIT_NOTE");
        Annotation note = store.findAnnotation(bookId, cfi);
        if (note != null) {
            note.setText(text);
            store.saveAnnotation(note);
        }
    }
}
