package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

/**
 * TextInputLayout of the password fields, which show their hint as the error when the value is not valid.
 */
public class TextInputLayoutError extends TextInputLayout {

    public TextInputLayoutError(Context context) {
        super(context);
    }

    public TextInputLayoutError(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputLayoutError(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
