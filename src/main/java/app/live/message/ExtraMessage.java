/*
 * Gson model of a rich text with a plain label, an image and a hint string, each read from the key
 * in its annotation.
 */
package app.live.message;

import app.live.room.chat.RichText;
import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/** Decoded by {@link ExtraMessageDecoder3}. */
public class ExtraMessage extends BaseMessage {
    @SerializedName("text")
    public RichText text;
    @SerializedName("label")
    public String label;
    @SerializedName("image")
    public ImageModel image;
    @SerializedName("hint")
    public String hint;
}
