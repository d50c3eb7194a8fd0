package velvitro.reader.onboarding.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

/**
 * A view binding for {@link velvitro.reader.onboarding.adapters.ResponsesAdapter.ViewHolderRadio}
 * with the class-specific view names being the fields found in the corresponding layout XML.
 */
public class ResponsesAdapter$ViewHolderRadio_ViewBinding implements Unbinder {

  public ResponsesAdapter$ViewHolderRadio_ViewBinding(ResponsesAdapter.ViewHolderRadio target, View view) {
    target.tvResponse = Utils.findRequiredViewAsType(view, R.id.tvResponse, "field 'tvResponse'", AppCompatTextView.class);
    target.ivRadioButton = Utils.findRequiredViewAsType(view, R.id.ivRadioButton, "field 'ivRadioButton'", ImageView.class);
  }

  public void unbind() {}
}
