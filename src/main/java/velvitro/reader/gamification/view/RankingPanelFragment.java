/*
 * Lists one ranking, platform or centre, in a RecyclerView. The ranking and the id-to-name map
 * arrive through the two-argument constructor. onCreateView creates a RankingPresenter from them
 * and asks it to load using the slots' user values. The presenter's onRankingLoaded callback then
 * attaches the adapter. A fragment built with the empty constructor has no ranking, creates no
 * presenter and leaves the list empty.
 */
package velvitro.reader.gamification.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.gamification.presenter.RankingPresenter;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.gamification.model.network.dto.CenterRanking;
import velvitro.reader.gamification.model.network.dto.RankingUser;
import velvitro.reader.utils.carousel.HorizontalLayoutManager;

public class RankingPanelFragment extends BaseFragment implements RankingRefreshView {

    @BindView(R.id.recycleParent)
    RecyclerView recycleParent;

    /**
     * Presenter
     */
    private RankingPresenter adapter;
    private CenterRanking ranking;
    private HashMap<String, String> rankingNames;

    /**
     * Returns each slot's user value in slot order, keeping duplicates; slots for users a, b, a
     * give [a, b, a]. Needs a non-null ranking, which onCreateView checks before calling.
     */
    private List<String> buildNameList() {
        List<String> names = new ArrayList<>();
        for (RankingUser user : ranking.getSlots()) {
            names.add(user.getUser());
        }
        return names;
    }

    /**
     * Initialize the recycler view
     */
    private void setupRecycler() {
        final HorizontalLayoutManager ll = new HorizontalLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recycleParent.setLayoutManager(ll);
        recycleParent.setAdapter(adapter.getRankingAdapter());
    }

    @Override
    public void onRankingLoaded() {
        // post queues setupRecycler to run on the UI thread, whichever thread the presenter calls
        // back on.
        recycleParent.post(() -> setupRecycler());
    }

    @Override
    public void showError(String message) {
        showMessage(message);
    }

    /**
     * Empty constructor required for fragment restoration
     */
    public RankingPanelFragment() {
    }

    /**
     * Constructor
     */
    public RankingPanelFragment(final CenterRanking ranking,
                                final HashMap<String, String> rankingNames) {
        this.ranking = ranking;
        this.rankingNames = rankingNames;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_gamification_ranking_panel, container, false);
        ButterKnife.bind(this, rootView);
        if (ranking != null) {
            adapter = new RankingPresenter(this, ranking, rankingNames);
            adapter.loadRanking(buildNameList());
        }
        return rootView;
    }
}
