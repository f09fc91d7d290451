package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/** Decoded by {@link ImageStructDecoder}. */
public class EggItem {
    @SerializedName("image")
    public ImageModel image;
    /** The egg's width in dp (CommentBarrageWidget lays the egg out at it). */
    @SerializedName("width")
    public long width;
    @SerializedName("height")
    public long height;
    /** The egg's weight when one is picked at random (BarrageRandomPicker.pickEgg). */
    @SerializedName("use_rate")
    public long useRate;
}
