/*
 * Hosts the catalogue screen, which has a horizontally laid out list and a child banner fragment
 * placed in a frame container. The list's adapter and data loading come from a presenter that is
 * created in onCreateView. Presenter callbacks arrive through the view contract and are mostly
 * passed to runOnHost for the view changes. Whether a full reload (presenter.start) or a lighter
 * screen update runs depends on a pending flag and a stored refresh time, checked when the screen
 * starts or becomes visible. Showing or hiding the screen, including when a secondary fragment
 * takes the lead, starts or stops banner auto scroll.
 */
package velvitro.reader.catalogue.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import app.catalogue.presenter.CatalogPresenter;
import app.catalogue.section.CatalogSection;

import es.velvitro.vodafone.R;

import java.util.Objects;

import velvitro.reader.catalogue.model.network.response.UserList;
import velvitro.reader.catalogue.view.widgets.CatalogBannerFragment;
import velvitro.reader.main.view.MainView;
import velvitro.reader.main.view.SecondaryNavFragment;
import velvitro.reader.utils.CustomRecycleView;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.carousel.HorizontalLayoutManager;

public class CatalogFragment extends SecondaryNavFragment implements CatalogView, CatalogBannerFragment.BannerStateListener {

    /**
     * Shared instance returned by getInstance; it lives in a static field, so the same fragment
     * object is reused across calls until a refresh is requested.
     */
    private static CatalogFragment instance;
    @BindView(R.id.rvCatalog)
    CustomRecycleView rvCatalog;
    @BindView(R.id.circle_progress)
    ProgressBar circleProgress;
    @BindString(R.string.CATALOG_TITLE)
    String mTitleApp;
    @BindString(R.string.STRING_HOLD_LABEL_EMPTY)
    String mEmptyLabel;
    @BindView(R.id.contraintContainer)
    ConstraintLayout mConstraintContainer;
    @BindView(R.id.catalog_banner_container)
    FrameLayout bannerContainer;
    private CatalogPresenter presenter;
    private MainView mainListener;
    private CatalogBannerFragment bannerFragment;
    /**
     * Set when a full reload must run the next time the screen becomes visible; cleared once
     * checkRefreshNeeded or onStart starts the presenter.
     */
    private boolean refreshPending = false;

    private void showBannerContainer() {
        bannerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the banner child fragment present and visible: it is shown if it was added and hidden,
     * added to the banner container if not yet added, and left alone if already shown. commitNow
     * applies the change before returning.
     */
    private void updateBannerFragment() {
        if (bannerFragment.isAdded() && bannerFragment.isHidden()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.show(bannerFragment);
            transaction.commitNow();
        } else if (!bannerFragment.isAdded()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.catalog_banner_container, bannerFragment, bannerFragment.getClass().getName());
            transaction.commitNow();
        }
    }

    private void refreshCatalogAdapter() {
        Objects.requireNonNull(rvCatalog.getAdapter()).notifyDataSetChanged();
        hideErrorView();
    }

    /**
     * A pending refresh or a stored refresh time earlier than now triggers a full reload;
     * otherwise the presenter only updates the screen. The flag is cleared first so the reload
     * runs once.
     */
    private void checkRefreshNeeded() {
        if (refreshPending || AppPreferences.getInstance().getLastRefreshCatalogue() < System.currentTimeMillis()) {
            refreshPending = false;
            presenter.start();
        } else {
            presenter.updateScreen();
        }
    }
    private void scheduleBannerUpdate() {
        runOnHost(this::updateBannerFragment);
    }

    /**
     * Get only instance
     *
     * @return catalog screen instance
     */
    public static CatalogFragment getInstance() {
        return getInstance(false);
    }

    /**
     * Creates the instance when none exists or when refresh is true; a refresh replaces the stored
     * instance, so a caller still holding the previous one has a different object.
     */
    public static CatalogFragment getInstance(boolean refresh) {
        if (instance == null || refresh) {
            instance = new CatalogFragment();
        }
        return instance;
    }

    private void hideBannerContainer() {
        bannerContainer.setVisibility(View.GONE);
    }

    /**
     * Hides rather than removes the banner and records the change on the back stack, so popping it
     * shows the banner again. The commit is asynchronous, and any exception from the transaction
     * is ignored.
     */
    private void removeBannerFragment() {
        if (bannerFragment.isAdded()) {
            try {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.hide(bannerFragment);
                transaction.addToBackStack(CatalogBannerFragment.class.getName());
                transaction.commit();
            } catch (Exception ignored) {
            }
        }
    }

    private void setProgressVisible(boolean visible) {
        circleProgress.setVisibility(visible ? View.GONE : View.VISIBLE);
    }


