/*
 * Wires MagazineRowViewHolder to its item layout: txtIssueDate and txtMonth are looked up by id
 * and must exist as TextViews, and taps on txtIssueDate go to the holder's onClick.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class MagazineRecyclerAdapter$MagazineRowViewHolder_ViewBinding implements Unbinder {

	public MagazineRecyclerAdapter$MagazineRowViewHolder_ViewBinding(final MagazineRecyclerAdapter.MagazineRowViewHolder target, final View source) {
		final View view;
		view = Utils.findRequiredView(source, R.id.txtIssueDate, "field \'txtIssueDate\' and method \'onClick\'");
		target.txtIssueDate = Utils.castView(view, R.id.txtIssueDate, "field \'txtIssueDate\'", TextView.class);
		// The debouncing listener drops a tap that arrives before the main thread has re-enabled
		// clicks after the previous one.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txtMonth, "field 'txtMonth'", TextView.class);
	}

  @Override
  public void unbind() {
  }
}
