/*
 * Draws a filled circle in the app color behind the child views, driven by a repeating animator:
 * the circle grows from the center while fading. startPulse begins the loop and stopPulse ends it.
 * The fraction field carries each animation step into onDraw, and detaching from the window stops
 * the loop.
 */
package velvitro.reader.utils.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import es.velvitro.vodafone.R;

/**
 * Layout that draws an expanding ripple (pulse) behind its content while pulsing
 */
public class RipplePulseLayout extends FrameLayout {

    /**
     * Each pulse lasts 0.7 s and then restarts from zero until it is stopped.
     */
    private static final long PULSE_DURATION = 700L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction = 0f;

    public RipplePulseLayout(Context context) {
        this(context, null);
    }

    public RipplePulseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; this makes it run so the circle is drawn.
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.app_color));
    }

    public void startPulse() {
        // Any running pulse is cancelled first, so two animators never drive fraction at once.
        stopPulse();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(PULSE_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopPulse() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        fraction = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (fraction > 0f) {
            // The radius grows to half the longer side; e.g. a 200x100 px layout at fraction 0.5
            // gives radius 50 and alpha (int)(255*0.4*0.5) = 51.
            float radius = Math.max(getWidth(), getHeight()) / 2f * fraction;
            paint.setAlpha((int) (255 * 0.4f * (1f - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPulse();
        super.onDetachedFromWindow();
    }
}
