/*
 * Gson-mapped gift wall of one anchor, splitting gifts into lighted and unlighted entries, with a
 * default gift, an entrance URL and a side image.
 */
package app.gift.exhibition.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnchorGiftWall {

    @SerializedName("anchor_id")
    public long anchorId;

    @SerializedName("anchor_name")
    public String anchorName;

    @SerializedName("lighted_items")
    public List<GiftLightInfo> lightedItems;

    @SerializedName("unlighted_items")
    public List<GiftLightInfo> unlightedItems;

    @SerializedName("exhibition_entrance_url")
    public String exhibitionEntranceUrl;

    @SerializedName("right_img")
    public ImageModel rightImg;

    /**
     * Same GiftLightInfo shape as the list entries.
     */
    @SerializedName("default_gift")
    public GiftLightInfo defaultGift;

}
