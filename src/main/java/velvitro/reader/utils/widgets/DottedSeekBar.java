/*
 * Seek bar that draws vertical marker lines at given percentage positions along its track, on top
 * of the normal drawing. setDots replaces the list and triggers a redraw.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.utils.AppUtils;

public class DottedSeekBar extends AppCompatSeekBar {

    private Paint dotPaint = new Paint();
    private List<Integer> dots = new ArrayList<>();

    public DottedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        dotPaint.setColor(getResources().getColor(R.color.app_color));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStrokeWidth(4);
        dotPaint.setAntiAlias(true);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int widthOfThumb = AppUtils.dpToPixels(32);
        int offset = AppUtils.dpToPixels(16);
        // The track width leaves out a 32 dp thumb allowance, and the 16 dp offset shifts the
        // marks to line up with the thumb's travel.
        int canvasWidth = getMeasuredWidth() - widthOfThumb;

        // A null or empty list draws only the plain seek bar.
        if (dots == null || dots.size() == 0) return;

        for (Integer pos : dots) {
            // Integer arithmetic truncates before the conversion to float: with canvasWidth 301 px
            // and pos 50, 15050/100 gives 150, and the offset is then added.
            float xPosDot = (pos * canvasWidth / 100) + offset;
            // Each mark runs from 4 dp below the top to 4 dp above the bottom.
            canvas.drawLine(
                    xPosDot,
                    AppUtils.dpToPixels(4),
                    xPosDot,
                    getHeight() - AppUtils.dpToPixels(4),
                    dotPaint);
        }
    }

    public void setDots(List<Integer> dots) {
        // The list is kept by reference, so later changes to it show on the next redraw.
        this.dots = dots;
        invalidate();
    }
}
