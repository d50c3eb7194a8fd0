/*
 * Wires a DeactivateViewHolder to its item view: the two text fields are looked up by id, and the
 * deactivate button's click is forwarded to the holder.
 */
package velvitro.reader.deactivateDevice.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class DeactivateViewHolder_ViewBinding implements Unbinder {

	public DeactivateViewHolder_ViewBinding(final DeactivateViewHolder holder, View source) {
		holder.titleDevice = Utils.findRequiredViewAsType(source, R.id.titleDevice, "field 'titleDevice'", AppCompatTextView.class);
		holder.labelStatus = Utils.findRequiredViewAsType(source, R.id.labelStatus, "field 'labelStatus'", AppCompatTextView.class);

		// The button itself is not stored on the holder, and the debouncing listener drops a
		// repeat tap that arrives before the first one is handled.
		View button = Utils.findRequiredView(source, R.id.btnDeactivate, "method 'clickDeactivate'");
		button.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				holder.clickDeactivate();
			}
		});
	}

  @Override
  public void unbind() {
  }
}
