/*
 * Wires RecommendedTutorialView to its layout. It stores the pager, the dots and the three
 * controls in the target's fields, and gives the close icon, next arrow and exit text listeners
 * that all call the target's onClick.
 */
package velvitro.reader.recommended.view.tutorial;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.vodafone.R;

import velvitro.reader.recommended.view.tutorial.widget.PresentationViewPager;

public class RecommendedTutorialView_ViewBinding implements Unbinder {

    public RecommendedTutorialView_ViewBinding(final RecommendedTutorialView target, View source) {
        // findRequiredViewAsType throws when the id is missing or the view is not a
        // PresentationViewPager, so a mismatched layout fails at bind time.
        target.pager = Utils.findRequiredViewAsType(source, R.id.tutorial_pager, "field 'pager'", PresentationViewPager.class);
        View view;
        // Each clickable control is found once, cast into its field and given its listener, so the
        // stored view and the clicked view are the same object.
        view = Utils.findRequiredView(source, R.id.ic_close, "field 'icClose' and method 'onClick'");
        target.icClose = Utils.castView(view, R.id.ic_close, "field 'icClose'", AppCompatImageView.class);
        // The debouncing listener ignores a second tap that arrives before the main thread has
        // processed the first, so a fast double tap on next advances only one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tabDots = Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'tabDots'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.ic_next, "field 'icNext' and method 'onClick'");
        target.icNext = Utils.castView(view, R.id.ic_next, "field 'icNext'", AppCompatImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_exit, "field 'txExit' and method 'onClick'");
        target.txExit = Utils.castView(view, R.id.text_exit, "field 'txExit'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    public void unbind() {
    }
}
