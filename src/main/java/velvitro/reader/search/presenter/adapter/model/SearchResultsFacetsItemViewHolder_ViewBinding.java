/*
 * Fills the facet chip's views from the inflated layout and attaches the remove click. The remove
 * view is looked up once, cast to AppCompatImageView for the field, and given a debouncing
 * listener that calls onClick. The close drawable is loaded from the view's context. unbind does
 * nothing.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class SearchResultsFacetsItemViewHolder_ViewBinding implements Unbinder {

    public SearchResultsFacetsItemViewHolder_ViewBinding(SearchResultsFacetsItemViewHolder target, View view) {
        target.facetIcon = Utils.findRequiredViewAsType(view, R.id.facets_icon, "field 'facetIcon'", AppCompatImageView.class);
        target.facetText = Utils.findRequiredViewAsType(view, R.id.facets_text, "field 'facetText'", TextView.class);
        View onClickListener = Utils.findRequiredView(view, R.id.remove_facets, "field 'facetRemove' and method 'onClick'");
        target.facetRemove = Utils.castView(onClickListener, R.id.remove_facets, "field 'facetRemove'", AppCompatImageView.class);

        // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
        // been handled, which limits rapid taps to one removal.
        onClickListener.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.icRemoveFacet = ContextCompat.getDrawable(view.getContext(), R.drawable.i_close_24);
    }

  @Override
  public void unbind() {
  }
}
