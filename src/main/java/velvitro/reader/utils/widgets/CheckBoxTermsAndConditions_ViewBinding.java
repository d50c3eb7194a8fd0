/*
 * ButterKnife binding for CheckBoxTermsAndConditions. It looks up the checkbox and text views by
 * id in the inflated layout and copies three strings from resources into the view's fields, so
 * they are set before the rest of init runs.
 */
package velvitro.reader.utils.widgets;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class CheckBoxTermsAndConditions_ViewBinding implements Unbinder {
    public CheckBoxTermsAndConditions_ViewBinding(CheckBoxTermsAndConditions view, View source) {
        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type.
        view.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", AppCompatCheckBox.class);
        view.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", AppCompatTextView.class);

        Resources res = source.getContext().getResources();
        view.strCheckBox = res.getString(R.string.ACCEPTANCE_CHECKBOX);
        view.strTermLink = res.getString(R.string.TERMS_LINK);
        view.strPrivacyLink = res.getString(R.string.PRIVACY_LINK);
    }

  @Override
  public void unbind() {
  }
}
