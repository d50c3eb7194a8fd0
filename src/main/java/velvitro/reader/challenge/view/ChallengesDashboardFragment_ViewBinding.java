/*
 * Fills the dashboard fragment's ButterKnife fields. It finds the pager and the tab layout in the
 * inflated view and fails with an error that names the field if either one is missing. It reads
 * the two string resources through the view's context.
 */
package velvitro.reader.challenge.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.vodafone.R;

public class ChallengesDashboardFragment_ViewBinding implements Unbinder {
  public ChallengesDashboardFragment_ViewBinding(ChallengesDashboardFragment target, View source) {
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTitleApp = res.getString(R.string.CHALLENGES_SECTION_TITLE);
    target.pEmptyHistoryLabel = res.getString(R.string.CHALLENGES_EMPTY_HISTORY);
  }

  /**
   * Nothing is cleared, so the bound fields keep their references after unbinding.
   */
  @Override
  public void unbind() {}
}
