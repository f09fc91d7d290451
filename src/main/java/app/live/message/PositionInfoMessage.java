/*
 * Gson-mapped holder of a position number, a verify status and a position name; no constructor
 * here assigns a message type.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

public class PositionInfoMessage extends BaseMessage {
    @SerializedName("position")
    public int position;

    @SerializedName("verify_status")
    public int verifyStatus;

    @SerializedName("position_name")
    public String positionName;

}
