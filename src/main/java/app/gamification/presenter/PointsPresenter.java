/*
 * Turns the user's point breakdown into ScoreDetail rows and a total for the points screen.
 * loadPoints asks the repository for either the overall breakdown or the current month's.
 * onSuccess then parses a JSON object whose keys are ReviewFilter values, labelling each row and
 * summing subtotals. getPointsAdapter wraps whatever list items holds when it is first called, so
 * it belongs after onSuccess has built the list.
 */
package app.gamification.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.gamification.network.GamificationRepository;
import app.gamification.network.ResultCallback;
import app.gamification.presenter.adapter.RankingPointAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.gamification.model.network.dto.ReviewFilter;
import velvitro.reader.gamification.model.network.dto.ScoreDetail;
import velvitro.reader.gamification.view.RankingPointView;

import org.json.JSONObject;

public class PointsPresenter implements ResultCallback {

    private GamificationRepository repository;
    private RankingPointView view;
    private RankingPointAdapter pointsAdapter;
    private List<ScoreDetail> items;

    public PointsPresenter(RankingPointView view) {
        this.repository = new GamificationRepository();
        this.view = view;
    }

    private void buildDefaultPoints() {
        for (ReviewFilter review : ReviewFilter.values()) {
            // Default weights: checkouts 5, consumed 3, every other filter 1. Each weight is
            // passed as the first ScoreDetail argument, with the other two set to zero.
            int points = 1;
            switch (review) {
                case CHECKOUTS:
                    points = 5;
                    break;
                case CONSUMED:
                    points = 3;
                    break;
            }
            ScoreDetail defaultScore = new ScoreDetail(points, 0, 0);
            defaultScore.setLabel(App.getStringRes(review.getLabelResId()));
            items.add(defaultScore);
        }
    }

    @Override
    public void onSuccess(JsonObject result) {
        items = new ArrayList<>();
        int total = 0;
        try {
            // The Gson object is re-parsed with org.json to walk its keys. Each value is then
            // mapped back to a ScoreDetail with Gson.
            JSONObject json = new JSONObject(result.toString());
            Iterator iterator = json.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Gson gson = new Gson();
                ScoreDetail point = gson.fromJson(json.get(key).toString(), ScoreDetail.class);
                // Each key must resolve through ReviewFilter.fromValue. Any exception in the loop
                // ends it, but rows and the total gathered so far are kept.
                point.setLabel(App.getStringRes(ReviewFilter.fromValue(key).getLabelResId()));
                total+= point.getSubtotal();
                items.add(point);
            }
        } catch (Exception jsonError) {
            jsonError.printStackTrace();
        }
        // Default rows appear only when nothing was parsed. Their subtotals are not summed, so the
        // total shown stays 0 in that case.
        if (items.size() == 0) {
            buildDefaultPoints();
        }
        view.showTotalPoints(total);
    }

    @Override
    public void onError(String error) {
        view.showError(error);
    }

    public RankingPointAdapter getPointsAdapter() {
        if (pointsAdapter == null)
            pointsAdapter = new RankingPointAdapter(items);

        return pointsAdapter;
    }

    public void loadPoints(boolean isDefault) {
        if (isDefault) {
            repository.loadRankingPoints(this);
        } else {
            // The month key is formatted from the device clock in the default time zone. For
            // example, any day in March of a year yields that year followed by -03.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
            Date date = new Date();
            String dateStr = formatter.format(date);
            repository.loadRankingPointsForMonth(this, dateStr);
        }

    }
}
