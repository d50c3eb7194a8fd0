/*
 * Shows one library's holding for a physical copy: the library name, an availability text and a
 * status icon. Callers push values in through the three setters. The holder keeps no state beyond
 * its bound views.
 */
package velvitro.reader.record.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import app.catalog.format.HoldInfo;

public class PhysicalRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtLibrary)
    AppCompatTextView txtLibrary;
    @BindView(R.id.txtAvailable)
    AppCompatTextView txtAvailable;
    @BindView(R.id.iconStatus)
    AppCompatImageView iconStatus;

    public PhysicalRowViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void setAvailable(String available) {
        txtAvailable.setText(available);
    }

    public void setLibrary(String library) {
        txtLibrary.setText(library);
    }

    /**
     * ALREADY_HELD and AVAILABLE each show a hold icon, in two variants, and disable the icon.
     * Every other status shows the overflow icon and leaves it enabled, so only then can the icon
     * take presses.
     */
    public void setStatus(HoldInfo status) {
        switch (status) {
            case ALREADY_HELD:
                iconStatus.setImageResource(R.drawable.i_holds_black_24);
                iconStatus.setEnabled(false);
                break;
            case AVAILABLE:
                iconStatus.setImageResource(R.drawable.i_holds_24);
                iconStatus.setEnabled(false);
                break;
            default:
                iconStatus.setImageResource(R.drawable.i_more_vert_24);
                iconStatus.setEnabled(true);
                break;
        }
    }
}
