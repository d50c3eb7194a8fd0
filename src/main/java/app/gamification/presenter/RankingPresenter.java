/*
 * Builds the ranked list of users for one CenterRanking, combining each user's score and position
 * with display names and avatar data. loadRanking requests a PictureColor per user id. For each
 * returned pair it looks up the user's slot, builds a RankingEntry, then sorts all entries by rank
 * before telling the view. getRankingAdapter wraps the rankings list created by loadRanking, so it
 * must be called after loadRanking; entries added to that list later reach the adapter's list too.
 */
package app.gamification.presenter;

import android.util.Pair;

import app.gamification.network.FieldChangeListener;
import app.gamification.network.GamificationRepository;
import app.gamification.network.model.RankingEntry;
import app.gamification.presenter.adapter.RankingAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import velvitro.reader.gamification.model.network.dto.CenterRanking;
import velvitro.reader.gamification.model.network.dto.PictureColor;
import velvitro.reader.gamification.model.network.dto.RankingUser;
import velvitro.reader.gamification.view.RankingRefreshView;

public class RankingPresenter {

    private GamificationRepository repository;
    private RankingAdapter rankingAdapter;
    private List<RankingUser> userPoints;
    private HashMap<String, String> userNames;
    private List<RankingEntry> rankings;
    private RankingRefreshView view;

    public RankingPresenter(RankingRefreshView view, CenterRanking userPoints,
                            HashMap<String, String> userNames) {
        this.repository = new GamificationRepository();
        this.view = view;
        // Only the slot list is kept; the CenterRanking itself is not stored.
        this.userPoints = userPoints.getSlots();
        this.userNames = userNames;
    }

    /**
     * Users missing from the slots get a RankingUser built from the id alone, so every colour
     * result still produces an entry.
     */
    private RankingUser findUserPoints(String userId) {
        for (RankingUser user : userPoints) {
            if (userId.equals(user.getUser())) {
                return user;
            }
        }
        return new RankingUser(userId);
    }

    public void loadRanking(List<String> userIds) {
        // A new list on each call replaces any earlier results.
        rankings = new ArrayList<>();
        repository.loadUserColors(userIds, new FieldChangeListener() {
            @Override
            public void onError(String error) {
                view.showError(error);
            }

            @Override
            public void onColorsLoaded(List<Pair<String, PictureColor>> colors) {
                for(Pair<String, PictureColor> colorPoint : colors) {
                    RankingUser userPoints = findUserPoints(colorPoint.first);
                    RankingEntry entry = new RankingEntry(colorPoint.first,
                            userPoints.getScore(), userNames.get(colorPoint.first));
                    entry.setFullName(colorPoint.second.getContent());
                    entry.setPicture(colorPoint.second.getColor());
                    entry.setImageUrl(colorPoint.second.getPictureUrl());
                    // The rank stored here drives the sort below and the rank shown for the row
                    // past the top ten.
                    entry.setRank(userPoints.getPosition());
                    rankings.add(entry);
                }
                // Sorts ascending by rank, so ranks 3, 1, 2 become 1, 2, 3. This matters because
                // colour results arrive in completion order.
                Collections.sort(rankings, (f, s) -> f.getRank() - s.getRank());
                view.onRankingLoaded();
            }
        });
    }

    public RankingAdapter getRankingAdapter() {
        if (rankingAdapter == null) {
            rankingAdapter = new RankingAdapter(rankings);
        }
        return rankingAdapter;
    }
}
