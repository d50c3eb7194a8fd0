/*
 * Generated ButterKnife binding for RecommendedFragment. It looks up the five required views in
 * the inflated layout by id, casting each to its field's type, and loads the title string from
 * resources. The lookup helpers fail with an error naming the field when an id is missing or has
 * the wrong type, so layout ids and fields must stay in step. unbind leaves every field as it is.
 */
package velvitro.reader.recommended.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.recommended.view.recommendedPages.RecommendedPagesView;
import velvitro.reader.recommended.view.tutorial.RecommendedTutorialView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class RecommendedFragment_ViewBinding implements Unbinder {

    public RecommendedFragment_ViewBinding(RecommendedFragment target, View source) {
        target.recommendedEmptyViewText = Utils.findRequiredViewAsType(source, R.id.recommended_empty_view_text, "field 'recommendedEmptyViewText'", TextView.class);
        target.recommendedTutorialView = Utils.findRequiredViewAsType(source, R.id.recommended_tutorial_view, "field 'recommendedTutorialView'", RecommendedTutorialView.class);
        // emptyListView is declared as a plain View, so this lookup needs no cast.
        target.emptyListView = Utils.findRequiredView(source, R.id.recommended_empty_list, "field 'emptyListView'");
        target.recommendedPagesView = Utils.findRequiredViewAsType(source, R.id.recommended_pages_view, "field 'recommendedPagesView'", RecommendedPagesView.class);
        target.onLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'onLoadingView'", NotTouchableLoadingView.class);

        Resources res = source.getContext().getResources();
        // The title comes from the context of the same root view that supplies the views.
        target.mTitle = res.getString(R.string.RECOMMENDATIONS);
    }

  @Override
  public void unbind() {
  }
}
