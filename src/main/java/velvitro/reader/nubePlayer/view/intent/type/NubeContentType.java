package velvitro.reader.nubePlayer.view.intent.type;

/**
 * Kind of web-player content opened in NubePlayerActivity (extra "bundle_nubereader_type"):
 * an audio/video player, an e-book reader or a course.
 */
public enum NubeContentType {
    NUBEPLAYER(0),
    NUBEREADER(1),
    NUBECOURSE(2);

    private final int id;

    NubeContentType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
