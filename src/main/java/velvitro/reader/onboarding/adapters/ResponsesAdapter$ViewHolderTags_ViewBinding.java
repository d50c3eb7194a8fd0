package velvitro.reader.onboarding.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

/**
 * A view binding for {@link velvitro.reader.onboarding.adapters.ResponsesAdapter.ViewHolderTags}
 * with the class-specific view names being the fields found in the corresponding layout XML.
 */
public class ResponsesAdapter$ViewHolderTags_ViewBinding implements Unbinder {

  public ResponsesAdapter$ViewHolderTags_ViewBinding(ResponsesAdapter.ViewHolderTags target, View view) {
    target.tvResponse = Utils.findRequiredViewAsType(view, R.id.tvResponse, "field 'tvResponse'", AppCompatTextView.class);
  }

  public void unbind() {}
}
