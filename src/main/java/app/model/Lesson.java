/*
 * Mutable record for one lesson: its id, title, description and image, its creation and update
 * times, a score and a weight, and completed, locked and hidden flags. ContentStoreImpl builds
 * these objects from stored reader events in getLessons and turns them back into events in
 * saveLesson. Each field is copied one to one in both directions.
 */
package app.model;

public class Lesson {
    /**
     * The timestamps, score, weight and the three flags start at zero or false, and lessonId is
     * zero until it is set. A Lesson saved without setting them stores those defaults.
     */
    private long updatedAt = 0;
    private long createdAt = 0;
    private long lessonId;
    private double score = 0;
    private double weight = 0;
    private String title;
    private String description;
    private String imageUrl;
    private boolean completed = false;
    private boolean locked = false;
    private boolean hidden = false;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getLessonId() {
        return lessonId;
    }

    public double getScore() {
        return score;
    }

    public double getWeight() {
        return weight;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
