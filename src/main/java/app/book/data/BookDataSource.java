package app.book.data;

/** Room DAO of the `Book` table (AppDatabase_Impl: app.reader.library.model.dao.BookDao). Methods from ReadingRepository / ReadingBook. */
public interface BookDataSource {

    Book findBook(String recordId);

    void insertBook(Book book);

    void updateBook(Book book);

    void deleteBook(Book book);

    void deleteAll();
}
