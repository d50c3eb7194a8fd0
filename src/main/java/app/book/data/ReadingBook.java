/*
 * Holds one loaned or library item in memory and derives from it the keys, paths and lookups the
 * reader uses. Fields are filled either from a network Loan by the first constructor or through
 * setters, and most string getters turn null into an empty string. getIdentifier, built from the
 * author and group key, ties the item to its bookmark, file on disk and last-reading row. Several
 * getters query the app database through App.getDatabase on every call, while getBookmark and
 * getFile keep their result in a field.
 */
package app.book.data;

import android.text.format.DateFormat;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import app.quanerel.playback.loan.LoanRecord;
import app.download.MediaDownloadManager;
import app.format.BookFormat;
import velvitro.reader.base.view.App;
import velvitro.reader.library.model.network.response.Loan;
import velvitro.reader.utils.AppStorageUtils;

public class ReadingBook {
  private String remoteId;

  private String displayName;

  private long size;

  private boolean isLocked = false;

  private boolean isRead = false;

  private boolean isDownloaded = false;

  private String groupKey = "";

  private String fileKey = "";

  private String downloadUrl;

  private String status;

  private long updatedAt;

  private String bookId = "";

  private String author;

  private String title;

  private String coverUrl = "";

  private boolean deleted;

  private boolean isFavorite = false;

  private BookFormat format = new BookFormat("");

  private File file;

  private Book cachedBookmark;

  /**
   * Copies loan fields across as assigned below; for example author and fileKey both take the
   * loan's record id and size takes its end time. Only displayName is derived.
   */
  public ReadingBook(Loan loan) {
    this.remoteId = loan.getId();
    this.author = loan.getRecordId();
    this.updatedAt = loan.getStartTime();
    this.size = loan.getEndTime();
    this.displayName = loan.getResourceType();
    // The resource type is joined to the joined formats with an underscore, so type "audio" and
    // formats "mp3" give "audio_mp3"; a null or empty type leaves just the formats.
    this.displayName = (this.displayName != null && !this.displayName.isEmpty()) ?
        String.format("%s_%s", this.displayName, loan.joinFormats()) :
        loan.joinFormats();
    this.downloadUrl = loan.getDownloadUrl();
    this.isLocked = loan.isRenewable();
    this.isRead = loan.isRenewed();
    this.isDownloaded = loan.isReturnable();
    this.groupKey = loan.getIssueDate();
    this.fileKey = loan.getRecordId();
    this.bookId = loan.getAuthor();
    this.title = loan.getTitle();
    this.coverUrl = loan.getCover();
    this.status = loan.getSpecialFormat();
  }

  public ReadingBook() {}

  /**
   * True when any one of the four format flags checked here is set.
   */
  public boolean isSpecialFormat() {
    return (getFormatInfo().isEncrypted() || getFormatInfo().isFree() || getFormatInfo().isQuanerel() || getFormatInfo().isCb());
  }

  public String getBookId() {
    return (this.bookId == null) ? "" : this.bookId;
  }

  public Book getBookmark() {
    // Only a found bookmark is cached. When none exists, a new empty Book is returned on each call
    // and the database is queried again next time, so callers never get null.
    if (this.cachedBookmark == null) {
      BookDataSource ds = App.getDatabase().getBookDataSource();
      this.cachedBookmark = ds.findBook(getIdentifier());
    }
    return (this.cachedBookmark == null) ? new Book() : this.cachedBookmark;
  }

  public BookFormat getFormatInfo() {
    return this.format;
  }

  public String getCoverUrl() {
    return this.coverUrl;
  }

  public String getDownloadUrl() {
    return this.downloadUrl;
  }

  /**
   * The format parameter is appended with '&', so downloadUrl is expected to already carry a query
   * string; the encrypted check wins if both flags are set.
   */
  public String getFormattedDownloadUrl() {
    if (getFormatInfo().isEncrypted())
      return this.downloadUrl + "&format=OCS";
    if (getFormatInfo().isCb())
      return this.downloadUrl + "&format=CB_DOWNLOAD";
    return this.downloadUrl;
  }

  public long getSize() {
    return this.size;
  }

  /**
   * Queried fresh on every call and null when no loan record exists for remoteId; getLastReading,
   * getLatestPosition and getFile branch on that null.
   */
  public LoanRecord getFileInfo() {
    return App.getDatabase().getLoanRepository().findByLoanId(getRemoteId());
  }

  public String getDisplayName() {
    return (this.displayName == null) ? "" : this.displayName;
  }

  // Author key, followed by the group key when there is one.
  public String getIdentifier() {
    // Author "123" with group key "7" gives "123_7"; a null or empty group key gives just "123".
    return String.format("%s%s", new Object[] { getAuthor(), (this.groupKey != null && !this.groupKey.isEmpty()) ? ("_" + this.groupKey) : "" });
  }

  public String getRemoteId() {
    return this.remoteId;
  }

  public String getGroupKey() {
    return (this.groupKey == null) ? "" : this.groupKey;
  }

