/*
 * Gson model of an in-room banner message; the constructor fixes its type.
 */
package app.live.message;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class InRoomBannerMessage extends BaseMessage {
    @SerializedName("container_url")
    public String containerUrl;
    @SerializedName("lynx_container_url")
    public String lynxContainerUrl;
    @SerializedName("container_type")
    public int containerType;
    @SerializedName("op_type")
    public int opType;
    /**
     * Defaults to 1, and that value stays when the JSON has no position key, because Gson builds
     * the object through this constructor.
     */
    @SerializedName("position")
    public int position = 1;
    @SerializedName("extra")
    public JsonObject extra;

    public InRoomBannerMessage() {
        this.type = MessageType.IN_ROOM_BANNER_MESSAGE;
    }
}
