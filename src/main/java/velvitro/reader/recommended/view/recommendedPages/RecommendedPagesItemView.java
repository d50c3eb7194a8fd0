/*
 * Shows one recommended book as a fragment page. bindViews copies the held RecommendedItem's
 * image, title, author, publisher and resume into the views that ButterKnife binds in
 * onCreateView. Tapping the thumbnail alternates the phone layout's MotionLayout between its end
 * and start states, and the expanded flag tracks which one comes next. onHiddenChanged resets both
 * the flag and the layout state. On tablets no MotionLayout is looked up, so a tap only flips the
 * flag.
 */
package velvitro.reader.recommended.view.recommendedPages;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.recommended.store.db.RecommendedItem;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.glide.GlideHelper;

public class RecommendedPagesItemView extends BaseFragment {
    /**
     * Starts true and flips on each thumbnail click; while it is true, the next click runs
     * transitionToEnd.
     */
    private boolean expanded = true;

    @BindView(R.id.recommended_thumbnail)
    AppCompatImageView recommendedThumbnail;

    @BindView(R.id.recommended_title)
    TextView recommendedTitle;

    @BindView(R.id.recommended_author)
    TextView recommendedAuthor;

    @BindView(R.id.recommended_resume)
    TextView recommendedResume;

    @BindView(R.id.recommended_publisher)
    TextView recommendedPublisher;

    /**
     * ButterKnife does not bind this field. onCreateView sets it only when the device is not a
     * tablet, so on tablets it stays null and both transition helpers do nothing.
     */
    MotionLayout motionLayout;

    private RecommendedItem recommendedItem;

    /**
     * The framework uses this no-argument constructor to recreate the fragment. An instance made
     * this way holds no item, so bindViews returns early until setRecommendedItem is called.
     */
    public RecommendedPagesItemView() {
    }

    public RecommendedPagesItemView(RecommendedItem recommendedItem) {
        this.recommendedItem = recommendedItem;
    }

    /**
     * Called from both onCreateView and setRecommendedItem, so the views show whichever item was
     * set last. It relies on the ButterKnife fields already being bound.
     */
    private void bindViews() {
        if (recommendedItem == null) return;
        GlideHelper.getInstance().loadImageCached(recommendedItem.getImage(),
                recommendedThumbnail, R.drawable.acsm_thumbnail, false);
        // Title and author pass through trimTrailingBracket, while the content description below
        // uses the raw title.
        recommendedTitle.setText(AppUtils.trimTrailingBracket(recommendedItem.getTitle()));
        recommendedAuthor.setText(AppUtils.trimTrailingBracket(recommendedItem.getAuthor()));
        recommendedPublisher.setText(recommendedItem.getPublisher());
        // If getResume returns null, Java string concatenation makes the text the word null
        // followed by the two line breaks.
        recommendedResume.setText(recommendedItem.getResume() + "\n\n");
        recommendedThumbnail.setContentDescription(recommendedItem.getTitle());
    }

    private void expandResume() {
        if (motionLayout != null) {
            motionLayout.transitionToEnd();
        }
    }

    private void collapseResume() {
        if (motionLayout != null) {
            motionLayout.transitionToStart();
        }
    }

    public void setRecommendedItem(RecommendedItem recommendedItem) {
        this.recommendedItem = recommendedItem;
        bindViews();
    }

    @OnClick(R.id.recommended_thumbnail)
    public void onClick(View v) {
        // With expanded true, the first click moves to the end state and leaves expanded false.
        // The next click returns to the start state and sets it back to true.
        if (expanded) expandResume();
        else collapseResume();

        expanded = !expanded;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view =
                inflater.inflate(R.layout.fragment_recommended_pages_item, container, false);
        // Binding must come before bindViews and setMovementMethod, because both read the bound
        // fields.
        ButterKnife.bind(this, view);

        if (!AppUtils.isTablet()) {
            motionLayout = view.findViewById(R.id.motion_recommended);
        }

        bindViews();
        // ScrollingMovementMethod lets the resume TextView scroll its own text when the text is
        // longer than the view.
        recommendedResume.setMovementMethod(new ScrollingMovementMethod());

        return view;
    }

    // Restores the initial resume state whenever the page becomes visible.
    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
        // When the argument is true, the flag and the layout both return to their starting point,
        // so the next thumbnail click runs transitionToEnd again.
        if (isVisibleToUser) {
            expanded = true;
            collapseResume();
        }
    }
}
