/*
 * Holds one recommended title as a mutable row. The no-arg constructor and the setters let a row
 * be filled field by field, while the second constructor copies a network item into a new row. The
 * deleted flag marks a rejected title and starts out false.
 */
package app.recommended.store.db;

/**
 * Row of the Room table {@code Recommended}: a title recommended to the patron, kept until the patron
 * borrows it (accept) or rejects it ({@code is_deleted}).
 */
public class RecommendedItem {

    private String recordId;
    private String author;
    private String title;
    private String resume;
    private String image;
    private String year;
    private String publisher;
    private boolean deleted;

    public RecommendedItem() {
    }

    /**
     * Copies the network item's fields, with description stored as resume and coverImageUrl stored
     * as image. Year is not read from the item, so it stays null until setYear is called.
     */
    public RecommendedItem(velvitro.reader.recommended.model.network.response.RecommendedItem item) {
        this.recordId = item.getRecordId();
        this.author = item.getAuthor();
        this.title = item.getTitle();
        this.resume = item.getDescription();
        this.image = item.getCoverImageUrl();
        this.publisher = item.getPublisher();
        // A freshly copied recommendation always starts as not rejected.
        this.deleted = false;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
