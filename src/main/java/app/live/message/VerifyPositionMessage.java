/*
 * Gson-mapped message with a current verify position, a list of SeatState items and a list of
 * PositionInfoMessage items, each under its snake_case key. Gson leaves a list null when its key
 * is absent.
 */
package app.live.message;

import app.sytato.model.SeatState;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VerifyPositionMessage extends BaseMessage {
    @SerializedName("current_verify_position")
    public int currentVerifyPosition;
    @SerializedName("final_position_items")
    public List<SeatState> finalPositionItems;
    @SerializedName("verify_position_items")
    public List<PositionInfoMessage> verifyPositionItems;
}
