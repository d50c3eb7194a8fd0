/*
 * Wraps the gamification service so presenters can ask for badges, rankings, point totals and
 * avatar colours without handling Rx themselves. Each user-scoped request reads the current user
 * id from AppPreferences at call time. It then moves delivery to the Android main thread and hands
 * the result to a subscriber that forwards it to the caller's callback. loadUserColors works
 * differently: it sends one request per user id and gathers every answer into one list before
 * notifying the listener.
 */
package app.gamification.network;

import android.util.Pair;

import app.gamification.network.subscriber.BadgesSubscriber;
import app.gamification.network.subscriber.ColorsSubscriber;
import app.gamification.network.subscriber.RankingSubscriber;
import app.gamification.network.subscriber.ResultSubscriber;

import java.util.List;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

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
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BadgesSubscriber(callback));
    }

    /**
     * A failed colour request is replaced by an empty PictureColor, so one failing user never
     * fails the whole batch. The id is paired with the answer because flatMapSingle emits results
     * in completion order, not input order.
     */
    private Single<Pair<String, PictureColor>> fetchUserColor(String userId) {
        return api.getService()
                .getColorByUser(userId)
                .onErrorResumeNext(Single.just(new PictureColor()))
                .map(pictureColor -> new Pair<>(userId, pictureColor));
    }

    /**
     * The resulting list follows completion order, not the order of usersId, so callers must match
     * entries by the pair's first element. This chain has no observeOn, unlike the other loaders.
     */
    public void loadUserColors(List<String> usersId, FieldChangeListener listener) {
        Observable.from(usersId)
                .flatMapSingle(this::fetchUserColor)
                .toList()
                .toSingle()
                .subscribe(new ColorsSubscriber(listener));
    }

    public void loadRanking(RankingCallback callback) {
        api.getService().getRanking(AppPreferences.getInstance().getUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RankingSubscriber(callback));
    }

    public void loadRankingPoints(ResultCallback callback) {
        api.getService().getRankingPoint(AppPreferences.getInstance().getUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber(callback));
    }

    /**
     * date is passed through unchanged; PointsPresenter supplies it in yyyy-MM form.
     */
    public void loadRankingPointsForMonth(ResultCallback callback, String date) {
        api.getService().getRankingPointMonth(AppPreferences.getInstance().getUserId(), date)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber(callback));
    }
}
