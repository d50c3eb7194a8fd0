/*
 * Reads the gamification flags from the stored configuration to decide which gamification sections
 * are shown.
 */
package app.gamification.presenter;

import app.gamification.network.GamificationRepository;
import velvitro.reader.gamification.view.GamificationView;
import velvitro.reader.utils.AppPreferences;

public class GamificationPermissions {

    public GamificationPermissions(GamificationView view) {
        new GamificationRepository();
    }

    public boolean isBadgesEnabled(){
        return AppPreferences.getInstance().getConfiguration().getGmfConfig().isShowBadges();
    }

    /**
     * The points section is enabled when either points or ranking is on, so turning off only one
     * of them keeps it visible.
     */
    public boolean isPointsEnabled(){
        return (AppPreferences.getInstance().getConfiguration().getGmfConfig().isShowPoints() ||
                AppPreferences.getInstance().getConfiguration().getGmfConfig().isShowRanking());
    }
}
