package app.book.data;

/** Room DAO of the `LastReading` table (implemented by LastReadingDaoImpl). */
public interface LastReadingDao {

    void clear();

    BookDetails getByBookId(String bookId);

    void insert(BookDetails lastReading);

    /** AppDatabase.clearAllData() names it so. */
    default void deleteAll() {
        clear();
    }
}
