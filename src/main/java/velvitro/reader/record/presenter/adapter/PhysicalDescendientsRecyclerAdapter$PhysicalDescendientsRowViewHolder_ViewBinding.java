/*
 * Attaches the txtTitle text view of PhysicalDescendientsRowViewHolder and routes taps on it to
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

public class PhysicalDescendientsRecyclerAdapter$PhysicalDescendientsRowViewHolder_ViewBinding implements Unbinder {

	public PhysicalDescendientsRecyclerAdapter$PhysicalDescendientsRowViewHolder_ViewBinding(final PhysicalDescendientsRecyclerAdapter.PhysicalDescendientsRowViewHolder target, final View source) {
		final View view;
		view = Utils.findRequiredView(source, R.id.txtTitle, "field \'txtTitle\' and method \'onClick\'");
		target.txtTitle = Utils.castView(view, R.id.txtTitle, "field \'txtTitle\'", TextView.class);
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
