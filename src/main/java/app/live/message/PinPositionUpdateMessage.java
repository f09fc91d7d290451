/*
 * Gson-mapped position update: JSON keys x and y fill the double coordinates and event_time fills
 * the long timestamp, with the type fixed as PIN_POSITION_UPDATE.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

import message.type.MessageType;

public class PinPositionUpdateMessage extends BaseMessage {

    @SerializedName("x")
    public double positionX;
    @SerializedName("y")
    public double positionY;
    @SerializedName("event_time")
    public long eventTime;

    public PinPositionUpdateMessage() {
        this.type = MessageType.PIN_POSITION_UPDATE;
    }
}
