package app.live.sdk.core.message.model;

import com.bytedance.android.livesdkapi.depend.model.live.UnionLiveInfo;
import com.google.gson.annotations.SerializedName;

import app.live.message.BaseMessage;
import message.type.MessageType;

/**
 * Tells a union live room that its guest anchors changed; carries the room's new union info
 * (guest anchors, avatar description, fixed sort).
 */
public class RoomUnionLiveMessage extends BaseMessage {
    @SerializedName("union_live_info")
    public UnionLiveInfo unionLiveInfo;

    /**
     * The type is set here so dispatch works even when the JSON has no type.
     */
    public RoomUnionLiveMessage() {
        this.type = MessageType.ROOM_UNION_LIVE_MESSAGE;
    }
}
