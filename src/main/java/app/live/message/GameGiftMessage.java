/*
 * Holds a game gift event whose fields Gson maps from their JSON names, and tags itself
 * GAME_GIFT_MESSAGE on construction. MonkeyData nests the score, record and popup details that
 * arrive under monkey_data. toGiftMessage turns an instance into a plain GiftMessage.
 */
package app.live.message;

import app.live.room.chat.ImageWrapper;
import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import message.type.MessageType;

public class GameGiftMessage extends BaseMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("fan_ticket_count")
    public long fanTicketCount;
    @SerializedName("gift_id")
    public long giftId;
    @SerializedName("log_id")
    public String logId;
    @SerializedName("monkey_data")
    public MonkeyData monkeyData;
    @SerializedName("normalContent")
    public String normalContent;
    @SerializedName("public_area_common")
    public ImageWrapper publicAreaCommon;
    @SerializedName("to_user")
    public User toUser;
    @SerializedName("user")
    public User user;

    public GameGiftMessage() {
        this.type = MessageType.GAME_GIFT_MESSAGE;
    }

    public static class MonkeyData {
        @SerializedName("break_record")
        public boolean breakRecord;
        @SerializedName("need_popup")
        public boolean needPopup;
        @SerializedName("popup_content")
        public String popupContent;
        @SerializedName("score")
        public int score;
    }

    /**
     * Copies the base message, gift id, fan ticket count, both users and the public-area image
     * into a new GiftMessage. Log id, monkey data and normal content are not carried over. A null
     * input returns null.
     */
    public static GiftMessage toGiftMessage(GameGiftMessage gameGiftMessage) {
        if (gameGiftMessage == null) {
            return null;
        }
        GiftMessage giftMessage = new GiftMessage();
        giftMessage.setBaseMessage(gameGiftMessage.getBaseMessage());
        giftMessage.giftId = gameGiftMessage.giftId;
        // The long is narrowed to int and keeps only its low 32 bits, so 3000000000 becomes
        // -1294967296.
        giftMessage.fanTicketCount = (int) gameGiftMessage.fanTicketCount;
        giftMessage.user = gameGiftMessage.user;
        giftMessage.toUser = gameGiftMessage.toUser;
        giftMessage.publicAreaCommon = gameGiftMessage.publicAreaCommon;
        return giftMessage;
    }

    /**
     * Text is possible only when the sending user is present.
     */
    @Override
    public boolean canText() {
        return this.user != null;
    }
}
