/*
 * Routes taps on the confirm and remember buttons to TutorsDialogFragment.onClick through
 * debounced listeners, and the fragment tells them apart by view id. findRequiredView throws if
 * either button is absent from the layout. unbind leaves both listeners set.
 */
package velvitro.reader.userData.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class TutorsDialogFragment_ViewBinding implements Unbinder {
    public TutorsDialogFragment_ViewBinding(TutorsDialogFragment tutorsDialogFragment, View view) {
        // Both buttons share one handler, which branches on getId.
        Utils.findRequiredView(view, R.id.btnConfirm, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                tutorsDialogFragment.onClick(v);
            }
        });
        Utils.findRequiredView(view, R.id.btnRemember, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                tutorsDialogFragment.onClick(v);
            }
        });
    }

  @Override
  public void unbind() {
  }
}
