/*
 * Shows one titled section holding a nested list of badges; the holder owns a BadgeItemAdapter and
 * a grid layout manager, and bindBadges hands each new list to that same adapter.
 */
package velvitro.reader.gamification.presenter.adapter.model;

import es.velvitro.vodafone.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.catalogue.adapter.BadgeDataSource;
import app.gamification.network.model.BadgeData;
import app.gamification.presenter.GamificationPresenter;
import app.gamification.presenter.adapter.BadgeItemAdapter;

import java.util.List;

import velvitro.reader.gamification.view.widget.BadgeDividerDecoration;
import velvitro.reader.utils.AppUtils;

public class BadgeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_item_badges)
    AppCompatTextView title;
    @BindView(R.id.recycle_item_badges)
    RecyclerView recyclerView;

    private BadgeItemAdapter adapter;

    public BadgeViewHolder(View view, BadgeDataSource badgeDataSource) {
        super(view);
        ButterKnife.bind(this, view);
        // The data source is cast to GamificationPresenter, so passing any other BadgeDataSource
        // implementation throws ClassCastException here.
        adapter = new BadgeItemAdapter((GamificationPresenter) badgeDataSource);
        // Tablets show the badges in two columns
        int span = 1;
        // The two-column layout also gets the divider decoration; otherwise the list stays a
        // single plain column.
        if (AppUtils.isTablet()) {
            span = 2;
            recyclerView.addItemDecoration(new BadgeDividerDecoration(view.getContext()));
        }
        recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), span));
    }

    public void bindBadges(List<BadgeData> badgeDataList) {
        // The adapter is attached on bind rather than in the constructor; the same instance is
        // reused, and setBadges replaces its list on every bind.
        recyclerView.setAdapter(adapter);
        adapter.setBadges(badgeDataList);
    }

    public void setTitle(String message) {
        title.setText(message);
    }
}
