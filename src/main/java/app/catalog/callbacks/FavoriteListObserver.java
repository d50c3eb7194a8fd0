/*
 * Handles a response holding a list of favorites: only the first item is turned into a
 * FavoriteEntity and written with the DAO's replace, after which FAVORITE is reported. Errors go
 * to the listener with their localized message.
 */
package app.catalog.callbacks;

import java.util.List;

import app.feature.record.data.ActionKind;
import app.feature.record.data.ActionListener;
import app.favorites.db.FavoriteEntity;
import app.favorites.db.FavoritesDao;
import rx.SingleSubscriber;
import velvitro.reader.base.view.App;
import velvitro.reader.favorites.model.network.book.FavoriteItem;

public class FavoriteListObserver extends SingleSubscriber<List<FavoriteItem>> {
    private ActionListener listener;
    private FavoritesDao favoritesRepo;

    public FavoriteListObserver(ActionListener listener) {
        super();
        this.listener = listener;

        this.favoritesRepo = App.getDatabase().getFavoritesDao();
    }

    @Override
    public void onError(Throwable ex) {
        listener.onActionFailed(ex.getLocalizedMessage(), ActionKind.FAVORITE);
    }

    @Override
    public void onSuccess(List<FavoriteItem> items) {
        // The list must hold at least one item; an empty list makes get(0) throw
        // IndexOutOfBoundsException before anything is stored or reported.
        FavoriteItem item = items.get(0);
        FavoriteEntity entity = new FavoriteEntity(item);
        favoritesRepo.replace(entity);
        listener.onActionResult(ActionKind.FAVORITE);
    }
}
