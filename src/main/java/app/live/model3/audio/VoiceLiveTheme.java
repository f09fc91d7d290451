package app.live.model3.audio;

import com.bytedance.android.live.base.model.ImageModel;

import java.util.List;

/**
 * A voice-room theme as the server sends it: its images, texts, link and time window. It is a
 * theme of the theme store (its id is the store item's id), so a theme message's theme can be added there.
 */
public class VoiceLiveTheme extends app.live.model3.VoiceLiveTheme {
    public String name;
    public int status;
    public ImageModel background;
    public ImageModel avatar;
    public ImageModel frame;
    public ImageModel badge;
    public ImageModel icon;
    public ImageModel banner;
    public ImageModel decoration;
    public AudioSpeakingImageList speakingImages;
    public String title;
    public String subtitle;
    public int startTime;
    public int endTime;
    public String description;
    public String color;
    public String tag;
    public String link;
    public String url;
    public String button;
    public List<ImageModel> images;
    public ImageModel cover;
    public ImageModel preview;
}
