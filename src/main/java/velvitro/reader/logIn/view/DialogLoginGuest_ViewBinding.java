/*
 * Connects a DialogLoginGuest to its inflated layout by finding the two text fields and the terms
 * checkbox by id and casting them to the field types. It also sends clicks on the checkbox, the
 * login button and the cancel button into the target's single onClick method. ButterKnife.bind
 * creates this class from the dialog's onCreateView.
 */
package velvitro.reader.logIn.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;

public class DialogLoginGuest_ViewBinding implements Unbinder {
    public DialogLoginGuest_ViewBinding(final DialogLoginGuest target, View source) {
        target.edtUserName = Utils.findRequiredViewAsType(source,
                R.id.edtUserName, "field 'edtUserName'", AppCompatEditText.class);
        target.edtPassword = Utils.findRequiredViewAsType(source,
                R.id.edtPassword, "field 'edtPassword'", AppCompatEditText.class);

        // The checkbox view is looked up once and used twice: it is stored in the field and given
        // a click listener.
        View termsView = Utils.findRequiredView(source, R.id.termsCheckBox, "field 'chkTerms' and method 'onClick'");
        target.chkTerms = Utils.castView(termsView,
                R.id.termsCheckBox, "field 'chkTerms'",CheckBoxTermsAndConditions.class);
        // After a click, the debouncing listener ignores further clicks until the main thread has
        // run again, so a fast double tap is handled once.
        termsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view;
        view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

  /**
   * Nothing is released here, so the target keeps its view references and listeners after
   * unbinding.
   */
  @Override
  public void unbind() {
  }
}
