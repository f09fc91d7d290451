/*
 * Gift message for a free grid cell, filled by Gson. The static converter turns it into an
 * ordinary GiftMessage, and canText reports whether a sending user is present. Counts are held as
 * long here, but the converter narrows most of them to int.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.room.chat.ImageWrapper;
import gift.rank.model.GridInfo;
import message.type.MessageType;

public class FreeCellGiftMessage extends BaseMessage {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean enabled;


    @SerializedName("gift_id")
    public long giftId;

    @SerializedName("fan_ticket_count")
    public long fanTicketCount;

    @SerializedName("room_fan_ticket_count")
    public long roomFanTicketCount;

    @SerializedName("group_count")
    public long groupCount;

    @SerializedName("repeat_count")
    public long repeatCount;

    @SerializedName("combo_count")
    public long comboCount;

    @SerializedName("user")
    public User user;

    @SerializedName("to_user")
    public User toUser;

    @SerializedName("log_id")
    public String logId;

    @SerializedName("free_cell")
    public GridInfo freeCell;

    @SerializedName("public_area_common")
    public ImageWrapper publicAreaCommon;


    public FreeCellGiftMessage() {
        super();
        setType(MessageType.FREE_CELL_GIFT_MESSAGE);
    }

    /**
     * Returns null for null input. Otherwise it builds a new GiftMessage and copies the shared
     * fields across. fanTicketCount, groupCount, repeatCount and comboCount are cast to int,
     * keeping only the low 32 bits; for example 4294967297 becomes 1. logId is not copied, and
     * freeCell is set to 0 instead of carrying over the GridInfo. When keepType is false, the
     * result keeps the type its own constructor gave it.
     */
    public static GiftMessage convertToGiftMessage(FreeCellGiftMessage freeCellGiftMessage, boolean keepType) {
        // The boolean is boxed as a Byte of 1 or 0 to pass through the proxy's Object[] arguments.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{freeCellGiftMessage, new Byte(keepType ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 80632);
        if (proxy.isSupported) {
            return (GiftMessage) proxy.result;
        }

        if (freeCellGiftMessage == null) {
            return null;
        }
        GiftMessage giftMessage = new GiftMessage();
        giftMessage.enabled = freeCellGiftMessage.enabled;
        giftMessage.setBaseMessage(freeCellGiftMessage.getBaseMessage());
        giftMessage.giftId = freeCellGiftMessage.giftId;
        giftMessage.fanTicketCount = (int)freeCellGiftMessage.fanTicketCount;
        // roomFanTicketCount is assigned without a cast, unlike the neighbouring counts.
        giftMessage.roomFanTicketCount = freeCellGiftMessage.roomFanTicketCount;
        giftMessage.groupCount = (int)freeCellGiftMessage.groupCount;
        giftMessage.repeatCount = (int)freeCellGiftMessage.repeatCount;
        giftMessage.comboCount = (int)freeCellGiftMessage.comboCount;
        giftMessage.user = freeCellGiftMessage.user;
        giftMessage.toUser = freeCellGiftMessage.toUser;
        giftMessage.freeCell = 0;
        giftMessage.publicAreaCommon = freeCellGiftMessage.publicAreaCommon;
        if (keepType) {
            // Copies FREE_CELL_GIFT_MESSAGE, or whatever type was later set, onto the gift
            // message.
            giftMessage.setType(freeCellGiftMessage.type);
        }

        return giftMessage;
    }

    @Override
    public boolean canText() {
        // True only when a sender user is attached; toUser is not checked.
        return this.user != null;
    }
}
