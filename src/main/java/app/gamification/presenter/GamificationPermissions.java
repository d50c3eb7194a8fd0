package app.gamification.presenter;

import app.gamification.network.GamificationRepository;
import velvitro.reader.gamification.view.GamificationView;
import velvitro.reader.utils.AppPreferences;

public class GamificationPermissions {

    public GamificationPermissions(GamificationView view) {
        new GamificationRepository();
    }

    public boolean isBadgesEnabled(){
        return AppPreferences.getInstance().getConfiguration().getGamification().isBadgesEnabled();
    }

    public boolean isPointsEnabled(){
        return (AppPreferences.getInstance().getConfiguration().getGamification().isPointsEnabled() ||
                AppPreferences.getInstance().getConfiguration().getGamification().isRankingEnabled());
    }
}
