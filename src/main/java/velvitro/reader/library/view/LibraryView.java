/*
 * Lists every call the loans screen presenter can make on its view: loading, refresh and empty
 * states, dialogs and messages, per-book updates, downloads, and list changes by position. Nothing
 * here fixes an order of calls. Several states come as show/hide pairs, such as
 * showLoading/hideLoading and showEmptyView/hideEmptyView.
 */
package velvitro.reader.library.view;

import app.book.data.ReadingBook;

import velvitro.reader.library.presenter.adapter.model.LibraryItemView;
import velvitro.reader.quanerel.model.network.audiobook.SessionResponse;

/**
 * View contract of the loans screen (my library), driven by app.library.loans.presenter.LoanListPresenter.
 */
public interface LibraryView {

    /** An action confirmed by the patron in a dialog. */
    interface Action {
        /**
         * The same Action type is passed to confirmAction, confirmDelete, confirmReturnLoan,
         * scheduleAction and runAction.
         */
        void perform();
    }

    void showBookInfo(ReadingBook book);

    void hideLoading();

    void showEmptyView();

    void openBook(ReadingBook book);

    /**
     * Unlike the ReadingBook taken elsewhere, the book comes as a String here, together with the
     * action to run once the patron confirms.
     */
    void confirmAction(String book, Action action);

    void stopRefreshing();

    void showLoading();

    void updateBookState(ReadingBook book, boolean showOptions);

    void showNetworkError();

    void showMessage2(String message);

    void showToast(String book);

    void setRefreshing(boolean isRefreshing);

    void showInfoDialog(String textDetail, String buttonText);

    void showErrorMessage(String message);

    void confirmDelete(Action action);

    void confirmReturnLoan(Action action);

    void refreshList();

    void startDownload(ReadingBook book, String logInformations, boolean isFreeBook);

    void deleteBook(ReadingBook item);

    void showTitle(String title);

    void hideEmptyView();

    void showProgress(int progress);

    void dismissDialog();

    void reloadLibrary();

    /**
     * Takes the file size together with the action, unlike runAction.
     */
    void scheduleAction(Action action, long fileSize);

    void hideRefreshIndicator();

    void openQuanerelBook(SessionResponse response);

    void runAction(Action action);

    void showBookCount(int count);

    LibraryItemView getBookItem(ReadingBook book);

    void notifyDataChanged();

    void removeItem(int position);

    void showNoConnection();

    void hideLoading5();

    void navigateBack();

    void showSortOptions();

    void onRefreshComplete();

    void stopPresenter();

    void selectItem(int position);

    void showContent();
}
