/*
 * Fills the filter row holder's views and strings from the inflated layout. Each
 * Utils.findRequired call throws if the id is missing or has the wrong type. The two strings come
 * from the view's own context resources, so they follow the app's current locale. unbind does
 * nothing, so the fields keep their references.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class SearchFilterItemViewHolder_ViewBinding implements Unbinder {

    public SearchFilterItemViewHolder_ViewBinding(SearchFilterItemViewHolder target, View source) {
        target.txtLabel = Utils.findRequiredViewAsType(source, R.id.filter_label, "field 'txtLabel'", TextView.class);
        target.mRecyclerValues = Utils.findRequiredViewAsType(source, R.id.filter_list_values, "field 'mRecyclerValues'", RecyclerView.class);
        target.motionLayout = Utils.findRequiredViewAsType(source, R.id.search_filter_list_item_view, "field 'motionLayout'", MotionLayout.class);
        target.arrowView = Utils.findRequiredView(source, R.id.arrows_direction, "field 'arrowView'");
        Context context = source.getContext();
        Resources res = context.getResources();
        target.strListMore = res.getString(R.string.STRING_LIST_SEE_MORE);
        target.strListLess = res.getString(R.string.STRING_LIST_SEE_LESS);
    }

  @Override
  public void unbind() {
  }
}
