/*
 * Holds one favourite record as a Room row: its ids, availability flags, title, author, date,
 * cover, format and icon. Room builds rows through the no-argument constructor and the setters.
 * The second constructor, which Room ignores, copies a FavoriteItem and normalises two values. A
 * null id becomes an empty string so the non-null primary key holds, and the date string becomes a
 * long through parseDate.
 */
package app.favorites.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import velvitro.reader.favorites.model.network.book.FavoriteItem;

/** A row of the `Favorites` table. */
@Entity(tableName = "Favorites")
public class FavoriteEntity {

    /**
     * All items without an id share this one default key, so a replacing insert keeps only the
     * last of them.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String id = "";

    /**
     * FavoritesDao.findByRecordId matches on this column with LIKE and takes the first row.
     */
    @ColumnInfo(name = "record_id")
    private String recordId;

    @ColumnInfo(name = "available_for_checkout")
    private boolean availableForCheckout;

    @ColumnInfo(name = "available")
    private boolean available;

    @ColumnInfo(name = "title")
    private String title;

    @ColumnInfo(name = "author")
    private String author;

    /**
     * Epoch milliseconds, or 0 when the value was missing or could not be parsed.
     */
    @ColumnInfo(name = "date")
    private long date;

    @ColumnInfo(name = "cover_url")
    private String coverUrl;

    @ColumnInfo(name = "format")
    private String format;

    @ColumnInfo(name = "special_format")
    private String specialFormat;

    @ColumnInfo(name = "iconId")
    private String iconId;

    public FavoriteEntity() {
    }

    @Ignore
    public FavoriteEntity(FavoriteItem item) {
        this.id = item.getId() == null ? "" : item.getId();
        this.recordId = item.getRecordId();
        this.availableForCheckout = item.isAvailableForCheckout();
        this.available = item.isAvailable();
        this.title = item.getTitle();
        this.author = item.getAuthor();
        // Example: " 1234 " trims to "1234" and gives 1234, while null gives 0.
        this.date = parseDate(item.getDate());
        this.coverUrl = item.getCoverUrl();
        this.format = item.getFormatKey();
        this.specialFormat = item.getSpecialFormat();
        this.iconId = item.getIconId();
    }

    /** The service sends the date as epoch milliseconds in a string. */
    private static long parseDate(String value) {
        if (value == null) {
            return 0L;
        }
        // trim() lets surrounding spaces pass. A decimal point, any other non-digit, or a value
        // beyond the long range throws NumberFormatException and yields 0.
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public boolean isAvailableForCheckout() {
        return availableForCheckout;
    }

    public void setAvailableForCheckout(boolean availableForCheckout) {
        this.availableForCheckout = availableForCheckout;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getSpecialFormat() {
        return specialFormat;
    }

    public void setSpecialFormat(String specialFormat) {
        this.specialFormat = specialFormat;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }
}
