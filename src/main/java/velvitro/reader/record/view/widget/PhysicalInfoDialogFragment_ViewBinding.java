/*
 * Fills the dialog's list and button fields from the inflated view and routes button clicks to
 * onViewClicked. ButterKnife.bind runs this in onCreateView.
 */
package velvitro.reader.record.view.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.ButtonView;

public class PhysicalInfoDialogFragment_ViewBinding implements Unbinder {

    public PhysicalInfoDialogFragment_ViewBinding(final PhysicalInfoDialogFragment target, View source) {
        target.listInfo =  Utils.findRequiredViewAsType(source, R.id.listInfo, "field 'listInfo'", RecyclerView.class);
        View view2;
        // The view found once here is both cast into the btnHold field and given the click
        // listener.
        view2 =  Utils.findRequiredView(source, R.id.btnHold, "field 'btnHold' and method 'onViewClicked'");
        target.btnHold =  Utils.castView(view2, R.id.btnHold, "field 'btnHold'", ButtonView.class);
        // DebouncingOnClickListener drops a tap that arrives while a previous one is still being
        // handled.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

  @Override
  public void unbind() {
  }
}
