/*
 * Handles the result of a checkout call: on success it records the book's state through a
 * ReadingRepository and tells the view the item is on loan; on failure it turns the error into a
 * user message. Every failure is reported with ActionKind.CHECKOUT_HOLD.
 */
package app.loan;

import es.velvitro.vodafone.R;

import app.book.data.BookInfo;
import app.book.data.ReadingBook;
import app.book.data.ReadingRepository;
import app.search.model.RecordItem;

import app.feature.record.data.ActionKind;
import app.feature.record.data.ActionListener;

import reactive.ApiObserver;

import velvitro.reader.base.view.App;
import velvitro.reader.library.model.network.response.Loan;

public class CheckoutSubscriber extends ApiObserver<Loan> {
    private final RecordItem callback;
    private final ActionListener view;
    private ReadingRepository checkoutService;

    public CheckoutSubscriber(RecordItem callback, ActionListener view) {

        this.callback = callback;
        this.view = view;
        checkoutService = new ReadingRepository();

    }

    @Override
    public void onFailure(Throwable closure) {
        // A null message becomes the generic error text, which the third branch then matches, so
        // the user sees ERROR_CHECKOUT_FAILS.
        String errorMessage =
                closure.getLocalizedMessage() != null ? closure.getLocalizedMessage() : App.getStringRes(R.string.REUSABLE_KEY_GENERIC_ERROR);

        if (errorMessage.contains("ERROR_USER_SUSPENDED")) {
            view.onActionFailed(
                            App.getStringRes(R.string.ERROR_USER_SUSPENDED), ActionKind.CHECKOUT_HOLD);
        }
        else if(errorMessage.contains("ERROR_OD_QUANEREL_LICENSE_EXPIRED")){
            view.onActionFailed(
                    App.getStringRes(R.string.ERROR_QUANEREL_EXPIRED_LICENSE), ActionKind.CHECKOUT_HOLD);
        }
        else if (errorMessage.contains(App.getStringRes(R.string.REUSABLE_KEY_GENERIC_ERROR))) {
            view.onActionFailed(
                    App.getStringRes(R.string.ERROR_CHECKOUT_FAILS), ActionKind.CHECKOUT_HOLD);
        } else {
            view.onActionFailed(errorMessage, ActionKind.CHECKOUT_HOLD);
        }
    }

    @Override
    public void onSuccess(Loan loan) {
        // update book status
        checkoutService.saveProgress(new BookInfo(callback));
        checkoutService.addBook(new ReadingBook(loan));

        // Runs only after both repository calls return, so the on-loan state follows the stored
        // data.
        view.showOnLoanState();
    }
}
