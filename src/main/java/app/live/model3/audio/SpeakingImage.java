package app.live.model3.audio;

import com.bytedance.android.live.base.model.ImageModel;

/** The images of a voice-room seat: while idle, while speaking and while muted. */
public class SpeakingImage {
    public ImageModel idleImage;
    public ImageModel speakingImage;
    public ImageModel mutedImage;
}
