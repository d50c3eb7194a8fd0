/*
 * Contract for a screen that shows a points total or an error.
 */
package velvitro.reader.gamification.view;

public interface RankingPointView {

    void showError(String error);
    void showTotalPoints(int total);

}
