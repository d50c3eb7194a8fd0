/*
 * Layout holding a background and a cover image view, whose fields are filled by
 * CoverMusicView_ViewBinding.
 */
package velvitro.reader.utils.widgets;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import es.velvitro.vodafone.R;

public class CoverMusicView extends ConstraintLayout {


    @BindView(R.id.image_background)
    ImageView imageBackground;

    @BindView(R.id.image_cover)
    ImageView imageCover;

    protected CoverMusicView() {
        super(null);
    }

}
