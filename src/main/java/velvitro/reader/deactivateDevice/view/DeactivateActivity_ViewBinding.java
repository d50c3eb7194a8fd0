/*
 * Fills DeactivateActivity's RecyclerView, loading view and title string from the source view; the
 * findRequired helpers fail at once if an id is missing from the layout.
 */
package velvitro.reader.deactivateDevice.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class DeactivateActivity_ViewBinding implements Unbinder {

  public DeactivateActivity_ViewBinding(final DeactivateActivity target, View source) {
    target.recycleDevices =  Utils.findRequiredViewAsType(source, R.id.recycleDevices, "field 'recycleDevices'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    // The title is read from resources once, at bind time, straight into the field.
    target.titleApp = source.getContext().getResources().getString(R.string.DEVICES_MANAGEMENT_TITLE);
  }

  @Override
  public void unbind() {
  }
}
