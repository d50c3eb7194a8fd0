/*
 * Callbacks that render the global or monthly ranking from the user's rank, the learner count and
 * the page size, or that show an error.
 */
package velvitro.reader.gamification.view;

public interface RankingListView {

    void showGlobalRanking(int userRank, int totalLearners, int pageSize);

    void showMonthlyRanking(int userRank, int totalLearners, int pageSize);

    void showError(String error);

}
