/*
 * Binds the export dialog's views and connects its listeners. The rbEmail radio button forwards
 * checked changes to emailChecked, and two buttons share onClick. Each findRequired call throws
 * IllegalStateException if the id is absent, and the quoted text names the field or method in the
 * message.
 */
package velvitro.reader.reader.annotations.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class AnnotationsExportFragment_ViewBinding implements Unbinder {

    public AnnotationsExportFragment_ViewBinding(final AnnotationsExportFragment fragment,
                                                 View view) {
        fragment.rgFormat = Utils.findRequiredViewAsType(view, R.id.rgFormat, "field 'rgFormat'", RadioGroup.class);
        fragment.rbDevice = Utils.findRequiredViewAsType(view, R.id.rbDevice, "field 'rbDevice'", RadioButton.class);
        // Looked up once as a plain View so the same instance can be cast to RadioButton for the
        // field and to CompoundButton for the listener.
        View rbEmail = Utils.findRequiredView(view, R.id.rbEmail, "field 'rbEmail' and method 'emailChecked'");
        fragment.rbEmail = Utils.castView(rbEmail, R.id.rbEmail, "field 'rbEmail'", RadioButton.class);
        ((CompoundButton)rbEmail).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                fragment.emailChecked(p0, p1);
            }
        });
        fragment.edEmail = Utils.findRequiredViewAsType(view, R.id.edEmail, "field 'edEmail'", AppCompatEditText.class);
        fragment.loadinView = Utils.findRequiredViewAsType(view, R.id.loading_view, "field 'loadinView'", ProgressBar.class);
        // DebouncingOnClickListener drops further clicks until its debounce resets, so a quick
        // double tap calls onClick once; both buttons pass their own view, so onClick must tell
        // them apart by id.
        Utils.findRequiredView(view, R.id.btnExport, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.btnCancel, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
    }

  /**
   * Listeners stay registered; nothing is detached here.
   */
  @Override
  public void unbind() {
  }
}
