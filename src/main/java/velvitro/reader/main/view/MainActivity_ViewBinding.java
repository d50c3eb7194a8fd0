/*
 * Wires a MainActivity to its layout. The constructor finds the toolbar, app bar and content
 * container inside the given root view and copies two boolean resource flags onto the activity's
 * fields. No state is kept, so unbind has nothing to release.
 */
package velvitro.reader.main.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import es.velvitro.vodafone.R;

public class MainActivity_ViewBinding implements Unbinder {

  public MainActivity_ViewBinding(MainActivity target, View source) {
    // Each lookup fails if the id is missing or the view has another type. The quoted field name
    // labels that failure.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mainAppbar = Utils.findRequiredViewAsType(source, R.id.main_appbar, "field 'mainAppbar'", AppBarLayout.class);
    target.mFrameLayout = Utils
        .findRequiredViewAsType(source, R.id.view_container, "field 'mFrameLayout'", FrameLayout.class);
    Resources res = source.getContext().getResources();
    target.rateApp = res.getBoolean(R.bool.rateApp);
    target.needSSOLoginAtOpening = res.getBoolean(R.bool.needSSOLoginAtOpening);
  }

  @Override
  public void unbind() {
  }
}
