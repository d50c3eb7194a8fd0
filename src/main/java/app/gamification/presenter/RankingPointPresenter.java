/*
 * Fetches the ranking and extracts the current user's all-time and monthly position and score for
 * the view. Both slot lists are scanned for an entry whose user equals the stored user id. When no
 * entry matches, -1 is passed for that list's position and points. The whole Ranking is kept and
 * exposed through getData.
 */
package app.gamification.presenter;

import es.velvitro.vodafone.R;

import app.gamification.network.GamificationRepository;
import app.gamification.network.RankingCallback;

import velvitro.reader.base.view.App;
import velvitro.reader.gamification.model.network.dto.CenterRanking;
import velvitro.reader.gamification.model.network.dto.Ranking;
import velvitro.reader.gamification.model.network.dto.RankingUser;
import velvitro.reader.gamification.view.RankingListView;
import velvitro.reader.utils.AppPreferences;

public class RankingPointPresenter implements RankingCallback {

    private GamificationRepository repository;
    private Ranking data;
    private RankingListView view;

    public RankingPointPresenter(RankingListView view) {
        this.repository = new GamificationRepository();
        this.view = view;
    }

    @Override
    public void onError(String error) {
        if (view != null) {
            view.showError(error);
        }
    }

    @Override
    public void onSuccess(Ranking result) {
        data = result;
        if (result != null) {
            int monthRanking = -1;
            int monthPoints = -1;
            int globalRanking = -1;
            int globalPoints = -1;
            CenterRanking myGlobal = result.getPlatformAlltime();
            // A linear scan where the first slot matching the stored user id wins. The monthly
            // list below is searched the same way, independently.
            for (RankingUser it : myGlobal.getSlots()) {
                if (it.getUser().equals(AppPreferences.getInstance().getUserId())) {
                    globalRanking = it.getPosition();
                    globalPoints = it.getScore();
                    break;
                }
            }
            CenterRanking myMonthly = result.getPlatformMonth();
            for (RankingUser it : myMonthly.getSlots()) {
                if (it.getUser().equals(AppPreferences.getInstance().getUserId())) {
                    monthRanking = it.getPosition();
                    monthPoints = it.getScore();
                    break;
                }
            }
            if (view != null) {
                // Total users come from the same CenterRanking that was searched, so each position
                // is shown against its own list size.
                view.showGlobalRanking(globalRanking, myGlobal.getTotalUsers(), globalPoints);
                view.showMonthlyRanking(monthRanking, myMonthly.getTotalUsers(), monthPoints);
            }
        } else {
            // A null ranking is reported with the generic error string instead of ranking figures.
            view.showError(App.getAppContext().getString(R.string.REUSABLE_KEY_GENERIC_ERROR));
        }
    }

    public void loadRankingPoints() {
        repository.loadRanking(this);
    }

    public Ranking getData() {
        return data;
    }
}
