/*
 * Wires the filter holder's fields, click handlers and strings from its item view. Each required
 * view is looked up by id and checked against its field type, and Butterknife throws if one is
 * absent or of the wrong type. The label, the arrow and the three show buttons all forward to the
 * holder's single onClick through Butterknife's debouncing listener, which ignores further clicks
 * until a post after the previous click has run. unbind does nothing, so the listeners and field
 * references stay in place.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class SearchResultsFilterViewHolder_ViewBinding implements Unbinder {

    public SearchResultsFilterViewHolder_ViewBinding(SearchResultsFilterViewHolder target, View source) {
        View view;
        // The label is both a field and a click source, so the found view is kept in view for the
        // listener after being cast to TextView.
        target.txtLabel = Utils.castView(view = Utils.findRequiredView(source, R.id.label_result_filter, "field 'txtLabel' and method 'onClick'"), R.id.label_result_filter, "field 'txtLabel'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mRecyclerValues = Utils.findRequiredViewAsType(source, R.id.recycler_result_filter, "field 'mRecyclerValues'", RecyclerView.class);
        target.motionLayout = Utils.findRequiredViewAsType(source, R.id.search_result_filter_list_item_view, "field 'motionLayout'", MotionLayout.class);
        view = Utils.findRequiredView(source, R.id.show_more, "field 'showMore' and method 'onClick'");
        target.showMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.show_less, "field 'showLess' and method 'onClick'");
        target.showLess = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.show_all, "field 'showAll' and method 'onClick'");
        target.showAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The arrow has no field; it is looked up only to route its clicks to onClick.
        view = Utils.findRequiredView(source, R.id.arrows_direction, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Strings are read from the item view's context resources once, at binding time, and are
        // not refreshed afterwards.
        Resources resources = source.getContext().getResources();
        target.strListMore = resources.getString(R.string.STRING_LIST_SEE_MORE);
        target.strListLess = resources.getString(R.string.STRING_LIST_SEE_LESS);
        target.strContract = resources.getString(R.string.STRING_SEARCH_TYPE_CONTRACT);
        target.strExpand = resources.getString(R.string.STRING_SEARCH_TYPE_EXPAND);
    }

  @Override
  public void unbind() {
  }
}
