/*
 * Gives one entry point to the app database's book, bookmark, progress, chapter, last-reading and
 * media DAOs, all fetched from App.getDatabase when the repository is created. ReadingBook items
 * are stored by remote id in the book DAO, while their bookmark, progress and last-reading rows
 * are keyed by the item's getIdentifier. addBook creates those extra rows, and removeBook and
 * updateBook delete them. Only getProgress and saveProgress are synchronized, and they lock this
 * repository instance.
 */
package app.book.data;

import java.util.List;

import app.quanerel.playback.loan.LoanRepository;
import app.pdf.storage.ReadingProgressStore;
import velvitro.reader.base.view.App;
import velvitro.reader.utils.AppUtils;

public class ReadingRepository {
  private final BookDao2 bookDao = App.getDatabase().getBookDao();

  private final BookDataSource bookmarkStore = App.getDatabase().getBookDataSource();

  private final BookStreamDataSource readingSetStore = App.getDatabase().getBookStreamDataSource();

  private final BookInfoDataSource progressDao = App.getDatabase().getBookInfoDataSource();

  private final LastReadingDao lastReadingDao = App.getDatabase().getLastReadingDao();

  private LoanRepository bookmarkSyncer = new LoanRepository();

  private final MediaInfoDaoContract quoteStore = App.getDatabase().getMediaInfoDao();

  /**
   * An empty total counts as one chapter; otherwise it goes through AppUtils.parseIntSafe.
   */
  private BookChapter buildReadingSet(String bookId, String total) {
    return new ReadingProgressStore().createChapter(bookId, (total.isEmpty())? 1: AppUtils.parseIntSafe(total));
  }

  /**
   * Each row is created only when none exists for the identifier, so repeated addBook calls never
   * overwrite a stored bookmark, progress or last-reading row. The new last-reading row has only
   * its book id set.
   */
  private void saveLocalCopies(ReadingBook book) {
    if (bookmarkStore.findBook(book.getIdentifier()) == null) {
      Book b = new Book();
      b.setAudioBook(false);
      b.setLoanId(book.getRemoteId());
      b.setRecordId(book.getIdentifier());
      bookmarkStore.insertBook(b);
    }
    if (progressDao.findProgress(book.getIdentifier()) == null) {
      BookInfo bi = new BookInfo();
      bi.setRecordId(book.getIdentifier());
      bi.setTitle(book.getTitle());
      bi.setAuthor(book.getBookId());
      bi.setImage(book.getCoverUrl());
      if(book.getDisplayName() != null)
        bi.appendFormat(book.getDisplayName());
      progressDao.insertProgress(bi);
    }
    if (lastReadingDao.getByBookId(book.getIdentifier()) == null) {
      BookDetails bd = new BookDetails();
      bd.setBookId(book.getIdentifier());
      lastReadingDao.insert(bd);
    }
  }

  public void removeBook(ReadingBook book) {
    deleteBookFile(book);
    // Progress is removed only together with an existing bookmark. The book row, found by author
    // through findByRecordId, is deleted in every case, after the file on disk.
    if (bookmarkStore.findBook(book.getIdentifier()) != null) {
      progressDao.deleteProgress(progressDao.findProgress(book.getIdentifier()));
      bookmarkStore.deleteBook(bookmarkStore.findBook(book.getIdentifier()));
    }
    bookDao.delete(bookDao.findByRecordId(book.getAuthor()));
  }

  /**
   * Deletes rather than edits: the bookmark and its progress, the book row, every chapter stored
   * under the identifier, and for items with the isQuanerel flag the loan record as well.
   */
  public void updateBook(ReadingBook book) {
    progressDao.deleteProgress(book.getBookmark().getBookInfo());
    bookmarkStore.deleteBook(book.getBookmark());
    bookDao.delete(book);
    List<BookChapter> readingSets = findReadingSets(book.getIdentifier());
    readingSetStore.deleteAll(readingSets);
    if (book.getFormatInfo().isQuanerel())
      bookmarkSyncer.deleteLoan(book);
  }

  public List<ReadingBook> getAllBooks() {
    return this.bookDao.getAll();
  }

  public Book getBookmark(String bookId) {
    return this.bookmarkStore.findBook(bookId);
  }

  public synchronized BookInfo getProgress(String bookId) {
    return this.progressDao.findProgress(bookId);
  }

  public List<BookChapter> findReadingSets(String bookId) {
    return this.readingSetStore.findByBookId(bookId);
  }

  public List<BookChapter> getReadingSets(String bookId) {
    return findReadingSets(bookId);
  }

