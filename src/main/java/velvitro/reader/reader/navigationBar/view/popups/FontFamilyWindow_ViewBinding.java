/*
 * Fills FontFamilyWindow's list field from the inflated popup view, and ButterKnife.bind creates
 * it with the window as target. findRequiredViewAsType fails when the id is absent or the view is
 * not a ListView.
 */
package velvitro.reader.reader.navigationBar.view.popups;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class FontFamilyWindow_ViewBinding implements Unbinder {

    public FontFamilyWindow_ViewBinding(FontFamilyWindow target, View source) {
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_font_family, "field 'mListView'", ListView.class);
    }

  @Override
  public void unbind() {
  }
}
