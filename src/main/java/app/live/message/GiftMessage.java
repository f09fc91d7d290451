package app.live.message;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

import app.live.room.chat.ImageWrapper;
import message.type.MessageType;

/**
 * A gift sent in the room: who sent which gift to whom, how many in a group and how often in a
 * row (repeat and combo counts), and the fan tickets it brought.
 */
public class GiftMessage extends BaseMessage {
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

    public User user;

    @SerializedName("to_user")
    public User toUser;

    /** Non-zero for a gift from the free cell. */
    public int freeCell;

    @SerializedName("public_area_common")
    public ImageWrapper publicAreaCommon;

    public GiftMessage() {
        setType(MessageType.GIFT);
    }

    @Override
    public User getUser() {
        return user;
    }
}
