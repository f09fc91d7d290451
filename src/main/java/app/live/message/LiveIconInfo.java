/*
 * Gson holder that pairs an avatar icon and an icon image with a background color kept as the raw
 * JSON string.
 */
package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class LiveIconInfo {
    @SerializedName("avatar_icon")
    public ImageModel avatarIcon;
    @SerializedName("background_color")
    public String backgroundColor;
    @SerializedName("icon")
    public ImageModel icon;
}
