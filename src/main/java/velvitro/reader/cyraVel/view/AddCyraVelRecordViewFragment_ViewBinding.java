/*
 * Binds the six record views of AddCyraVelRecordViewFragment by resource id using ButterKnife's
 * required lookups, which throw if a view is missing or has an unexpected type. The layout
 * inflated for the fragment must therefore contain every id, and unbinding leaves the references
 * in place.
 */
package velvitro.reader.cyraVel.view;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.ThumbnailImageView;

public class AddCyraVelRecordViewFragment_ViewBinding implements Unbinder{

    /**
     * The cover is looked up as ThumbnailImageView, so the layout's imgCover must be that widget
     * or a subclass of it.
     */
    public AddCyraVelRecordViewFragment_ViewBinding(AddCyraVelRecordViewFragment target, View source) {
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
        target.txtAutor = Utils.findRequiredViewAsType(source, R.id.txtAutor, "field 'txtAutor'", AppCompatTextView.class);
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", AppCompatTextView.class);
        target.txtPubliser = Utils.findRequiredViewAsType(source, R.id.txtPubliser, "field 'txtPubliser'", AppCompatTextView.class);
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ThumbnailImageView.class);
        target.iconBook = Utils.findRequiredViewAsType(source, R.id.iconBook, "field 'iconBook'", ImageView.class);

    }

    /**
     * Clears nothing, so the fragment keeps its view references after unbind.
     */
    @Override
    public void unbind() {

    }
}
