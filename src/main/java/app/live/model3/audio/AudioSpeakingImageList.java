package app.live.model3.audio;

/** The speaking images of a voice theme, one set for each seat state. */
public class AudioSpeakingImageList {
    public SpeakingImage idleImage;
    public SpeakingImage speakingImage;
    public SpeakingImage mutedImage;
}
