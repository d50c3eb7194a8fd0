/*
 * Binds the dialog_floating_menu_annotations views into a FloatingMenuAnnotationsAdapter and gives
 * the edit and remove icons and prompts click handlers that call its onClick. It also loads the
 * default popup background.
 */
package velvitro.reader.reader.annotations.view.floatingMenu;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class FloatingMenuAnnotationsAdapter_ViewBinding implements Unbinder {

    public FloatingMenuAnnotationsAdapter_ViewBinding(final FloatingMenuAnnotationsAdapter target, View source) {
        // Each of the four clickable views is found, cast into its field and given a
        // DebouncingOnClickListener; a missing id or wrong type throws IllegalStateException
        // naming the field.
        View view = Utils.findRequiredView(source, R.id.ivEdit, "field 'ivEdit' and method 'onClick'");
        target.ivEdit = Utils.castView(view, R.id.ivEdit, "field 'ivEdit'", AppCompatImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivRemove, "field 'ivRemove' and method 'onClick'");
        target.ivRemove = Utils.castView(view, R.id.ivRemove, "field 'ivRemove'", AppCompatImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // clMain is bound for layout access only and gets no click handler.
        target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tvPromptEdit, "field 'tvPromptEdit' and method 'onClick'");
        target.tvPromptEdit = Utils.castView(view, R.id.tvPromptEdit, "field 'tvPromptEdit'", AppCompatTextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPromptRemove, "field 'tvPromptRemove' and method 'onClick'");
        target.tvPromptRemove = Utils.castView(view, R.id.tvPromptRemove, "field 'tvPromptRemove'", AppCompatTextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The fallback drawable comes from the inflated view's context; applyBackground relies on
        // it whenever showMenu gets a null theme.
        Context context = source.getContext();
        target.background = ContextCompat.getDrawable(context, R.drawable.background_widget_floating_selected_text);
    }

  @Override
  public void unbind() {
  }
}
