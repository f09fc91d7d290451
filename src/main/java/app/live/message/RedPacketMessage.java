/*
 * Gson model carrying a list of red packets; the constructor sets its type through setType.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

import java.util.List;

public class RedPacketMessage extends BaseMessage {

    @SerializedName("red_packets")
    public List<RedPacket> redPackets;

    public RedPacketMessage() {
        setType(MessageType.CREATE_RED_PACKET);
    }
}
