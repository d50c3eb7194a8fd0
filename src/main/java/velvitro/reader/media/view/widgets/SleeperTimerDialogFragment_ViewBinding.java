/*
 * Wires a SleeperTimerDialogFragment to its inflated layout. Each of the five buttons is looked
 * up, cast, stored in its package-private field and given a click listener that calls that
 * button's own handler. The title and value text views are looked up by type, and the chapter-end
 * label is read from resources. onCreateView runs this binding before applyMode, so every field it
 * fills is set before the views are styled or hidden.
 */
package velvitro.reader.media.view.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class SleeperTimerDialogFragment_ViewBinding implements Unbinder {
  public SleeperTimerDialogFragment_ViewBinding(SleeperTimerDialogFragment target, View source) {
    View view;
    // A missing id throws, and the message names the field and method from this description.
    view = Utils.findRequiredView(source, R.id.add_time_button, "field 'addTimeButton' and method 'onAddTimeButtonClicked'");
    target.addTimeButton = Utils.castView(view, R.id.add_time_button, "field 'addTimeButton'", AppCompatButton.class);
    // Debouncing ignores repeat taps until the next main-thread frame, so one quick double tap
    // adds five minutes once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTimeButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_time_button, "field 'removeTimeButton' and method 'onRemoveTimeButtonClicked'");
    target.removeTimeButton = Utils.castView(view, R.id.remove_time_button, "field 'removeTimeButton'", AppCompatButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveTimeButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_time_button, "field 'saveTimeButton' and method 'onSaveTimeButtonClicked'");
    target.saveTimeButton = Utils.castView(view, R.id.save_time_button, "field 'saveTimeButton'", AppCompatButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveTimeButtonClicked();
      }
    });
    // This button has its own handler, which sets the -1 sentinel and saves at once.
    view = Utils.findRequiredView(source, R.id.to_final_chapter_time_button, "field 'toFinalChapterTimeButton' and method 'onToFinalChapterTimeButtonClicked'");
    target.toFinalChapterTimeButton = Utils.castView(view, R.id.to_final_chapter_time_button, "field 'toFinalChapterTimeButton'", AppCompatButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToFinalChapterTimeButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_time_button, "field 'deleteTimeButton' and method 'onDeleteTimeButtonClicked'");
    target.deleteTimeButton = Utils.castView(view, R.id.delete_time_button, "field 'deleteTimeButton'", AppCompatButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteTimeButtonClicked();
      }
    });
    // The two text views only need a type check, since no listener is attached to them.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.textValue = Utils.findRequiredViewAsType(source, R.id.text_value, "field 'textValue'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read from the view's context resources, so the label follows its locale.
    target.endToChapterLabel = res.getString(R.string.PLAYER_SLEEP_TIMER_CHAPTERS_END);

  }

  /**
   * Nothing is released, so the fragment keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
