/*
 * Gson-bound room message whose constructor stamps the BANNER_UPDATE type and whose banner
 * collection maps from the JSON "data" key.
 */
package app.live.message;

import app.live.chatroom.proto.BannerInRoomCollection;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class BannerUpdateMessage extends BaseMessage {

    @SerializedName("data")
    public BannerInRoomCollection bannerData;

    public BannerUpdateMessage() {
        super();
        this.type = MessageType.BANNER_UPDATE;
    }
}
