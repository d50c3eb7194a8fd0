/*
 * Callbacks for a ranking screen: an error, or notice that ranking loaded.
 */
package velvitro.reader.gamification.view;

public interface RankingRefreshView {

    void showError(String error);
    void onRankingLoaded();

}
