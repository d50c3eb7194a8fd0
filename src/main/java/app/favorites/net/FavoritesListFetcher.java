/*
 * Receives one list of favorites from an Rx Single, copies it into the local Favorites table and
 * passes the stored entities to a callback. The first successful result empties the table. Each
 * item is then converted and inserted one by one. Errors reach the callback only as the
 * throwable's localized message.
 */
package app.favorites.net;

import app.favorites.db.FavoriteEntity;
import app.favorites.db.FavoritesDao;
import app.favorites.ui.FavoritesCallback;

import java.util.ArrayList;
import java.util.List;

import rx.SingleSubscriber;

import velvitro.reader.base.view.App;
import velvitro.reader.favorites.model.network.book.FavoriteItem;

public class FavoritesListFetcher extends SingleSubscriber<List<FavoriteItem>> {

    private FavoritesCallback listener;

    private FavoritesDao repository;

    private List<FavoriteEntity> items = new ArrayList<>();

    /**
     * True from construction until the first onSuccess, which uses it to empty the table exactly
     * once per fetcher instance.
     */
    private boolean initialized;

    public FavoritesListFetcher(FavoritesCallback listener) {
        this.listener = listener;

        repository = App.getDatabase().getFavoritesDao();

        initialized = true;
    }

    @Override
    public void onError(Throwable e) {
        // The message may be null when the throwable was created without one.
        listener.onError(e.getLocalizedMessage());
    }

    @Override
    public void onSuccess(List<FavoriteItem> list) {

        // The local table is cleared only once, before the first batch is stored.
        if (initialized) {
            repository.deleteAll();

            initialized = false;
        }

        // A fresh list per call, so a list already handed to the callback is not changed later.
        items = new ArrayList<>();

        for (FavoriteItem item : list) {
            FavoriteEntity entity = new FavoriteEntity(item);

            // Each insert runs in its own transaction; if one throws, rows already inserted stay
            // and the callback is not called.
            repository.insert(entity);
            items.add(entity);
        }

        listener.onSuccess(items);
    }
}
