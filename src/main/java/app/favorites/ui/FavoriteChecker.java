/*
 * Checks whether one record is among the user's favorites by asking the remote service, observing
 * the reply on the Android main thread. The reply goes through FavoritesListFetcher, which first
 * replaces the local Favorites table with the returned list. Only then does the inner callback
 * scan that list for the record id. Every check therefore also rewrites the local favorites table
 * from the reply.
 */
package app.favorites.ui;

import app.favorites.db.FavoriteEntity;
import app.favorites.db.FavoritesDao;
import app.favorites.net.FavoritesListFetcher;

import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.favorites.model.network.FavoritesNetwork;
import velvitro.reader.utils.AppPreferences;

public class FavoriteChecker {

    private FavoritesNetwork favoritesService;

    private FavoritesDao favoritesRepository;

    public FavoriteChecker() {
        favoritesService = new FavoritesNetwork();
        favoritesRepository = App.getDatabase().getFavoritesDao();
    }

    public void checkFavorite(String recordId, FavoriteCheckListener listener) {
        // The user id comes from the preferences singleton. Because of observeOn, the fetcher's
        // table clearing and inserts also run on the main thread.
        favoritesService.checkFavorite(AppPreferences.getInstance().getUserId(), recordId)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new FavoritesListFetcher(
                                new FavoritesCallback() {
                                    @Override
                                    public void onSuccess(List<FavoriteEntity> list) {

                                        for (FavoriteEntity favorite : list) {
                                            // Exact, case-sensitive comparison, unlike the LIKE
                                            // lookup in the DAO. An entry with a null record id
                                            // would throw NullPointerException here.
                                            if (favorite.getRecordId().equals(recordId)) {
                                                listener.onResult(true);
                                                return;
                                            }
                                        }

                                        // Reached when no entry matches, including when the list
                                        // is empty.
                                        listener.onResult(false);
                                    }

                                    @Override
                                    public void onError(String message) {
                                        listener.onError(message);
                                    }
                                }
                        )
                );
    }

    /**
     * Receives the outcome of checkFavorite on the main thread, either a yes/no answer or an error
     * message.
     */
    public interface FavoriteCheckListener {
        void onResult(boolean isFavorite);
        void onError(String message);
    }
}
