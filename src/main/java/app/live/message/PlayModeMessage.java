package app.live.message;

import com.google.gson.annotations.SerializedName;

import message.type.MessageType;

/**
 * A KTV play mode message (the room starts a play mode); {@link #type} here is the play mode the
 * server sends (1: KTV), which hides the message type of {@link BaseMessage}.
 */
public class PlayModeMessage extends BaseMessage {
    @SerializedName("type")
    public int type;

    public PlayModeMessage() {
        super.type = MessageType.KTV_PLAY_MODE_START_MESSAGE;
    }
}
