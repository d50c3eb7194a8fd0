/*
 * Assigns the web view and the progress view of ExternalLinkActivity by id. A missing id makes the
 * lookup throw when ButterKnife.bind runs in onCreate.
 */
package velvitro.reader.record.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.otk.view.webview.OtkWebview;

public class ExternalLinkActivity_ViewBinding implements Unbinder {

    public ExternalLinkActivity_ViewBinding(ExternalLinkActivity target, View source) {
        target.mOtkWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mOtkWebview'", OtkWebview.class);
        target.webProgressBar = Utils.findRequiredView(source, R.id.webProgressBar, "field 'webProgressBar'");
    }

  @Override
  public void unbind() {
  }
}
