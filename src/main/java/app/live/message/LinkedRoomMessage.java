/*
 * Lists live rooms linked to an episode, with an entry title; each LinkedRoom holds three avatar
 * sizes, owner and room ids, and a room title, all filled by Gson from the named keys.
 */
package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

import java.util.List;

public class LinkedRoomMessage extends BaseMessage {
    @SerializedName("entry_title")
    public String entryTitle;

    @SerializedName("episode_id")
    public long episodeId;

    @SerializedName("linked_live_rooms")
    public List<LinkedRoom> linkedLiveRooms;

    public static class LinkedRoom {
        @SerializedName("avatar_large")
        public ImageModel avatarLarge;

        @SerializedName("avatar_medium")
        public ImageModel avatarMedium;

        @SerializedName("avatar_thumb")
        public ImageModel avatarThumb;

        @SerializedName("owner_user_id")
        public long ownerUserId;

        @SerializedName("room_id")
        public long roomId;

        @SerializedName("room_title")
        public String roomTitle;
    }

    /**
     * Marks the message as the linked-room show type; linkedLiveRooms stays null until set.
     */
    public LinkedRoomMessage() {
        this.type = MessageType.SHOW_LINKED_ROOM_MESSAGE;
    }
}
