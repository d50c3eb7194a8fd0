/*
 * Fills ReadiumContainerItemView's web view field from the inflated layout and its four progress
 * label fields from string resources. The web view lookup throws if the id is missing or the view
 * is not a ReadiumWebView. The strings are read once here, so later resource changes do not update
 * them, and unbind leaves every field set.
 */
package velvitro.reader.reader.readium.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.reader.readium.view.webview.ReadiumWebView;

public class ReadiumContainerItemView_ViewBinding implements Unbinder {
    public ReadiumContainerItemView_ViewBinding(ReadiumContainerItemView target, View source) {
        target.mReadiumWebView = Utils.findRequiredViewAsType(source, R.id.webview_readium, "field 'mReadiumWebView'", ReadiumWebView.class);

        Context context = source.getContext();
        Resources r = context.getResources();
        target.mCountProgressLabel = r.getString(R.string.STRING_READER_LABEL_COUNT_PROGRESS);
        target.mCountProgressLabelOne = r.getString(R.string.STRING_READER_LABEL_COUNT_PROGRESS_ONE);
        target.mLeftProgressLabel = r.getString(R.string.STRING_READER_LABEL_LEFT_PROGRESS);
        target.mLeftProgressLabelOne = r.getString(R.string.STRING_READER_LABEL_LEFT_PROGRESS_ONE);
    }

  @Override
  public void unbind() {
  }
}
