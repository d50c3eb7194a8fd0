package velvitro.reader.utils.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import velvitro.reader.utils.AppUtils;

/**
 * Circular progress (0 to 100) drawn as an arc over a faint circle, in the given color.
 */
public class CircleProgressBar extends View {
    private static final int MAX_PROGRESS = 100;

    private final RectF arcBounds = new RectF();
    private final Paint backgroundPaint = new Paint();
    private final Paint progressPaint = new Paint();
    private final float strokeWidth = AppUtils.dpToPixels(3);
    private int progress = 0;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setAntiAlias(true);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);

        setColor(Color.BLACK);
    }

    public void setColor(int color) {
        progressPaint.setColor(color);
        backgroundPaint.setColor(color);
        backgroundPaint.setAlpha(0x3D);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        float size = Math.min(width, height);
        float left = (width - size) / 2f + strokeWidth / 2f;
        float top = (height - size) / 2f + strokeWidth / 2f;
        arcBounds.set(left, top, left + size - strokeWidth, top + size - strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcBounds, 0, 360, false, backgroundPaint);
        canvas.drawArc(arcBounds, -90, 360f * progress / MAX_PROGRESS, false, progressPaint);
    }
}
