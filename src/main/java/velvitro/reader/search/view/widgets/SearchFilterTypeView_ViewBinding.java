/*
 * Connects SearchFilterTypeView to its inflated layout in the way ButterKnife handles @BindView,
 * @BindString and @OnClick. It looks up the five row views, stores the "all" row in searchAllType,
 * and gives each row a debouncing click listener that forwards to target.onClick. It then loads
 * the five placeholder strings from resources. ButterKnife.bind runs this constructor during the
 * view's initView.
 */
package velvitro.reader.search.view.widgets;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class SearchFilterTypeView_ViewBinding implements Unbinder {
    public SearchFilterTypeView_ViewBinding(SearchFilterTypeView target, View source) {
        View view;
        // findRequiredView throws if the id is missing from the layout; the description string is
        // used in that error message.
        view = Utils.findRequiredView(source, R.id.search_type_all, "field 'searchAllType' and method 'onClick'");
        // castView checks that the "all" row really is a SearchTypeItemView before assigning it.
        target.searchAllType = Utils.castView(view, R.id.search_type_all, "field 'searchAllType'", SearchTypeItemView.class);
        // A DebouncingOnClickListener ignores a repeat click that arrives in quick succession, so
        // one double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The other four rows only need the click handler, not a field.
        view = Utils.findRequiredView(source, R.id.search_type_author, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_type_title, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_type_publisher, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_type_subjet, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The placeholder strings come from the resources of the layout's own context.
        Resources res = source.getContext().getResources();

        target.strAllPlaceHolder = res.getString(R.string.SEARCH_FILTER_ALL_PLACEHOLDER);
        target.strTitlePlaceHolder = res.getString(R.string.SEARCH_FILTER_TITLE_PLACEHOLDER);
        target.strAuthorPlaceHolder = res.getString(R.string.SEARCH_FILTER_AUTHOR_PLACEHOLDER);
        target.strPublisherPlaceHolder = res.getString(R.string.SEARCH_FILTER_PUBLISHER_PLACEHOLDER);
        target.strSubjectPlaceHolder = res.getString(R.string.SEARCH_FILTER_SUBJECT_PLACEHOLDER);
    }

  @Override
  public void unbind() {
  }
}
