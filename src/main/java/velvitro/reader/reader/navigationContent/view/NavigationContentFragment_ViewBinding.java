/*
 * Connects NavigationContentFragment to its layout: finds the list view, the root ConstraintLayout
 * and the contents title string. Item clicks on the list are forwarded to the fragment's
 * onItemClick with unchanged arguments.
 */
package velvitro.reader.reader.navigationContent.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class NavigationContentFragment_ViewBinding implements Unbinder {
  public NavigationContentFragment_ViewBinding(final NavigationContentFragment target,
      View source) {
    View view;
    // findRequiredView throws if the layout has no view with this id; the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.lstNavItems, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.lstNavItems, "field 'mListView'", ListView.class);
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
    Resources res = source.getContext().getResources();
    target.strTitle = res.getString(R.string.STRING_CONTENTS);
  }

  /**
   * Nothing is released here, so the bound fields and the click listener stay in place after
   * unbind.
   */
  @Override
  public void unbind() {
  }
}
