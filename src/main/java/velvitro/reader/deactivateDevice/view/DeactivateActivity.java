/*
 * Shows a list of the user's device activations, each with a deactivate button. onCreate binds
 * views, creates the DeactivatePresenter and picks a tablet or phone list layout. onPostCreate
 * then reads a JSON device list from the launching Intent and passes it to the presenter, or asks
 * the presenter for the empty-list state. The presenter calls back through the DeactivateView
 * methods, which move loading, error and confirmation UI onto the main thread.
 */
package velvitro.reader.deactivateDevice.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.velvitro.vodafone.R;

import app.base.ui.BaseActivity;
import app.reader.deactivate.presenter.DeactivatePresenter;

import java.lang.reflect.Type;
import java.util.List;

import velvitro.reader.logIn.model.network.dto.DeviceActivation;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.CustomItemAnimator;
import velvitro.reader.utils.carousel.HorizontalLayoutManager;
import velvitro.reader.utils.widgets.recyclerview.SpacingItemDecoration;

public class DeactivateActivity extends BaseActivity implements DeactivateView {

    @BindView(R.id.recycleDevices)
    RecyclerView recycleDevices;

    @BindView(R.id.loading_view)
    View mLoadingView;

    @BindString(R.string.DEVICES_MANAGEMENT_TITLE)
    String titleApp;

    /**
     * Holds the presenter, not an adapter, despite the field name; the presenter supplies the
     * RecyclerView adapter in onCreate.
     */
    private DeactivatePresenter adapter;
    private List<DeviceActivation> activations;

    private void loadDeactivations(Intent intent)
    {
        final Bundle extras = intent.getExtras();
        if (extras != null) {
            // A missing key defaults to an empty string, which is handled the same way as missing
            // extras.
            final String strActivations = extras.getString("bundle_list_activation", "");
            if (strActivations.isEmpty()) {
                adapter.showEmptyList();
            }
            else{
                final Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // DeviceActivation objects instead of maps.
                Type listType = new TypeToken<List<DeviceActivation>>(){}.getType();
                activations = gson.fromJson(strActivations, listType);

                // A JSON literal null gives a null list and [] gives an empty one; both fall back
                // to the empty-list state.
                if(activations!=null && activations.size()>0){
                    adapter.setDevices(activations);
                }else{
                    adapter.showEmptyList();
                }
            }
        } else {
            adapter.showEmptyList();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_deactivate);
        ButterKnife.bind(this);
        adapter = new DeactivatePresenter(this);

        // Tablets get a two-column grid; the span count 2 is passed to the spacing decoration as
        // well, so the gaps match the columns.
        if(AppUtils.isTablet()) {
            recycleDevices.setLayoutManager(new GridLayoutManager(this, 2));
            recycleDevices.addItemDecoration(new SpacingItemDecoration(getResources()
                .getDimensionPixelSize(R.dimen.tablet_list_spacing), 2));
        } else {
            // Phones get HorizontalLayoutManager with a DividerItemDecoration drawn from the
            // line_divider drawable.
            recycleDevices.setLayoutManager(new HorizontalLayoutManager(this));
            DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                    LinearLayoutManager.VERTICAL);
            itemDecoration.setDrawable(
                    androidx.core.content.ContextCompat.getDrawable(this, R.drawable.line_divider));
            recycleDevices.addItemDecoration(itemDecoration);
        }
        recycleDevices.setAdapter(adapter.getAdapter());
        recycleDevices.setItemAnimator(new CustomItemAnimator());
        setupHeader(titleApp, true);
    }

    @Override
    public void onBackPressed() {
        // Clears the stored user id before leaving, so going back from this screen discards it.
        AppPreferences.getInstance().setUserId("");
        super.onBackPressed();
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        // Runs after onCreate has created the presenter, which loadDeactivations uses.
        loadDeactivations(getIntent());
        super.onPostCreate(savedInstanceState);
    }

    /**
     * The work is posted with runOnUiThread, so a presenter callback on any thread can safely
     * touch views.
     */
    @Override public void showError(final String error) {
        runOnUiThread(() -> showErrorMessage(error));
    }

    @Override public void hideLoading() {
        // Posted through the loading view's queue, so the visibility change runs on the main
        // thread.
        mLoadingView.post(() -> hideLoadingView());
    }

    @Override public void showLoading() {
        mLoadingView.post(() -> showLoadingView());
    }

    @Override
    public void showConfirmation() {
        runOnUiThread(() -> showConfirmationDialog());
    }

    /**
     * Hides the loading view first, so an error also ends the loading state.
     */
    private void showErrorMessage(final String error) {
        hideLoading();
        showMessage(error);
    }

    private void showConfirmationDialog() {
        hideLoading();
        // Passes -1 as the title argument to the base class dialog, together with the confirmation
        // string.
        showErrorWithTitle(-1, R.string.DEVICES_MANAGEMENT_CONFIRMATION);
    }

    private void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }
}
