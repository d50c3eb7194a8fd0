/*
 * Fills BadgeViewHolder's title and nested list fields from the section view, throwing if either
 * id is missing or the view has another class; unbind does nothing, so the fields keep their
 * views.
 */
package velvitro.reader.gamification.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class BadgeViewHolder_ViewBinding implements Unbinder {

    public BadgeViewHolder_ViewBinding(BadgeViewHolder target, View source) {
        target.title = Utils.findRequiredViewAsType(source, R.id.text_item_badges, "field 'title'", AppCompatTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_item_badges, "field 'recyclerView'", RecyclerView.class);
    }

  @Override
  public void unbind() {
  }
}
