/*
 * Attaches the txtNumber text view of PhysicalFascicleItemRowViewHolder and routes taps on it to
 * the holder's onClick. Binding fails with an exception when the layout has no view with that id
 * or it is not a TextView, and the debouncing listener drops a repeated tap arriving too soon.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class PhysicalFascicleItemRecyclerAdapter$PhysicalFascicleItemRowViewHolder_ViewBinding implements Unbinder {

	public PhysicalFascicleItemRecyclerAdapter$PhysicalFascicleItemRowViewHolder_ViewBinding(final PhysicalFascicleItemRecyclerAdapter.PhysicalFascicleItemRowViewHolder target, final View source) {
		final View view;
		view = Utils.findRequiredView(source, R.id.txtNumber, "field \'txtNumber\' and method \'onClick\'");
		target.txtNumber = Utils.castView(view, R.id.txtNumber, "field \'txtNumber\'", TextView.class);
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

  @Override
  public void unbind() {
  }
}
