/*
 * Binds the seven buttons and the sleep-timer label of PlayerContentController from the inflated
 * layout and loads its two strings from resources. Each clickable view is found, cast to its
 * declared type and given its own debouncing listener that passes the clicked view to
 * onViewClicked, where the id switch decides what happens. Required lookups throw when an id is
 * missing or a view has a different class. Unbinding clears nothing.
 */
package velvitro.reader.media.view.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class PlayerContentController_ViewBinding implements Unbinder {

    public PlayerContentController_ViewBinding(PlayerContentController target, View source) {
        // Each block finds its view once and uses that one instance for both the field and the
        // click listener, so the field and the click target are always the same view.
        View view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'onViewClicked'");
        target.content = Utils.castView(view, R.id.content, "field 'content'", AppCompatImageButton.class);
        // Debouncing ignores further clicks until the current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.subtitles, "field 'subtitles' and method 'onViewClicked'");
        target.subtitles = Utils.castView(view, R.id.subtitles, "field 'subtitles'", AppCompatImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.sleep_timer, "field 'sleepTimer' and method 'onViewClicked'");
        target.sleepTimer = Utils.castView(view, R.id.sleep_timer, "field 'sleepTimer'", AppCompatImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // rate_speed is a text view rather than an image button, so it is cast to
        // AppCompatTextView.
        view = Utils.findRequiredView(source, R.id.rate_speed, "field 'rateSpeed' and method 'onViewClicked'");
        target.rateSpeed = Utils.castView(view, R.id.rate_speed, "field 'rateSpeed'", AppCompatTextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.volume, "field 'volume' and method 'onViewClicked'");
        target.volume = Utils.castView(view, R.id.volume, "field 'volume'", AppCompatImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bookmark, "field 'bookmark' and method 'onViewClicked'");
        target.bookmark = Utils.castView(view, R.id.bookmark, "field 'bookmark'", AppCompatImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.information, "field 'information' and method 'onViewClicked'");
        target.information = Utils.castView(view, R.id.information, "field 'information'", AppCompatImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The label is not clickable, so only its field is assigned.
        target.sleepTimerLabel = Utils.findRequiredViewAsType(source, R.id.sleep_timer_label, "field 'sleepTimerLabel'", AppCompatTextView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // Read once at bind time from the source view's resources.
        target.endToChapterLabel = res.getString(R.string.PLAYER_SLEEP_TIMER_CHAPTERS_END);
        target.strPlaybackSpeed = res.getString(R.string.STRING_PLAYER_CONTROLLER_PLAYBACK_SPEED);
    }

  @Override
  public void unbind() {
  }
}
