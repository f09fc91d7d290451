/*
 * Pairs an image model with a url string under the Gson keys "image" and "url".
 */
package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/** Decoded by {@link ImageBundleDecoder}. */
public class ImageBundle {
    @SerializedName("image")
    public ImageModel image;
    @SerializedName("url")
    public String url;
}