  public BookChapter getReadingSet(String bookId, String total) {
    return this.readingSetStore.findReadingSet(bookId, total);
  }

  public BookDetails getLastReading(String bookId) {
    BookDetails lastReading = this.lastReadingDao.getByBookId(bookId);
    BookInfo progress = getProgress(bookId);
    // For PDF items the stored content CFI is read as a chapter count to rebuild the chapter, and
    // its href replaces the stored one on the returned object; an empty CFI counts as one.
    if (progress != null)
      if (progress.getFormatInfo().isPdf()) {
        BookChapter bc = buildReadingSet(bookId, lastReading.getContentCfi());
        lastReading.setHRef(bc.getHref());
      }
    return lastReading;
  }

  public ReadingBook getBookById(String id) {
    return this.bookDao.findById(id);
  }

  public ReadingBook findBookByName(String bookName) {
    List<ReadingBook> books = this.bookDao.getAll();
    for (ReadingBook b : books) {
      if(b != null){
        String id = (b.getIdentifier() != null)? b.getIdentifier() : "";
        // Magazine and newspaper items match when their identifier contains the name, since
        // identifiers can carry a group-key suffix. Any other item needs a case-insensitive exact
        // match. The first match in getAll order is returned.
        boolean isIssue = (b.getFormatInfo().isMagazine() || b.getFormatInfo().isNewspaper()) && id.contains(bookName);

        if(isIssue || bookName.equalsIgnoreCase(id))
          return b;
      }
    }
    return null;
  }

  public List<AudioStream> getQuotes(String bookId) {
    return this.quoteStore.findByResourceId(bookId);
  }

  public long getQuoteCount(String bookId) {
    return this.quoteStore.getTotalSizeByResourceId(bookId);
  }

  public void saveBookmark(Book bookmark) {
    if (this.bookmarkStore.findBook(bookmark.getRecordId()) == null) {
      this.bookmarkStore.insertBook(bookmark);
    } else {
      this.bookmarkStore.updateBook(bookmark);
    }
  }

  public synchronized BookInfo saveProgress(BookInfo prog) {
    // Returns the row stored before, or null on the first save; on update, the stored response
    // size is kept over the one passed in.
    BookInfo f = this.progressDao.findProgress(prog.recordId);
    if (f == null) {
      this.progressDao.insertProgress(prog);
    } else {
      prog.setResponseSize(f.getResponseSize());
      this.progressDao.updateProgress(prog);
    }
    return f;
  }

  public void saveReadingSets(List<BookChapter> sets) {
    // Only the first element's book id is used to clear old chapters before inserting, so the list
    // is expected to hold one book's chapters; an empty list skips the delete.
    if (sets.size() > 0)
      if (this.readingSetStore.findByBookId(sets.get(0).getBookId()).size() > 0)
        this.readingSetStore.deleteAll(this.readingSetStore.findByBookId(sets.get(0).getBookId()));
    this.readingSetStore.insertAll(sets);
  }

  public void saveLastReading(BookDetails lastReading) {
    // Skips null objects, null or empty book ids and negative progress; NaN progress also fails
    // the >= test and is skipped. An existing row is replaced by the DAO's insert-or-replace.
    if (lastReading != null)
      if (lastReading.getBookId() != null)
        if (!lastReading.getBookId().isEmpty())
          if (lastReading.getProgress() >= 0.0D)
            this.lastReadingDao.insert(lastReading);
  }

  public void addBook(ReadingBook book) {
    // Matched by remote id; on update the stored favorite flag is copied onto the incoming book so
    // the refreshed row keeps it.
    if (getBookById(book.getRemoteId()) == null) {
      this.bookDao.insert(book);
    } else {
      book.setFavorite(getBookById(book.getRemoteId()).isFavorite());
      this.bookDao.update(book);
    }
    saveLocalCopies(book);
  }

  public void saveQuotes(List<AudioStream> quotes) {
    this.quoteStore.insertAll(quotes);
  }

  public void deleteBookFile(ReadingBook book) {
    if (book.getFile() != null)
      AppUtils.deleteRecursively(book.getFile());
  }

  /**
   * Writes the given object back with an update; no row is removed here.
   */
  public void deleteBookmark(Book book) {
    this.bookmarkStore.updateBook(book);
  }

  /**
   * Writes the given progress back with an update; no row is removed here.
   */
  public void deleteProgress(BookInfo bookInfo) {
    this.progressDao.updateProgress(bookInfo);
  }

  /**
   * Updates the stored book row from the given item; the row itself stays.
   */
  public void removeBookEntry(ReadingBook book) {
    this.bookDao.update(book);
  }
}
