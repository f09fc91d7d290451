/*
 * A Gson-mapped message about a room's status, carrying the current round index, a director icon
 * image, a director schema URL and a status code.
 */
package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import message.type.MessageType;

public class UpdateKoiRoomStatusMessage extends BaseMessage {

    @SerializedName("cur_round_index")
    public int curRoundIndex;

    @SerializedName("director_icon")
    public ImageModel directorIcon;

    @SerializedName("director_schema_url")
    public String directorSchemaUrl;

    @SerializedName("status")
    public int status;

    /**
     * Fixes the message type; absent JSON keys leave zero or null.
     */
    public UpdateKoiRoomStatusMessage() {
        type = MessageType.UPDATE_KOI_ROOM_STATUS_MESSAGE;
    }
}
