/*
 * Carries a reading position between the device and the sync service. The constructor snapshots a
 * local BookDetails (book id, CFI, href and progress), adds the user and library ids from
 * AppPreferences and the device id and name from AppUtils, and stamps dateLastRead with the
 * current time. Gson uses the annotated keys for the wire form. toSyncModel goes the other way,
 * turning a received record back into a BookDetails that holds only the position data.
 */
package velvitro.reader.library.model.network.response;

import app.book.data.BookDetails;

import com.google.gson.annotations.SerializedName;

import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;

public class ReadingProgress {
    @SerializedName("id") private String id;

    @SerializedName("userId") private String userId;

    @SerializedName("libraryId") private String libraryId;

    @SerializedName("bookId") private String bookId; public String getBookId (){ return bookId; }

    /**
     * When the constructor builds the object, this holds epoch milliseconds from
     * System.currentTimeMillis.
     */
    @SerializedName("dateLastRead") private long dateLastRead; public long getDateLastRead() {
        return dateLastRead;
    }

    @SerializedName("progress") private double progress;

    @SerializedName("locationCfi") private String locationCfi;

    /**
     * Serialized under the key "hRef", with that exact capitalisation.
     */
    @SerializedName("hRef") private String href;

    @SerializedName("deviceId") private String deviceId;

    @SerializedName("deviceName") private String deviceName;

    /**
     * Leaves id unset, so an object built here has a null id until something assigns it.
     */
    public ReadingProgress(BookDetails bookDetails) {
        setUserId(AppPreferences.getInstance().getUserId());
        setLibraryId(AppPreferences.getInstance().getLibraryId());
        setBookId(bookDetails.getBookId());
        setDateLastRead(System.currentTimeMillis());
        setLocationCfi(bookDetails.getContentCfi());
        setDeviceId(AppUtils.getAndroidId());
        setDeviceName(AppUtils.getDeviceName());
        setHref(bookDetails.getHRef());
        setProgress(bookDetails.getProgress());
    }

    public void setBookId (String bookId)
    {
        this.bookId = bookId;
    }

    public void setDateLastRead(long dateLastRead) {
        this.dateLastRead = dateLastRead;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    /**
     * Copies only the book id, last-read time, href, CFI and progress into the new BookDetails.
     * The id, user, library and device fields are not carried across.
     */
    public BookDetails toSyncModel() {
        BookDetails bookDetails = new BookDetails();
        bookDetails.setBookId(this.bookId);
        bookDetails.setDateLastRead(this.dateLastRead);
        bookDetails.setHRef(this.href);
        bookDetails.setBookId(this.bookId);
        bookDetails.setContentCfi(this.locationCfi);
        bookDetails.setProgress(this.progress);
        return bookDetails;
    }

    public void setLocationCfi(String locationCfi) {
        this.locationCfi = locationCfi;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
