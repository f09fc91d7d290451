package live.publish;

/**
 * A video that the live room hands to the host app for quick publishing or saving as a draft:
 * the video file and its title.
 */
public class LiveQuickPublishModel {
    public final String videoPath;
    public final String title;

    public LiveQuickPublishModel(String videoPath, String title) {
        this.videoPath = videoPath;
        this.title = title;
    }
}
