/*
 * Reports the outcome of a recommendations request: loaded, empty, failed, or one item removed.
 */
package app.recommended.store;

import app.recommended.store.db.RecommendedItem;

public interface RecommendedCallback {

    void onLoaded();

    void showEmpty();

    void showError(String message);

    void onItemRemoved(RecommendedItem recommendedItem);
}
