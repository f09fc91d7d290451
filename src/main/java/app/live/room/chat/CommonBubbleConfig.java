package app.live.room.chat;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/** How a bubble message looks: its background image and its icon. */
@Keep
public class CommonBubbleConfig {
    @SerializedName("background_image")
    public ImageModel backgroundImage;

    @SerializedName("icon")
    public ImageModel icon;

    public ImageModel getBackgroundImage() {
        return backgroundImage;
    }
}
