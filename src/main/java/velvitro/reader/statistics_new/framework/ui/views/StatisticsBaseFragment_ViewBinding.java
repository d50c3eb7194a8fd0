/*
 * Fills every view and string field that StatisticsBaseFragment reads from the inflated layout, so
 * the fragment's methods can use them once binding has run. Each required lookup makes ButterKnife
 * throw if the id is missing or the view has another type, so the layout must contain every one of
 * these ids. The screen title is read from the resources of the view's context.
 */
package velvitro.reader.statistics_new.framework.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class StatisticsBaseFragment_ViewBinding implements Unbinder {

    /**
     * Called with the fragment and its root view; subclass bindings call this first and then add
     * their own fields.
     */
    public StatisticsBaseFragment_ViewBinding(final StatisticsBaseFragment fragment, View view) {
        fragment.coverLastReading = Utils.findRequiredViewAsType(view, R.id.cover_last_reading, "field 'coverLastReading'", ImageView.class);
        fragment.coverTitleLastReading = Utils.findRequiredViewAsType(view, R.id.cover_title, "field 'coverTitleLastReading'", TextView.class);
        fragment.sharedReadingPercent = Utils.findRequiredViewAsType(view, R.id.shared_reading_percent, "field 'sharedReadingPercent'", TextView.class);
        fragment.sharedReadingTime = Utils.findRequiredViewAsType(view, R.id.shared_reading_time, "field 'sharedReadingTime'", TextView.class);
        fragment.labelReading = Utils.findRequiredViewAsType(view, R.id.label_reading_first, "field 'labelReading'", TextView.class);
        fragment.iconReading = Utils.findRequiredViewAsType(view, R.id.icon_reading_first, "field 'iconReading'", ImageView.class);
        // Looked up as a plain View because only its size and its drawing are used when the share
        // bitmap is built.
        fragment.containerShare = Utils.findRequiredView(view, R.id.container_share, "field 'containerShare'");
        fragment.motionView = Utils.findRequiredViewAsType(view, R.id.motion_view, "field 'motionView'", MotionLayout.class);
        fragment.shareOptionSCorm = Utils.findRequiredViewAsType(view, R.id.statistics_scorm, "field 'shareOptionSCorm'", AppCompatTextView.class);
        fragment.shareOptionVideo = Utils.findRequiredViewAsType(view, R.id.statistics_video, "field 'shareOptionVideo'", AppCompatTextView.class);
        fragment.shareOptionAudio = Utils.findRequiredViewAsType(view, R.id.statistics_audio, "field 'shareOptionAudio'", AppCompatTextView.class);
        fragment.shareOptionEBook = Utils.findRequiredViewAsType(view, R.id.statistics_ebook, "field 'shareOptionEBook'", AppCompatTextView.class);
        fragment.shareOptionAll = Utils.findRequiredViewAsType(view, R.id.statistics_all, "field 'shareOptionAll'", AppCompatTextView.class);
        fragment.backgroundStatistics = Utils.findRequiredView(view, R.id.backgroundStatistics, "field 'backgroundStatistics'");
        fragment.emptyView = Utils.findRequiredView(view, R.id.statistics_empty, "field 'emptyView'");
        fragment.tvEmptyData = Utils.findRequiredViewAsType(view, R.id.text_empty_message, "field 'tvEmptyData'", AppCompatTextView.class);
        fragment.mLoadingView = Utils.findRequiredView(view, R.id.loading_view, "field 'mLoadingView'");
        Context context = view.getContext();
        Resources res = context.getResources();
        // mTitle has to be set here because subclasses pass it to setTitleAndShow right after
        // binding.
        fragment.mTitle = res.getString(R.string.STATISTICS);
    }

  @Override
  public void unbind() {
  }
}
