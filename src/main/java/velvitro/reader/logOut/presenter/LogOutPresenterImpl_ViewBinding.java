/*
 * Fills the presenter's two resource-backed fields from a Context's resources; the View
 * constructor just forwards the view's context. No reference to the target is kept, so unbind
 * releases nothing.
 */
package velvitro.reader.logOut.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import es.velvitro.vodafone.R;

public class LogOutPresenterImpl_ViewBinding implements Unbinder {
  @Deprecated
  public LogOutPresenterImpl_ViewBinding(LogOutPresenterImpl target, View source) {
    this(target, source.getContext());
  }

  public LogOutPresenterImpl_ViewBinding(LogOutPresenterImpl target, Context context) {
    Resources res = context.getResources();
    target.needSSOLoginAtOpening = res.getBoolean(R.bool.needSSOLoginAtOpening);
    target.redirectUri = res.getString(R.string.logout_redirect_uri);
  }

  @Override
  public void unbind() {
  }
}
