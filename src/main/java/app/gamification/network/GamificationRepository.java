package app.gamification.network;

import android.util.Pair;

import app.gamification.network.subscriber.BadgesSubscriber;
import app.gamification.network.subscriber.ColorsSubscriber;
import app.gamification.network.subscriber.RankingSubscriber;
import app.gamification.network.subscriber.ResultSubscriber;

import java.util.List;

import m.e_2;
import m.i_2;
import m.m.b.a;

import velvitro.reader.gamification.model.network.GamificationClient;
import velvitro.reader.gamification.model.network.dto.PictureColor;
import velvitro.reader.utils.AppPreferences;

public class GamificationRepository {
    private final GamificationClient api;

    public GamificationRepository() {
        api = new GamificationClient();
    }

    public void loadBadges(BadgesCallback callback) {
        api.getService().getBadges(AppPreferences.getInstance().getUserId())
                .l(a.c())
                .r(new BadgesSubscriber(callback));
    }

    private i_2<Pair<String, PictureColor>> fetchUserColor(String userId) {
        return api.getService()
                .getColorByUser(userId)
                .m(i_2.i(new PictureColor()))
                .j(pictureColor -> new Pair<>(userId, pictureColor));
    }

    public void loadUserColors(List<String> usersId, FieldChangeListener listener) {
        e_2.v(usersId)
                .t(this::fetchUserColor)
                .c0()
                .d0()
                .r(new ColorsSubscriber(listener));
    }

    public void loadRanking(RankingCallback callback) {
        api.getService().getRanking(AppPreferences.getInstance().getUserId())
                .l(a.c())
                .r(new RankingSubscriber(callback));
    }

    public void loadRankingPoints(ResultCallback callback) {
        api.getService().getRankingPoint(AppPreferences.getInstance().getUserId())
                .l(a.c())
                .r(new ResultSubscriber(callback));
    }

    public void loadRankingPointsForMonth(ResultCallback callback, String date) {
        api.getService().getRankingPointMonth(AppPreferences.getInstance().getUserId(), date)
                .l(a.c())
                .r(new ResultSubscriber(callback));
    }
}
