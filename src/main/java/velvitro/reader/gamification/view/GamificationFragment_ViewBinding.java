/*
 * Assigns GamificationFragment's pager and tab layout by id from the fragment's root view when
 * ButterKnife.bind runs in onCreateView; a missing id or other view class throws, and unbind does
 * nothing.
 */
package velvitro.reader.gamification.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.vodafone.R;

public class GamificationFragment_ViewBinding implements Unbinder {

    public GamificationFragment_ViewBinding(GamificationFragment target, View source) {
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerGamification, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

  @Override
  public void unbind() {
  }
}