  public String getFormattedDate() {
    // groupKey is read as a yyyyMMdd date and rewritten in the device's localized date order. Each
    // field is widened (d to dd, M to MM, y to yyyy) and slashes become dashes, so the pattern
    // M/d/yy becomes MM-dd-yyyy. A key that does not parse, or a pattern the formatter rejects, is
    // returned unchanged.
    if (this.groupKey != null && !this.groupKey.isEmpty()) {
      try {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        String sPattern = ((SimpleDateFormat)DateFormat.getDateFormat(App.getAppContext())).toLocalizedPattern();
        SimpleDateFormat r = new SimpleDateFormat(sPattern.replaceAll("d+", "dd").replaceAll("M+", "MM").replaceAll("y+", "yyyy").replace("/", "-"));
        return r.format(f.parse(this.groupKey));
      } catch (ParseException|IllegalArgumentException ignore) {
        return this.groupKey;
      }
    }
    return this.groupKey;
  }

  public BookDetails getLastReading() {
    BookDetails bd;
    // With a loan record, the row is looked up by the checkout's book id; otherwise by the linked
    // book id, or by getIdentifier when that is empty. The first branch runs the loan query twice.
    if (getFileInfo() != null) {
      bd = App.getDatabase().getLastReadingDao().getByBookId(getFileInfo().getResources().checkout.getBookId());
    } else {
      bd = App.getDatabase().getLastReadingDao().getByBookId(
          getLinkedBookId().isEmpty() ? getIdentifier(): getLinkedBookId());
    }
    return bd;
  }

  public String getLinkedBookId() {
    return getBookmark().getBookInfo().getLinkedBookId();
  }

  public String getAuthor() {
    return (this.author == null) ? "" : this.author;
  }

  public String getTitle() {
    return this.title;
  }

  public long getLatestPosition() {
    long latestPosition;
    // Three sources are used. With a loan record, stored progress is truncated to a long, or 0
    // when no last-reading row exists. Streaming formats ask the media download manager, keyed by
    // author. Otherwise the bookmark's downloaded size is used, or its response size when the
    // downloaded size is not positive.
    if (getFileInfo() != null) {
      latestPosition = getLastReading() != null ? (long) getLastReading().getProgress() : 0L;
    } else if (getFormatInfo().isStreaming()) {
      MediaDownloadManager d = new MediaDownloadManager();
      latestPosition = d.getLastPosition(getAuthor());
    } else {
      latestPosition = (getBookmark().getBookInfo().getDownloadedSize() > 0L) ? getBookmark().getBookInfo().getDownloadedSize() : getBookmark().getBookInfo().getResponseSize();
    }
    return latestPosition;
  }

  public String getStatus() {
    return (this.status == null) ? "" : this.status;
  }

  public long getUpdatedAt() {
    return this.updatedAt;
  }

  public String getFileKey() {
    return this.fileKey == null ? "" : this.fileKey;
  }

  public boolean isFavorite() {
    return this.isFavorite;
  }

  public boolean isDeleted() {
    return this.deleted;
  }

  public boolean isUnlinked() {
    return getLinkedBookId().isEmpty();
  }

  public boolean isLocked() {
    return this.isLocked;
  }

  public boolean isRead() {
    return this.isRead;
  }

  public boolean isDownloaded() {
    return this.isDownloaded;
  }

  public File getFile() {
    // Computed once and cached. A format that is none of ebook, audio or video leaves it null, and
    // the check repeats on each call. Audio with the isQuanerel flag and a loan record is named by
    // the record's content id instead of getIdentifier.
    if (this.file == null)
      if (getFormatInfo().isEbook()) {
        this.file = new File(AppStorageUtils.getFullBookDir(), getIdentifier());
      } else if (getFormatInfo().isAudio()) {
        if (getFormatInfo().isQuanerel() && getFileInfo() != null) {
          this.file = new File(AppStorageUtils.getAudioDir(), getFileInfo().getContentId());
        } else {
          this.file = new File(AppStorageUtils.getAudioDir(), getIdentifier());
        }
      } else if (getFormatInfo().isVideo()) {
        this.file = new File(AppStorageUtils.getVideoDir(), getIdentifier());
      }
    return this.file;
  }

  public void setBookId(String bookId) {
    this.bookId = bookId;
  }

  public void setCoverUrl(String coverUrl) {
    this.coverUrl = coverUrl;
  }

  public void setDownloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
  }

  public void setSize(long size) {
    this.size = size;
  }

  public void setFavorite(boolean isFavorite) {
    this.isFavorite = isFavorite;
  }

  /**
   * Each call appends "_" and the format to displayName, or sets it when null, and replaces the
   * format. Name "a" with "pdf" gives "a_pdf", and a second call appends again.
   */
  public void setFormat(String cat) {
    this.displayName = (this.displayName == null) ? cat : this.displayName.concat(String.format("_%s", new Object[] { cat }));
    this.format = new BookFormat(cat);
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public void setRemoteId(String recordId) {
    this.remoteId = recordId;
  }

  /**
   * Package-private, unlike the other setters, so only this package can change the group key and
   * with it getIdentifier.
   */
  void setGroupKey(String groupKey) {
    this.groupKey = groupKey;
  }

  public void setDeleted(boolean deleted) {
    this.deleted = deleted;
  }

  public void setAuthor(String author) {
    this.author = author;
  }

  public void setLocked(boolean locked) {
    this.isLocked = locked;
  }

  public void setRead(boolean read) {
    this.isRead = read;
  }

  public void setDownloaded(boolean downloaded) {
    this.isDownloaded = downloaded;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setUpdatedAt(long updatedAt) {
    this.updatedAt = updatedAt;
  }

  public void setFileKey(String fileKey) {
    this.fileKey = fileKey;
  }
}
