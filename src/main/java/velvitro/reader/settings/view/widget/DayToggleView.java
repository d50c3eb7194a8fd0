/*
 * Day cell whose selected state flips on each click while it is clickable. DayOfWeekWidget reads
 * that state and styles it through a selector colour and background.
 */
package velvitro.reader.settings.view.widget;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import es.velvitro.vodafone.R;

public class DayToggleView extends AppCompatTextView {

    public DayToggleView(Context context) {
        super(context, null, R.style.StyleText_Body4);
        setupClickListener();
    }


    private void toggleSelection(View view) {
        // Reads the clicked view's clickable flag, so making the view unclickable freezes its
        // selection.
        if (view.isClickable()) {
            setSelected(!view.isSelected());
        }
    }

    private void setupClickListener() {
        setOnClickListener(view -> {
            toggleSelection(view);
        });
    }
}
