package app.live.model3;

import android.text.TextUtils;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The theme (background) of a voice-live room: by type a background colour (1), a KTV theme (2) or
 * an image theme with a static, a dynamic and an animated image; a theme the user picked on the
 * device has a local path. It also carries the colours of the seats and the mic area.
 */
public class VoiceLiveTheme {
    @SerializedName("id")
    public long id;

    @SerializedName("uri")
    public String uri;

    @SerializedName("type")
    public int type;

    @SerializedName("template_id")
    public long templateId;

    @SerializedName("biz_id")
    public String bizId;

    @SerializedName("static_image")
    public ImageModel staticImage;

    @SerializedName("dynamic_image")
    public ImageModel dynamicImage;

    @SerializedName("animated_image")
    public ImageModel animatedImage;

    @SerializedName("background_color")
    public String backgroundColor;

    @SerializedName("color_mic_bg")
    public String colorMicBG;

    @SerializedName("start_color")
    public String startColor;

    @SerializedName("end_color")
    public String endColor;

    @SerializedName("seat_background_color")
    public String seatBackgroundColor;

    @SerializedName("text_color")
    public String textColor;

    /** The effect drawn over the speaker's avatar. */
    @SerializedName("avatar_effect_image")
    public ImageModel avatarEffectImage;

    @SerializedName("seat_icons")
    public List<ImageModel> seatIcons;

    /** Set only for a theme picked from the device's own images. */
    public String localPath;

    @SerializedName("is_default")
    private boolean isDefault;

    @SerializedName("is_replaceable")
    private boolean isReplaceable;

    public boolean isDefault() {
        return isDefault;
    }

    /** Whether a default theme may take this theme's place. */
    public boolean isReplaceable() {
        return isReplaceable;
    }

    public boolean isLocal() {
        return !TextUtils.isEmpty(localPath);
    }

    /** A theme with neither a dynamic nor an animated image shows its static image only. */
    public boolean isStatic() {
        return !isValidImage(dynamicImage) && !isValidImage(animatedImage);
    }

    public static boolean isValidImage(ImageModel image) {
        return image != null && image.getUrls() != null && !image.getUrls().isEmpty();
    }

    /** A theme can be shown when it has a colour, a local image or an image to load. */
    public static boolean isValid(VoiceLiveTheme theme) {
        if (theme == null) {
            return false;
        }
        if (theme.isLocal()) {
            return true;
        }
        if (theme.type == 1) {
            return !TextUtils.isEmpty(theme.backgroundColor);
        }
        return isValidImage(theme.staticImage) || isValidImage(theme.dynamicImage)
                || isValidImage(theme.animatedImage);
    }
}
