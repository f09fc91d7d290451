/*
 * Gson-mapped state of a treasure box. It covers status, id, title, diamond count, rush condition
 * and descriptions, plus display and cover images, the sending user and timing fields. Its meta
 * field has the same GiftBoxTexts type that BoxMetaDecoder builds. Every field is public and set
 * only by Gson or other callers.
 */
package app.live.chatroom.proto;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class TreasureBox {
    /**
     * This static field is shared by all instances. No method in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("box_status")
    public int boxStatus;

    @SerializedName("box_id")
    public long boxId;

    @SerializedName("title")
    public String title;

    @SerializedName("diamond_count")
    public int diamondCount;

    @SerializedName("rush_condition")
    public int rushCondition;

    @SerializedName("description_list")
    public List<BoxDescriptionItem> descriptionList;

    @SerializedName("box_type")
    public int boxType;

    @SerializedName("display_duration")
    public long displayDuration;

    @SerializedName("large")
    public boolean large;

    @SerializedName("is_official")
    public boolean isOfficial;

    @SerializedName("background")
    public ImageModel background;

    @SerializedName("user")
    public User user;

    @SerializedName("send_time")
    public long sendTime;

    @SerializedName("is_risky_owner")
    public boolean isRiskyOwner;

    /**
     * GiftBoxTexts holds the title, content, unpack-state and message texts, plus the ad image.
     */
    @SerializedName("meta")
    public GiftBoxTexts meta;

    @SerializedName("top_cover_image")
    public ImageModel topCoverImage;

    @SerializedName("bottom_cover_image")
    public ImageModel bottomCoverImage;

    @SerializedName("flat_duration")
    public int flatDuration;

    @SerializedName("priority")
    public int priority;

    @SerializedName("unpack_type")
    public int unpackType;

    @SerializedName("delay_time")
    public int delayTime;

    @SerializedName("business_type")
    public long businessType;


    /**
     * A description entry that adds a gift id and a number to the image and text pair.
     */
    public static class BoxDescriptionItem {

        @SerializedName("image")
        public ImageModel image;

        @SerializedName("text")
        public String text;

        @SerializedName("gift_id")
        public long giftId;

        @SerializedName("number")
        public long number;
    }
}
