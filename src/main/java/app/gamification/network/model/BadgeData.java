/*
 * Copies the fields the badge list shows from a network Badge: title, description, PNG icon URL,
 * goal, progress and times won.
 */
package app.gamification.network.model;

import velvitro.reader.gamification.model.network.dto.Badge;

public class BadgeData {

    private String imageUrl;
    private String name;
    private int goal;
    private int progress;
    /**
     * Kept boxed so a missing count stays null; BadgeItemAdapter then decides won or not by
     * comparing progress with goal.
     */
    private Integer timesWon;
    private String description;

    public BadgeData(Badge badge) {
        badge.getId();
        name = badge.getTitle();
        description = badge.getDescription();
        imageUrl = badge.getIconPng();

        goal = badge.getGoal();
        progress = badge.getProgress();
        timesWon = badge.getTimesWon();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getProgress() {
        return progress;
    }

    public String getName() {
        return name;
    }

    public int getGoal() {
        return goal;
    }

    public Integer getTimesWon() {
        return timesWon;
    }

    public String getDescription() {
        return description;
    }

}
