/*
 * Gson item with an image and three long fields keyed "url", "uri" and "label"; it is a plain
 * item, not a BaseMessage.
 */
package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/** Decoded by {@link ImageStructDecoder}. */
public class EggItem {
    @SerializedName("image")
    public ImageModel image;
    @SerializedName("url")
    public long url;
    @SerializedName("uri")
    public long uri;
    @SerializedName("label")
    public long label;
}
