package velvitro.reader.deactivateDevice.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import velvitro.reader.logIn.model.network.dto.DeviceActivation;

/**
 * Row of the active devices list of the legacy device manager: name and model of the device and
 * a button that asks to deactivate it.
 */
public class DeactivateViewHolder extends RecyclerView.ViewHolder {

    public interface DeactivateListener {
        void onDeactivateClicked(int position);
    }

    AppCompatTextView titleDevice;
    AppCompatTextView labelStatus;

    private final DeactivateListener listener;

    public DeactivateViewHolder(View itemView, DeactivateListener listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    public void bind(DeviceActivation device) {
        titleDevice.setText(device.getDeviceName());
        labelStatus.setText(device.getDeviceModel());
    }

    void clickDeactivate() {
        if (listener != null) {
            listener.onDeactivateClicked(getAdapterPosition());
        }
    }
}
