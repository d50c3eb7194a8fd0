/*
 * Assigns ChallengeAddFragment's @BindView fields from an inflated layout, with one typed lookup
 * per view id. ButterKnife.bind in onCreateView creates this class and runs its constructor.
 * unbind does nothing, so the fields keep their views afterwards.
 */
package velvitro.reader.challenge.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.ButtonView;

public class ChallengeAddFragment_ViewBinding implements Unbinder {
    /**
     * Each lookup must find a view of the given class under that id; otherwise ButterKnife fails
     * with an error naming the quoted field. The view passed in must therefore contain all eleven
     * ids.
     */
    public ChallengeAddFragment_ViewBinding(ChallengeAddFragment challengeAddFragment, View view) {
        challengeAddFragment.etChallengeName = Utils.findRequiredViewAsType(view, R.id.etChallengeName, "field 'etChallengeName'", AppCompatEditText.class);
        challengeAddFragment.etChallengeTarget = Utils.findRequiredViewAsType(view, R.id.etChallengeTarget, "field 'etChallengeTarget'", AppCompatEditText.class);
        challengeAddFragment.tvPromptTarget = Utils.findRequiredViewAsType(view, R.id.tvPromptTarget, "field 'tvPromptTarget'", AppCompatTextView.class);
        challengeAddFragment.tvTypeHours = Utils.findRequiredViewAsType(view, R.id.tvTypeHours, "field 'tvTypeHours'", AppCompatTextView.class);
        challengeAddFragment.tvTypeTitles = Utils.findRequiredViewAsType(view, R.id.tvTypeTitles, "field 'tvTypeTitles'", AppCompatTextView.class);
        challengeAddFragment.spFrequency = Utils.findRequiredViewAsType(view, R.id.spFrequency, "field 'spFrequency'", AppCompatSpinner.class);
        challengeAddFragment.tvPromptEnding = Utils.findRequiredViewAsType(view, R.id.tvPromptEnding, "field 'tvPromptEnding'", AppCompatTextView.class);
        challengeAddFragment.btnSave = Utils.findRequiredViewAsType(view, R.id.btnSave, "field 'btnSave'", ButtonView.class);
        challengeAddFragment.btnCancel = Utils.findRequiredViewAsType(view, R.id.btnCancel, "field 'btnCancel'", ButtonView.class);
        // etEnding is looked up as AppCompatTextView, the type its field declares, not as an edit
        // text.
        challengeAddFragment.etEnding = Utils.findRequiredViewAsType(view, R.id.etEnding, "field 'etEnding'", AppCompatTextView.class);
        challengeAddFragment.ivInfo = Utils.findRequiredViewAsType(view, R.id.ivInfo, "field 'ivInfo'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        // This binding keeps no references of its own.
    }
}
