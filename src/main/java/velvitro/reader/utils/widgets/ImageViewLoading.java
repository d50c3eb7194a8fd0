/*
 * Wraps an image with two loading indicators from one inflated layout: an indeterminate spinner
 * and a circular percentage bar. Callers load the image through loadImage and drive the indicators
 * with setProgressCircleLoading, which shows one of them at a time. Hiding the whole view hides
 * both indicators, and isLoading reads their visibility, so it turns false once setVisibility
 * hides this view. The last percentage shown is kept in progress to skip repeated updates.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.glide.GlideHelper;

public class ImageViewLoading extends RelativeLayout {

    @BindView(R.id.image)
    AppCompatImageView imageView;
    @BindView(R.id.circle_indeterminate)
    ProgressBar mProgressBar;
    @BindView(R.id.circle_progress)
    CircleProgressBar mCircleProgressBar;

    LayoutInflater inflater;

    /**
     * -1 means no percentage has been applied yet, so the first value from 1 to 99 always reaches
     * the bar.
     */
    int progress = -1;

    public ImageViewLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(final Context context) {
        inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this layout itself, so the bind call fills the
        // fields of this view.
        ButterKnife.bind(inflater.inflate(R.layout.view_imageview_loading, this, true));
        mCircleProgressBar.setColor(ContextCompat.getColor(App.getCurrentActivity(), R.color.app_color));
    }

    public boolean isLoading() {
        return (mProgressBar.getVisibility() == VISIBLE ||
                mCircleProgressBar.getVisibility() == VISIBLE);
    }

    /**
     * Only sets the image; the indicators stay as they are, so callers show and hide them
     * separately.
     */
    public void loadImage(String url) {
        GlideHelper.getInstance().loadImageCached(url, imageView, 0, false);
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        // A cleared background also clears all padding.
        if (background == null) setPadding(0,0,0,0);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // Resource id 0 clears the background, so the padding is cleared with it, as in
        // setBackground.
        if (resid == 0) setPadding(0,0,0,0);
    }

    public void setColor(int color) {
        imageView.setColorFilter(color);
    }

    public void setProgressCircleLoading(int percentage) {
        // 0 and 100 show the indeterminate spinner instead of a partial ring. For example, 40
        // shows the bar at 40, a second 40 skips setProgress, and 100 then switches back to the
        // spinner without resetting progress.
        if(percentage == 0 || percentage == 100){
            mProgressBar.setVisibility(VISIBLE);
            mCircleProgressBar.setVisibility(GONE);
        }else{
            mProgressBar.setVisibility(GONE);
            mCircleProgressBar.setVisibility(VISIBLE);
            if(this.progress != percentage){
                mCircleProgressBar.setProgress(percentage);
                progress = percentage;
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Keeps both indicators hidden whenever the view itself is not visible.
        if(visibility != VISIBLE){
            mProgressBar.setVisibility(GONE);
            mCircleProgressBar.setVisibility(GONE);
        }
    }
}
