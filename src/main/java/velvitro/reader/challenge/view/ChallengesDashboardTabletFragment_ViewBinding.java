/*
 * Fills the tablet dashboard's ButterKnife fields from the inflated layout. It binds the loading
 * view, both empty containers, the add and filter icons, the two recycler views, the history
 * header and the active-empty label. It also reads three strings through the view context's
 * resources. Every lookup is required, so a missing id stops binding with an error that names the
 * field.
 */
package velvitro.reader.challenge.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

public class ChallengesDashboardTabletFragment_ViewBinding implements Unbinder {
  public ChallengesDashboardTabletFragment_ViewBinding(ChallengesDashboardTabletFragment target,
      View source) {
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", NotTouchableLoadingView.class);
    // Both empty containers are fetched as plain Views; their text children are found later in
    // onCreateView, not here.
    target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
    target.ivAddChallenge = Utils.findRequiredViewAsType(source, R.id.ivAddChallenge, "field 'ivAddChallenge'", AppCompatImageView.class);
    target.ivFilterChallenge = Utils.findRequiredViewAsType(source, R.id.ivFilterChallenges, "field 'ivFilterChallenge'", AppCompatImageView.class);
    target.rvActiveChallenges = Utils.findRequiredViewAsType(source, R.id.rvActiveChallenges, "field 'rvActiveChallenges'", RecyclerView.class);
    target.lyHeader = Utils.findRequiredViewAsType(source, R.id.lyHeader, "field 'lyHeader'", LinearLayoutCompat.class);
    // Typed lookups cast to the declared class, so the layout's history list must be a
    // PaginationRecyclerView.
    target.rvHistoryChallenges = Utils.findRequiredViewAsType(source, R.id.rvHistoryChallenges, "field 'rvHistoryChallenges'", PaginationRecyclerView.class);
    target.tvChallengesActiveEmpty = Utils.findRequiredViewAsType(source, R.id.tvChallengesActiveEmpty, "field 'tvChallengesActiveEmpty'", AppCompatTextView.class);
    target.viewEmptyHistory = Utils.findRequiredView(source, R.id.viewEmptyHistory, "field 'viewEmptyHistory'");
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTitleApp = res.getString(R.string.CHALLENGES_SECTION_TITLE);
    target.pEmptyHistoryLabel = res.getString(R.string.CHALLENGES_EMPTY_HISTORY);
    target.pEmptyErrorConnection = res.getString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY);
  }

  /**
   * Unbinding does nothing; no field is reset to null.
   */
  @Override
  public void unbind() {}
}
