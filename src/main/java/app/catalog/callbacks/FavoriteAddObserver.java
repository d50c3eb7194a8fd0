/*
 * Handles the result of adding a favorite. The returned item is saved as a FavoriteEntity through
 * the favorites DAO, which is fetched from the app database at construction. FAVORITE is then
 * reported to the listener as a result or, with the error's localized message, as a failure.
 */
package app.catalog.callbacks;

import app.feature.record.data.ActionKind;
import app.feature.record.data.ActionListener;
import app.favorites.db.FavoriteEntity;
import app.favorites.db.FavoritesDao;
import rx.SingleSubscriber;
import velvitro.reader.base.view.App;
import velvitro.reader.favorites.model.network.book.FavoriteItem;

public class FavoriteAddObserver extends SingleSubscriber<FavoriteItem> {
    private ActionListener listener;
    private FavoritesDao favoritesRepo;

    public FavoriteAddObserver(ActionListener listener) {
        this.listener = listener;
        this.favoritesRepo = App.getDatabase().getFavoritesDao();
    }

    @Override
    public void onError(Throwable ex) {
        listener.onActionFailed(ex.getLocalizedMessage(), ActionKind.FAVORITE);
    }

    @Override
    public void onSuccess(FavoriteItem item) {
        // A null item skips the insert but is still reported as success.
        if (item != null) {
            FavoriteEntity entity = new FavoriteEntity(item);
            favoritesRepo.insert(entity);
        }
        listener.onActionResult(ActionKind.FAVORITE);
    }
}
