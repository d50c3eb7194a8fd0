/*
 * Binds the title, the carousel list and the navigate-to header of TypeCarouselRowViewHolder by
 * id, and reads the STRING_NAVIGATE_TO_LABEL text into strNavigateTo.
 */
package velvitro.reader.record.presenter.adapter.model.carousel;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class TypeCarouselRowViewHolder_ViewBinding implements Unbinder {

    public TypeCarouselRowViewHolder_ViewBinding(TypeCarouselRowViewHolder target, View source) {
        target.recordTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'recordTitle'",
                AppCompatTextView.class);
        target.rvCarousel = Utils.findRequiredViewAsType(source, R.id.rvCarousel, "field 'rvCarousel'",
                RecyclerView.class);
        target.navigateToView = Utils.findRequiredView(source, R.id.navigate_to_header, "field 'navigateToView'");
        // The string is resolved through the row view's context at bind time, so it follows that
        // context's resource configuration.
        target.strNavigateTo =  source.getContext().getResources().getString(R.string.STRING_NAVIGATE_TO_LABEL);
    }

    public void unbind() {
    }
}
