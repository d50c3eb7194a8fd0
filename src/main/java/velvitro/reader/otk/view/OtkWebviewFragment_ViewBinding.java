/*
 * Assigns the web fragment's six layout views into its fields. Each uses a required lookup, which
 * throws if the id is absent or the view has the wrong class.
 */
package velvitro.reader.otk.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.otk.view.webview.OtkWebview;

public class OtkWebviewFragment_ViewBinding implements Unbinder {

    public OtkWebviewFragment_ViewBinding(OtkWebviewFragment target, View source) {
        // The field is named swipeRefres while the layout id is swiperefresh. Both names must stay
        // in step for this lookup.
        target.swipeRefres = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefres'", CustomSwipeToRefresh.class);
        target.mOtkWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mOtkWebview'", OtkWebview.class);
        target.horizontalProgressBar = Utils.findRequiredViewAsType(source, R.id.horizontalProgressBar, "field 'horizontalProgressBar'", ProgressBar.class);
        // The loading overlay is bound as a plain View, so the layout can use any widget for it.
        target.webProgressBar = Utils.findRequiredView(source, R.id.webProgressBar, "field 'webProgressBar'");
        target.errorContainer = Utils.findRequiredViewAsType(source, R.id.container_error_view, "field 'errorContainer'", FrameLayout.class);
        target.containerWebview = Utils.findRequiredViewAsType(source, R.id.container_webview, "field 'containerWebview'", RelativeLayout.class);
    }

  /**
   * unbind has no body, so the fragment's fields stay assigned after it is called.
   */
  @Override
  public void unbind() {
  }
}
