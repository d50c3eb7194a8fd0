/*
 * Binds the list, empty-state views, four section images, message text and title string of
 * AnnotationsViewFragment from its inflated layout.
 */
package velvitro.reader.reader.annotations.view;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class AnnotationsViewFragment_ViewBinding implements Unbinder {
    public AnnotationsViewFragment_ViewBinding(AnnotationsViewFragment fragment, View view) {
        // Each lookup throws IllegalStateException, with the quoted field name in the message,
        // when the id is missing or the view has another type.
        fragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.bookmarksListView, "field 'mRecyclerView'", RecyclerView.class);
        // emptyView is kept as a plain View, so no type check is made for it.
        fragment.emptyView = Utils.findRequiredView(view, R.id.vwEmptyList, "field 'emptyView'");
        fragment.clMain = Utils.findRequiredViewAsType(view, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
        fragment.ivSection1 = Utils.findRequiredViewAsType(view, R.id.ivSection1, "field 'ivSection1'", AppCompatImageView.class);
        fragment.ivSection2 = Utils.findRequiredViewAsType(view, R.id.ivSection2, "field 'ivSection2'", AppCompatImageView.class);
        fragment.ivSection3 = Utils.findRequiredViewAsType(view, R.id.ivSection3, "field 'ivSection3'", AppCompatImageView.class);
        fragment.ivSection4 = Utils.findRequiredViewAsType(view, R.id.ivSection4, "field 'ivSection4'", AppCompatImageView.class);
        fragment.tvMessage = Utils.findRequiredViewAsType(view, R.id.tvMessage, "field 'tvMessage'", AppCompatTextView.class);

        // strTitle is resolved once from the view's context resources at bind time, so it follows
        // the configuration in effect when the layout was inflated.
        Resources res = view.getContext().getResources();
        fragment.strTitle = res.getString(R.string.ANNOTATION_AND_BOOKMARK);
    }

  /**
   * Leaves all bound fields set on the fragment.
   */
  @Override
  public void unbind() {
  }
}
