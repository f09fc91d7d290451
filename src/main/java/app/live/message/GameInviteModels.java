/*
 * Gson-mapped model of a game invite message, carrying an invite item, a switch block and a raw
 * extra string, each filled from the JSON key named in its annotation. The nested classes only
 * hold data. The constructor sets the inherited message type.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class GameInviteModels extends BaseMessage {

    @SerializedName("invite_item")
    public InviteItem inviteItem;

    @SerializedName("invitation_switch")
    public GameSwitchInfo invitationSwitch;

    /**
     * Kept as a plain string. This model does not parse it into an object.
     */
    @SerializedName("config_extra")
    public String configExtra;

    /**
     * Gson uses a no-argument constructor when one exists, so the message type is already set
     * before the JSON fields are written.
     */
    public GameInviteModels() {
        type = MessageType.GAME_INVITE_MESSAGE;
    }

    public static class InviteItem {

        @SerializedName("id")
        public long id;

        @SerializedName("id_str")
        public String idStr;

        @SerializedName("kind")
        public int kind;

        @SerializedName("room_id")
        public long roomId;

        @SerializedName("create_time")
        public long createTime;

        @SerializedName("expire_time")
        public long expireTime;

        @SerializedName("now_time")
        public long nowTime;

        @SerializedName("status")
        public int status;

        @SerializedName("phase")
        public int phase;

        /** Written by {@link RangeStructDecoder} (tags 2, 3, 4, 7 and 8). */
        public int type;

        /**
         * Fields with no annotation, here and below, are read by Gson under their Java field
         * names, such as "fromUserId".
         */
        public long fromUserId;

        public long toUserId;

        public long timestamp;

        public String description;
    }

    public static class GameSwitchInfo {

        @SerializedName("status")
        public int status;

        @SerializedName("message")
        public String message;

        @SerializedName("game_kind")
        public int gameKind;

        @SerializedName("play_kind")
        public int playKind;

        /** The play mode the switch belongs to (PlayMode.WGAMEX for a game invite). */
        @SerializedName("mode")
        public int mode;

        @SerializedName("game_id")
        public long gameId;

        @SerializedName("id")
        public long id;

        @SerializedName("id_str")
        public String idStr;

        /**
         * The schema to check sits in extraBase, while the schema to open sits in extraForOpen.
         */
        @SerializedName("extra_base")
        public InviteGameInfo extraBase;

        @SerializedName("extra_for_open")
        public InviteLink extraForOpen;

        /** Written by {@link ItemProtoDecoder} (tags 3 to 9). */
        public long updateTime;

        public int order;

        public int count;

        public String name;

        /**
         * This is the InviteGameInfo type from InviteGameMessage, not the nested InviteGameInfo
         * declared in this file.
         */
        public InviteGameMessage.InviteGameInfo textValue;

        /**
         * Holds the same kind of open link as extraForOpen, under the JSON key "nestedItem".
         */
        public InviteLink nestedItem;

        public String extra;
    }

    public static class InviteGameInfo {

        @SerializedName("schema_for_check")
        public String schemaForCheck;
    }

    public static class InviteLink {

        @SerializedName("schema_for_open")
        public String schemaForOpen;
    }
}
