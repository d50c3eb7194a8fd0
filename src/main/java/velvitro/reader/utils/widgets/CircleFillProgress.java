/*
 * Circular indicator that grows an outlined ring when it is measured and fills it from the bottom
 * up as progress rises. onMeasure sets the arc bounds and, when the width changes, starts a 500 ms
 * animation of the ring's radius that redraws on each frame. onDraw paints the ring, then the
 * filled segment for the current progress, and once the ring reaches full size a small centred
 * square. The centre comes from the width and the fill from the height, so the drawing expects a
 * square view.
 */
package velvitro.reader.utils.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.AppUtils;

public class CircleFillProgress extends View {
    private RectF arcBounds = new RectF();
    private Paint strokePaint = new Paint();
    private Paint arcPaint = new Paint();
    private Paint centerPaint = new Paint();
    private float radius;
    private boolean finished = false;
    /**
     * A fraction from 0 to 1, converted from a percentage by setProgress.
     */
    private float progress = 0;
    /**
     * Half the side of the centre square, so the square is 12 dp across.
     */
    private int squareHalf =  AppUtils.dpToPixels(6);
    /**
     * -1 means no animation has run yet, so the first measure always starts one.
     */
    private int animatedWidth = -1;

    public CircleFillProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setColor(context.getResources().getColor(R.color.color_19));
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setAntiAlias(true);

        strokePaint.setColor(context.getResources().getColor(R.color.app_color));
        strokePaint.setStrokeWidth(6.0F);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);

        centerPaint.setColor(context.getResources().getColor(R.color.color_06));
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setAntiAlias(true);
    }

    private void drawProgressArc(Canvas canvas) {
        // For a 200 px square view at progress 0.5: fillHeight is 100, arcOffset 0, ratio 0 and
        // angle 0, giving a 180° sweep from 3 o'clock, which is the lower half. Progress 0 gives
        // angle 90 and sweep 0, so nothing is drawn; progress 1 gives angle -90 and a full 360°
        // sweep.
        double fillHeight = (double) progress * getHeight();
        float arcOffset = getCenter() - (float) fillHeight;
        float ratio = arcOffset / getCenter();
        float angle = (float) Math.toDegrees(Math.asin(ratio));

        // With useCenter false and a fill paint, the region between the arc and its chord is
        // filled, which is the level below the fill line.
        canvas.drawArc(arcBounds, angle, 180 - 2 * angle, false, arcPaint);
    }

    private void drawFill(Canvas canvas) {
        canvas.drawCircle(getCenter(), getCenter(),  radius, strokePaint);
    }

    private void updateArcBounds(int width, int height) {
        // The 6 px inset matches the ring's stroke width so the fill stays inside the ring.
        arcBounds.set(6.0F, 6.0F, width - 6.0F, height - 6.0F);
    }

    private void onAnimationUpdate(float radius, ValueAnimator animation) {
        this.radius = (float)(animation.getAnimatedValue());
        // The animator's last frame reports the end value exactly, which marks the ring finished
        // and brings up the centre square.
        if (this.radius == radius) {
            finished = true;
        }
        invalidate();
    }

    private float getCenter() {
        return getWidth() / 2f;
    }

    /**
     * Resets progress to 0 and animates the radius from 0 to radius minus 3 px, so the ring stays
     * inside the view's edge.
     */
    public void startAnimation(int radius) {
        finished = false;
        progress = 0;
        float targetRadius = radius - 3f;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, targetRadius);
        animator.setDuration(500);
        animator.addUpdateListener(update ->
                onAnimationUpdate(targetRadius, update));

        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawFill(canvas);

        drawProgressArc(canvas);

        if(finished) {
            canvas.drawRect(
                    getCenter() - squareHalf,
                    getCenter() - squareHalf,
                    getCenter() + squareHalf,
                    getCenter() + squareHalf, centerPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateArcBounds(measuredWidth, measuredHeight);

        // Restarts the animation only when the width changes, not on every measure pass.
        if (measuredWidth != animatedWidth) {
            animatedWidth = measuredWidth;
            startAnimation(measuredWidth / 2);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress / 100f;
        invalidate();
    }
}
