package velvitro.reader.userData.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

/**
 * A title above an editable value; the two children come from the layout that declares the widget.
 */
public class EditTextWithTitle extends LinearLayout {

    @BindView(R.id.editTextTitle)
    TextView editTextTitle;
    @BindView(R.id.editTextValue)
    EditText editTextValue;

    public EditTextWithTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }
}
