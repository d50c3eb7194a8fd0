/*
 * Binds PhysicalRowViewHolder's two text views and its status image by id, so ButterKnife.bind in
 * its constructor fills txtLibrary, txtAvailable and iconStatus. Each lookup throws if the id is
 * absent or the view has another type, and names the field in the message.
 */
package velvitro.reader.record.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class PhysicalRowViewHolder_ViewBinding implements Unbinder {

    public PhysicalRowViewHolder_ViewBinding(PhysicalRowViewHolder target, View source) {
        target.txtLibrary = Utils.findRequiredViewAsType(source, R.id.txtLibrary, "field 'txtLibrary'",
                AppCompatTextView.class);
        target.txtAvailable = Utils.findRequiredViewAsType(source, R.id.txtAvailable, "field 'txtAvailable'",
                AppCompatTextView.class);
        target.iconStatus = Utils.findRequiredViewAsType(source, R.id.iconStatus, "field 'iconStatus'",
                AppCompatImageView.class);
    }

    public void unbind() {
    }
}
