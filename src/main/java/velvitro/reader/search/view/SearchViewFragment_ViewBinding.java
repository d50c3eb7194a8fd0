/*
 * Binds SearchViewFragment's fields and click handlers to the views of its inflated layout in
 * ButterKnife's generated style. Each required view is looked up by id and cast, and every
 * clickable view routes its clicks to the fragment's single onClick, which tells the views apart
 * by the view it receives. It also loads two strings from resources into fragment fields.
 */
package velvitro.reader.search.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.search.view.widgets.SearchFilterTypeView;
import velvitro.reader.search.view.widgets.ToolbarSearchView;

public class SearchViewFragment_ViewBinding implements Unbinder {

    public SearchViewFragment_ViewBinding(final SearchViewFragment target, View source) {
        View view;
        // findRequiredViewAsType finds and casts in one step. It throws an error naming the quoted
        // field when the id is missing or the view has another type.
        target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.mContainerLayout, "field 'mContainerLayout'", FrameLayout.class);
        target.viewPagerSearch = Utils.findRequiredViewAsType(source, R.id.viewpager_search, "field 'viewPagerSearch'", ViewPager.class);
        target.toolbarSearchView = Utils.findRequiredViewAsType(source, R.id.toolbar_searchview_treads, "field 'toolbarSearchView'", ToolbarSearchView.class);
        target.searchFilterTypeView = Utils.findRequiredViewAsType(source, R.id.searchFilterTypeView, "field 'searchFilterTypeView'", SearchFilterTypeView.class);
        // The view is fetched untyped first, so the same instance can be cast into the field and
        // also receive the click listener.
        view = Utils.findRequiredView(source, R.id.search_all, "field 'searchAll' and method 'onClick'");
        target.searchAll = Utils.castView(view, R.id.search_all, "field 'searchAll'", ConstraintLayout.class);
        // The debouncing listener ignores clicks on any bound view until the main thread runs its
        // next posted task, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txtSearchAll = Utils.findRequiredViewAsType(source, R.id.search_all_description, "field 'txtSearchAll'", AppCompatTextView.class);
        target.viewSeparate = Utils.findRequiredView(source, R.id.view_separate, "field 'viewSeparate'");
        view = Utils.findRequiredView(source, R.id.experiences, "field 'btExperiences' and method 'onClick'");
        target.btExperiences = Utils.castView(view, R.id.experiences, "field 'btExperiences'", ConstraintLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.arrowSearch = Utils.findRequiredViewAsType(source, R.id.search_all_search_icon, "field 'arrowSearch'", AppCompatImageView.class);
        target.txtExperiences = Utils.findRequiredViewAsType(source, R.id.back_arrow_icon, "field 'txtExperiences'", AppCompatTextView.class);
        target.loadingViewPager = Utils.findRequiredViewAsType(source, R.id.loadingViewPager, "field 'loadingViewPager'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.backgroundSearch, "field 'backgroundSearch' and method 'onClick'");
        // backgroundSearch is kept as a plain View, so no cast is needed.
        target.backgroundSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLoadingView = Utils.findRequiredView(source, R.id.loading, "field 'mLoadingView'");
        target.motionView = Utils.findRequiredViewAsType(source, R.id.motionView, "field 'motionView'", MotionLayout.class);
        // The two suggestion buttons are optional. findViewById returns null when the layout lacks
        // one, and that button then gets no listener instead of causing a failure.
        for (int id : new int[]{R.id.add_suggest_button_ok, R.id.add_suggest_button_no}) {
            view = source.findViewById(id);
            if (view != null) {
                view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
            }
        }

        // The strings are read through the source view's context, so they follow that context's
        // locale.
        Resources res = source.getContext().getResources();
        target.mTitle = res.getString(R.string.STRING_NAV_SEARCH_SUGGEST);
        target.mFilterTitle = res.getString(R.string.OPT_RESERVES_FILTER_HINT);
    }

    @Override
    public void unbind() {
    }
}
