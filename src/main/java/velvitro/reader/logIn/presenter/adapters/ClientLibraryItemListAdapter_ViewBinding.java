/*
 * Fills the adapter's strSelect from the REUSABLE_KEY_SELECT string resource of the given context.
 * The View constructor simply delegates using the view's context, and unbind has nothing to
 * release.
 */
package velvitro.reader.logIn.presenter.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import es.velvitro.vodafone.R;

public class ClientLibraryItemListAdapter_ViewBinding implements Unbinder {

    @Deprecated
    public ClientLibraryItemListAdapter_ViewBinding(ClientLibraryItemListAdapter target, View source) {
        this(target, source.getContext());
    }

    public ClientLibraryItemListAdapter_ViewBinding(ClientLibraryItemListAdapter target, Context context) {
        Resources res = context.getResources();
        target.strSelect = res.getString(R.string.REUSABLE_KEY_SELECT);
    }

  @Override
  public void unbind() {
  }
}
