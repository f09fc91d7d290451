package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

import app.gift.message2.EffectMixImageResponse;
import app.gift.message2.GiftInfo;
import app.gift.message2.TrayInfo;
import app.live.room.chat.ImageWrapper;
import app.live.room.chat.RichText;
import message.type.MessageType;

/**
 * A gift sent in the room: who sent which gift to whom, how many in a group and how often in a
 * row (repeat and combo counts), and the fan tickets it brought.
 */
public class GiftMessage extends LinkMessageBase {
    public boolean enabled;

    @SerializedName("gift_id")
    public long giftId;

    @SerializedName("fan_ticket_count")
    public int fanTicketCount;

    @SerializedName("room_fan_ticket_count")
    public long roomFanTicketCount;

    @SerializedName("group_count")
    public int groupCount;

    @SerializedName("repeat_count")
    public int repeatCount;

    @SerializedName("combo_count")
    public int comboCount;

    /** Non-zero for a gift from the free cell. */
    public int freeCell;

    /** Set to 4 when the gift queue finds the message expired. */
    public int status;

    @SerializedName("public_area_common")
    public ImageWrapper publicAreaCommon;

    /** The gift itself, when the message carries it (the new message struct); else null. */
    @SerializedName("gift")
    public GiftInfo gift;

    /** How the gift tray shows the message. */
    @SerializedName("tray_info")
    public TrayInfo trayInfo;

    /** Where the message goes in the gift queues. */
    @SerializedName("priority_info")
    public QueueInfo priorityInfo;

    @SerializedName("is_selected")
    public boolean isSelected;

    @SerializedName("send_type")
    public int sendType;

    @SerializedName("message_type")
    public int messageType;

    @SerializedName("intend_to_combo_on")
    public boolean intendToComboOn;

    @SerializedName("custom_gift")
    public boolean customGift;

    @SerializedName("flags")
    public long flags;

    @SerializedName("asset_effect_mix_info")
    public EffectMixImageResponse mixResponse;

    @SerializedName("gift_action_extra")
    public String giftActionExtra;

    @SerializedName("type_gift_extra")
    public String typeGiftExtra;

    @SerializedName("tray_display_text")
    public RichText trayDisplayText;

    @SerializedName("tray_extra")
    public String trayExtra;

    @SerializedName("gift_count")
    public int giftCount;

    @SerializedName("lucky_money_fans_group_id")
    public long luckyMoneyFansGroupId;

    @SerializedName("has_recommend_follow")
    public boolean hasRecommendFollow;

    @SerializedName("has_recommend_join_fans_group")
    public boolean hasRecommendJoinFansGroup;

    public transient boolean localComboOn;

    public GiftMessage() {
        setType(MessageType.GIFT);
    }

    @Override
    public User getUser() {
        return user;
    }

    public ImageModel getImage() {
        return publicAreaCommon == null ? null : publicAreaCommon.image;
    }

    @Override
    public QueueInfo getPriorityInfo() {
        return priorityInfo;
    }

    /** The header's description, or "" without one. */
    @Override
    public String getDescription() {
        return baseMessage == null || baseMessage.describe == null ? "" : baseMessage.describe;
    }

    /** A free-cell gift skips the queue. */
    @Override
    public boolean isImmediate() {
        return freeCell != 0;
    }

    public boolean shouldSkipTray() {
        return false;
    }
}
