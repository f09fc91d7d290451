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

    /** The small arrow drawn under the bubble, pointing at what it explains. */
    @SerializedName("arrow_image")
    public ImageModel arrowImage;

    /** The arrow's distance from the bubble's start edge, in dp. */
    @SerializedName("arrow_margin")
    public int arrowMargin;

    /** How long the bubble stays on screen, in seconds. */
    @SerializedName("duration")
    public long duration;

    /** The scheme that a tap on the bubble opens; empty for none. */
    @SerializedName("scheme_url")
    public String schemeUrl;

    /** The event sent when the bubble is tapped; empty for the default click event. */
    @SerializedName("event_name")
    public String eventName;

    /** Event params sent with the bubble's show and click events (the message's extra). */
    public java.util.Map<String, String> extra;

    /** dp to px on the given context's screen. */
    public static int convertToPx(int dp, android.content.Context context) {
        return (int) com.bytedance.common.utility.UIUtils.dip2Px(context, dp);
    }

    public ImageModel getBackgroundImage() {
        return backgroundImage;
    }
}
