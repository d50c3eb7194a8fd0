/*
 * Connects PhysicalFragment to its layout. The constructor finds the physicalFragment view, checks
 * that it is a PhysicalFrameView and stores it in the fragment, throwing when the ID is absent.
 */
package velvitro.reader.record.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.record.view.widget.PhysicalFrameView;

public class PhysicalFragment_ViewBinding implements Unbinder {
  public PhysicalFragment_ViewBinding(PhysicalFragment target, View source) {
    target.physicalFragment = Utils.findRequiredViewAsType(source, R.id.physicalFragment, "field 'physicalFragment'", PhysicalFrameView.class);
  }

  @Override
  public void unbind() {
  }
}
