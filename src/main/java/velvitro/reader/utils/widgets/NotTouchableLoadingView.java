/*
 * Full-area overlay that, while visible, swallows touches and takes focus so the views beneath
 * cannot be used. It also hides the soft keyboard each time it is shown. Its background comes from
 * the first attribute of the notTouchableLoadingView styleable, or background_non_touch when that
 * is unset.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import app.databinding.StyleableAttrs;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.AppUtils;

public class NotTouchableLoadingView extends ConstraintLayout {

    public NotTouchableLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ButterKnife.bind(inflater.inflate(R.layout.not_touchable_loading_view, this, true));

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.notTouchableLoadingView);
        setBackgroundColor(typedArray.getColor(0, context.getResources().getColor(R.color.background_non_touch)));

        setOnTouchListener((v, event) -> onTouch(v, event));
    }

    private boolean onTouch(View view, MotionEvent event) {
        // Returning true while visible consumes every touch event; when hidden, false lets events
        // pass on.
        return getVisibility() == VISIBLE;
    }

    @Override
    public boolean hasFocus() {
        // Reports focus only while visible, independent of where focus actually is.
        return getVisibility() == VISIBLE;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            // Taking focus here moves it off any input field below before the keyboard is hidden.
            this.requestFocus();
            AppUtils.hideKeyboard();
        }
    }
}
