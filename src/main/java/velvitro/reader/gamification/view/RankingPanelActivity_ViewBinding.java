/*
 * Binds RankingPanelActivity's pager, tab layout and month label from the given source view, and
 * wires the close image to closeActivity. A missing id or a wrong view type makes the lookups
 * throw. The close listener debounces repeated taps and ignores the clicked view.
 */
package velvitro.reader.gamification.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.vodafone.R;

public class RankingPanelActivity_ViewBinding implements Unbinder {
    public RankingPanelActivity_ViewBinding(final RankingPanelActivity target,
                                            final View source) {
        target.viewPagerRankingPanel = Utils.findRequiredViewAsType(source,
                R.id.viewPagerRankingPanel, "field 'viewPagerRankingPanel'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source,
                R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.dateCurrentMonth = Utils.findRequiredViewAsType(source,
                R.id.dateCurrentMonth, "field 'dateCurrentMonth'", AppCompatTextView.class);

        // The close view itself is not stored; only its listener is kept.
        Utils.findRequiredView(source, R.id.imageClose,
                "method 'closeActivity'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.closeActivity();
            }
        });
    }

  @Override
  public void unbind() {
  }
}
