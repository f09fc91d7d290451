/*
 * Holds the control_params string of a stream-control message and tags itself with its message
 * type when constructed.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

import message.type.MessageType;

public class StreamControlMessage extends BaseMessage {
    @SerializedName("control_params")
    public String controlParams;

    public StreamControlMessage() {
        type = MessageType.STREAM_CONTROL_MESSAGE;
    }

}
