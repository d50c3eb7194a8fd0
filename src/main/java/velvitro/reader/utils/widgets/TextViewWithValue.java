/*
 * A label next to an integer value, both taken from TEXT_VIEW_WITH_VALUE attributes. After each
 * value change, the label's maximum width is limited so that it fits beside the value. The
 * constructor reads the attributes, then inflates and binds the views, then applies the label and
 * value. That order matters, because the setters need the bound views.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.AppUtils;

import app.databinding.StyleableAttrs;

public class TextViewWithValue extends ConstraintLayout {

    @BindView(R.id.label)
    AppCompatTextView label;
    @BindView(R.id.value)
    TextView value;

    /**
     * These defaults are replaced by the attribute read. An unset label attribute makes labelText
     * null.
     */
    private String labelText = "";
    private int valueNumber = 0;

    public TextViewWithValue(Context context, AttributeSet attrs) {
        super(context, attrs);
        // readAttributes ends by calling init, so the views exist only after this call.
        readAttributes(context, attrs);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.textview_with_value, this, true);
        ButterKnife.bind(root);
        setLabel(labelText);
        setValue(valueNumber);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TEXT_VIEW_WITH_VALUE);
        try {
            labelText = ta.getString(0);
            // An unset value attribute falls back to 0.
            valueNumber = ta.getInt(1, 0);

        } finally {
            ta.recycle();
        }
        init(context);
    }

    public void setLabel(String label) {
        this.label.setText(label);
    }

    /**
     * The value text and then the whole widget are measured against the screen size at most, so
     * the new value's size is known before layout.
     */
    public void setValue(int value) {
        this.value.setText(String.valueOf(value));
        this.value.measure(View.MeasureSpec.makeMeasureSpec(App.getScreenWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(App.getScreenHeight(), View.MeasureSpec.AT_MOST));
        this.measure(View.MeasureSpec.makeMeasureSpec(App.getScreenWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(App.getScreenHeight(), View.MeasureSpec.AT_MOST));

        // One listener is added per call and removes itself after the next layout. Example: a 300
        // px wide widget with a 60 px value gives the label 300 − 60 − dpToPixels(16) px at most.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                label.setMaxWidth(getMeasuredWidth() - TextViewWithValue.this.value.getWidth() - AppUtils.dpToPixels(16));
            }
        });
    }
}
