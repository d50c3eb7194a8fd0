/*
 * Fills a FloatingMenuSelectedText's six button fields from widget_floating_menu_selected_text and
 * routes each button's clicks to its onClick. It also loads the seven circle and background
 * drawables the bar swaps between.
 */
package velvitro.reader.reader.annotations.view.floatingMenu;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class FloatingMenuSelectedText_ViewBinding implements Unbinder {

    public FloatingMenuSelectedText_ViewBinding(final FloatingMenuSelectedText target, View source) {
        // A missing id or a view of another type throws IllegalStateException quoting the
        // description string, so the layout must contain all six buttons.
        View view = Utils.findRequiredView(source, R.id.selected_color_yellow, "field 'btColorYellow' and method 'onClick'");
        target.btColorYellow = Utils.castView(view, R.id.selected_color_yellow, "field 'btColorYellow'", AppCompatImageView.class);
        // All debounced listeners share one enabled flag, so after a tap every debounced button
        // ignores clicks until the main thread runs the posted re-enable, and a fast second tap
        // cannot report two colours.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.selected_color_blue, "field 'btColorBlue' and method 'onClick'");
        target.btColorBlue = Utils.castView(view, R.id.selected_color_blue, "field 'btColorBlue'", AppCompatImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.selected_color_green, "field 'btColorGreen' and method 'onClick'");
        target.btColorGreen = Utils.castView(view, R.id.selected_color_green, "field 'btColorGreen'", AppCompatImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // remove_highlight, add_note and edit_note share onClick with the colour buttons; onClick
        // tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.remove_highlight, "field 'removeHighligh' and method 'onClick'");
        target.removeHighligh = Utils.castView(view, R.id.remove_highlight, "field 'removeHighligh'", AppCompatImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_note, "field 'addNote' and method 'onClick'");
        target.addNote = Utils.castView(view, R.id.add_note, "field 'addNote'", AppCompatImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_note, "field 'editNote' and method 'onClick'");
        target.editNote = Utils.castView(view, R.id.edit_note, "field 'editNote'", AppCompatImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Loaded inside bind, so all are set by the time the constructor calls
        // setBackgroundDrawable(background).
        Context context = source.getContext();
        // The three plain circles are what resetColorIcons restores; the _selected_text variants
        // below are what highlightSelectedColor puts on the chosen colour.
        target.circleYellow = ContextCompat.getDrawable(context, R.drawable.circle_color_yellow);
        target.circleBlue = ContextCompat.getDrawable(context, R.drawable.circle_color_blue);
        target.circleGreen = ContextCompat.getDrawable(context, R.drawable.circle_color_green);
        target.circleSelectedYellow = ContextCompat.getDrawable(context, R.drawable.circle_color_yellow_selected_text);
        target.circleSelectedBlue = ContextCompat.getDrawable(context, R.drawable.circle_color_blue_selected_text);
        target.circleSelectedGreen = ContextCompat.getDrawable(context, R.drawable.circle_color_green_selected_text);
        // Background of the whole floating bar, applied once in the constructor.
        target.background = ContextCompat.getDrawable(context, R.drawable.background_widget_floating_selected_text);
    }

  @Override
  public void unbind() {
  }
}
