/*
 * Fills the frame's three bound view fields by id from the inflated source view. ButterKnife.bind
 * runs this for PhysicalFrameView.
 */
package velvitro.reader.record.view.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class PhysicalFrameView_ViewBinding implements Unbinder {

    public PhysicalFrameView_ViewBinding(PhysicalFrameView frame, View source) {
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, and the quoted text names the field in that error.
        frame.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtPhysicalTitle, "field 'txtTitle'", AppCompatTextView.class);
        frame.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtPhysicalStatus, "field 'txtStatus'", AppCompatTextView.class);
        frame.rvPhysical = Utils.findRequiredViewAsType(source, R.id.rvPhysical, "field 'rvPhysical'", RecyclerView.class);
    }

  @Override
  public void unbind() {
  }
}
