package app.media.effect.alpha.video.core.player.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the alpha-video player's mix message (outside code that this build can't have): an
 * image (type 0) or a text (type 1) that the player draws into the video under a key.
 */
public class VideoMessage {
    public int type;
    public String key;
    public Bitmap image;
    public int imageWidth;
    public int imageHeight;
    public float imageScale;
    public String text;
}
