/*
 * Image with the same hidden, pre-selectable and selected overlays as SelectableCircle, but here
 * the content description follows the state. It holds the select hint while the image is not
 * selected and the unselect hint once it is. The image comes from a URL through GlideHelper or
 * from a drawable resource.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.glide.GlideHelper;

public class SelectableImageView extends ConstraintLayout {

    @BindView(R.id.image_selectable)
    AppCompatImageView imSelectable;
    @BindView(R.id.circle_selectable)
    AppCompatImageView imCircleSelectable;
    @BindView(R.id.circle_pre_selectable)
    AppCompatImageView imCirclePreSelectable;

    @BindString(R.string.STRING_ITEM_ROW_CLICK_TO_SELECT)
    String strClickToSelect;
    @BindString(R.string.STRING_ITEM_ROW_CLICK_TO_UNSELECT)
    String strClickToUnSelect;

    public SelectableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ButterKnife.bind(inflater.inflate(R.layout.view_imageview_selectable, this, true));
        // Relies on bind having already filled strClickToSelect; before any state call, the image
        // announces the select hint.
        imSelectable.setContentDescription(strClickToSelect);
    }

    /**
     * Leaves the content description as the last state call set it.
     */
    public void hideSelection() {
        imCirclePreSelectable.setVisibility(INVISIBLE);
        imCircleSelectable.setVisibility(INVISIBLE);
        invalidate();
    }

    public void showPreSelectable() {
        imSelectable.setContentDescription(strClickToSelect);
        imCirclePreSelectable.setVisibility(VISIBLE);
        imCircleSelectable.setVisibility(INVISIBLE);
        invalidate();
    }

    public void showSelectable() {
        imSelectable.setContentDescription(strClickToUnSelect);
        imCirclePreSelectable.setVisibility(INVISIBLE);
        imCircleSelectable.setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    public boolean isSelected() {
        // Derived from overlay visibility, so setSelected has no effect on it.
        return imCircleSelectable.getVisibility() == VISIBLE;
    }

    public void setSelectableImage(String imgUrl) {
       // Loads through the shared GlideHelper, passing acsm_thumbnail as the drawable argument;
       // the overlays are left unchanged.
       GlideHelper.getInstance().loadImageCached(imgUrl, imSelectable, R.drawable.acsm_thumbnail, false);
    }

    public void setSelectableImageResource(int resourceId) {
        imSelectable.setImageResource(resourceId);
    }
}
