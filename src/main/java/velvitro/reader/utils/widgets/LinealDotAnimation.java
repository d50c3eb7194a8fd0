/*
 * Slides four dots across the width of this view and back, endlessly, each one starting a little
 * later than the one before. The animation needs the width first, so a layout listener waits for
 * the first pass with a measured width. It then stores that width and starts all the dots once.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

/**
 * Custom loading effect:
 * Horizontal lines with bullets (dots) that move
 * on the horizontal axis to the left and right back
 */
public class LinealDotAnimation extends FrameLayout {

    @BindView(R.id.dot_0)
    AppCompatImageView dot0;

    @BindView(R.id.dot_1)
    AppCompatImageView dot1;

    @BindView(R.id.dot_2)
    AppCompatImageView dot2;

    @BindView(R.id.dot_3)
    AppCompatImageView dot3;

    /**
     * Measured width of the inflated root; 0 means the animations have not been started yet.
     */
    private int width;

    public LinealDotAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.lineal_dot_animation_view, this, true);
        ButterKnife.bind(rootView);

        // The listener stays registered and fires on every layout pass; onLayoutReady guards
        // against restarting.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> onLayoutReady(rootView));
    }

    private void onLayoutReady(View view) {
        // Both checks together start the dots only once, and only after a pass that gave a
        // non-zero width.
        if(this.width == 0 && view.getMeasuredWidth() > 0){
            this.width = view.getMeasuredWidth();
            startAnimations();
        }
    }

    private void startDotAnimation(View dot, long startOffset) {
        // Moves the dot from the left edge to where its right edge meets the view's right edge;
        // for example, width 300 and a 20-pixel dot give a travel of 280 pixels.
        TranslateAnimation translate = new TranslateAnimation(0, width - dot.getWidth(), 0, 0);
        translate.setDuration(1500);
        translate.setRepeatCount(Animation.INFINITE);
        // REVERSE with INFINITE repeats makes each 1500 ms pass alternate between left-to-right
        // and right-to-left.
        translate.setRepeatMode(Animation.REVERSE);
        translate.setStartOffset(startOffset);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Drops the offset at the first repeat so the stagger delays only the first pass
                // and later passes follow without a pause.
                if (animation.getStartOffset() > 0) {
                    animation.setStartOffset(0);
                }
            }
        });
        dot.setAnimation(translate);
        translate.start();
    }

    public void startAnimations() {
        startDotAnimation(dot0, 0);
        // Offsets 150 ms apart stagger the dots, so dot3 starts moving 450 ms after dot0.
        startDotAnimation(dot1, 150);
        startDotAnimation(dot2, 300);
        startDotAnimation(dot3, 450);
    }

}
