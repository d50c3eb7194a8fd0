package app.annotation.dao;

import java.util.UUID;

import app.annotations.sync.json.AnnotationJson;
import velvitro.reader.reader.annotations.model.network.dto.AnnotationDto;

/**
 * Row of the Room table {@code Annotation}: a bookmark, highlight or note of an e-book.
 * Columns: annotationId (primary key, also the Readium highlight id), id (numeric highlight id),
 * idRef (spine item / chapter), book_id, is_bookmark, notes, selected_text, content_cfi, color
 * (Readium highlight type), deleted, date, progress, is_sync.
 */
public class Annotation {

    public String annotationId;
    public int strokeId;
    public String idRef;
    public String bookId;
    public boolean bookmark;
    public String notes = "";
    public String selectedText = "";
    public String cfi;
    public String color;
    public boolean deleted;
    public long date;
    public double progress;
    public boolean sync;

    public Annotation() {
        this.annotationId = UUID.randomUUID().toString();
        this.date = System.currentTimeMillis();
    }

    /** From the server copy. */
    public Annotation(AnnotationDto dto) {
        this.annotationId = dto.getAnnotationId();
        this.bookId = dto.getBookId();
        this.bookmark = dto.isBookmark() != null && dto.isBookmark();
        this.color = dto.getColor();
        this.date = dto.getCreateDate();
        this.idRef = dto.getIdRef();
        this.cfi = dto.getLocationCfi();
        this.notes = dto.getNotes();
        this.selectedText = dto.getSelectedText();
        this.progress = dto.getProgress();
        this.sync = true;
    }

    /** From a highlight just created in the Readium page. */
    public Annotation(AnnotationJson json) {
        this();
        if (json != null) {
            if (json.getId() != null && !json.getId().isEmpty()) {
                this.annotationId = json.getId();
                try {
                    this.strokeId = (int) Double.parseDouble(json.getId());
                } catch (NumberFormatException ignored) {
                }
            }
            this.idRef = json.getIdref();
            this.cfi = json.getCfi();
            this.color = json.getType();
            if (json.getSelectedText() != null) this.selectedText = json.getSelectedText();
        }
    }

    public String getId() {
        return annotationId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getCfi() {
        return cfi;
    }

    public void setCfi(String cfi) {
        this.cfi = cfi;
    }

    public String getLocationCfi() {
        return cfi;
    }

    public String getEpubCfi() {
        return cfi;
    }

    public String getChapterId() {
        return idRef;
    }

    public void setChapterId(String chapterId) {
        this.idRef = chapterId;
    }

    public String getIdRef() {
        return idRef;
    }

    /** Spine item the highlight belongs to: first argument of the Readium addHighlight call. */
    public String getAnnotationType() {
        return idRef;
    }

    public boolean isBookmark() {
        return bookmark;
    }

    /** Callers pass the bookmark flag of the annotation being created. */
    public void setHighlight(boolean bookmark) {
        this.bookmark = bookmark;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getNote() {
        return notes;
    }

    public void setNote(String note) {
        this.notes = note == null ? "" : note;
    }

    public String getNotes() {
        return notes;
    }

    public String getText() {
        return notes;
    }

    public void setText(String text) {
        setNote(text);
    }

    public String getSelectedText() {
        return selectedText;
    }

    /** Title shown in the note editor: the highlighted text. */
    public String getTitle() {
        return selectedText;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public long getCreateDate() {
        return date;
    }

    public void setTimestamp(long timestamp) {
        this.date = timestamp;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public boolean isSynced() {
        return sync;
    }

    public void setPendingSync(boolean pending) {
        this.sync = !pending;
    }

    /** A locally changed annotation is not in sync with the server. */
    public void setDirty(boolean dirty) {
        this.sync = !dirty;
    }
}
