/*
 * Connects the filter dialog to its inflated view. Each text label is found, cast to
 * AppCompatTextView and given a click listener that calls the dialog's matching toggle method.
 * Then the two checkboxes are found and stored. A lookup fails with the quoted description if an
 * id is missing or its view has another type.
 */
package velvitro.reader.challenge.view.widgets;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class FloatingMenuFilterChallenge_ViewBinding implements Unbinder {

    public FloatingMenuFilterChallenge_ViewBinding(final FloatingMenuFilterChallenge target, View source) {
        View viewCheckTextManager = Utils.findRequiredView(source, R.id.check_text_manager, "field 'checkTextManager' and method 'checkManager'");
        target.checkTextManager = Utils.castView(viewCheckTextManager, R.id.check_text_manager, "field 'checkTextManager'", AppCompatTextView.class);

        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a double tap does not toggle the box twice.
        viewCheckTextManager.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.checkManager(clickedView);
            }
        });

        View viewCheckTextOwn = Utils.findRequiredView(source, R.id.check_text_own, "field 'checkTextOwn' and method 'checkOwn'");
        target.checkTextOwn = Utils.castView(viewCheckTextOwn, R.id.check_text_own, "field 'checkTextOwn'", AppCompatTextView.class);
        viewCheckTextOwn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.checkOwn(clickedView);
            }
        });

        // The checkbox fields are assigned after the label listeners. Clicks can only arrive after
        // this constructor returns, so the toggle methods find both fields already set.
        target.checkManager = Utils.findRequiredViewAsType(source, R.id.check_manager, "field 'checkManager'", CheckBox.class);
        target.checkOwn = Utils.findRequiredViewAsType(source, R.id.check_own, "field 'checkOwn'", CheckBox.class);
    }

    @Override
    public void unbind() {
        // This method intentionally left empty.
    }
}
