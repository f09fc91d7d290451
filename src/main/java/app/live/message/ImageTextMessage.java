package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/** Holds {@link ImageUrlInfo}, decoded by {@link ImageUrlDecoder2}. */
public class ImageTextMessage {
    public static class ImageUrlInfo {
        @SerializedName("text")
        public String text;
        @SerializedName("image_model")
        public ImageModel imageModel;
        /** The image's first address, set by {@link #parseDone()}. */
        public String url;

        /** Called once decoding is done: takes the first address out of the image. */
        public void parseDone() {
            if (imageModel != null && imageModel.getUrls() != null && !imageModel.getUrls().isEmpty()) {
                url = imageModel.getUrls().get(0);
            }
        }
    }
}
