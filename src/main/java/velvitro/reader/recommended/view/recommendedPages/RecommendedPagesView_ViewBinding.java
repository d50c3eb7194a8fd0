/*
 * Attaches RecommendedPagesView to its children. It stores the ViewPager in the target's pager
 * field and sends clicks on the reject and accept buttons to the target's onClick, which tells
 * them apart by view id.
 */
package velvitro.reader.recommended.view.recommendedPages;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class RecommendedPagesView_ViewBinding implements Unbinder {

    public RecommendedPagesView_ViewBinding(final RecommendedPagesView target, View source) {
        target.pager = Utils.findRequiredViewAsType(source, R.id.recommended_pager, "field 'pager'", ViewPager.class);
        View view;
        // The buttons are looked up only to attach their listeners and are not stored in fields. A
        // missing id makes findRequiredView throw.
        view = Utils.findRequiredView(source, R.id.reject_recommended, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.accept_recommended, "method 'onClick'");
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
