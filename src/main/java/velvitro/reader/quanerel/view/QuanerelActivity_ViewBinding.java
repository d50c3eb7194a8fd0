/*
 * Binds QuanerelActivity's annotated fields and click handlers to views found under the given
 * root. Each required lookup throws if its id is missing or the view has another type, so the
 * layout must hold all nine field views plus the back and bookmark buttons.
 * DebouncingOnClickListener drops clicks that arrive in quick succession before it forwards them
 * to the activity.
 */
package velvitro.reader.quanerel.view;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.media.view.widgets.ExoPlayerMotionView;
import velvitro.reader.media.view.widgets.PlayerContentController;
import velvitro.reader.media.view.widgets.PlayerController;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.ThumbnailImageView;

public class QuanerelActivity_ViewBinding implements Unbinder {

    public QuanerelActivity_ViewBinding(QuanerelActivity activity, View source) {
        activity.horizontalGuideline = Utils.findRequiredViewAsType(source, R.id.horizontal_guideline, "field 'horizontalGuideline'", Guideline.class);
        activity.infoThumbnail = Utils.findRequiredViewAsType(source, R.id.info_thumbnail, "field 'infoThumbnail'", ThumbnailImageView.class);
        activity.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        activity.chapterName = Utils.findRequiredViewAsType(source, R.id.chapter_name, "field 'chapterName'", TextView.class);
        activity.playerContentController = Utils.findRequiredViewAsType(source, R.id.player_content_controller, "field 'playerContentController'", PlayerContentController.class);
        activity.playerController = Utils.findRequiredViewAsType(source, R.id.player_controller, "field 'playerController'", PlayerController.class);
        activity.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", ConstraintLayout.class);
        activity.exoOverlayView = Utils.findRequiredViewAsType(source, R.id.exo_overlay_view, "field 'exoOverlayView'", ExoPlayerMotionView.class);
        activity.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", NotTouchableLoadingView.class);

        // The back button forwards to onBackButtonClick, which finishes the activity with
        // RESULT_OK.
        Utils.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onBackButtonClick();
            }
        });
        // The clicked view is passed through to the activity's handler unchanged.
        Utils.findRequiredView(source, R.id.show_bookmark, "method 'showBookmarkButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.showBookmarkButtonClick(source);
            }
        });

        // The format string is read from the root view's resources and later used by
        // showChapterName.
        activity.chapterFormat = source.getContext().getResources().getString(R.string.STRING_CHAPTER_READ_FORMAT);
    }

  /**
   * Nothing is released here, so the listeners stay attached to the views.
   */
  @Override
  public void unbind() {
  }
}
