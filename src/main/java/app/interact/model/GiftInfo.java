/*
 * Gson model pairing a gift id with its icon image.
 */
package app.interact.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class GiftInfo {
    @SerializedName("gift_id")
    public long giftId;
    @SerializedName("icon")
    public ImageModel icon;
}
