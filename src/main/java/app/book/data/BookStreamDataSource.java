package app.book.data;

import java.util.List;

/** Room DAO of the `BookStream` table (AppDatabase_Impl: BookStreamDao). Methods from ReadingRepository / AppDatabase. */
public interface BookStreamDataSource {

    List<BookChapter> findByBookId(String bookId);

    BookChapter findReadingSet(String bookId, String href);

    void insertAll(List<BookChapter> chapters);

    void deleteAll(List<BookChapter> chapters);

    void deleteAll();
}
