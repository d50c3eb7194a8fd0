/*
 * Holds six ButterKnife-bound views of a record: cover image, title, author, description,
 * publisher and a book icon. The class contains no code that fills them or reacts to the
 * lifecycle.
 */
package velvitro.reader.cyraVel.view;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.utils.widgets.ThumbnailImageView;

/**
 * Fragment with the cover and details of a record
 */
public class AddCyraVelRecordViewFragment extends BaseFragment {

    @BindView(R.id.imgCover)
    ThumbnailImageView imgCover;
    @BindView(R.id.txtTitle)
    AppCompatTextView txtTitle;
    @BindView(R.id.txtAutor)
    AppCompatTextView txtAutor;
    @BindView(R.id.txtDescription)
    AppCompatTextView txtDescription;
    @BindView(R.id.txtPubliser)
    AppCompatTextView txtPubliser;
    @BindView(R.id.iconBook)
    ImageView iconBook;



}
