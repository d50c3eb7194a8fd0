/*
 * Fills the history fragment's fields from its inflated layout. Four views are found by id and
 * cast, and the lookup fails with the quoted field description when one is missing or of another
 * type. The empty-history text is then read from the source context's resources.
 */
package velvitro.reader.challenge.view;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

public class ChallengesHistoryFragment_ViewBinding implements Unbinder {

    public ChallengesHistoryFragment_ViewBinding(ChallengesHistoryFragment target, View source) {
        // The list is cast to PaginationRecyclerView, so the layout must declare that widget type
        // under the rvChallenges id.
        target.rvChallenges = Utils.findRequiredViewAsType(source, R.id.rvChallenges, "field 'rvChallenges'", PaginationRecyclerView.class);
        target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
        target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.text_empty_message, "field 'mEmptyTextView'", AppCompatTextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", NotTouchableLoadingView.class);

        final Resources res = source.getContext().getResources();
        target.mEmptyLabel = res.getString(R.string.CHALLENGES_EMPTY_HISTORY);
    }

    @Override
    public void unbind() {
        // This method intentionally left empty.
    }
}
