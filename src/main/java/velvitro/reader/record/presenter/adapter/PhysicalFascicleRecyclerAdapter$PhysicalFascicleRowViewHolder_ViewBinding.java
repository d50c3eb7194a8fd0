/*
 * Binds the txtYear label and the listFascicle nested RecyclerView of
 * PhysicalFascicleRowViewHolder by id; a view that is missing or of the wrong type makes binding
 * fail with an exception. No taps are bound here.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class PhysicalFascicleRecyclerAdapter$PhysicalFascicleRowViewHolder_ViewBinding implements Unbinder {

	public PhysicalFascicleRecyclerAdapter$PhysicalFascicleRowViewHolder_ViewBinding(PhysicalFascicleRecyclerAdapter.PhysicalFascicleRowViewHolder target, View source) {
		target.txtYear = Utils.findRequiredViewAsType(source, R.id.txtYear, "field 'txtYear'", TextView.class);
		target.listFascicle = Utils.findRequiredViewAsType(source, R.id.listFascicle, "field 'listFascicle'", RecyclerView.class);
	}

  @Override
  public void unbind() {
  }
}
