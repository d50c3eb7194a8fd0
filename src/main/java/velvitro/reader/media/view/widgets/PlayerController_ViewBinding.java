/*
 * Connects a PlayerController to its inflated views. Each of the five buttons is looked up, cast
 * to AppCompatImageView, stored in its field and given a click listener that forwards to
 * onViewClicked. The seek bar and the two time labels are looked up by type, and the two time
 * format strings are read from resources. It writes the target's package-private fields directly,
 * so those fields and onViewClicked must stay visible within this package.
 */
package velvitro.reader.media.view.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.DottedSeekBar;

public class PlayerController_ViewBinding implements Unbinder {
  public PlayerController_ViewBinding(PlayerController target, View source) {
    View view;
    // The description only feeds the exception thrown when the id is absent, so each id must exist
    // in both the audio and the video layout.
    view = Utils.findRequiredView(source, R.id.exo_prev, "field 'previous' and method 'onViewClicked'");
    target.previous = Utils.castView(view, R.id.exo_prev, "field 'previous'", AppCompatImageView.class);
    // ButterKnife's debouncing listener ignores further clicks until the next main-thread frame,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exo_rew, "field 'backReplay' and method 'onViewClicked'");
    target.backReplay = Utils.castView(view, R.id.exo_rew, "field 'backReplay'", AppCompatImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exo_play, "field 'playPause' and method 'onViewClicked'");
    target.playPause = Utils.castView(view, R.id.exo_play, "field 'playPause'", AppCompatImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exo_ffwd, "field 'forwardReplay' and method 'onViewClicked'");
    target.forwardReplay = Utils.castView(view, R.id.exo_ffwd, "field 'forwardReplay'", AppCompatImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exo_next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.exo_next, "field 'next'", AppCompatImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seek bar and time labels get no listeners here; the seek bar's listener is set in
    // inflateLayout after binding.
    target.playerProgress = Utils.findRequiredViewAsType(source, R.id.player_progress, "field 'playerProgress'", DottedSeekBar.class);
    target.exoPosition = Utils.findRequiredViewAsType(source, R.id.exo_position_player, "field 'exoPosition'", TextView.class);
    target.exoDuration = Utils.findRequiredViewAsType(source, R.id.exo_duration_player, "field 'exoDuration'", TextView.class);

    // Strings come from the source view's context, so they follow its locale and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strTimePlayed = res.getString(R.string.STRING_MEDIA_TIME_PLAYED);
    target.strTimeLeft = res.getString(R.string.STRING_MEDIA_TIME_LEFT);

  }

  /**
   * Nothing is cleared, so the controller keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
