/*
 * Binds the views and title string of AnnotationsAndBookmarksFragment from its inflated layout,
 * which ButterKnife.bind does in onCreateView.
 */
package velvitro.reader.reader.annotations.view;

import android.content.res.Resources;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.vodafone.R;

public class AnnotationsAndBookmarksFragment_ViewBinding implements Unbinder {
    public AnnotationsAndBookmarksFragment_ViewBinding(AnnotationsAndBookmarksFragment fragment, View view) {
        // Each lookup throws IllegalStateException naming the quoted field if the id is missing or
        // the view has another type.
        fragment.clMain = Utils.findRequiredViewAsType(view, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
        fragment.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        fragment.tabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);

        Resources res = view.getContext().getResources();
        // The title is read once from the view's context resources at bind time.
        fragment.strTitle = res.getString(R.string.EREADER_MENU_TITLE_NOTES_AND_BOOKMARKS);
    }

  /**
   * Leaves the fragment's fields set; nothing is released here.
   */
  @Override
  public void unbind() {
  }
}
