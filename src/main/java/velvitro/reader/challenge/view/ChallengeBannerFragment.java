/*
 * Shows one challenge's banner: its name, a progress bar with a count, the days left and an info
 * button. The Challenge travels as a Parcelable in the fragment arguments. newInstance puts it
 * there, and bindChallenge reads it back once onCreateView has bound the views. If the arguments
 * hold no challenge, the views keep their layout defaults and the info button gets no listener.
 */
package velvitro.reader.challenge.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.ui.BaseToolbarFragment;

import es.velvitro.vodafone.R;

import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;

public class ChallengeBannerFragment extends BaseToolbarFragment {

    @BindView(R.id.tvTitle)
    protected AppCompatTextView tvTitle;

    @BindView(R.id.tvProgress)
    protected AppCompatTextView tvProgress;

    @BindView(R.id.tvDays)
    protected AppCompatTextView tvDaysRemaining;

    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;

    @BindView(R.id.ivInfo)
    protected AppCompatImageView ivInfo;

    /**
     * Storing the challenge in arguments rather than a field lets it survive the fragment being
     * recreated by the system.
     */
    public static ChallengeBannerFragment newInstance(Challenge challenge) {
        Bundle params = new Bundle();
        params.putParcelable("key_challenge_data", challenge);
        ChallengeBannerFragment fragment = new ChallengeBannerFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_challenge_active, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindChallenge();
    }

    private void bindChallenge() {
        Challenge challenge = null;
        if (getArguments() != null) {
            challenge = getArguments().getParcelable("key_challenge_data");
        }
        if (challenge != null) {
            tvTitle.setText(challenge.getName());
            // Progress and target both come through parseIntSafe and feed both the bar and the
            // count text.
            int progress = AppUtils.parseIntSafe(challenge.getProgress());
            int target = AppUtils.parseIntSafe(challenge.getTarget());
            progressBar.setProgress(progress);
            progressBar.setMax(target);
            // Worked cases: 36 hours left gives 1.5, which truncates to 1, and the 12-hour
            // remainder rounds it up to 2. 5 hours overdue gives about -0.21, which the int cast
            // truncates toward zero, so it reads as ending today. 30 hours overdue gives -1 and
            // shows finished.
            final long diff = challenge.getEndDate() - System.currentTimeMillis();
            // 86,400,000 fits comfortably in an int.
            final int msInADay = 24 * 60 * 60 * 1000;
            final double tmpDaysRemaining = diff / (double) msInADay;
            int daysRemaining = (int) tmpDaysRemaining;
            // The remainder takes the sign of diff, so only a positive partial day rounds up.
            // Exactly 48 hours left gives 2 with no rounding.
            final double daysRemainingRemainder = diff % msInADay;
            if (daysRemaining == 0) {
                tvDaysRemaining.setText(getString(R.string.REUSABLE_KEY_ENDS_TODAY));
            } else if (daysRemaining < 0) {
                tvDaysRemaining.setText(R.string.CHALLENGES_STATUS_FINISHED);
            } else {
                if (daysRemainingRemainder > 0) {
                    daysRemaining++;
                }
                tvDaysRemaining.setText(String.valueOf(daysRemaining));
            }
            tvProgress.setText(String.format(getString(R.string.REUSABLE_CHALLENGE_PROGRESS), progress, target));
            // The lambda needs an effectively final variable, and challenge is reassigned above,
            // hence this copy.
            Challenge finalChallenge = challenge;
            ivInfo.setOnClickListener(view -> onInfoClicked(finalChallenge, view));
        }
    }

    /**
     * Picks the info text the same way as the add screen, but takes the type from the challenge's
     * own type string through ChallengeType.fromValue.
     */
    private void onInfoClicked(Challenge challenge, View v) {
        AnalyticsHelper.getInstance().logEvent("EVENT_CHALLENGE_INFO_BANNER");
        int text = R.string.CHALLENGES_INFO_TYPE_HOURS;
        switch (ChallengeType.fromValue(challenge.getType())) {
            case TITLES_READ_CHALLENGE:
                text = R.string.CHALLENGES_INFO_TYPE_TITLES;
                break;
            case CHECKOUT_TITLES_CHALLENGE:
                text = R.string.CHALLENGES_INFO_TYPE_CHECKOUTS;
                break;
        }

        showDialog(R.string.CHALLENGES_JOIN,
                text,
                R.string.REUSABLE_KEY_ACCEPT,
                (dialog, which) -> dialog.dismiss());
    }
}
