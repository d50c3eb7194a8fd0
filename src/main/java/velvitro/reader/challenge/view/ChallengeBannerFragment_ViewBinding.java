/*
 * Assigns ChallengeBannerFragment's five @BindView fields from its inflated layout when
 * ButterKnife.bind runs the constructor. unbind leaves them set.
 */
package velvitro.reader.challenge.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class ChallengeBannerFragment_ViewBinding implements Unbinder {
    public ChallengeBannerFragment_ViewBinding(ChallengeBannerFragment challengeBannerFragment, View view) {
        challengeBannerFragment.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        challengeBannerFragment.tvProgress = Utils.findRequiredViewAsType(view, R.id.tvProgress, "field 'tvProgress'", AppCompatTextView.class);
        // The layout id tvDays fills the field named tvDaysRemaining. The quoted text names that
        // field in the error raised if the view is missing.
        challengeBannerFragment.tvDaysRemaining = Utils.findRequiredViewAsType(view, R.id.tvDays, "field 'tvDaysRemaining'", AppCompatTextView.class);
        challengeBannerFragment.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        challengeBannerFragment.ivInfo = Utils.findRequiredViewAsType(view, R.id.ivInfo, "field 'ivInfo'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        // This binding keeps no references of its own.
    }
}
