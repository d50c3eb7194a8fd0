package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;

import c.h.n.b0;
import c.h.n.d_2;
import c.h.n.k0.c_2;

import androidx.appcompat.R;

public class CheckableImageButton extends AppCompatImageButton implements Checkable {

    private boolean checked;

    public CheckableImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageButtonStyle);
    }

    public CheckableImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        b0.q0(this, new d_2() {
            @Override
            public void f(View host, AccessibilityEvent event) {
                super.f(host, event);
                event.setChecked(CheckableImageButton.this.isChecked());
            }

            @Override
            public void g(View host, c_2 info) {
                super.g(host, info);
                info.Y(true);
                info.Z(CheckableImageButton.this.isChecked());
            }
        });
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        if (checked) {
            return mergeDrawableStates(super.onCreateDrawableState(extraSpace + CHECKED_STATE_SET.length),
                    CHECKED_STATE_SET);
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }

    @Override
    public void setChecked(boolean value) {
        if (checked != value) {
            checked = value;
            refreshDrawableState();
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
}
