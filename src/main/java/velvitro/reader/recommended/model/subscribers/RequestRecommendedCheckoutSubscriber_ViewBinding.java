/*
 * Generated ButterKnife binding that fills the three message strings of a
 * RequestRecommendedCheckoutSubscriber from the given context's resources. It binds no views, so
 * unbind has nothing to release.
 */
package velvitro.reader.recommended.model.subscribers;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import es.velvitro.vodafone.R;

public class RequestRecommendedCheckoutSubscriber_ViewBinding implements Unbinder {

    @Deprecated
    public RequestRecommendedCheckoutSubscriber_ViewBinding(RequestRecommendedCheckoutSubscriber target, View source) {
        // The view-based constructor uses only the view's context.
        this(target, source.getContext());
    }

    public RequestRecommendedCheckoutSubscriber_ViewBinding(RequestRecommendedCheckoutSubscriber target, Context context) {
        Resources res = context.getResources();
        target.strTooManyLoans = res.getString(R.string.LOAN_ERROR_MAX_TITLES);
        target.strNoCopies = res.getString(R.string.STRING_FAVORITES_ERROR_NO_COPIES_AVAILABLE);
        target.strUnexpectedError = res.getString(R.string.REUSABLE_KEY_GENERIC_ERROR);
    }

  @Override
  public void unbind() {
  }
}
