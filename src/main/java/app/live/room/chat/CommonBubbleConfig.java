package app.live.room.chat;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/** How a bubble message looks: its background image and its icon. */
@Keep
public class CommonBubbleConfig {
    /** The key of the bubble's text, for looking up a translation. */
    @SerializedName("key")
    public String key;

    @SerializedName("type")
    public int type;

    /** The bubble's formatted text. */
    @SerializedName("text")
    public RichText text;

    /** The bubble's plain text. */
    @SerializedName("content")
    public String content;

    @SerializedName("style_type")
    public int styleType;

    @SerializedName("position")
    public int position;

    @SerializedName("background_image")
    public ImageModel backgroundImage;

    @SerializedName("icon")
    public ImageModel icon;

    public ImageModel getBackgroundImage() {
        return backgroundImage;
    }
}
