package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The extra part of a room notice: its background image, how long it shows, its type and the
 * highlighted content.
 */
public class RoomNotifyExtra {
    @SerializedName("background")
    public ImageModel background;
    @SerializedName("duration")
    public long duration;
    @SerializedName("notify_type")
    public long notifyType;
    @SerializedName("content")
    public HighlightContents content;

    public void setBackground(ImageModel background) {
        this.background = background;
    }

    /** An image given by its urls and size; decoded by {@link ImageUrlDecoder}. */
    public static class ImageUrl {
        @SerializedName("width")
        public int width;
        @SerializedName("height")
        public int height;
        @SerializedName("url_list")
        public List<String> mUrls;
        @SerializedName("uri")
        public String mUri;
    }
}
