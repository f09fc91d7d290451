/*
 * Gson-mapped gift definition with id, name and diamond count, plus separate images for the
 * lighted and unlighted state.
 */
package app.gift.exhibition.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class Gift {

    @SerializedName("gift_id")
    public long giftId;

    @SerializedName("name")
    public String name;

    @SerializedName("image")
    public ImageModel image;

    @SerializedName("unlighted_image")
    public ImageModel unlightedImage;

    @SerializedName("diamond_count")
    public int diamondCount;
}
