package app.live.room.chat;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/**
 * The public-area decoration of a chat row: an image with its size and a background colour.
 */
public class ImageWrapper {
    @SerializedName("user_label")
    public ImageModel image;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    @SerializedName("background_color")
    public String backgroundColor;
}
