/*
 * Receives either the loaded badge list or an error message string.
 */
package app.gamification.network;

import java.util.List;

import velvitro.reader.gamification.model.network.dto.Badge;

public interface BadgesCallback {

    void onBadges(List<Badge> badges);

    void onError(String error);
}
