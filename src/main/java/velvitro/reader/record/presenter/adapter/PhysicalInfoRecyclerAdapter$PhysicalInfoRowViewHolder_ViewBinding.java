/*
 * Finds the label and value text views by id in a row view and stores them in the matching fields
 * of a PhysicalInfoRowViewHolder, using ButterKnife's required-view lookup. unbind leaves both
 * fields set.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class PhysicalInfoRecyclerAdapter$PhysicalInfoRowViewHolder_ViewBinding implements Unbinder {
    public PhysicalInfoRecyclerAdapter$PhysicalInfoRowViewHolder_ViewBinding(PhysicalInfoRecyclerAdapter.PhysicalInfoRowViewHolder target, View source) {
        // A required lookup: if the view is missing, the error names the field given in the
        // description string.
        target.labelPhysical = Utils.findRequiredViewAsType(source, R.id.labelPhysical, "field 'labelPhysical'", AppCompatTextView.class);
        target.valuePhisical = Utils.findRequiredViewAsType(source, R.id.valuePhisical, "field 'valuePhisical'", AppCompatTextView.class);
    }

  @Override
  public void unbind() {
  }
}
