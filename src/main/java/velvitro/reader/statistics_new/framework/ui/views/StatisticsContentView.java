/*
 * Declares what a statistics content screen exposes: empty, loading, error, no-connection and
 * progress states, retry, refresh and item updates.
 */
package velvitro.reader.statistics_new.framework.ui.views;

import java.util.List;

public interface StatisticsContentView {

    void showEmptyState();

    void hideEmptyState();

    void showLoading();

    void hideLoading();

    void showErrorMessage();

    void onRetry();

    void refreshData();

    void showNoConnection();

    void hideProgress();

    void setItems(List<Object> items);

    void showContent();
}
