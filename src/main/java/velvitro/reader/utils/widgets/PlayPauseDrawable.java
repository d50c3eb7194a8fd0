/*
 * Draws an icon that morphs between two filled bars and a single triangle, turned by a canvas
 * rotation, for a play/pause control on the view passed in. The float progress drives the shape: 0
 * gives the bars, 1 gives the triangle, and playing records which end is the resting state.
 * setPaused and setPlaying either start a 200 ms animation of progress through the PROGRESS
 * property or snap straight to an end state. The animation's end flips playing and updates the
 * view's content description.
 */
package velvitro.reader.utils.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Property;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;

public class PlayPauseDrawable extends Drawable {
    private final View view;
    /**
     * Lets ObjectAnimator read and write progress through the private accessors; each write
     * invalidates the drawable so it redraws.
     */
    private static final Property<PlayPauseDrawable, Float> PROGRESS =
            new Property<PlayPauseDrawable, Float>(Float.class, "progress") {
                @Override
                public Float get(PlayPauseDrawable object) {
                    return object.getProgress();
                }

                @Override
                public void set(PlayPauseDrawable object, Float value) {
                    object.setProgress(value);
                }
            };

    private final Path leftPath = new Path();
    private final Path rightPath = new Path();
    private final Paint paint = new Paint();
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the drawable, which therefore needs a looper.
     */
    private Handler handler = new Handler();

    private Animator animator;
    private float progress;
    /**
     * True when the resting shape is the triangle at progress 1, false when it is the bars at
     * progress 0.
     */
    private boolean playing = true;

    public PlayPauseDrawable(View view) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF000000);
        this.view = view;
        this.view.setContentDescription(App.getStringRes(R.string.STRING_PLAY_BUTTON));
    }

    private float getProgress() {
        return progress;
    }

    private void pauseAnimated() {
        setPaused(true);
    }

    private void playAnimated() {
        setPlaying(true);
    }

    private void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    private void startAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        // Runs progress from the current end to the other one: 1 to 0 while playing, 0 to 1
        // otherwise.
        animator = ObjectAnimator.ofFloat(
                this,
                PROGRESS,
                playing ? 1f : 0f,
                playing ? 0f : 1f
        );

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The state flips only when the animation ends, which is why setPaused and
                // setPlaying wait out a running animator before deciding anything.
                playing = !playing;

                view.setContentDescription(App.getStringRes(playing ?
                        R.string.STRING_PLAY_BUTTON : R.string.STRING_PAUSE_BUTTON));
            }
        });

        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(200);
        animator.start();
    }

    @Override
    public synchronized void draw(Canvas canvas) {
        long start = System.currentTimeMillis();

        leftPath.rewind();
        rightPath.rewind();
        canvas.translate(getBounds().left, getBounds().top);

        // Shape height is 7/12 of the bounds height. For a 48 px bound, width is 28, so at
        // progress 0 each bar (gap) is about 9.3 wide with lineWidth 7.8 between them; at progress
        // 1, lineWidth is 0 and gap is 16.
        float width = getBounds().height() * (7f / 12f);

        float lineWidth = interpolate(width / 3.6f, 0, progress);
        float gap = interpolate(width / 3f, width / 1.75f, progress);
        float topLeft = interpolate(0, gap, progress);
        float topRight = interpolate(gap * 2 + lineWidth, lineWidth + gap, progress);

        // Paths rise from y=0 to y=-width. At progress 1, topLeft and topRight both equal gap and
        // lineWidth is 0, so the two quads collapse into triangles meeting at x=gap, forming one
        // triangle with base 2*gap.
        leftPath.moveTo(0, 0);
        leftPath.lineTo(topLeft, -width);
        leftPath.lineTo(gap, -width);
        leftPath.lineTo(gap, 0);
        leftPath.close();

        rightPath.moveTo(lineWidth + gap, 0);
        rightPath.lineTo(lineWidth + gap, -width);
        rightPath.lineTo(topRight, -width);
        rightPath.lineTo(gap * 2 + lineWidth, 0);
        rightPath.close();

        canvas.save();

        // Shifts the rotated shape right by up to width/8 as progress approaches 1.
        canvas.translate(interpolate(0, width / 8f, progress), 0);

        float a;
        // a runs from 0 to 1 during either animation, so the angle goes from 90 to 180 when
        // leaving the playing state and from 0 to 90 when entering it. At rest the triangle sits
        // at 90 and the bars at 0, and two centred bars look the same at 180 and at 0.
        if (playing) {
            a = 1 - progress;
        } else {
            a = progress;
        }

        float angle = interpolate(playing ? 90 : 0, playing ? 180 : 90, a);
        canvas.rotate(angle, getBounds().width() / 2f, getBounds().height() / 2f);

        // Centres the shape horizontally using its full span 2*gap+lineWidth, and vertically by
        // shifting down width/2 so the span from -width to 0 straddles the middle.
        canvas.translate((getBounds().width() / 2f) - ((gap * 2 + lineWidth) / 2f),
                (getBounds().height() / 2f) + (width / 2f));

        canvas.drawPath(leftPath, paint);
        canvas.drawPath(rightPath, paint);

        canvas.restore();

        long duration = System.currentTimeMillis() - start;
        if (duration < 16) {
        }
    }

    @Override
    public synchronized void jumpToCurrentState() {
        // Skips any animation and snaps progress to the end that matches playing.
        setProgress(playing ? 1f : 0f);
    }

    public void setPaused(boolean paused) {
        // While an animation runs, the request is retried every 50 ms through pauseAnimated until
        // the animator stops.
        if (paused &&
                animator != null &&
                animator.isRunning()) {
            handler.postDelayed(() -> this.pauseAnimated(), 50);
            return;
        }

        // Animates only when pausing from the playing state. Any other call, including
        // setPaused(false), drops the animator and snaps to the bars with playing false, leaving
        // the content description unchanged.
        if(paused && playing) {
            startAnimation();
        } else {
            animator = null;
            playing = false;
            setProgress(0f);
        }
    }

    public void setPlaying(boolean playing) {

        if (playing &&
                animator != null &&
                animator.isRunning()) {
            handler.postDelayed(() -> this.playAnimated(), 50);
            return;
        }

        // Mirrors setPaused: it animates only from the non-playing state, and any other call snaps
        // to the triangle at progress 1 with playing true.
        if(playing && !this.playing){
            startAnimation();
        } else {
            animator = null;
            this.playing = true;
            setProgress(1);
        }
    }


    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(int color, PorterDuff.Mode mode) {
        super.setColorFilter(color, mode);
        // The colour also becomes the paint's fill colour, so the icon itself is recoloured.
        paint.setColor(color);
        invalidateSelf();
    }

    private static float interpolate(float a, float b, float p) {
        return a + (b - a) * p;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
