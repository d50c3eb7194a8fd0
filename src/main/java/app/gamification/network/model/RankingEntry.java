/*
 * Holds one ranking row. The user id and points are fixed at construction. The name, full name,
 * picture, image URL and rank are set afterwards. Until set, rank is 0 and picture and imageUrl
 * are null.
 */
package app.gamification.network.model;

/**
 * One row of a ranking: user, points, position and avatar (colour with initials, or picture).
 */
public class RankingEntry {

    private final String userId;
    private final int points;
    private String name;
    private String fullName = "";
    private String picture;
    private String imageUrl;
    private int rank;

    public RankingEntry(String userId, int points, String name) {
        this.userId = userId;
        this.points = points;
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public int getPoints() {
        return points;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        // A null argument is stored as an empty string, so getFullName never returns null; the
        // field also starts empty.
        this.fullName = fullName == null ? "" : fullName;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
