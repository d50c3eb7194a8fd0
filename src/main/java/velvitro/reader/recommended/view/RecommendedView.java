package velvitro.reader.recommended.view;

import app.recommended.store.db.RecommendedItem;

/**
 * Contract a recommendations screen implements for its presenter: loading state, empty,
 * not-available, list and tutorial visibility, error display, and checkout snackbars.
 */
public interface RecommendedView {

    void setLoading(boolean isLoading);

    void showEmptyView();

    void showError(String message);

    void showCheckoutRemovedMessage(RecommendedItem recommendedItem, UndoListener listener);

    void showCheckoutAddedMessage();

    /**
     * Called with the removed item when the user undoes a removal from the snackbar.
     */
    interface UndoListener {
        void onUndo(RecommendedItem recommendedItem);
    }

    void showTutorial(boolean show);
    void showList();

    /**
     * Start and finish events that the tutorial view reports to the screen.
     */
    interface TutorialCallbacks {
        void onTutorialStart();
        void onTutorialFinished();
    }

    void showNotAvailable();

}
