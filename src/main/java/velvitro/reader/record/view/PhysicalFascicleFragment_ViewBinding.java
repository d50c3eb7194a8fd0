/*
 * Connects PhysicalFascicleFragment to its layout. The constructor finds the view with ID
 * recyclePhysical, checks that it is a RecyclerView and stores it in recycleFascicle, throwing if
 * the ID is missing.
 */
package velvitro.reader.record.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class PhysicalFascicleFragment_ViewBinding implements Unbinder {
  public PhysicalFascicleFragment_ViewBinding(PhysicalFascicleFragment target, View source) {
    target.recycleFascicle = Utils.findRequiredViewAsType(source, R.id.recyclePhysical, "field 'recycleFascicle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