    /**
     * Requests the catalogue to refresh. If the fragment is hidden,
     * the refresh is deferred until {@link #onHiddenChanged(boolean)}.
     */
    public void requestRefresh() {
        if (!isHidden()) {
            presenter.start();
        } else {
            refreshPending = true;
        }
    }

    public void reloadAll() {
        presenter.updateScreen();
        bannerFragment.reloadBanners();
    }

    @Override public void onStart() {
            super.onStart();
            // A passed refresh time starts a full reload and clears any pending request, since
            // this start covers it.
            if (AppPreferences.getInstance().getLastRefreshCatalogue() < System.currentTimeMillis()) {
                refreshPending = false;
                presenter.start();
            }
        }

    @Override public void onViewCreated(View vista, Bundle inBundle) {
            super.onViewCreated(vista, inBundle);
            // Setting the flag after reload means the next time the screen is shown,
            // checkRefreshNeeded starts the presenter even if the refresh time has not passed.
            presenter.reload();
            refreshPending = true;
        }

    /**
     * Removes banners from the catalog
     */
    @Override
    public void removeBanner() {
        runOnHost(this::removeBannerFragment);
    }

    /**
     * Reload catalog banner items
     */
    @Override
    public void reloadData() {
        // An exception while scheduling the banner update is swallowed, leaving the banner as it
        // was.
        try {
            scheduleBannerUpdate();
        } catch (Exception ignored) {
        }
    }

    /**
     * No items loaded to be show
     */
    @Override
    public void onBannerEmpty() {
        runOnHost(this::hideBannerContainer);
    }

    /**
     * All catalog items loaded call this method
     */
    @Override
    public void onCatalogLoaded(boolean updateAll) {
        // Without updateAll, or with no host, the disconnection view is shown through
        // hideLoading2; otherwise the adapter is told all data changed and the error view is
        // hidden.
        if (!updateAll || host == null) {
            hideLoading2();
        } else {
            runOnHost(this::refreshCatalogAdapter);
        }
    }

    /**
     * One catalog item loaded call this method
     */
    @Override
    public void onItemsLoaded(UserList items) {
        // Opens the fragment for the loaded user list, identified by its id.
        openItemFragment(items.getId());
    }

    /**
     * There are Items to Show
     */
    @Override
    public void onBannerReady() {
        runOnHost(this::showBannerContainer);
    }

    /**
     * Set loading of catalog
     */
    @Override
    public void setLoading(boolean show) {
        if (circleProgress != null) {
            // Posting to the progress view runs the change on its UI thread, so setLoading can be
            // called from another thread.
            circleProgress.post(() -> setProgressVisible(show));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attaching context must implement MainView or this cast throws. onAttach runs before
        // onCreateView, so the banner fragment created there receives this listener.
        mainListener = (MainView) context;
    }

    @Override
    public void onError(CatalogSection section) {
        openSearchResult(section);
    }

    @Override
    protected void setSecondaryVisible(boolean secondaryLeads) {
        super.setSecondaryVisible(secondaryLeads);
        // Treats a secondary view taking the lead as this screen being hidden, so the same show
        // and hide handling runs.
        onHiddenChanged(secondaryLeads);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        //Presenter Init
        presenter = new CatalogPresenter(this);

        rvCatalog.setLayoutManager(new HorizontalLayoutManager(host));
        rvCatalog.setAdapter(presenter.getAdapter());
        rvCatalog.setNestedScrollingEnabled(false);

        // The banner fragment is recreated with each view but only attached later by
        // updateBannerFragment. It reports back through onBannerReady and onBannerEmpty, and the
        // methods using it or the presenter rely on this method having run.
        bannerFragment = new CatalogBannerFragment(mainListener);
        bannerFragment.setStateListener(this);

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When visible with no secondary fragment leading, the screen shows the logout dialog,
        // refreshes or updates its data and resumes banner auto scroll. Any other case hides
        // progress and stops the banner timer; the null checks cover calls made before attach or
        // view creation.
        if (!hidden && !hasSecondaryFragment()) {
            if (mainListener != null) mainListener.showLogoutDialog();
            checkRefreshNeeded();
            if (bannerFragment != null) bannerFragment.scheduleAutoScroll();
        } else {
            if (mainListener != null) mainListener.hideProgress();
            if (bannerFragment != null) bannerFragment.cancelTimer();
        }
    }

    // Not supported by this screen
    @Override
    public void hideLoading2() {
        // Shows the disconnection view rather than hiding a loader.
        showDisconnectionView();
    }

    /**
     * Get the fragment layout res.
     *
     * @return the layout res.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_catalog;
    }
}
