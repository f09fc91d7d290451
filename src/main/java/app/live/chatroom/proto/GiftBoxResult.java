package app.live.chatroom.proto;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped outcome of a gift-box attempt: flags, image, text, counts, box type and gift data.
 * The optional GiftGuide describes a gift with its images.
 */
public class GiftBoxResult {

    @SerializedName("succeed")
    public boolean succeed;

    @SerializedName("expired")
    public boolean expired;

    @SerializedName("image")
    public ImageModel image;

    @SerializedName("text")
    public String text;

    @SerializedName("diamond_count")
    public int diamondCount;

    @SerializedName("cash_count")
    public int cashCount;

    @SerializedName("box_type")
    public int boxType;

    @SerializedName("gift_id")
    public long giftId;

    @SerializedName("gift_name")
    public String giftName;

    @SerializedName("gift_guide")
    public GiftGuide giftGuide;

    public static class GiftGuide {

        @SerializedName("gift_id")
        public long giftId;

        @SerializedName("prop_def_id")
        public long propDefId;

        @SerializedName("gift_count")
        public long giftCount;

        @SerializedName("gift_name")
        public String giftName;

        @SerializedName("gift_image")
        public ImageModel giftImage;

        @SerializedName("coin_animation")
        public ImageModel coinAnimation;

        /**
         * Returns "" instead of null, so callers can use the name without a null check.
         */
        public String getGiftNameOrEmpty() {
            return giftName == null ? "" : giftName;
        }
    }
}
