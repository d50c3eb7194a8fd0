/*
 * Wires a challenges fragment to its inflated layout. Each required view is looked up by id in the
 * source view, cast to the expected type and stored in the fragment's package-visible fields. Then
 * two strings are read from the source context's resources into text fields. A missing id or a
 * view of another type makes the lookup fail with the quoted field description.
 */
package velvitro.reader.challenge.view;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class ChallengesFragment_ViewBinding implements Unbinder {

    public ChallengesFragment_ViewBinding(ChallengesFragment target, View source) {
        target.rvChallenges = Utils.findRequiredViewAsType(source, R.id.rvChallenges, "field 'rvChallenges'", RecyclerView.class);
        target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
        target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.text_empty_message, "field 'mEmptyTextView'", AppCompatTextView.class);
        target.btAddChallenge = Utils.findRequiredViewAsType(source, R.id.floatingActionButton, "field 'btAddChallenge'", FloatingActionButton.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", NotTouchableLoadingView.class);

        // The strings come from the source view's context, so they follow that context's locale
        // and configuration.
        final Resources res = source.getContext().getResources();
        target.mTitleApp = res.getString(R.string.CHALLENGES_SECTION_TITLE);
        target.mEmptyLabel = res.getString(R.string.CHALLENGES_NO_ACTIVE_CHALLENGE);
    }

    @Override
    public void unbind() {
     // This method intentionally left empty.
    }
}
