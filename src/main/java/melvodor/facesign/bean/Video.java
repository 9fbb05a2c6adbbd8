package melvodor.facesign.bean;

/**
 * The video session's answer: the address of the video to play.
 */
public class Video extends Bean {
    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }
}
