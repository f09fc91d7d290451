package app.media.effect.alpha.video.core.player.model;

/**
 * The pixel size of a gift video, as its player reports it (ExoGiftPlayer.getVideoSize).
 */
public class VideoSize {
    public int width;
    public int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
