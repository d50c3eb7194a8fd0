/*
 * Connects PhysicalDescendientFragment to its inflated layout. The constructor finds the
 * recyclePhysical view, checks that it is a RecyclerView and stores it in the fragment's field.
 */
package velvitro.reader.record.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class PhysicalDescendientFragment_ViewBinding implements Unbinder {
  public PhysicalDescendientFragment_ViewBinding(PhysicalDescendientFragment target, View source) {
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the ID is
    // absent.
    target.recyclePhysical = Utils.findRequiredViewAsType(source, R.id.recyclePhysical, "field 'recyclePhysical'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
