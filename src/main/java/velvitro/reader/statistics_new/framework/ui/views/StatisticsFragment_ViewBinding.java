/*
 * Extends the base binding: once the base fields are set, it binds the pager and the tab layout.
 * It then routes clicks on the background and on the five share options to
 * StatisticsFragment.onClick. DebouncingOnClickListener drops further clicks until the main thread
 * has handled the first, so a quick double tap starts only one share.
 */
package velvitro.reader.statistics_new.framework.ui.views;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.vodafone.R;

public class StatisticsFragment_ViewBinding extends StatisticsBaseFragment_ViewBinding {

    public StatisticsFragment_ViewBinding(final StatisticsFragment fragment, View view) {
        // Base fields are bound first, since the fragment's methods use both sets.
        super(fragment, view);
        fragment.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        fragment.tabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        // A tap on the background reaches onShareOptionClick with an id that matches no case, so
        // it only closes the share panel.
        Utils.findRequiredView(view, R.id.backgroundStatistics, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.statistics_scorm, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.statistics_video, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.statistics_audio, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.statistics_all, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.statistics_ebook, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
    }

}
