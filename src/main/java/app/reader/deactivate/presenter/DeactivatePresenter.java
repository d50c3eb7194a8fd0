/*
 * Shows the user's activated devices in a RecyclerView and deactivates the one whose button is
 * pressed by posting a RegistrationRequest built from it. The presenter owns the device list and
 * acts as the adapter's data source and as the listener of every row holder. A click starts the
 * request on an io thread; the result returns on the main thread, where a success removes the row
 * and a failure shows the error in the view.
 */
package app.reader.deactivate.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velvitro.reader.base.view.App;
import velvitro.reader.deactivateDevice.model.network.DeactivateServiceFactory;
import velvitro.reader.deactivateDevice.presenter.adapter.model.DeactivateViewHolder;
import velvitro.reader.deactivateDevice.view.DeactivateView;
import velvitro.reader.logIn.model.network.dto.DeviceActivation;
import velvitro.reader.logIn.model.network.dto.RegistrationRequest;

/**
 * Legacy device manager: lists the active devices of the user and deactivates the one chosen
 * (POST /activations with active = false), so that this device can be activated.
 */
public class DeactivatePresenter implements DeactivateViewHolder.DeactivateListener {

    private final DeactivateView view;
    private final DeactivateServiceFactory serviceFactory;
    /**
     * The adapter reads this list directly, so each change to it is followed by a notify call on
     * the adapter.
     */
    private final List<DeviceActivation> devices = new ArrayList<>();
    private final DevicesAdapter adapter = new DevicesAdapter();

    public DeactivatePresenter(DeactivateView view) {
        this.view = view;
        this.serviceFactory = new DeactivateServiceFactory();
    }

    public RecyclerView.Adapter<DeactivateViewHolder> getAdapter() {
        return adapter;
    }

    /**
     * Replaces the whole list and refreshes every row, then ends the loading state started
     * elsewhere.
     */
    public void setDevices(List<DeviceActivation> activations) {
        devices.clear();
        devices.addAll(activations);
        adapter.notifyDataSetChanged();
        view.hideLoading();
    }

    public void showEmptyList() {
        devices.clear();
        adapter.notifyDataSetChanged();
        view.hideLoading();
    }

    @Override
    public void onDeactivateClicked(int position) {
        // Ignores positions outside the list, such as a click on a row already removed.
        if (position < 0 || position >= devices.size()) {
            return;
        }
        final DeviceActivation device = devices.get(position);
        view.showLoading();
        serviceFactory.getService()
                .postRegistrationDevice(new RegistrationRequest(device))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activation -> onDeviceDeactivated(device),
                        error -> view.showError(error.getMessage() != null ? error.getMessage()
                                : App.getStringRes(R.string.REUSABLE_KEY_GENERIC_ERROR)));
    }

    private void onDeviceDeactivated(DeviceActivation device) {
        // Looks the device up again because the list may have changed while the request ran; if it
        // is gone, only the confirmation is shown.
        int index = devices.indexOf(device);
        if (index >= 0) {
            devices.remove(index);
            adapter.notifyItemRemoved(index);
        }
        view.showConfirmation();
    }

    private class DevicesAdapter extends RecyclerView.Adapter<DeactivateViewHolder> {

        @NonNull
        @Override
        public DeactivateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row uses the same layout, and each holder reports clicks back to this
            // presenter.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.device_list_empty_item_layout, parent, false);
            return new DeactivateViewHolder(itemView, DeactivatePresenter.this);
        }

        @Override
        public void onBindViewHolder(@NonNull DeactivateViewHolder holder, int position) {
            holder.bind(devices.get(position));
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }
    }
}
