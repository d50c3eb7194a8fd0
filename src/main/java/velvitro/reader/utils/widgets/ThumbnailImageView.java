package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import es.velvitro.vodafone.R;

import app.databinding.StyleableAttrs;

public class ThumbnailImageView extends AppCompatImageView {

    private int aspectMode = 0; // 0 == width from height by aspect ratio, 1 == height from width by aspect ratio
    private int fixedWidth = 0;
    private int fixedHeight = 0;

    public ThumbnailImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setBackgroundResource(R.drawable.cover_shadow);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.THUMBNAIL_IMAGE_VIEW);
            aspectMode = ta.getInt(0, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (aspectMode == 0) {

            // Fixed height if set, otherwise the measured height from layout.
            int height = (fixedHeight != 0) ? fixedHeight : getMeasuredHeight();

            // Width to keep aspect ratio
            int newWidth = (int) Math.round((double) height * 0.70707);
            setMeasuredDimension(newWidth, height);

        } else if (aspectMode == 1) {

            // Fixed width if set, otherwise the measured width from layout
            int width = (fixedWidth != 0) ? fixedWidth : getMeasuredWidth();

            // Height to keep aspect ratio
            int newHeight = (int) Math.round((double) width * 1.4142);
            setMeasuredDimension(width, newHeight);

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setHeight(int height) {
        aspectMode = 0;
        fixedHeight = height;
        postInvalidate();
    }

    public void setWidth(int width) {
        aspectMode = 1;
        fixedWidth = width;
        postInvalidate();
    }

}
