/*
 * Gson-mapped message carrying an integer messageType plus several optional nested content
 * objects, each nested static class mapping one JSON sub-object; canText combines the type with
 * one of those objects.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

import message.type.MessageType;
import app.live.room.chat.RichText;

public class KtvMessage extends BaseMessage {

    @SerializedName("message_type")
    public int messageType;

    @SerializedName("set_setting_order_song_content")
    public SetSettingOrderSongContent setSettingOrderSongContent;

    @SerializedName("audience_order_song_content")
    public AudienceOrderSongContent audienceOrderSongContent;

    @SerializedName("audience_order_song_chat_content")
    public OrderSongChatContent audienceOrderSongChatContent;

    @SerializedName("pause_play_song_content")
    public PausePlaySongContent pausePlaySongContent;

    @SerializedName("switch_info")
    public SwitchInfo switchInfo;

    public KtvMessage() {
        this.type = MessageType.KTV_MESSAGE;
    }

    @Override
    public boolean canText() {
        // Both conditions must hold: messageType is 3 or 4, and audienceOrderSongChatContent is
        // not null. For example, type 3 with no chat content gives false, and type 5 with chat
        // content also gives false.
        return (messageType == 3 || messageType == 4) && audienceOrderSongChatContent != null;
    }

    public static class SetSettingOrderSongContent {
        @SerializedName("can_order_song")
        public boolean canOrderSong;
    }

    public static class AudienceOrderSongContent {
        @SerializedName("order_song_count")
        public int orderSongCount;
    }

    /**
     * Chat payload with rich display text, a user and a boolean under display_user_role; whether
     * this object is present is what canText checks.
     */
    public static class OrderSongChatContent {
        @SerializedName("display_text")
        public RichText displayText;
        @SerializedName("display_user_role")
        public boolean displayUserRole;
        @SerializedName("user")
        public User user;
    }

    /**
     * The ids are longs and actionType is an int; keys missing from the JSON leave them at 0.
     */
    public static class PausePlaySongContent {

        @SerializedName("song_id")
        public long songId;

        @SerializedName("singer_id")
        public long singerId;

        @SerializedName("action_type")
        public int actionType;

        @SerializedName("from_user_id")
        public long fromUserId;
    }

    public static class SwitchInfo {
        @SerializedName("target_user_id")
        public long targetUserId;

        @SerializedName("operator_id")
        public long operatorId;

        @SerializedName("action")
        public int action;
    }
}
