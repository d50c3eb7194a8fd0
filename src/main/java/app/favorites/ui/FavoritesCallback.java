package app.favorites.ui;

import java.util.List;

import app.favorites.db.FavoriteEntity;

/**
 * Result of a favourites request (FavoritesListFetcher): the favourites stored locally, or the error message.
 */
public interface FavoritesCallback {

    void onSuccess(List<FavoriteEntity> favorites);

    void onError(String message);
}
