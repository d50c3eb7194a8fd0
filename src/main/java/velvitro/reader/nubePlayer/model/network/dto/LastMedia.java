package velvitro.reader.nubePlayer.model.network.dto;

/**
 * Last listened/viewed position of a media, as sent to the media-player server: the {@link RemoteProgress}
 * fields filled from the player's terms (track index, position in the track, progress rate, time of the view).
 */
public class LastMedia extends RemoteProgress {

    public LastMedia() {
    }

    /** Track (chapter) index of the position. */
    public void setFormatId(String formatId) {
        setChapter(formatId);
    }

    /** Position in the track. */
    public void setSpineIndex(int spineIndex) {
        setPosition(spineIndex);
    }

    public void setProgress(double progress) {
        setPercentage(progress);
    }

    public void setTimestamp(long timestamp) {
        setLastView(timestamp);
    }
}
