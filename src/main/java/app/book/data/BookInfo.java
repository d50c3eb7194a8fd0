/*
 * Keeps the descriptive data of one record: text fields, cover image values, format labels and two
 * sizes. It is filled either from a catalogue RecordItem or field by field through setters, as
 * BookInfoDao does when reading a row. Text getters that go through orEmpty never return null,
 * while materials, image, ISBN, formats and language are returned as stored. It also finds a cover
 * file on disk whose base name equals the record id, and builds a BookFormat from the stored
 * format string.
 */
package app.book.data;

import java.io.File;

import app.format.BookFormat;
import app.search.model.RecordItem;
import velvitro.reader.utils.AppStorageUtils;

/**
 * Row of the `BookInfo` table (BookInfoDataSource): descriptive data of a record kept locally -
 * title, author, cover, format and the sizes of its downloaded file.
 */
public class BookInfo {

    /**
     * Package-private rather than private, so code in app.book.data can read it without the
     * getters; getId and getRecordId both return it.
     */
    String recordId;
    private String author;
    private String title;
    private String publisher;
    private String resume;
    private String materials;
    private String image;
    private String originalImageUrl;
    private String isbn;
    private String fileFormat;
    private String format;
    private long fileSize;
    private long responseSize;
    private String mediaId;
    private String language;

    public BookInfo() {
    }

    /** The data of a catalogue record. */
    public BookInfo(RecordItem record) {
        this.recordId = record.getRecordId();
        this.author = record.getAuthor();
        this.title = record.getTitle();
        this.publisher = record.getPublisher();
        this.resume = record.getSynopsis();
        this.image = record.getImageUrl();
        // Both image fields start from the same catalogue URL; later setImage calls change only
        // image, so originalImageUrl keeps the value the record came with.
        this.originalImageUrl = record.getImageUrl();
        this.isbn = record.getIsbn();
        this.format = record.getFormat();
        this.language = record.getLanguage();
    }

    /**
     * Shared null-to-"" step for the getters that must never hand back null.
     */
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public String getId() {
        return recordId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getAuthor() {
        return orEmpty(author);
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTitle() {
        return orEmpty(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDisplayName() {
        return getTitle();
    }

    public String getPublisher() {
        return orEmpty(publisher);
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getResume() {
        return orEmpty(resume);
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    /**
     * Unlike author or title, this getter returns the raw field, so it can be null.
     */
    public String getMaterials() {
        return materials;
    }

    public void setMaterials(String materials) {
        this.materials = materials;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Same value as getImage but with null turned into "", for callers that need a non-null
     * string.
     */
    public String getImageLocation() {
        return orEmpty(image);
    }

    public String getOriginalImageUrl() {
        return originalImageUrl;
    }

    public void setOriginalImageUrl(String originalImageUrl) {
        this.originalImageUrl = originalImageUrl;
    }

    /** Path of the cover saved for this record in the covers folder, or "" when there is none. */
    public String findImageFile() {
        // Nothing is searched when the covers folder or the record id is missing; files stays null
        // and the method falls through to "".
        File dir = AppStorageUtils.getCoversDir();
        File[] files = (dir == null || recordId == null) ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                String name = f.getName();
                // The name is cut at its last dot only when the dot is not the first character, so
                // "12345.jpg" and "12345" both compare as "12345", "a.b.jpg" compares as "a.b",
                // and ".hidden" is compared whole.
                int dot = name.lastIndexOf('.');
                if ((dot > 0 ? name.substring(0, dot) : name).equals(recordId)) {
                    // The first match in listing order wins; the order of File.listFiles is not
                    // specified, so with two covers of the same base name either may be returned.
                    return f.getAbsolutePath();
                }
            }
        }
        return "";
    }

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /** Adds a format label to the stored format, once. */
    public void appendFormat(String label) {
        // A null or empty label leaves the stored format as it is.
        if (label == null || label.isEmpty()) return;
        if (format == null || format.isEmpty()) {
            format = label;
        } else if (!format.contains(label)) {
            // Labels are joined with "_": "EBOOK" plus "AUDIO" gives "EBOOK_AUDIO". The contains
            // check is a substring test, so adding "AUDIO" again, or "BOOK" to "EBOOK", changes
            // nothing.
            format = format.concat("_").concat(label);
        }
    }

    public BookFormat getFormatInfo() {
        // A null format is passed on as "", so BookFormat never receives null from here.
        return new BookFormat(orEmpty(format));
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Returns the same value as getFileSize; no separate downloaded size is stored.
     */
    public long getDownloadedSize() {
        return fileSize;
    }

    public long getResponseSize() {
        return responseSize;
    }

    public void setResponseSize(long responseSize) {
        this.responseSize = responseSize;
    }

    public String getMediaId() {
        return orEmpty(mediaId);
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    /** The id of the media (player content) this record is linked to, "" when unlinked. */
    public String getLinkedBookId() {
        // Same value as getMediaId, so an unset media id reads as "".
        return getMediaId();
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
