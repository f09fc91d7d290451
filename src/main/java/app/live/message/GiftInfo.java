/*
 * Gson-mapped gift description with text, count, icon, id, name and diamond count. GiftInfoDecoder
 * fills the same fields from protobuf.
 */
package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class GiftInfo {
    @SerializedName("diamond_count")
    public long diamondCount = 0;
    @SerializedName("icon")
    public ImageModel icon;
    @SerializedName("gift_id")
    public long giftId = 0;
    @SerializedName("count")
    public long count;
    @SerializedName("name")
    public String name;
    @SerializedName("text")
    public String text;
}
