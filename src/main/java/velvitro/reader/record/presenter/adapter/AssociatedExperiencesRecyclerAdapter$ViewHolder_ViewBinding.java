/*
 * Binds the tvName text view of an item layout into
 * AssociatedExperiencesRecyclerAdapter.ViewHolder, failing with an exception if no view with that
 * id exists or it has the wrong type.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class AssociatedExperiencesRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {

	public AssociatedExperiencesRecyclerAdapter$ViewHolder_ViewBinding(AssociatedExperiencesRecyclerAdapter.ViewHolder target, View source) {
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
	}

  @Override
  public void unbind() {
  }
}
