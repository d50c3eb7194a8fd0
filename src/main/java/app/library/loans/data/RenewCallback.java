package app.library.loans.data;

import app.book.data.ReadingBook;

/** Result of renewing a loan: the renewed loan. */
public interface RenewCallback {

    void onSuccess(ReadingBook result);

    void onError(String message);
}
