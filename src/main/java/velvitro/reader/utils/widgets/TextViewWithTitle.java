/*
 * A vertical or horizontal pair of text views: a title and a value, with both initial strings read
 * from the TEXT_VIEW_WITH_TITLE styleable attributes. The constructor reads the attributes first,
 * then inflates the layout and binds the views. Only the value can be changed afterwards, through
 * setValueText.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import app.databinding.StyleableAttrs;

public class TextViewWithTitle extends LinearLayout {

    @BindView(R.id.title)
    AppCompatTextView mTitle;
    @BindView(R.id.text_value)
    AppCompatTextView mValue;

    private String titleText;
    private String valueText;

    public TextViewWithTitle(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by index, 0 for the title and 1 for the value. Either is null when
        // it is not set in the layout.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TEXT_VIEW_WITH_TITLE);
        try {
            titleText = ta.getString(0);
            valueText = ta.getString(1);
        } finally {
            // The TypedArray is recycled in finally, so it is returned to the pool even if a read
            // throws.
            ta.recycle();
        }
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.view_textview_with_title, this, true);
        // With attachToRoot true, inflate returns this view, so the fields are bound on this
        // widget.
        ButterKnife.bind(root);

        mTitle.setText(titleText);
        mValue.setText(valueText);
    }


    public void setValueText(String value) {
        mValue.setText(value);
    }

}
