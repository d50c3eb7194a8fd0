/*
 * Spinner with a title taken from the first attribute of the spinnerWithTitle styleable. Most
 * methods pass straight through to the inner spinner. Disabling also removes the spinner's
 * background, which is kept from inflation so that enabling can put it back, and setTitleText
 * hides an empty title.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import app.databinding.StyleableAttrs;

public class SpinnerWithTitle extends LinearLayout {

    @BindView(R.id.spinner)
    AppCompatSpinner mSpinner;
    @BindView(R.id.title)
    AppCompatTextView mTitle;

    private String title;
    private Drawable originalBackground;

    public SpinnerWithTitle(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.spinnerWithTitle);
        try {
            // Null when the attribute is absent; setText then shows no text, but the title stays
            // visible.
            this.title = a.getString(0);
        } finally {
            a.recycle();
        }
        // Called after the TypedArray is recycled; title must be read before this, because
        // initView applies it.
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ButterKnife.bind(inflater.inflate(R.layout.view_spinner_with_title, this, true));

        // Captured once, right after inflation, so every later enable restores this first
        // background.
        this.originalBackground = this.mSpinner.getBackground();

        mTitle.setText(title);
    }

    public void setSpinnerEnabled(boolean value) {
        mSpinner.setEnabled(value);
        // For example, false and then true gives back the background captured in initView.
        mSpinner.setBackground(value ? originalBackground : null);
    }

    public Adapter getAdapter() {
        return mSpinner.getAdapter();
    }

    public int getCount() {
        return mSpinner.getCount();
    }

    public void setAdapter(BaseAdapter adapter) {
        mSpinner.setAdapter(adapter);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mSpinner.setOnItemSelectedListener(listener);
    }

    public void setSelection(int position) {
        mSpinner.setSelection(position);
    }

    public void setTitleText(int resource) {
        mTitle.setText(resource);
        // An empty string resource hides the title completely instead of leaving blank space.
        mTitle.setVisibility(mTitle.getText().toString().isEmpty() ? GONE : VISIBLE);
    }
}
