/*
 * Gson-serialised form of an annotation. The constructor copies an Annotation's fields and adds
 * the library and user ids from AppPreferences. Each field goes out under the JSON key named in
 * its SerializedName.
 */
package velvitro.reader.reader.annotations.model.network.dto;

import com.google.gson.annotations.SerializedName;

import velvitro.reader.utils.AppPreferences;
import app.annotation.dao.Annotation;

public class AnnotationDto {
    @SerializedName(value = "isBookmark")
    private Boolean bookmark;
    @SerializedName(value = "color")
    private String color;
    /**
     * Progress is taken from the annotation as it is; no range is enforced here.
     */
    @SerializedName(value = "progress")
    private double progress;
    @SerializedName(value = "idRef")
    private String idRef;
    @SerializedName(value = "libraryId")
    private String libraryId;
    @SerializedName(value = "userId")
    private String userId;
    @SerializedName(value = "bookId")
    private String bookId;
    /**
     * The local annotation's own id goes out as the JSON id.
     */
    @SerializedName(value = "id")
    private String annotationId;
    @SerializedName(value = "createDate")
    private long createDate;
    /**
     * Notes and selected text default to empty and their setters turn null into empty, so the
     * constructor always leaves both non-null.
     */
    @SerializedName(value = "notes")
    private String notes = "";
    @SerializedName(value = "selectedText")
    private String selectedText = "";
    @SerializedName(value = "locationCfi")
    private String locationCfi;

    /**
     * Library and user ids come from AppPreferences at construction time, not from the annotation.
     */
    public AnnotationDto(Annotation annotation) {
        setLibraryId(AppPreferences.getInstance().getLibraryId());
        setUserId(AppPreferences.getInstance().getUserId());
        setBookId(annotation.getBookId());
        setAnnotationId(annotation.getId());
        setBookmark(annotation.isBookmark());
        setColor(annotation.getColor());
        setCreateDate(annotation.getCreateDate());
        setIdRef(annotation.getIdRef());
        setLocationCfi(annotation.getLocationCfi());
        setNotes(annotation.getNotes());
        setSelectedText(annotation.getSelectedText());
        setProgress(annotation.getProgress());
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Returns the boxed value; unboxing a null into a boolean throws NullPointerException.
     */
    public Boolean isBookmark() {
        return bookmark;
    }

    public void setBookmark(Boolean bookmark) {
        this.bookmark = bookmark;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getAnnotationId() {
        return annotationId;
    }

    public void setAnnotationId(String annotationId) {
        this.annotationId = annotationId;
    }

    public String getIdRef() {
        return idRef;
    }

    public void setIdRef(String idRef) {
        this.idRef = idRef;
    }

    /**
     * libraryId and userId have no getters here; Gson reads the fields directly when serialising.
     */
    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public String getLocationCfi() {
        return locationCfi;
    }

    public void setLocationCfi(String locationCfi) {
        this.locationCfi = locationCfi;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        // A null note becomes empty text.
        this.notes = notes == null ? "" : notes;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public String getSelectedText() {
        return selectedText;
    }

    public void setSelectedText(String selectedText) {
        // Same null-to-empty rule as setNotes.
        this.selectedText = selectedText == null ? "" : selectedText;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
