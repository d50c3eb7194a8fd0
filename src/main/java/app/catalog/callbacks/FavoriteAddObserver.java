package app.catalog.callbacks;

import app.feature.record.data.ActionKind;
import app.feature.record.data.ActionListener;
import app.favorites.db.FavoriteEntity;
import app.favorites.db.FavoritesDao;
import m.j_2;
import velvitro.reader.base.view.App;
import velvitro.reader.favorites.model.network.book.FavoriteItem;

public class FavoriteAddObserver extends j_2<FavoriteItem> {
    private ActionListener listener;
    private FavoritesDao favoritesRepo;

    public FavoriteAddObserver(ActionListener listener) {
        this.listener = listener;
        this.favoritesRepo = App.getDatabase().getFavoritesDao();
    }

    @Override
    public void b(Throwable ex) {
        listener.showError(ex.getLocalizedMessage(), ActionKind.FAVORITE);
    }

    @Override
    public void c(FavoriteItem item) {
        if (item != null) {
            FavoriteEntity entity = new FavoriteEntity(item);
            favoritesRepo.insert(entity);
        }
        listener.onActionDone(ActionKind.FAVORITE);
    }
}
