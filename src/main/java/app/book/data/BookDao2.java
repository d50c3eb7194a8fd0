package app.book.data;

import java.util.List;

/** Room DAO of the `Loan` table (implemented by LoanDao). */
public interface BookDao2 {

    void deleteAll();

    void delete(ReadingBook book);

    ReadingBook findByRecordId(String recordId);

    ReadingBook findById(String id);

    void insert(ReadingBook book);

    void update(ReadingBook book);

    List<ReadingBook> getAll();
}
