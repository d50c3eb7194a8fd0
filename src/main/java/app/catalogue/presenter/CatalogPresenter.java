/*
 * Drives the catalogue screen: start requests sections from the repository with this as listener,
 * and the loaded sections are stored, pushed into the CarouselAdapter and used to update the
 * screen's state. getAdapter must have been called before results or reload arrive, since both use
 * the adapter field directly. Row clicks from the view holders come back here and are forwarded to
 * the screen.
 */
package app.catalogue.presenter;

import catalogue.data.CarrouselRepository;
import catalogue.data.CatalogListener;
import app.catalogue.section.CatalogSection;
import app.catalogue.adapter.BadgeDataSource;
import app.catalogue.adapter.CarouselAdapter;
import app.search.model.RecordItem;

import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.catalogue.model.network.response.UserList;
import velvitro.reader.catalogue.view.CatalogView;
import velvitro.reader.record.model.network.dto.RecordSource;
import velvitro.reader.utils.AppPreferences;

public class CatalogPresenter implements BadgeDataSource, CatalogListener {

    private final CatalogView screen;
    private final CarrouselRepository catalogueLoader = new CarrouselRepository();
    private List<CatalogSection> sections;
    private CarouselAdapter adapter;

    public CatalogPresenter(CatalogView screen) {
        this.screen = screen;
    }

    private void updateEmptyState() {
        // Reports loaded once any sections exist, and passes true to setLoading only when there is
        // at least one.
        screen.onCatalogLoaded(sections != null);
        screen.setLoading(sections != null && sections.size() > 0);
    }

    @Override
    public void onSectionsError(String msg) {
        screen.setLoading(true);
        screen.hideLoading2();
    }

    @Override
    public void onSectionsLoaded(List<CatalogSection> response) {
        // Stores the time the next refresh is due: 2 minutes (120000 ms) ahead for this one
        // package name, 24 hours (86400000 ms) ahead otherwise.
        if (App.getAppContext().getPackageName().equals("es.velvitro.odilotest")) {
            /*2 minutes test*/
            AppPreferences.getInstance().setLastRefreshCatalogue(System.currentTimeMillis() + 120000);
        } else {
            AppPreferences.getInstance().setLastRefreshCatalogue(System.currentTimeMillis() + 86400000);
        }

        // An empty response keeps the previously shown sections.
        if (response.size() > 0) {
            sections = response;
            adapter.setSections(sections);
            updateEmptyState();
        }
    }

    @Override
    public void onRecordClick(RecordItem record) {
        screen.showError(record, RecordSource.CATALOG);
    }

    @Override
    public void onSectionClick(CatalogSection userList) {
        screen.onError(userList);
    }

    @Override
    public void onUserListClick(UserList itemSelected) {
        screen.onItemsLoaded(itemSelected);
    }

    public CarouselAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CarouselAdapter(this);
        }
        return adapter;
    }

    public void reload() {
        List<CatalogSection> cached = catalogueLoader.getCarrouselItems();
        if (cached.size() > 0) {
            sections = cached;
            adapter.setSections(sections);
            updateEmptyState();
        }
    }

    public void start() {
        // Loading needs a stored user id; updateScreen runs either way.
        if (!AppPreferences.getInstance().getUserId().isEmpty()) {
            catalogueLoader.loadCarrousel(this);
        }
        updateScreen();
    }

    public void updateScreen() {
        // The banner area is reloaded when a logged-in user has at least one configured banner, or
        // when hasPermissionF is true; otherwise it is removed.
        if ((catalogueLoader.isUserLoggedIn() && AppPreferences.getInstance().getConfiguration().getBanners().size() > 0) || AppPreferences.getInstance().hasPermissionF()){
            screen.reloadData();
        } else {
            screen.removeBanner();
        }
    }
}
