package app.book.data;

/** Room DAO of the `BookInfo` table (AppDatabase_Impl: BookInfoDao). Methods from ReadingRepository. */
public interface BookInfoDataSource {

    BookInfo findProgress(String recordId);

    void insertProgress(BookInfo bookInfo);

    void updateProgress(BookInfo bookInfo);

    void deleteProgress(BookInfo bookInfo);

    void deleteAll();
}
