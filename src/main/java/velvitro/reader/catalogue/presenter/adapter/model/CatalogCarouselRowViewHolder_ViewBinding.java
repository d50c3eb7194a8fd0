/*
 * Wires CatalogCarouselRowViewHolder's fields and clicks. It looks up the title, carousel and
 * navigate-to views inside the row view, assigns them to the holder and reads the navigate label
 * from resources. Both the title and the navigate-to view get a debouncing listener that calls
 * navigateToOnClick, so tapping either one opens the section.
 */
package velvitro.reader.catalogue.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class CatalogCarouselRowViewHolder_ViewBinding implements Unbinder {

    public CatalogCarouselRowViewHolder_ViewBinding(final CatalogCarouselRowViewHolder target, View view) {
        // findRequiredView throws if the id is absent from the layout, and names the field and
        // method in its message.
        View view2 = Utils.findRequiredView(view, R.id.txtTitle, "field 'recordTitle' and method 'navigateToOnClick'");
        target.recordTitle = Utils.castView(view2, R.id.txtTitle, "field 'recordTitle'", AppCompatTextView.class);
        // The debouncing listener ignores repeated taps that arrive in quick succession, so one
        // quick double tap logs and navigates only once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.navigateToOnClick(p0);
            }
        });
        target.rvCarousel = Utils.findRequiredViewAsType(view, R.id.rvCarousel, "field 'rvCarousel'", RecyclerView.class);
        // view2 is reused so the same reference is stored in the field and then given the
        // listener.
        view2 = Utils.findRequiredView(view, R.id.navigate_to_header, "field 'navigateToView' and method 'navigateToOnClick'");
        target.navigateToView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.navigateToOnClick(p0);
            }
        });
        // The label is read once here, and bindHeader applies its format later with the header
        // text.
        target.strNavigateTo = view.getContext().getResources().getString(R.string.STRING_NAVIGATE_TO_LABEL);
    }

  @Override
  public void unbind() {
  }
}
