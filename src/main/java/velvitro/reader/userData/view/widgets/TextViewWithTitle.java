package velvitro.reader.userData.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

/**
 * A title above a read-only value; the two children come from the layout that declares the widget.
 */
public class TextViewWithTitle extends LinearLayout {

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewValue)
    TextView textViewValue;

    public TextViewWithTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }
}
