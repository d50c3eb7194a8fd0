/*
 * Last-use page: a RecyclerView of the latest items plus an optional share icon. The list adapter
 * is created in onCreate and attached when the view is built, so data can be pushed to it before
 * or after the view exists. A tap on the icon is passed to the ShareListener set by the parent.
 */
package velvitro.reader.statistics_new.framework.ui.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import es.velvitro.vodafone.R;
import velvitro.reader.statistics_new.framework.ui.adapters.StatisticsRecyclerAdapter;

public class StatisticsLatestUseFragment extends Fragment {
    @BindView(R.id.ivShareLastUse)
    ImageView ivShareLastUse;
    @BindView(R.id.rvListLastUse)
    public RecyclerView rvList;
    private StatisticsRecyclerAdapter adapter;
    private ShareListener listener;

    public static StatisticsLatestUseFragment newInstance() {
        StatisticsLatestUseFragment fragment = new StatisticsLatestUseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupShareClick() {
        // The icon is optional in the binding, so a layout without it simply gets no share click.
        if (ivShareLastUse != null) {
            ivShareLastUse.setOnClickListener(this::onShareClicked);
        }
    }

    private void onShareClicked(View view) {
        // Without a listener, as in the phone pager, the tap does nothing.
        if (listener != null) {
            listener.onShareRequested();
        }
    }

    private void setupList() {
        rvList.setAdapter(adapter);
    }

    /**
     * Requires onCreate to have run, because the adapter is created there.
     */
    public void setData(List<Object> items) {
        adapter.setItems(items);
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new StatisticsRecyclerAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistics_latest_use, container, false);
        ButterKnife.bind(this, view);
        setupList();
        setupShareClick();
        return view;
    }

    /**
     * Implemented by the tablet screen, which treats this request as a share from the last-use
     * tab.
     */
    interface ShareListener {
        void onShareRequested();
    }
}
