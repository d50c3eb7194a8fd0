/*
 * Tablet statistics screen that shows the last-use and totals fragments together in one container,
 * with no pager. Because there are no tabs, selectedTab records which child asked to share: the
 * totals child's onShare sets 1 and the last-use child's onShareRequested sets 0. A later share
 * option click uses that value.
 */
package velvitro.reader.statistics_new.framework.ui.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import es.velvitro.vodafone.R;

public class StatisticsTabletFragment extends StatisticsBaseFragment implements StatisticsTotalFragment.ShareListener, StatisticsLatestUseFragment.ShareListener {
    private StatisticsLatestUseFragment latestFragment;
    private StatisticsTotalFragment totalFragment;
    /**
     * Starts at 0, the last-use tab, until a child requests a share.
     */
    private int selectedTab;
    @BindView(R.id.flMain)
    protected LinearLayout flMain;

    public StatisticsTabletFragment() {
        selectedTab = 0;
    }

    public static StatisticsTabletFragment newInstance() {
        StatisticsTabletFragment fragment = new StatisticsTabletFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupFragments();
    }

    private void setupFragments() {
        // Runs only when neither field is set, so a recreated view whose fields were kept does not
        // add the fragments twice.
        if (latestFragment == null && totalFragment == null) {
            // After recreation the child manager restores both fragments under their class-name
            // tags; they are reused, and only their listeners, which are held in plain fields, are
            // set again.
            latestFragment = (StatisticsLatestUseFragment) getChildFragmentManager().findFragmentByTag(StatisticsLatestUseFragment.class.getName());
            totalFragment = (StatisticsTotalFragment) getChildFragmentManager().findFragmentByTag(StatisticsTotalFragment.class.getName());
            if (latestFragment != null && totalFragment != null) {
                latestFragment.setListener(this);
                totalFragment.setShareListener(this);
                return;
            }
            // If either fragment is missing, new instances of both are created and added to
            // flMain, tagged by class name for the lookup above.
            latestFragment = StatisticsLatestUseFragment.newInstance();
            totalFragment = StatisticsTotalFragment.newInstance();
            latestFragment.setListener(this);
            totalFragment.setShareListener(this);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(flMain.getId(), latestFragment, latestFragment.getClass().getName());
            transaction.add(flMain.getId(), totalFragment, totalFragment.getClass().getName());
            // commitAllowingStateLoss lets the add go through even after state has been saved, at
            // the risk that the transaction is lost if that state is later restored.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onShare() {
        selectedTab = 1;
        shareStatistics(selectedTab);
    }

    @Override
    public void onShareRequested() {
        selectedTab = 0;
        shareStatistics(selectedTab);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick
    public void onClick(View view) {
        onShareOptionClick(view.getId(), selectedTab);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistics2, container, false);
        bindViews(view);
        ButterKnife.bind(this, view);
        setTitleAndShow(mTitle);
        return view;
    }


    @Override
    public void bindData(List<Object> data) {
        if (latestFragment != null) {
            latestFragment.setData(data);
        }
        if (totalFragment != null) {
            totalFragment.showStatistics(data);
        }
    }
}
