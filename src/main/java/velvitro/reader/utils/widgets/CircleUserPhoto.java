/*
 * A circular profile-photo view that inflates its own layout, reads three styled attributes and
 * picks the inner image from stored preferences or a local file. The constructor reads the
 * attributes before init, so the editable flag and overlay color are set when the layout is bound.
 * Init then sets the camera icon and accessibility text, loads the user photo only when editable,
 * and tints the first overlay circle. Callers can later show the branding image or change
 * editability.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import es.velvitro.vodafone.R;

import app.databinding.StyleableAttrs;

import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppStorageUtils;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.glide.GlideHelper;

public class CircleUserPhoto extends ConstraintLayout {

    @BindView(R.id.user_image)
    AppCompatImageView mImageView;

    @BindView(R.id.user_camera_icon)
    View mCamera;

    @BindView(R.id.ivCircleOpacityOne)
    AppCompatImageView mCircleOpacityOne;

    @BindView(R.id.ivCircleOpacityTwo)
    AppCompatImageView mCircleOpacityTwo;

    @BindString(R.string.app_name_branding)
    String appName;

    @BindString(R.string.STRING_TAKE_A_USER_PICTURE)
    String strTakePicture;

    @BindString(R.string.ASSOCIATED)
    String strAssociated;

    private int placeholderRes;

    /**
     * This default is always replaced in the constructor, by the styled color or by color_22.
     */
    private int overlayColor = 0xb3ffffff;

    private boolean editable = false;

    public CircleUserPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by position: index 2 gives editable, 1 the placeholder drawable and
        // 0 the overlay tint.
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.CircleUserPhoto);
        try {
            editable = attr.getBoolean(2, false);
            placeholderRes = attr.getResourceId(1, R.drawable.ic_app_logo);
            overlayColor = attr.getColor(0,
                    ContextCompat.getColor(context, R.color.color_22));
        } finally {
            // Recycling in finally returns the TypedArray even if a getter throws.
            attr.recycle();
        }

        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.circle_user_photo, this, true);
        // Binding must follow inflation, because the views exist only after it; updateCameraState
        // needs mCamera and the bound strings.
        ButterKnife.bind(this);

        updateCameraState(editable);

        if (editable) loadUserPhoto();

        mCircleOpacityOne.setColorFilter(overlayColor);
    }

    private void updateCameraState(boolean editable) {
        setContentDescription(editable ? strTakePicture : strAssociated);
        mCamera.setVisibility(editable ? VISIBLE : GONE);
    }

    public boolean isEditable() {
        return editable;
    }

    public void showBrandingImage() {
        setContentDescription(getContext().getString(R.string.app_name_branding).concat(" ")
                .concat(getContext().getString(R.string.STRING_IMAGE_LOGO)));
        // With an empty favicon the placeholder is shown (ic_app_logo if no attribute was given),
        // and any earlier padding is left as it was.
        if (AppPreferences.getInstance().getFavicon().isEmpty()) {
            mImageView.setImageResource(placeholderRes);
        } else {
            mImageView.setPadding(0, 0, 0, 0);

            GlideHelper.getInstance().loadImageWithSignature(AppPreferences.getInstance().getFavicon(),
                    new CircleCrop(), mImageView);
        }
    }

    public void loadUserPhoto() {
        // A pending profile takes priority, so the local self-picture file is shown instead of the
        // stored value.
        if (AppPreferences.getInstance().isProfileUserPending()) {
            loadLocalPhoto();
        } else if (!AppPreferences.getInstance().getProfileUser().isEmpty()) {
            mImageView.setPadding(0, 0, 0, 0);

            GlideHelper.getInstance().loadImageWithSignature(AppPreferences.getInstance().getProfileUser(),
                    new CircleCrop(), mImageView);
        } else {
            // The generic icon gets a 9 px inset; the other branches reset padding to 0.
            mImageView.setPadding(9, 9, 9, 9);
            mImageView.setImageResource(R.drawable.i_user_24);
        }
    }

    public void loadLocalPhoto() {
        mImageView.setPadding(0, 0, 0, 0);

        GlideHelper.getInstance().loadImageWithSignature(AppStorageUtils.getSelfPictureFile().getAbsolutePath(),
                new CircleCrop(), mImageView);
    }

    public void setEditable(boolean editable) {
        // On an offline reader device the view is never editable, whatever the argument. The
        // camera state uses the same expression, so the icon and flag agree. No photo is loaded
        // here.
        this.editable = editable && !AppUtils.isOfflineReaderDevice();

        updateCameraState(editable && !AppUtils.isOfflineReaderDevice());
    }
}
