/*
 * Binds ExoPlayerActivity's fields and listeners to views found under a source view. Views the
 * activity always needs are looked up as required; those that exist only in the swapped-in audio
 * or video layouts are optional and may stay null. The activity creates a new binding each time it
 * calls ButterKnife.bind, which re-resolves the optional views after a layout change.
 */
package velvitro.reader.media.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

import es.velvitro.vodafone.R;

import velvitro.reader.media.view.widgets.ExoPlayerMotionView;
import velvitro.reader.media.view.widgets.PlayerContentController;
import velvitro.reader.media.view.widgets.PlayerController;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class ExoPlayerActivity_ViewBinding implements Unbinder {
  @SuppressLint("ClickableViewAccessibility")
  public ExoPlayerActivity_ViewBinding(final ExoPlayerActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.player_view, "field 'playerView' and method 'hideShowMediaController'");
    target.playerView = Utils.castView(view, R.id.player_view,
      "field 'playerView'", PlayerView.class);
    // Returning true consumes every touch on the player view, so only hideShowMediaController sees
    // it.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        target.hideShowMediaController(v, event);
        return true;
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", NotTouchableLoadingView.class);
    view = Utils.findRequiredView(source, R.id.media_container, "field 'mediaContainer' and method 'hideShowMediaController'");
    target.mediaContainer = Utils.castView(view, R.id.media_container,
      "field 'mediaContainer'", FrameLayout.class);
    // Same consuming listener on the container, so touches on the overlay also toggle the
    // controls.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        target.hideShowMediaController(v, event);
        return true;
      }
    });
    target.exoOverlayView = Utils.findRequiredViewAsType(source, R.id.exo_overlay_view, "field 'exoOverlayView'", ExoPlayerMotionView.class);
    target.titleName = Utils.findOptionalViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.chapterName = Utils.findOptionalViewAsType(source, R.id.chapter_name, "field 'chapterName'", TextView.class);
    target.playerController = Utils.findOptionalViewAsType(source, R.id.player_controller, "field 'playerController'", PlayerController.class);
    target.playerContentController = Utils.findOptionalViewAsType(source, R.id.player_content_controller, "field 'playerContentController'", PlayerContentController.class);
    // The back and bookmark buttons may be absent from the current layout, so they are wired only
    // when found, through debounced click listeners.
    view = source.findViewById(R.id.back_button);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onBackButtonClick(v);
        }
      });
    }
    view = source.findViewById(R.id.show_bookmark);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.showBookmarkButtonClick(v);
        }
      });
    }
  }

  /**
   * Leaves fields and listeners in place; nothing is cleared on unbind.
   */
  @Override
  public void unbind() {
  }
}
